/*
 * Fills the body of a dropdown menu. Each invocation with a Composer and its int flags emits one
 * DropdownMenuItem per list entry, and each item gets a click callback cached in the composition.
 * Variant 0, from the String constructor, first emits a leading item whose text lambda is built
 * from that String and whose callback is a DropdownDismissAction, then one item per PortOption.
 * Variant 1, from the TransportPolicy constructor, emits one item per Protocol and enables it only
 * when the policy reports that protocol as available. Every callback captures eventSink and
 * selectedItem together with its entry.
 */
package app.vpn.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

import app.dns.filter.PortOption;

import app.dns.filter.Protocol;

import app.dns.filter.TransportPolicy;

import app.ui.menu.DropdownDismissAction;

import app.ui.vpn2.ActionLambda;

import app.vpn.VpnScreenLambda;

import app.vpn.VpnUiLambda;


import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.AndroidMenu_androidKt;
import kotlin.jvm.functions.Function2;

public final class ExposedDropdownContent implements Function3 {
    public final int variant;
    /**
     * Holds PortOption entries for variant 0 and Protocol entries for variant 1. Each entry is
     * cast without a check, so a list of the wrong type fails with ClassCastException during
     * composition.
     */
    public final ArrayList items;
    /**
     * A String in variant 0 and a TransportPolicy in variant 1. The casts in invoke rely on the
     * constructor that was used.
     */
    public final Object value;
    public final Function1 eventSink;
    public final MutableState selectedItem;

    public ExposedDropdownContent(ArrayList arrayList, TransportPolicy transportPolicy, Function1 callback1, MutableState mutableState) {
        this.variant = 1;
        this.items = arrayList;
        this.value = transportPolicy;
        this.eventSink = callback1;
        this.selectedItem = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj2;
                // The second argument is the Composer and the third its int change flags. The
                // first argument is not used.
                int intValue = ((Integer) obj3).intValue();
                // With (flags & 17) == 16 and composer.getSkipping() true, only N() runs and no items are
                // emitted.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda vpnUiLambda = ComposableLambdaKt.rememberComposableLambda(1661091240, true, new VpnUiLambda(8, (String) this.value), composer, 54);
                    boolean changed = composer.changed(this.eventSink);
                    Object rememberedValue = composer.rememberedValue();
                    Function1 callback1 = this.eventSink;
                    MutableState mutableState = this.selectedItem;
                    Object empty = Composer.Companion.getEmpty();
                    // A callback is built only when f reports a change or I() returns the sentinel
                    // Composer.Companion.getEmpty(). Otherwise the object I() returned is reused.
                    if (changed || rememberedValue == empty) {
                        // The dismiss callback is keyed only on eventSink, so a new selectedItem
                        // instance alone keeps the old callback.
                        rememberedValue = new DropdownDismissAction(1, mutableState, callback1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // 508 is binary 111111100, which marks parameters 2 through 8 (modifier to
                    // interactionSource) as defaulted. Only the text lambda and onClick are
                    // supplied.
                    AndroidMenu_androidKt.DropdownMenuItem((Function2) vpnUiLambda, (Function0) rememberedValue, null, null, null, false, null, null, null, composer, 6, 508);
                    Iterator it = this.items.iterator();
                    while (it.hasNext()) {
                        PortOption portOption = (PortOption) it.next();
                        ComposableLambda vpnUiLambda2 = ComposableLambdaKt.rememberComposableLambda(1976759005, true, new VpnUiLambda(9, portOption), composer, 54);
                        // Keyed on both eventSink and the PortOption. Each rememberedValue call
                        // reads the next slot in order, so each row keeps its own cached callback
                        // while the list order stays the same.
                        boolean changed2 = composer.changed(callback1) | composer.changed(portOption);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new ActionLambda(callback1, portOption, mutableState, 3);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        AndroidMenu_androidKt.DropdownMenuItem((Function2) vpnUiLambda2, (Function0) rememberedValue2, null, null, null, false, null, null, null, composer, 6, 508);
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Iterator it2 = this.items.iterator();
                    while (it2.hasNext()) {
                        Protocol protocol = (Protocol) it2.next();
                        TransportPolicy transportPolicy = (TransportPolicy) this.value;
                        // Availability is computed on each composition and passed as the item's
                        // enabled flag, so an unavailable protocol is still listed but cannot be
                        // clicked.
                        boolean isProtocolAvailable = transportPolicy.isProtocolAvailable(protocol);
                        ComposableLambda vpnScreenLambda = ComposableLambdaKt.rememberComposableLambda(-1122230214, true, new VpnScreenLambda(3, protocol, transportPolicy), composer2, 54);
                        // Keyed on the protocol's ordinal rather than the object, so an entry with
                        // the same ordinal reuses the cached callback.
                        boolean changed3 = composer2.changed(this.eventSink) | composer2.changed(protocol.ordinal());
                        Object rememberedValue3 = composer2.rememberedValue();
                        if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                            rememberedValue3 = new ActionLambda(this.eventSink, protocol, this.selectedItem, 2);
                            composer2.updateRememberedValue(rememberedValue3);
                        }
                        // 476 is binary 111011100, which differs from 508 only in bit 5. Because
                        // of that, the isProtocolAvailable argument takes effect in place of the
                        // default enabled value.
                        AndroidMenu_androidKt.DropdownMenuItem((Function2) vpnScreenLambda, (Function0) rememberedValue3, null, null, null, isProtocolAvailable, null, null, null, composer2, 6, 476);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant-0 constructor: the String feeds the leading item's text lambda.
     */
    public ExposedDropdownContent(Function1 callback1, ArrayList arrayList, String str, MutableState mutableState) {
        this.variant = 0;
        this.eventSink = callback1;
        this.items = arrayList;
        this.value = str;
        this.selectedItem = mutableState;
    }
}
