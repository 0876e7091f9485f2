/*
 * Renders the protection part of a settings card as a Compose lambda over a ColumnScope. It draws
 * a title, then two hand-built clickable rows with radio buttons that reflect whether the
 * effective preference is Maximum or Standard. After those come optional DNS, app-exception and
 * Android always-on/lockdown rows, each gated by an AppCapabilities flag. Click handlers are
 * ConnectionActionHandler objects built from the settings, the event callback, a state holder and
 * a mode number; they are cached in composer slots and rebuilt only when those inputs change. Each
 * conditional section sits in a keyed replace group so branches stay aligned across
 * recompositions.
 */
package app.vpn.settings;

import androidx.compose.material3.RadioButtonKt;

import androidx.compose.material3.ButtonKt;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;


import com.velnovel.sornvpn.R;

import app.sheet.h2_2;
import app.sheet.x5;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;


import java.util.Set;

import app.download.comparison.ComparisonItem;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.SpeedTestMode;

import app.ui.vpn.ProtectionTextsKt;


import app.ui.vpn2.StateToggleCallback;

import theme.SornColors;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Captures the screen values as final fields; invoke reads them again on every composition and
 * never reassigns them.
 */
public final class ProtectionCard implements Function3 {
    public final AppSettings appSettings;

    public final Function1 selectionChangeHandler;

    /**
     * Given to the Standard row handlers (modes 3 and 4) and part of their change check, so
     * replacing this holder recreates both.
     */
    public final MutableState selectedItemIds;

    public final AppCapabilities appCapabilities;

    public final ConnectionSnapshot connectionSnapshot;

    /**
     * Passed on only to DnsSettings, and only when the dnsSettings capability is on.
     */
    public final DnsFilteringState categoryAssignments;

    /**
     * Handler for the app-exceptions navigation row.
     */
    public final Function0 onAllowedChange;

    /**
     * Its alwaysOn, lockdown and isEnabled() values decide the lockdown status rows and which hint
     * and button appear below them.
     */
    public final AndroidProtectionStatus vpnRestartHolder;

    /**
     * Invoked directly by the text button shown while Android protection reports enabled.
     */
    public final Function0 handoverStatusState;

    /**
     * Given to the Maximum row handlers (modes 1 and 2) and to the StateToggleCallback behind the
     * lockdown hint button.
     */
    public final MutableState wasBackgroundedHolder;

