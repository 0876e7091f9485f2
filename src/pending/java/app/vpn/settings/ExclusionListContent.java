package app.vpn.settings;

import androidx.compose.foundation.layout.FillElement;

import app.ui.vpn2.StateToggleCallback;

import com.velnovel.sornvpn.R;

import app.download.picker.ContentLambda;
import common.StateSetter;

import components.SettingsCards;

import composables.ComposableLambdaKt;

import composition.ComposerKt;

import core.Unit;

import functions.Callback0;
import functions.Callback1;
import functions.ComposableFunction3;

import graphics.ColorKt;

import java.util.ArrayList;

import jvm.Intrinsics;

import labels.PortOptionLabels;

import app.vpn.MappingLambda;

import app.ui.layout.Arrangement;
import app.ui.layout.RowKt;
import app.ui.layout.RowMeasurePolicy;
import app.ui.layout.RowScope;
import layout.SpacerKt;

import material.ExposedDropdownMenuScope;
import material.Shapes;
import material.ShapesLocal;
import app.sheet.SurfaceKt;
import app.sheet.TextFieldKt;
import app.sheet.TextKt;
import app.sheet.Typography;
import app.sheet.TypographyLocal;

import app.dns.filter.AppSettings;
import app.dns.filter.PortOption;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;

import node.ComposeCompanion;
import node.ComposeFactory;
import node.ComposeLayoutNodes;
import node.ComposeSetter;

import app.util2.StringResources;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.CompositionContext;
import runtime.CompositionSentinel;
import runtime.MutableState;

import text.TextStyle;

import theme.Dimens;
import theme.Palette;

import ui.Alignment;
import ui.EmptyModifier;
import ui.Modifier;
import ui.ModifierKt;
import ui.VerticalAlignment;

/**
 * One class backs three composable bodies. mode 0 is the protocol dropdown, mode 1 the port
 * dropdown, and any other mode the header of the app-exception list. source, extra and other hold
 * different types per mode, so each constructor must fill them in the way its branch casts them.
 */
public final class ExclusionListContent implements ComposableFunction3 {
    public final int mode;
    public final Object source;
    public final Callback1 onChange;
    public final MutableState state;
    public final Object extra;
    public final Object other;

    /**
     * Mode 2: state goes to ExclusionToggleCard, extra must be the search-query state holding a
     * String, and other the show-system-apps state holding a Boolean.
     */
    public ExclusionListContent(AppSettings appSettings, Callback1 callback1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.mode = 2;
        this.source = appSettings;
        this.onChange = callback1;
        this.state = mutableState;
        this.extra = mutableState2;
        this.other = mutableState3;
    }

    /**
     * Mode 1: portOption may be null, and then str becomes the field's label. The same fallback is
     * also handed to the menu items.
     */
    public ExclusionListContent(PortOption portOption, String str, MutableState mutableState, Callback1 callback1, ArrayList arrayList) {
        this.mode = 1;
        this.source = portOption;
        this.other = str;
        this.state = mutableState;
        this.onChange = callback1;
        this.extra = arrayList;
    }

