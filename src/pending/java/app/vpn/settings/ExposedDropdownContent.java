package app.vpn.settings;

import app.dns.filter.PortOption;

import app.dns.filter.Protocol;

import app.dns.filter.TransportPolicy;

import app.ui.menu.DropdownDismissAction;

import app.ui.vpn2.ActionLambda;

import app.vpn.VpnScreenLambda;

import app.vpn.VpnUiLambda;

import h0.t0_2;

import h0.z0_2;

import java.util.ArrayList;

import java.util.Iterator;

/**
 * Dropdown items with two variants. The String constructor sets 0 and lists PortOption items after
 * a leading entry built from that String. The TransportPolicy constructor sets 1 and lists
 * Protocol items. items and value are cast without checks, so they must match the variant.
 */
public final class ExposedDropdownContent implements z5.f_2 {
    public final int variant;
    public final ArrayList items;
    public final Object value;
    public final z5.c_2 eventSink;
    public final z0_2 selectedItem;

    public ExposedDropdownContent(ArrayList arrayList, TransportPolicy transportPolicy, z5.c_2 callback1, z0_2 mutableState) {
        this.variant = 1;
        this.items = arrayList;
        this.value = transportPolicy;
        this.eventSink = callback1;
        this.selectedItem = mutableState;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                h0.p_2 composer = (h0.p_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                // With (flags & 17) == 16 and composer.z() true, only N() runs and no items are
                // emitted.
                if ((intValue & 17) == 16 && composer.z()) {
                    composer.N();
                } else {
                    p0.a_2 vpnUiLambda = p0.f_2.b(1661091240, new VpnUiLambda(8, (String) this.value), composer);
                    boolean changed = composer.f(this.eventSink);
                    Object rememberedValue = composer.I();
                    z5.c_2 callback1 = this.eventSink;
                    z0_2 mutableState = this.selectedItem;
                    t0_2 empty = h0.l_2.a;
                    // A callback is built only when f reports a change or I() returns the sentinel
                    // h0.l_2.a. Otherwise the object I() returned is reused.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new DropdownDismissAction(1, mutableState, callback1);
                        composer.b0(rememberedValue);
                    }
                    e0.o_2.a(vpnUiLambda, (z5.a_2) rememberedValue, null, false, null, null, composer, 6, 508);
                    // Items are emitted in list order. An empty list leaves only the leading
                    // entry.
                    Iterator it = this.items.iterator();
                    while (it.hasNext()) {
                        PortOption portOption = (PortOption) it.next();
                        p0.a_2 vpnUiLambda2 = p0.f_2.b(1976759005, new VpnUiLambda(9, portOption), composer);
                        // portOption is part of the check, so a different option gets a new
                        // ActionLambda rather than the one stored before.
                        boolean changed2 = composer.f(callback1) | composer.f(portOption);
                        Object rememberedValue2 = composer.I();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new ActionLambda(callback1, portOption, mutableState, 3);
                            composer.b0(rememberedValue2);
                        }
                        e0.o_2.a(vpnUiLambda2, (z5.a_2) rememberedValue2, null, false, null, null, composer, 6, 508);
                    }
                }
                return k5.o_2.a;
            default:
                h0.p_2 composer2 = (h0.p_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer2.z()) {
                    composer2.N();
                } else {
                    Iterator it2 = this.items.iterator();
                    while (it2.hasNext()) {
                        Protocol protocol = (Protocol) it2.next();
                        TransportPolicy transportPolicy = (TransportPolicy) this.value;
                        boolean isProtocolAvailable = transportPolicy.isProtocolAvailable(protocol);
                        p0.a_2 vpnScreenLambda = p0.f_2.b(-1122230214, new VpnScreenLambda(3, protocol, transportPolicy), composer2);
                        // The check covers protocol.ordinal(), so each protocol keeps its own
                        // ActionLambda.
                        boolean changed3 = composer2.f(this.eventSink) | composer2.d(protocol.ordinal());
                        Object rememberedValue3 = composer2.I();
                        if (changed3 || rememberedValue3 == h0.l_2.a) {
                            rememberedValue3 = new ActionLambda(this.eventSink, protocol, this.selectedItem, 2);
                            composer2.b0(rememberedValue3);
                        }
                        // Unavailable protocols are still listed. Their availability goes in the
                        // fourth argument, which is always false for the port items above.
                        e0.o_2.a(vpnScreenLambda, (z5.a_2) rememberedValue3, null, isProtocolAvailable, null, null, composer2, 6, 476);
                    }
                }
                return k5.o_2.a;
        }
    }

    public ExposedDropdownContent(z5.c_2 callback1, ArrayList arrayList, String str, z0_2 mutableState) {
        this.variant = 0;
        this.eventSink = callback1;
        this.items = arrayList;
        this.value = str;
        this.selectedItem = mutableState;
    }
}
