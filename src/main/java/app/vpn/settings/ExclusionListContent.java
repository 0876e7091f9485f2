/*
 * Composable body that renders one of three layouts, chosen by a mode fixed by the constructor
 * used: a protocol dropdown (mode 0), a port dropdown with a fallback label (mode 1), or the
 * header item of the app exclusion list (mode 2). Each constructor puts its inputs into the shared
 * generic fields source, extra and other, and invoke casts them back according to mode. The
 * dropdown modes share one MutableState as the menu's expanded flag among the field's trailing
 * content, the dismiss callback and ExposedDropdownContent, which also receives onChange.
 * Callbacks are cached in composer slots, so the same instances survive recomposition.
 */
package app.vpn.settings;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SwitchKt;

import androidx.compose.runtime.CompositionLocalMap;


import app.ui.vpn2.StateToggleCallback;

import com.velnovel.sornvpn.R;

import app.download.picker.ContentLambda;
import app.download.picker.StateUpdater;

import app.ui.protection.ProtectionComposables;

import androidx.compose.runtime.internal.ComposableLambdaKt;


import kotlin.Unit;


import graphics.x_2;

import java.util.ArrayList;


import app.ui.vpn.ProtectionTextsKt;

import app.vpn.MappingLambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.material3.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.layout.MeasurePolicy;
import app.sheet.p5_2;
import androidx.compose.material3.TextFieldKt;
import app.sheet.x5;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import app.dns.filter.AppSettings;
import app.dns.filter.PortOption;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.StringResources_androidKt;

import h0.d_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.TextStyle;

import theme.Dimens;
import theme.Palette;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.SizeKt;

public final class ExclusionListContent implements Function3 {
    /**
     * Set to 0, 1 or 2 by the constructor; invoke treats any value other than 0 and 1 as the
     * exclusion header.
     */
    public final int mode;
    /**
     * Holds a Protocol, a PortOption or an AppSettings depending on mode; invoke casts without
     * checking, so a value that doesn't match the mode throws ClassCastException.
     */
    public final Object source;
    public final Function1 onChange;
    /**
     * In modes 0 and 1 this is read as the Boolean expanded flag of the menu; in mode 2 it is only
     * handed to ExclusionToggleCard.
     */
    public final MutableState state;
    /**
     * The option list in modes 0 and 1, and the search query state in mode 2.
     */
    public final Object extra;
    /**
     * A TransportPolicy in mode 0, the fallback label String in mode 1, and the show-system-apps
     * flag state in mode 2.
     */
    public final Object other;

    /**
     * Header mode: the first state goes to the toggle card, the second holds the search text and
     * the third the system-apps switch value.
     */
    public ExclusionListContent(AppSettings appSettings, Function1 callback1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.mode = 2;
        this.source = appSettings;
        this.onChange = callback1;
        this.state = mutableState;
        this.extra = mutableState2;
        this.other = mutableState3;
    }

    /**
     * Port mode: str is shown when no port label is available and is also passed to the menu
     * content.
     */
    public ExclusionListContent(PortOption portOption, String str, MutableState mutableState, Function1 callback1, ArrayList arrayList) {
        this.mode = 1;
        this.source = portOption;
        this.other = str;
        this.state = mutableState;
        this.onChange = callback1;
        this.extra = arrayList;
    }

    /**
     * Protocol mode: the TransportPolicy is not shown in the field; it only reaches the menu
     * content.
     */
    public ExclusionListContent(Protocol protocol, MutableState mutableState, ArrayList arrayList, TransportPolicy transportPolicy, Function1 callback1) {
        this.mode = 0;
        this.source = protocol;
        this.state = mutableState;
        this.extra = arrayList;
        this.other = transportPolicy;
        this.onChange = callback1;
    }