    /**
     * Mode 0: the option list and transportPolicy are only passed through to DropdownOptionItems.
     */
    public ExclusionListContent(Protocol protocol, MutableState mutableState, ArrayList arrayList, TransportPolicy transportPolicy, Callback1 callback1) {
        this.mode = 0;
        this.source = protocol;
        this.state = mutableState;
        this.extra = arrayList;
        this.other = transportPolicy;
        this.onChange = callback1;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Every mode other than 0 or 1 takes the default branch. That branch casts scopeArg to a
        // lazy item scope, not a dropdown scope.
        switch (this.mode) {
            case 0:
                {
                    Protocol protocol = (Protocol) source;
                    ArrayList options = (ArrayList) extra;
                    TransportPolicy policy = (TransportPolicy) other;
                    ExposedDropdownMenuScope scope = (ExposedDropdownMenuScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$ExposedDropdownMenuBox");
                    // If the caller did not report whether scope changed, it is compared here. 4
                    // means changed and 2 unchanged, and bit 8 selects the instance check.
                    int changed = (intValue & 6) == 0
                            ? intValue | (((intValue & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2)
                            : intValue;
                    // The body is skipped only when the flags report no change and skipping is
                    // allowed.
                    if ((changed & 0x13) == 18 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String label = SettingsScreensKt.protocolLabel(protocol, composer);
                        Modifier anchorModifier = scope.applyModifier(androidx.compose.foundation.layout.c_2.a);
                        // The EMPTY sentinel means first composition. The value-change handler is
                        // created once and reused afterwards.
                        Object onValueChange = composer.rememberedValue();
                        CompositionSentinel empty = ComposerEmpty.EMPTY;
                        if (onValueChange == empty) {
                            onValueChange = new MappingLambda(21);
                            composer.updateRememberedValue(onValueChange);
                        }
                        MutableState expanded = this.state;
                        TextFieldKt.TextField(label, (Callback1) onValueChange, anchorModifier, false, true, null, SettingsScreensKt.protocolFieldLabel, null,
                                ComposableLambdaKt.composableLambda(551348774, new ContentLambda(expanded, 2), composer), null, false, null, null, null,
                                false, 0, 0, null, null, composer, 806903856, 0, 8388008);
                        // Reading expanded during composition makes this body recompose whenever
                        // the menu opens or closes.
                        boolean isExpanded = (Boolean) expanded.getValue();
                        // The dismiss callback is remembered once, so it stays bound to the same
                        // expanded state object.
                        Object onDismiss = composer.rememberedValue();
                        if (onDismiss == empty) {
                            onDismiss = new StateToggleCallback(expanded, 17);
                            composer.updateRememberedValue(onDismiss);
                        }
                        // The menu items receive the same expanded state that this field and
                        // onDismiss use.
                        scope.Content(isExpanded, (Callback0) onDismiss, null, null, false, null, 0L, 0.0F, 0.0F,
                                ComposableLambdaKt.composableLambda(760052799, new DropdownOptionItems(options, policy, this.onChange, expanded), composer), composer, 48, 6 | changed << 3 & 0x70);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PortOption port = (PortOption) source;
                    String fallbackLabel = (String) other;
                    ArrayList options = (ArrayList) extra;
                    ExposedDropdownMenuScope scope = (ExposedDropdownMenuScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$ExposedDropdownMenuBox");
                    int changed = (intValue & 6) == 0
                            ? intValue | (((intValue & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2)
                            : intValue;
                    if ((changed & 0x13) == 18 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String label;
                        // Each path opens its own group with a distinct key, even the empty null
                        // path. This lets the composer keep remembered slots aligned when port
                        // switches between null and a value.
                        if (port == null) {
                            composer.startReplaceableGroup(-1563376969);
                            composer.endReplaceableGroup(false);
                            label = null;
                        } else {
                            composer.startReplaceableGroup(1196494474);
                            label = PortOptionLabels.displayName(port, composer);
                            composer.endReplaceableGroup(false);
                        }
                        // This covers a null port, and also a null result from displayName.
                        if (label == null) {
                            label = fallbackLabel;
                        }
                        Modifier anchorModifier = scope.applyModifier(androidx.compose.foundation.layout.c_2.a);
                        Object onValueChange = composer.rememberedValue();
                        CompositionSentinel empty = ComposerEmpty.EMPTY;
                        // The EMPTY sentinel means first composition. The handler is created once
                        // and reused afterwards.
                        if (onValueChange == empty) {
                            onValueChange = new MappingLambda(28);
                            composer.updateRememberedValue(onValueChange);
                        }
                        MutableState expanded = this.state;
                        TextFieldKt.TextField(label, (Callback1) onValueChange, anchorModifier, false, true, null, SettingsScreensKt.portFieldLabel, null,
                                ComposableLambdaKt.composableLambda(-280067887, new ContentLambda(expanded, 7), composer), null, false, null, null, null,
                                false, 0, 0, null, null, composer, 806903856, 0, 8388008);
                        boolean isExpanded = (Boolean) expanded.getValue();
                        // The dismiss callback is remembered once, bound to this expanded state.
                        Object onDismiss = composer.rememberedValue();
                        if (onDismiss == empty) {
                            onDismiss = new StateToggleCallback(expanded, 13);
                            composer.updateRememberedValue(onDismiss);
                        }
                        scope.Content(isExpanded, (Callback0) onDismiss, null, null, false, null, 0L, 0.0F, 0.0F,
                                ComposableLambdaKt.composableLambda(-1451356712, new DropdownOptionItems(this.onChange, options, fallbackLabel, expanded), composer), composer, 48, 6 | changed << 3 & 0x70);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AppSettings appSettings = (AppSettings) source;
                    MutableState searchQuery = (MutableState) extra;
                    MutableState showSystemApps = (MutableState) other;
                    androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                    // This body checks no scope change itself. It skips only when the caller's
                    // flags report no change and skipping is allowed.
                    if ((intValue & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                        SettingsCards.SectionCard(fillWidth, null, ComposableLambdaKt.composableLambda(-504786261, new ExclusionToggleCard(this.state, appSettings, this.onChange), composer), composer, 390, 2);
                        float spacing = Dimens.itemSpacing;
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        SpacerKt.Spacer(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing));
                        // The card uses the accent color at 0.1 alpha, i.e. 10 percent opacity.
                        long cardColor = ColorKt.copyWithAlpha(0.1F, Palette.accent);
                        SurfaceKt.Surface(null, ((Shapes) composer.consume(ShapesLocal.LOCAL)).cardShape, cardColor, 0L, 0.0F, 0.0F, null, SettingsScreensKt.infoCardContent, composer, 12582912, 121);
                        SpacerKt.Spacer(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, spacing));
                        String query = (String) searchQuery.getValue();
                        Modifier searchModifier = androidx.compose.ui.platform.a_2.a(fillWidth, "app_search");
                        // The setter is remembered once, so typing writes straight into the
                        // searchQuery state for every later pass.
                        Object onQueryChange = composer.rememberedValue();
                        CompositionSentinel empty = ComposerEmpty.EMPTY;
                        if (onQueryChange == empty) {
                            onQueryChange = new StateSetter(searchQuery, 9);
                            composer.updateRememberedValue(onQueryChange);
                        }
                        TextFieldKt.TextField(query, (Callback1) onQueryChange, searchModifier, false, false, null, SettingsScreensKt.searchFieldLabel, null, null, null, false, null, null,
                                null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                        VerticalAlignment centerVertically = Alignment.centerVertically;
                        // The row node is built inline: start the node, create it on first
                        // insertion or reuse it, then set the measure policy, context, key hash
                        // and modifier, in that order.
                        RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48);
                        int keyHash = composer.compoundKeyHash;
                        CompositionContext context = composer.compositionContext();
                        Modifier rowModifier = ModifierKt.materialize(composer, fillWidth);
                        ComposeCompanion.INSTANCE.getClass();
                        ComposeFactory factory = ComposeLayoutNodes.CONSTRUCTOR;
                        composer.startNode();
                        // A new node is created only while inserting. On later passes the existing
                        // node is reused.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.set(composer, rowMeasurePolicy, ComposeLayoutNodes.SET_MEASURE_POLICY);
                        ComposeUtils.set(composer, context, ComposeLayoutNodes.SET_COMPOSITION_CONTEXT);
                        ComposeSetter setKeyHash = ComposeLayoutNodes.SET_KEY_HASH;
                        // The key hash is written only when inserting or when the remembered value
                        // differs from it.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ComposerKt.updateComposer(keyHash, composer, keyHash, setKeyHash);
                        }
                        ComposeUtils.set(composer, rowModifier, ComposeLayoutNodes.SET_MODIFIER);
                        // The weighted label takes the row's free width, pushing the following
                        // control to the end.
                        TextKt.Text(StringResources.stringResource(R.string.ui_show_system_apps, composer), RowScope.weight(RowScope.INSTANCE), Palette.textPrimary, 0L, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 131064);
                        boolean showSystem = (Boolean) showSystemApps.getValue();
                        // The setter is remembered once and writes into the showSystemApps state.
                        Object onShowSystemChange = composer.rememberedValue();
                        if (onShowSystemChange == empty) {
                            onShowSystemChange = new StateSetter(showSystemApps, 10);
                            composer.updateRememberedValue(onShowSystemChange);
                        }
                        androidx.compose.material3.a_2.a(showSystem, (Callback1) onShowSystemChange, null, false, null, composer, 48, 124);
                        // Ends the row node started above. Every startNode needs this end before
                        // further siblings are emitted.
                        composer.endReplaceableGroup(true);
                        Object[] formatArgs = new Object[1];
                        // size selects the plural form and is also the displayed number. For
                        // example, 1 picks the locale's singular form showing "1".
                        int size = appSettings.appExceptions.size();
                        formatArgs[0] = appSettings.appExceptions.size();
                        String savedText = StringResources.pluralStringResource(R.plurals.ui_app_exceptions_saved, size, formatArgs, composer);
                        TextStyle captionStyle = ((Typography) composer.consume(TypographyLocal.LOCAL)).captionStyle;
                        TextKt.Text(savedText, null, Palette.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 65530);
                        SpacerKt.Spacer(composer, androidx.compose.foundation.layout.c_2.b(emptyModifier, Dimens.sectionSpacing));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
