package app.download.picker;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import app.account.sync.LazyListBuilder;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;
import app.sheet.TextFieldKt;
import app.sheet.TextKt;
import app.ui.layout.Arrangement;
import app.ui.layout.CenterAlignment;
import app.ui.layout.MeasurePolicy;
import app.ui.layout.MeasurePolicyKt;
import app.ui.layout.PaddingValues;
import app.ui.vpn.LoginUiState;
import app.update.RotationState;
import app.util2.StringResources;
import app.vpn.settings.SettingsScreensKt;

import border.BorderKt;
import border.BorderStroke;

import compose.ComposerKt;

import intrinsics.Intrinsics;

import com.velnovel.sornvpn.R;

import runtime.Composer;
import runtime.CompositionContext;
import runtime.ComposerEmpty;
import runtime.CompositionSentinel;
import runtime.ComposeUtils;
import runtime.MutableState;

import lazylist.CloseHelper;
import core.CallbackHolder;
import core.Unit;

import nodes.ComposeCompanion;
import nodes.ComposeFactory;
import nodes.ComposeLayoutNodes;
import nodes.ComposeSetter;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierKt;

import login.LoginScreens;

import theme.ColorTokens;
import theme.Dimens;

import functions.Callback0;
import functions.Callback1;
import functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One body for several screens. The kind selects what invoke draws, and each constructor fixes the
 * slot order that invoke's casts rely on.
 */
