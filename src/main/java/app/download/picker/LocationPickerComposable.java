/*
 * A composable lambda holds three untyped slots and one callback and, by the kind fixed at
 * construction, renders a screen. Kind 0 builds the download location search column itself. Kinds
 * 1 to 4 forward the slots to the selected-locations, login, DNS settings and protocol picker
 * screens, and any other kind forwards them to the update screen. Each constructor decides which
 * slot holds which value, and invoke casts the slots back by kind, so a kind that does not match
 * the stored values fails with ClassCastException during composition. In kind 0 the query text
 * lives in a MutableState that the search field writes back through a remembered StateUpdater.
 */
package app.download.picker;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.account.sync.LazyListBuilder;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;
import androidx.compose.material3.TextFieldKt;
import app.sheet.x5;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;
import app.ui.layout.g_2;
import app.ui.vpn.LoginUiState;
import app.update.UpdateState;
import androidx.compose.ui.res.StringResources_androidKt;
import app.vpn.settings.SettingsScreensKt;

import androidx.compose.foundation.shape.RoundedCornerShape;


import kotlin.Unit;

import com.velnovel.sornvpn.R;

import androidx.compose.runtime.Composer;
import h0.d_2;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.lazy.LazyDslKt;
import kotlin.Function;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import app.ui.login.LoginScreenKt;

import theme.ColorTokens;
import theme.Dimens;


import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;

public final class LocationPickerComposable implements Function2 {
    /**
     * This field picks the branch in invoke. It is fixed per instance: the typed constructors set
     * it to 0, 1 or 2, and the general constructor takes it from its caller.
     */
    public final int kind;
    /**
     * The three slots below have no fixed type; their meaning depends on kind and is recovered by
     * casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * This callback is cast to Function1 for kinds 0 to 4 and to Function0 for every other kind.
     */
    public final Function callback;

    /**
     * Kind 0 takes the state holding the search text, the location list, a string and the
     * Function1 that is handed to the list builder.
     */
    public LocationPickerComposable(MutableState mutableState, List list, String str, Function1 callback) {
        this.kind = 0;
        this.first = mutableState;
        this.second = list;
        this.third = str;
        this.callback = callback;
    }

    /**
     * The caller must pass a kind whose casts match the arguments. Kind 3 expects AppSettings,
     * ConnectionSnapshot and DnsFilteringState, then a Function1.
     */
    public LocationPickerComposable(Object obj, Object obj2, Object obj3, Function callbackHolder, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.callback = callbackHolder;
    }

    public LocationPickerComposable(ArrayList arrayList, Set set, Function1 callback1, Function0 callback0, int i) {
        this.kind = 1;
        this.first = arrayList;
        this.second = set;
        // Unlike kind 0, the Function1 goes in callback and the Function0 in third.
        this.callback = callback1;
        this.third = callback0;
    }