    /**
     * Compose calls this with the receiver scope, the composer and the changed flags; the scope is
     * an ExposedDropdownMenuBoxScope in modes 0 and 1 and a LazyItemScope in mode 2.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    Protocol protocol = (Protocol) source;
                    ArrayList options = (ArrayList) extra;
                    TransportPolicy policy = (TransportPolicy) other;
                    ExposedDropdownMenuBoxScope scope = (ExposedDropdownMenuBoxScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$ExposedDropdownMenuBox");
                    // When the low two bits carry no information about the scope, the composer is
                    // asked whether it changed (by equality, or by identity when bit 8 is set) and
                    // 4 (changed) or 2 (same) is added; e.g. incoming 16 with an unchanged scope
                    // becomes 18.
                    int changed = (intValue & 6) == 0
                            ? intValue | (((intValue & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2)
                            : intValue;
                    // Skips only when the bits under 0x13 equal 18, meaning bits 2 and 16 set and
                    // bit 1 clear, and the composer allows skipping; e.g. 18 skips, while 20
                    // (scope changed) masks to 16 and composes.
                    if ((changed & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String label = SettingsScreensKt.protocolLabel(protocol, composer);
                        Modifier anchorModifier = scope.menuAnchor(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
                        // A slot equal to Composer.Companion.getEmpty has never been written, so
                        // the callback is built once and reused; the remembered reads must stay in
                        // this order on every pass, because the composer hands out slots by
                        // position.
                        Object onValueChange = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (onValueChange == empty) {
                            onValueChange = new MappingLambda(21);
                            composer.updateRememberedValue(onValueChange);
                        }
                        MutableState expanded = this.state;
                        TextFieldKt.TextField(label, (Function1) onValueChange, anchorModifier, false, true, null, (Function2) SettingsScreensKt.lambda$m1500685915, null, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(551348774, true, new ContentLambda(expanded, 2), composer, 54), null, null, null, false, null, null, null,
                                false, 0, 0, null, null, null, composer, 806903856, 0, 0, 8388008);
                        // Reading the MutableState here subscribes this body to it, so flipping
                        // the flag recomposes and opens or closes the menu.
                        boolean isExpanded = (Boolean) expanded.getValue();
                        Object onDismiss = composer.rememberedValue();
                        if (onDismiss == empty) {
                            // Built over the same expanded state that the field's trailing content
                            // reads, so dismissing the menu and the icon stay in step.
                            onDismiss = new StateToggleCallback(expanded, 17);
                            composer.updateRememberedValue(onDismiss);
                        }
                        // The menu items come from ExposedDropdownContent with the options, the
                        // current policy, onChange and the expanded state, under a fixed key so
                        // the lambda is kept between passes.
                        app.sheet.ExposedDropdownMenus.menu(scope, isExpanded, (Function0) onDismiss, null, null,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(760052799, true, new ExposedDropdownContent(options, policy, this.onChange, expanded), composer, 54), composer, 0, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PortOption port = (PortOption) source;
                    String fallbackLabel = (String) other;
                    ArrayList options = (ArrayList) extra;
                    ExposedDropdownMenuBoxScope scope = (ExposedDropdownMenuBoxScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$ExposedDropdownMenuBox");
                    int changed = (intValue & 6) == 0
                            ? intValue | (((intValue & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2)
                            : intValue;
                    if ((changed & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String label;
                        // Each branch opens its own replaceable group with a distinct key, so the
                        // composer can tell the two layouts apart when port changes between null
                        // and non-null; the empty group in the null branch exists for that reason.
                        if (port == null) {
                            composer.startReplaceableGroup(-1563376969);
                            composer.endReplaceableGroup();
                            label = null;
                        } else {
                            composer.startReplaceableGroup(1196494474);
                            label = ProtectionTextsKt.portLabel(port, composer);
                            composer.endReplaceableGroup();
                        }
                        // The fallback applies both when no port is set and when portLabel gives
                        // null; e.g. a null port shows the label passed to the constructor.
                        if (label == null) {
                            label = fallbackLabel;
                        }
                        Modifier anchorModifier = scope.menuAnchor(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
                        Object onValueChange = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (onValueChange == empty) {
                            onValueChange = new MappingLambda(28);
                            composer.updateRememberedValue(onValueChange);
                        }
                        MutableState expanded = this.state;
                        TextFieldKt.TextField(label, (Function1) onValueChange, anchorModifier, false, true, null, (Function2) SettingsScreensKt.lambda$377401955, null, null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-280067887, true, new ContentLambda(expanded, 7), composer, 54), null, null, null, false, null, null, null,
                                false, 0, 0, null, null, null, composer, 806903856, 0, 0, 8388008);
                        boolean isExpanded = (Boolean) expanded.getValue();
                        Object onDismiss = composer.rememberedValue();
                        if (onDismiss == empty) {
                            onDismiss = new StateToggleCallback(expanded, 13);
                            composer.updateRememberedValue(onDismiss);
                        }
                        // Unlike mode 0, ExposedDropdownContent here receives onChange first, then
                        // the options, the fallback label and the expanded state.
                        app.sheet.ExposedDropdownMenus.menu(scope, isExpanded, (Function0) onDismiss, null, null,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-1451356712, true, new ExposedDropdownContent(this.onChange, options, fallbackLabel, expanded), composer, 54), composer, 0, 12);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AppSettings appSettings = (AppSettings) source;
                    MutableState searchQuery = (MutableState) extra;
                    MutableState showSystemApps = (MutableState) other;
                    LazyItemScope itemScope = (LazyItemScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                    // A LazyItemScope receiver is not compared; only bits 1 and 16 (mask 0x11)
                    // decide, and a value of 16 with skipping allowed skips, while 17 composes.
                    if ((intValue & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        // The toggle card body receives the state field, the settings and
                        // onChange, and is remembered under a fixed key.
                        ProtectionComposables.showCardSurface(fillWidth, null, ComposableLambdaKt.rememberComposableLambda(-504786261, true, new ExclusionToggleCard(this.state, appSettings, this.onChange), composer, 54), composer, 390, 2);
                        float spacing = Dimens.itemSpacing;
                        Modifier emptyModifier = Modifier.Companion;
                        // The same item spacing is placed on both sides of the p5_2.a call.
                        SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing), composer, 0);
                        long cardColor = x_2.b(0.1F, Palette.accent);
                        p5_2.a(null, ((Shapes) composer.consume(androidx.compose.material3.ShapesKt.getLocalShapes())).getMedium(), cardColor, 0L, 0.0F, 0.0F, null, SettingsScreensKt.lambda$m1445750601, composer, 12582912, 121);
                        SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing), composer, 0);
                        String query = (String) searchQuery.getValue();
                        // The "app_search" tag lets UI tests find the search field.
                        Modifier searchModifier = TestTagKt.testTag(fillWidth, "app_search");
                        // The query callback is built over searchQuery and cached like the
                        // dropdown callbacks; empty is read once here and reused for the switch
                        // callback below.
                        Object onQueryChange = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (onQueryChange == empty) {
                            onQueryChange = new StateUpdater(searchQuery, 9);
                            composer.updateRememberedValue(onQueryChange);
                        }
                        TextFieldKt.TextField(query, (Function1) onQueryChange, searchModifier, false, false, null, (Function2) SettingsScreensKt.lambda$m642129704, null, null, null, null, null, null, false, null, null,
                                null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464);
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        // The row's measure policy aligns children at the start and centers them
                        // vertically.
                        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap context = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
                        ComposeUiNode.Companion.getClass();
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // The row node is emitted by hand: create it on first insertion or reuse
                        // the existing node, then set measure policy, composition locals, key hash
                        // and modifier before any child; endNode must close it after the switch.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        d_2.O(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        d_2.O(composer, context, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is applied only on insertion or when it differs from the
                        // cached value, so an unchanged row gets no extra node update.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
                        }
                        d_2.O(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
                        // The label gets a weight-1 filling modifier from RowScope, so it takes
                        // the row's spare width and the switch ends up at the far end.
                        x5.b(StringResources_androidKt.stringResource(R.string.ui_show_system_apps, composer, 0), RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), Palette.textPrimary, 0L, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 131064);
                        boolean showSystem = (Boolean) showSystemApps.getValue();
                        Object onShowSystemChange = composer.rememberedValue();
                        if (onShowSystemChange == empty) {
                            // Built over showSystemApps and cached in its own slot, after the
                            // query callback's slot.
                            onShowSystemChange = new StateUpdater(showSystemApps, 10);
                            composer.updateRememberedValue(onShowSystemChange);
                        }
                        SwitchKt.Switch(showSystem, (Function1) onShowSystemChange, null, null, false, null, null, composer, 48, 124);
                        composer.endNode();
                        Object[] formatArgs = new Object[1];
                        // The size is used twice: once to pick the plural form and once as the
                        // format argument; e.g. 1 excluded package selects the singular text, 3
                        // selects the plural one with 3 filled in.
                        int size = appSettings.excludedPackages.size();
                        formatArgs[0] = appSettings.excludedPackages.size();
                        String savedText = StringResources_androidKt.pluralStringResource(R.plurals.ui_app_exceptions_saved, size, formatArgs, composer, 0);
                        TextStyle captionStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        x5.b(savedText, null, Palette.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 65530);
                        // A section-sized spacer ends the header item, before the list rows.
                        SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(emptyModifier, Dimens.sectionSpacing), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