public final class LocationPickerComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final CallbackHolder callback;

    public LocationPickerComposable(MutableState mutableState, List list, String str, Callback1 callback) {
        this.kind = 0;
        this.first = mutableState;
        this.second = list;
        this.third = str;
        this.callback = callback;
    }

    /**
     * The caller must pass a kind whose casts match the arguments. Kind 3 expects AppSettings,
     * ConnectionSnapshot and DnsFilteringState, then a Callback1.
     */
    public LocationPickerComposable(Object obj, Object obj2, Object obj3, CallbackHolder callbackHolder, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.callback = callbackHolder;
    }

    public LocationPickerComposable(ArrayList arrayList, Set set, Callback1 callback1, Callback0 callback0, int i) {
        this.kind = 1;
        this.first = arrayList;
        this.second = set;
        // Unlike kind 0, the Callback1 goes in callback and the Callback0 in third.
        this.callback = callback1;
        this.third = callback0;
    }

    public LocationPickerComposable(LoginUiState loginUiState, Callback1 callback1, Callback0 callback0, Callback0 callback02, int i) {
        this.kind = 2;
        this.first = loginUiState;
        // The Callback1 goes in callback, and the two Callback0 values go in second and third in
        // order.
        this.callback = callback1;
        this.second = callback0;
        this.third = callback02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        CallbackHolder callbackHolder = this.callback;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (this.kind) {
            case 0:
                MutableState mutableState = (MutableState) obj5;
                List list = (List) obj4;
                String str = (String) obj3;
                Callback1 callback12 = (Callback1) callbackHolder;
                Composer composer = (Composer) obj;
                // The whole column is skipped only when the inputs are unchanged and the composer
                // can skip.
                if ((intValue & 3) != 2 || !composer.isSkipping()) {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    Modifier modifierD = androidx.compose.foundation.layout.c_2.d(fillElement, 0.0f, 400, 1);
                    CenterAlignment centerAlignment = Arrangement.Center;
                    float f5 = Dimens.pagePadding;
                    MeasurePolicy measurePolicyM = MeasurePolicyKt.measurePolicy(new PaddingValues(f5), Alignment.Start, composer, 0);
                    int iCompoundKeyHash = composer.compoundKeyHash;
                    CompositionContext compositionContextRememberCompositionContext = composer.getCompositionContext();
                    Modifier modifierMaterialize = ModifierKt.materialize(composer, modifierD);
                    ComposeCompanion.instance.getClass();
                    ComposeFactory composeFactory = ComposeLayoutNodes.Constructor;
                    // On first composition a layout node is created; later passes reuse it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(composeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(composer, measurePolicyM, ComposeLayoutNodes.SetMeasurePolicy);
                    ComposeUtils.set(composer, compositionContextRememberCompositionContext, ComposeLayoutNodes.SetCompositionContext);
                    ComposeSetter composeSetter = ComposeLayoutNodes.SetCompositeKeyHash;
                    // The key hash is written only on insert or when the stored slot differs.
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), Integer.valueOf(iCompoundKeyHash))) {
                        ComposerKt.updateCompositeKeyHash(iCompoundKeyHash, composer, iCompoundKeyHash, composeSetter);
                    }
                    ComposeUtils.set(composer, modifierMaterialize, ComposeLayoutNodes.SetModifier);
                    String str2 = (String) mutableState.getValue();
                    BorderStroke borderStrokeBorderStroke = BorderKt.borderStroke(ColorTokens.outline);
                    Modifier modifierA = androidx.compose.ui.platform.a_2.a(fillElement, "download_location_search");
                    // The field callback is remembered and rebuilt only when mutableState changes,
                    // so recompositions keep the same StateUpdater.
                    boolean zChanged = composer.changed(mutableState);
                    Object next = composer.nextSlot();
                    CompositionSentinel companion = ComposerEmpty.EMPTY;
                    if (zChanged || next == companion) {
                        next = new StateUpdater(mutableState, 0);
                        composer.updateValue(next);
                    }
                    TextFieldKt.TextField(str2, (Callback1) next, modifierA, false, false, null, LocationScreens.cachedComposable8, null, null, null, false, null, null, null, true, 0, 0, borderStrokeBorderStroke, null, composer, 1573248, 12582912, 6160312);
                    // The empty message shows only for an empty list. Both branches open a group,
                    // so the single endGroup below always matches.
                    if (list.isEmpty()) {
                        composer.startReplaceableGroup(-1301968456);
                        String stringResource = StringResources.stringResource(R.string.location_picker_empty, composer);
                        TextKt.Text(stringResource, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(ModifierCompanion.INSTANCE, 0.0f, Dimens.emptyPadding, 1), "download_location_empty"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
                    } else {
                        composer.startReplaceableGroup(-1714430131);
                    }
                    composer.endGroup(false);
                    if (!(1.0f > 0.0d)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                    }
                    // A weight of 1 lets the list take the height left after the field and any
                    // message.
                    Modifier modifierA2 = androidx.compose.ui.platform.a_2.a(new LayoutWeightElement(1.0f, false), "download_location_list");
                    float f6 = Dimens.listPadding;
                    PaddingValues paddingValues = new PaddingValues(f6);
                    // Single | makes every changed() call run and use its slot. The builder is
                    // rebuilt if the list, the query or the callback changes.
                    boolean zChanged2 = composer.changedInstance(list) | composer.changed(str) | composer.changed(callback12);
                    Object objNextSlot = composer.nextSlot();
                    if (zChanged2 || objNextSlot == companion) {
                        objNextSlot = new LazyListBuilder(list, str, callback12, 1);
                        composer.updateValue(objNextSlot);
                    }
                    CloseHelper.LazyColumn(0, 238, composer, null, paddingValues, null, null, null, modifierA2, (Callback1) objNextSlot, false);
                    // Closes the node opened by startReusableNode above; the two must stay paired.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ArrayList arrayList = (ArrayList) obj5;
                Set set = (Set) obj4;
                Callback1 callback13 = (Callback1) callbackHolder;
                Callback0 callback0 = (Callback0) obj3;
                Composer composer2 = (Composer) obj;
                // Cases 1 onward only unpack the slots and delegate, so the casts must match the
                // constructor that set kind.
                LocationScreens.selectedLocations(arrayList, set, callback13, callback0, composer2, ComposeUtils.updateChangedFlags(1));
                return unit;
            case 2:
                LoginUiState loginUiState = (LoginUiState) obj5;
                Callback1 callback14 = (Callback1) callbackHolder;
                Callback0 callback02 = (Callback0) obj4;
                Callback0 callback03 = (Callback0) obj3;
                Composer composer3 = (Composer) obj;
                LoginScreens.LoginScreen(loginUiState, callback14, callback02, callback03, composer3, ComposeUtils.updateChangedFlags(1));
                return unit;
            case 3:
                AppSettings appSettings = (AppSettings) obj5;
                ConnectionSnapshot connectionSnapshot = (ConnectionSnapshot) obj4;
                DnsFilteringState dnsFilteringState = (DnsFilteringState) obj3;
                Callback1 callback15 = (Callback1) callbackHolder;
                Composer composer4 = (Composer) obj;
                SettingsScreensKt.DnsSettings(appSettings, connectionSnapshot, dnsFilteringState, callback15, composer4, ComposeUtils.updateChangedFlags(73));
                return unit;
            case 4:
                Protocol protocol = (Protocol) obj5;
                AppCapabilities appCapabilities = (AppCapabilities) obj4;
                TransportPolicy transportPolicy = (TransportPolicy) obj3;
                Callback1 callback16 = (Callback1) callbackHolder;
                Composer composer5 = (Composer) obj;
                SettingsScreensKt.ProtocolPicker(protocol, appCapabilities, transportPolicy, callback16, composer5, ComposeUtils.updateChangedFlags(513));
                return unit;
            // Any kind above 4 draws the update screen, with all three remaining slots cast to
            // Callback0.
            default:
                RotationState rotationState = (RotationState) obj5;
                Callback0 callback04 = (Callback0) obj4;
                Callback0 callback05 = (Callback0) obj3;
                Callback0 callback06 = (Callback0) callbackHolder;
                Composer composer6 = (Composer) obj;
                SettingsScreensKt.UpdateScreen(rotationState, callback04, callback05, callback06, composer6, ComposeUtils.updateChangedFlags(1));
                return unit;
        }
    }
}