    public LocationPickerComposable(LoginUiState loginUiState, Function1 callback1, Function0 callback0, Function0 callback02, int i) {
        this.kind = 2;
        this.first = loginUiState;
        // The Function1 goes in callback, and the two Function0 values go in second and third in
        // order.
        this.callback = callback1;
        this.second = callback0;
        this.third = callback02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The low two bits of the changed-flags value are used only by kind 0 to decide whether it
        // can skip.
        int intValue = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        Function callbackHolder = this.callback;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (this.kind) {
            case 0:
                MutableState mutableState = (MutableState) obj5;
                List list = (List) obj4;
                String str = (String) obj3;
                Function1 callback12 = (Function1) callbackHolder;
                Composer composer = (Composer) obj;
                // The column is built unless the caller reports no change and the composer allows
                // skipping; in that case the whole group is skipped.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    Modifier modifierD = androidx.compose.foundation.layout.c_2.d(fillElement, 0.0f, 400, 1);
                    Arrangement.HorizontalOrVertical centerAlignment = Arrangement.INSTANCE.getCenter();
                    float f5 = Dimens.pagePadding;
                    // Children align to the start, and the spacing value passed to g_2 comes from
                    // Dimens.pagePadding.
                    MeasurePolicy measurePolicyM = ColumnKt.columnMeasurePolicy(new g_2(f5), Alignment.Companion.getStart(), composer, 0);
                    // The key hash and current composition locals are read before the node starts,
                    // and both are then written into it.
                    int iCompoundKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap compositionContextRememberCompositionContext = composer.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifierD);
                    ComposeUiNode.Companion.getClass();
                    Function0 composeFactory = ComposeUiNode.Companion.getConstructor();
                    // When the composer is inserting, a new node is created from the ComposeUiNode
                    // constructor; otherwise the existing node is reused. Each path that starts
                    // the node must reach the endNode call at the end of this branch.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, the composition locals, the key hash and the modifier
                    // are applied to the node in this order, each paired with its ComposeUiNode
                    // setter.
                    d_2.O(composer, measurePolicyM, ComposeUiNode.Companion.getSetMeasurePolicy());
                    d_2.O(composer, compositionContextRememberCompositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 composeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is applied only when inserting or when it differs from the
                    // remembered value, so an unchanged hash does not call the setter again.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(iCompoundKeyHash))) {
                        composer.updateRememberedValue(Integer.valueOf(iCompoundKeyHash)); composer.apply(Integer.valueOf(iCompoundKeyHash), composeSetter);
                    }
                    d_2.O(composer, modifierMaterialize, ComposeUiNode.Companion.getSetModifier());
                    String str2 = (String) mutableState.getValue();
                    RoundedCornerShape borderStrokeBorderStroke = w.e_2.a(ColorTokens.outline);
                    Modifier modifierA = TestTagKt.testTag(fillElement, "download_location_search");
                    // The update lambda is rebuilt only when the state object changes or no value
                    // has been remembered yet. TextField therefore gets the same instance across
                    // passes, and its kind 0 writes the typed text back into the same state.
                    boolean zChanged = composer.changed(mutableState);
                    Object next = composer.rememberedValue();
                    Object companion = Composer.Companion.getEmpty();
                    if (zChanged || next == companion) {
                        next = new StateUpdater(mutableState, 0);
                        composer.updateRememberedValue(next);
                    }
                    // Most parameters are left at defaults, and the trailing int arguments tell
                    // TextField which values were supplied and which changed.
                    TextFieldKt.TextField(str2, (Function1) next, modifierA, false, false, null, (Function2) LocationScreens.cachedComposable8, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, borderStrokeBorderStroke, null, composer, 1573248, 12582912, 0, 6160312);
                    // Both branches open a replaceable group, each with its own key, so the single
                    // end call after them stays balanced. The empty message appears only when the
                    // list has no items.
                    if (list.isEmpty()) {
                        composer.startReplaceableGroup(-1301968456);
                        String stringResource = StringResources_androidKt.stringResource(R.string.location_picker_empty, composer, 0);
                        x5.b(stringResource, TestTagKt.testTag(androidx.compose.foundation.layout.b_2.g(Modifier.Companion, 0.0f, Dimens.emptyPadding, 1), "download_location_empty"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
                    } else {
                        composer.startReplaceableGroup(-1714430131);
                    }
                    composer.endReplaceableGroup();
                    // With the constant 1.0 this check never throws; it keeps the weight given to
                    // LayoutWeightElement above zero.
                    if (!(1.0f > 0.0d)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                    }
                    Modifier modifierA2 = TestTagKt.testTag(new LayoutWeightElement(1.0f, false), "download_location_list");
                    float f6 = Dimens.listPadding;
                    Arrangement.HorizontalOrVertical paddingValues = new g_2(f6);
                    // A non-short-circuit OR makes all three changed calls run on every pass, so
                    // the composer records each input. The builder is rebuilt when the list
                    // instance, the string or the callback changes.
                    boolean zChanged2 = composer.changedInstance(list) | composer.changed(str) | composer.changed(callback12);
                    Object objNextSlot = composer.rememberedValue();
                    if (zChanged2 || objNextSlot == companion) {
                        objNextSlot = new LazyListBuilder(list, str, callback12, 1);
                        composer.updateRememberedValue(objNextSlot);
                    }
                    // The list takes the remaining height through the weighted modifier, item
                    // spacing from Dimens.listPadding, and the remembered builder as its content.
                    LazyDslKt.LazyColumn(modifierA2, null, null, false, paddingValues, null, null, true, (Function1) objNextSlot, composer, 0, 238);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // For kind 1, the ArrayList is in first and the Set in second, while the Function1 is
            // in callback and the Function0 in third.
            case 1:
                ArrayList arrayList = (ArrayList) obj5;
                Set set = (Set) obj4;
                Function1 callback13 = (Function1) callbackHolder;
                Function0 callback0 = (Function0) obj3;
                Composer composer2 = (Composer) obj;
                LocationScreens.selectedLocations(arrayList, set, callback13, callback0, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2:
                LoginUiState loginUiState = (LoginUiState) obj5;
                Function1 callback14 = (Function1) callbackHolder;
                Function0 callback02 = (Function0) obj4;
                Function0 callback03 = (Function0) obj3;
                Composer composer3 = (Composer) obj;
                LoginScreenKt.LoginScreen(loginUiState, callback14, callback02, callback03, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            // Kind 3 can only be built through the general constructor, which also serves kinds 4
            // and up.
            case 3:
                AppSettings appSettings = (AppSettings) obj5;
                ConnectionSnapshot connectionSnapshot = (ConnectionSnapshot) obj4;
                DnsFilteringState dnsFilteringState = (DnsFilteringState) obj3;
                Function1 callback15 = (Function1) callbackHolder;
                Composer composer4 = (Composer) obj;
                SettingsScreensKt.DnsSettings(appSettings, connectionSnapshot, dnsFilteringState, callback15, composer4, RecomposeScopeImplKt.updateChangedFlags(73));
                return unit;
            // Kind 4 expects a Protocol, AppCapabilities and TransportPolicy in the three slots,
            // followed by a Function1.
            case 4:
                Protocol protocol = (Protocol) obj5;
                AppCapabilities appCapabilities = (AppCapabilities) obj4;
                TransportPolicy transportPolicy = (TransportPolicy) obj3;
                Function1 callback16 = (Function1) callbackHolder;
                Composer composer5 = (Composer) obj;
                SettingsScreensKt.ProtocolPicker(protocol, appCapabilities, transportPolicy, callback16, composer5, RecomposeScopeImplKt.updateChangedFlags(513));
                return unit;
            // Any kind above 4 draws the update screen, with all three remaining slots cast to
            // Function0.
            default:
                // Negative kinds from the general constructor also land here.
                UpdateState rotationState = (UpdateState) obj5;
                Function0 callback04 = (Function0) obj4;
                Function0 callback05 = (Function0) obj3;
                Function0 callback06 = (Function0) callbackHolder;
                Composer composer6 = (Composer) obj;
                SettingsScreensKt.UpdateScreen(rotationState, callback04, callback05, callback06, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