    public ProtectionCard(AppSettings appSettings, Function1 selectionChangeHandler, MutableState selectedItemIds, AppCapabilities appCapabilities, ConnectionSnapshot connectionSnapshot, DnsFilteringState categoryAssignments, Function0 onAllowedChange, AndroidProtectionStatus vpnRestartHolder, Function0 handoverStatusState, MutableState wasBackgroundedHolder) {
        this.appSettings = appSettings;
        this.selectionChangeHandler = selectionChangeHandler;
        this.selectedItemIds = selectedItemIds;
        this.appCapabilities = appCapabilities;
        this.connectionSnapshot = connectionSnapshot;
        this.categoryAssignments = categoryAssignments;
        this.onAllowedChange = onAllowedChange;
        this.vpnRestartHolder = vpnRestartHolder;
        this.handoverStatusState = handoverStatusState;
        this.wasBackgroundedHolder = wasBackgroundedHolder;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        ColumnScope SornCard = (ColumnScope) receiver;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        Intrinsics.checkNotNullParameter(SornCard, "$this$SornCard");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String stringResource = StringResources_androidKt.stringResource(R.string.protection_mode, composer, 0);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // The title style is read through composer.consume, so this composition depends on the
            // current typography local.
            x5.b(stringResource, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleMedium(), composer, 0, 65534);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            AppSettings settings = this.appSettings;
            // The row handler is rebuilt only when the settings instance or the callback changed,
            // or when its slot is still empty on first composition.
            boolean changedInstance = composer.changedInstance(settings);
            Function1 onEvent = this.selectionChangeHandler;
            boolean changedAny = changedInstance | composer.changed(onEvent);
            // Remembered slots are read by position, so every rememberedValue call here must run
            // in the same order on each composition.
            Object focusChange = composer.rememberedValue();
            MutableState mutableState = this.wasBackgroundedHolder;
            Object empty = Composer.Companion.getEmpty();
            if (changedAny || focusChange == empty) {
                focusChange = new ConnectionActionHandler(settings, onEvent, mutableState, 1);
                composer.updateRememberedValue(focusChange);
            }
            // Slots store Object, so the cached handler is cast back to Function0 before it is
            // used in the row modifier.
            Modifier modifierClickable = androidx.compose.foundation.a_2.d(fillWidth, false, null, null, (Function0) focusChange, 7);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            // Lays the row out from the start with children centred vertically.
            RowMeasurePolicy rowMeasurePolicy2 = (RowMeasurePolicy) RowKt.rowMeasurePolicy(start, centerVertically, composer, 48);
            // The key hash and locals are taken before the node opens so that they belong to this
            // row's position.
            int ig = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierClickable);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // On first composition a new layout node is created from the factory; on later passes
            // the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            h0.d_2.O(composer, rowMeasurePolicy2, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            h0.d_2.O(composer, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only on insert or when it differs from the
            // stored value, which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), ig)) {
                composer.updateRememberedValue(Integer.valueOf(ig)); composer.apply(Integer.valueOf(ig), setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            h0.d_2.O(composer, materialized, setModifier);
            // The Maximum selection is read here; the Standard row reads the preference again
            // further down.
            SpeedTestMode protectionPreference = settings.effectiveProtectionPreference();
            Set set = settings.excludedPackages;
            boolean splitTunneling = settings.splitTunneling;
            // When the preference is neither Maximum nor Standard, neither radio button is
            // selected.
            boolean zEquals = protectionPreference == SpeedTestMode.Maximum;
            // The radio button has its own cached handler (mode 2), separate from the one on the
            // row's click modifier.
            boolean changed2 = composer.changedInstance(settings) | composer.changed(onEvent);
            Object focusChange2 = composer.rememberedValue();
            if (changed2 || focusChange2 == empty) {
                focusChange2 = new ConnectionActionHandler(settings, onEvent, mutableState, 2);
                composer.updateRememberedValue(focusChange2);
            }
            RadioButtonKt.RadioButton(zEquals, (Function0) focusChange2, null, true, null, null, composer, 0, 60);
            String maximumText = StringResources_androidKt.stringResource(R.string.protection_maximum, composer, 0);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // weight 1 with fill true lets the label take all row width left after the radio
            // button.
            x5.b(maximumText, rowScope.weight(Modifier.Companion, 1.0f, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
            // Closes the Maximum row node; it must pair with startReusableNode above.
            composer.endNode();
            boolean z = composer.changedInstance(settings) | composer.changed(onEvent);
            MutableState mutableState2 = this.selectedItemIds;
            // The Standard row handlers are also keyed on selectedItemIds, unlike the Maximum row.
            boolean changed3 = z | composer.changed(mutableState2);
            Object focusChange3 = composer.rememberedValue();
            if (changed3 || focusChange3 == empty) {
                focusChange3 = new ConnectionActionHandler(settings, onEvent, mutableState2, 3);
                composer.updateRememberedValue(focusChange3);
            }
            Modifier modifierClickable2 = androidx.compose.foundation.a_2.d(fillWidth, false, null, null, (Function0) focusChange3, 7);
            RowMeasurePolicy rowMeasurePolicy3 = (RowMeasurePolicy) RowKt.rowMeasurePolicy(start, centerVertically, composer, 48);
            int ig2 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, modifierClickable2);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, rowMeasurePolicy3, setMeasurePolicy);
            h0.d_2.O(composer, localMap2, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), ig2)) {
                composer.updateRememberedValue(Integer.valueOf(ig2)); composer.apply(Integer.valueOf(ig2), setKeyHash);
            }
            h0.d_2.O(composer, materialized2, setModifier);
            boolean zEquals2 = settings.effectiveProtectionPreference() == SpeedTestMode.Standard;
            boolean changedInstance5 = composer.changedInstance(settings) | composer.changed(onEvent) | composer.changed(mutableState2);
            Object focusChange4 = composer.rememberedValue();
            if (changedInstance5 || focusChange4 == empty) {
                focusChange4 = new ConnectionActionHandler(settings, onEvent, mutableState2, 4);
                composer.updateRememberedValue(focusChange4);
            }
            RadioButtonKt.RadioButton(zEquals2, (Function0) focusChange4, null, true, null, null, composer, 0, 60);
            x5.b(StringResources_androidKt.stringResource(R.string.protection_standard, composer, 0), rowScope.weight(Modifier.Companion, 1.0f, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
            composer.endNode();
            long divider = SornColors.divider;
            h2_2.d(null, 0.0F, divider, composer, 0, 3);
            AppCapabilities appCapabilities = this.appCapabilities;
            appCapabilities.getClass();
            boolean z3 = appCapabilities.alwaysOnStatus;
            composer.startReplaceGroup(-1886717685);
            composer.endReplaceGroup();
            ConnectionSnapshot snapshot = this.connectionSnapshot;
            // DNS settings are framed by dividers on both sides and receive the snapshot and
            // categoryAssignments.
            if (appCapabilities.dnsSettings) {
                composer.startReplaceGroup(-1872557071);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
                SettingsScreensKt.DnsSettings(settings, snapshot, this.categoryAssignments, onEvent, composer, 72);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
            } else {
                // Branches with nothing to show open a group under a shared key; the
                // endReplaceGroup after the if/else closes whichever group was opened.
                composer.startReplaceGroup(-1886717685);
            }
            composer.endReplaceGroup();
            if (appCapabilities.dnsProtection) {
                composer.startReplaceGroup(-198942993);
                // The DNS protection status comes from the live snapshot, not from settings.
                SettingsScreensKt.FilterStatusRow(StringResources_androidKt.stringResource(R.string.ui_dns_protection, composer, 0), snapshot.protection.dns, composer, 0);
            } else {
                composer.startReplaceGroup(-1886717685);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1886717685);
            composer.endReplaceGroup();
            // The app-exceptions row is hidden while multi-hop is enabled, even if the capability
            // is present.
            if (appCapabilities.splitTunneling && !settings.multiHopEnabled) {
                composer.startReplaceGroup(-1871949409);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
                String stringResource2 = StringResources_androidKt.stringResource(R.string.ui_app_exceptions, composer, 0);
                String str;
                if (splitTunneling) {
                    composer.startReplaceGroup(-198926039);
                    // Example: three excluded packages select the plural form for 3 and pass 3 as
                    // its argument.
                    str = StringResources_androidKt.pluralStringResource(R.plurals.ui_apps_bypass_vpn, set.size(), new Object[]{set.size()}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    str = StringResources_androidKt.stringResource(R.string.ui_off, composer, 0);
                }
                SettingsScreensKt.NavigationRow(stringResource2, str, this.onAllowedChange, composer, 0);
            } else {
                composer.startReplaceGroup(-1886717685);
            }
            composer.endReplaceGroup();
            // The status block appears if either the alwaysOnStatus or the lockdownStatus
            // capability is set.
            if (!z3 && !appCapabilities.lockdownStatus) {
                composer.startReplaceGroup(-1886717685);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1871372964);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
                String stringResource3 = StringResources_androidKt.stringResource(R.string.ui_sorn_vpn_protection, composer, 0);
                int statusKey;
                int statusRes;
                // Checked in order: strict protection with app exceptions active, then strict
                // protection alone, otherwise inactive.
                if (snapshot.isStrictProtection() && snapshot.splitTunnelPolicy.appExceptionsActive) {
                    statusKey = -198908890;
                    statusRes = R.string.ui_active_for_vpn_apps;
                } else if (snapshot.isStrictProtection()) {
                    statusKey = -198906311;
                    statusRes = R.string.ui_active;
                } else {
                    statusKey = -198905029;
                    statusRes = R.string.ui_inactive;
                }
                SettingsScreensKt.DetailRow(stringResource3, StringResources_androidKt.stringResource(statusRes, composer, 0), composer, 0);
                String stringResource4 = StringResources_androidKt.stringResource(R.string.ui_maximum_leak_protection_android_lockdown, composer, 0);
                AndroidProtectionStatus androidProtectionStatus = this.vpnRestartHolder;
                Intrinsics.checkNotNullParameter(androidProtectionStatus, "<this>");
                Boolean alwaysOn = androidProtectionStatus.alwaysOn;
                Boolean off = Boolean.FALSE;
                // Lockdown only counts while always-on is not known to be off.
                SettingsScreensKt.DetailRow(stringResource4, ProtectionTextsKt.onOffLabel(ProtectionTextsKt.toStatus(androidProtectionStatus, !Intrinsics.areEqual(alwaysOn, off) ? androidProtectionStatus.lockdown : off), composer, 1), composer, 0);
                // The always-on row needs alwaysOnStatus itself; the section can still appear with
                // only lockdownStatus, and then this row is skipped.
                if (z3) {
                    composer.startReplaceGroup(-1870831673);
                    SettingsScreensKt.DetailRow(StringResources_androidKt.stringResource(R.string.ui_always_on_vpn, composer, 0), ProtectionTextsKt.onOffLabel(ProtectionTextsKt.toStatus(androidProtectionStatus, alwaysOn), composer, 1), composer, 0);
                } else {
                    composer.startReplaceGroup(-1886717685);
                }
                composer.endReplaceGroup();
                // When Android protection is off, a warning hint and a button using the local
                // toggle callback are shown; otherwise a different warning and the handover button
                // are shown.
                if (!androidProtectionStatus.isEnabled()) {
                    composer.startReplaceGroup(-1870588385);
                    int hintKey;
                    int hintRes;
                    // With split tunneling on, the hint explains that app exceptions require
                    // lockdown off; otherwise it promotes the blocking option.
                    if (splitTunneling) {
                        hintKey = -198887454;
                        hintRes = R.string.ui_app_exceptions_require_android_lockdown_off_you;
                    } else {
                        hintKey = -198884863;
                        hintRes = R.string.ui_for_maximum_privacy_android_can_block_internet;
                    }
                    x5.b(StringResources_androidKt.stringResource(hintRes, composer, 0), null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), composer, 0, 65530);
                    // Created only while the slot is empty, with no change check, so the first
                    // wasBackgroundedHolder instance stays in use.
                    Object changedInstance6 = composer.rememberedValue();
                    if (changedInstance6 == empty) {
                        changedInstance6 = new StateToggleCallback(mutableState, 22);
                        composer.updateRememberedValue(changedInstance6);
                    }
                    // The button content is a remembered composable lambda under a fixed key that
                    // captures settings through ComparisonItem.
                    ButtonKt.TextButton((Function0) changedInstance6, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-341939694, true, new ComparisonItem(8, settings), composer, 54), composer, 805306374, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1870037732);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_android_lockdown_is_active_internet_may_remain, composer, 0), null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), composer, 0, 65530);
                    ComposableLambda buttonContent = SettingsScreensKt.lambda$m1553973143;
                    // The enabled branch passes handoverStatusState uncached and uses a shared
                    // static lambda for the button content.
                    ButtonKt.TextButton(this.handoverStatusState, null, false, null, null, null, null, null, null, (Function3) buttonContent, composer, 805306368, 510);
                    composer.endReplaceGroup();
                }
                // Closes the outer status group opened for the shown section.
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
