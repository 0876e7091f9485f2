package app.vpn.settings;

import androidx.compose.foundation.layout.FillElement;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.e4_2;
import app.sheet.h2_2;
import app.sheet.x5;

import h0.k1_2;
import h0.l2_2;
import h0.t0_2;
import h0.z0_2;

import app.util2.StringResources;

import java.util.Set;

import k6.ComparisonItem;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.SpeedTestMode;

import app.ui.vpn.ProtectionTextsKt;

import app.ui.layout.k0_2;
import app.ui.layout.l0_2;
import app.ui.layout.m0_2;

import app.ui.vpn2.MutableStateAction;

import x4.SornColors;

/**
 * Fills the protection section: the Maximum and Standard mode rows, DNS settings and status, app
 * exceptions, and Android always-on and lockdown status with its action button.
 */
public final class ProtectionCard implements z5.f_2 {
    public final AppSettings appSettings;

    public final z5.c_2 selectionChangeHandler;

    public final z0_2 selectedItemIds;

    public final AppCapabilities appCapabilities;

    public final ConnectionSnapshot connectionSnapshot;

    public final DnsFilteringState categoryAssignments;

    public final z5.a_2 onAllowedChange;

    public final AndroidProtectionStatus vpnRestartHolder;

    public final z5.a_2 handoverStatusState;

    public final z0_2 wasBackgroundedHolder;

    public ProtectionCard(AppSettings appSettings, z5.c_2 selectionChangeHandler, z0_2 selectedItemIds, AppCapabilities appCapabilities, ConnectionSnapshot connectionSnapshot, DnsFilteringState categoryAssignments, z5.a_2 onAllowedChange, AndroidProtectionStatus vpnRestartHolder, z5.a_2 handoverStatusState, z0_2 wasBackgroundedHolder) {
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
    public final Object e(Object receiver, Object composerObject, Object changedObject) {
        r.s_2 SornCard = (r.s_2) receiver;
        h0.p_2 composer = (h0.p_2) composerObject;
        int changed = (Integer) changedObject;
        a6.l_2.e(SornCard, "$this$SornCard");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 17) == 16 && composer.z()) {
            composer.N();
        } else {
            String stringResource = StringResources.stringResource(R.string.protection_mode, composer);
            l2_2 typographyLocal = c6_2.a;
            x5.b(stringResource, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).h, composer, 0, 65534);
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            AppSettings settings = this.appSettings;
            boolean changedInstance = composer.h(settings);
            z5.c_2 onEvent = this.selectionChangeHandler;
            boolean changedAny = changedInstance | composer.f(onEvent);
            Object focusChange = composer.I();
            z0_2 mutableState = this.wasBackgroundedHolder;
            t0_2 empty = h0.l_2.a;
            // The row action is rebuilt when h reports settings or f reports the handler.
            // wasBackgroundedHolder is not part of this check.
            if (changedAny || focusChange == empty) {
                focusChange = new ProtectionModeAction(settings, onEvent, mutableState, 1);
                composer.b0(focusChange);
            }
            // The whole-width row carries the mode-1 action. The radio inside it carries mode 2.
            t0.q_2 modifierClickable = androidx.compose.foundation.a_2.d(fillWidth, false, null, null, (z5.a_2) focusChange, 7);
            t0.h_2 centerVertically = t0.b_2.n;
            r.b_2 start = r.j_2.a;
            l0_2 rowMeasurePolicy2 = k0_2.a(start, centerVertically, composer, 48);
            // The second row repeats this sequence step for step with its own ig2, localMap2 and
            // materialized2. Each V here is closed by the q(true) after that row's label.
            int ig = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifierClickable);
            s1.j_2.c.getClass();
            s1.n_2 factory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.e0();
            }
            s1.h_2 setMeasurePolicy = s1.i_2.e;
            h0.d_2.O(composer, rowMeasurePolicy2, setMeasurePolicy);
            s1.h_2 setLocals = s1.i_2.d;
            h0.d_2.O(composer, localMap, setLocals);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), ig)) {
                a0.e_2.r(ig, composer, ig, setKeyHash);
            }
            s1.h_2 setModifier = s1.i_2.c;
            h0.d_2.O(composer, materialized, setModifier);
            // The checked state comes from the effective preference. A value that is neither
            // Maximum nor Standard leaves both radios unchecked.
            SpeedTestMode protectionPreference = settings.effectiveProtectionPreference();
            Set set = settings.excludedPackages;
            boolean splitTunneling = settings.splitTunneling;
            boolean zEquals = protectionPreference == SpeedTestMode.Maximum;
            boolean changed2 = composer.h(settings) | composer.f(onEvent);
            Object focusChange2 = composer.I();
            // Only settings and the handler are checked here. A different mutableState alone does
            // not rebuild the mode-2 action.
            if (changed2 || focusChange2 == empty) {
                focusChange2 = new ProtectionModeAction(settings, onEvent, mutableState, 2);
                composer.b0(focusChange2);
            }
            e4_2.a(zEquals, (z5.a_2) focusChange2, null, false, null, composer, 0);
            String maximumText = StringResources.stringResource(R.string.protection_maximum, composer);
            m0_2 rowScope = m0_2.a;
            x5.b(maximumText, m0_2.a(rowScope), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
            composer.q(true);
            boolean z = composer.h(settings) | composer.f(onEvent);
            z0_2 mutableState2 = this.selectedItemIds;
            // Modes 3 and 4 also check selectedItemIds, since their action is built with it.
            boolean changed3 = z | composer.f(mutableState2);
            Object focusChange3 = composer.I();
            if (changed3 || focusChange3 == empty) {
                focusChange3 = new ProtectionModeAction(settings, onEvent, mutableState2, 3);
                composer.b0(focusChange3);
            }
            t0.q_2 modifierClickable2 = androidx.compose.foundation.a_2.d(fillWidth, false, null, null, (z5.a_2) focusChange3, 7);
            l0_2 rowMeasurePolicy3 = k0_2.a(start, centerVertically, composer, 48);
            int ig2 = composer.P;
            k1_2 localMap2 = composer.m();
            t0.q_2 materialized2 = t0.a_2.c(composer, modifierClickable2);
            composer.V();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, rowMeasurePolicy3, setMeasurePolicy);
            h0.d_2.O(composer, localMap2, setLocals);
            if (composer.O || !a6.l_2.a(composer.I(), ig2)) {
                a0.e_2.r(ig2, composer, ig2, setKeyHash);
            }
            h0.d_2.O(composer, materialized2, setModifier);
            boolean zEquals2 = settings.effectiveProtectionPreference() == SpeedTestMode.Standard;
            boolean changedInstance5 = composer.h(settings) | composer.f(onEvent) | composer.f(mutableState2);
            Object focusChange4 = composer.I();
            if (changedInstance5 || focusChange4 == empty) {
                focusChange4 = new ProtectionModeAction(settings, onEvent, mutableState2, 4);
                composer.b0(focusChange4);
            }
            e4_2.a(zEquals2, (z5.a_2) focusChange4, null, false, null, composer, 0);
            x5.b(StringResources.stringResource(R.string.protection_standard, composer), m0_2.a(rowScope), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131068);
            composer.q(true);
            long divider = SornColors.divider;
            h2_2.d(null, 0.0F, divider, composer, 0, 3);
            AppCapabilities appCapabilities = this.appCapabilities;
            // getClass() throws NullPointerException here if appCapabilities is null, before any
            // capability is read.
            appCapabilities.getClass();
            boolean z3 = appCapabilities.alwaysOnStatus;
            composer.S(-1886717685);
            composer.q(false);
            ConnectionSnapshot snapshot = this.connectionSnapshot;
            if (appCapabilities.dnsSettings) {
                composer.S(-1872557071);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
                SettingsScreensKt.DnsSettings(settings, snapshot, this.categoryAssignments, onEvent, composer, 72);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
            } else {
                composer.S(-1886717685);
            }
            composer.q(false);
            if (appCapabilities.dnsProtection) {
                composer.S(-198942993);
                SettingsScreensKt.FilterStatusRow(StringResources.stringResource(R.string.ui_dns_protection, composer), snapshot.protection.status, composer, 0);
            } else {
                composer.S(-1886717685);
            }
            composer.q(false);
            composer.S(-1886717685);
            composer.q(false);
            // App exceptions are hidden while multi-hop is on. This mirrors the server card, which
            // disables multi-hop while split tunneling is on.
            if (appCapabilities.splitTunneling && !settings.multiHopEnabled) {
                composer.S(-1871949409);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
                String stringResource2 = StringResources.stringResource(R.string.ui_app_exceptions, composer);
                String str;
                if (splitTunneling) {
                    composer.S(-198926039);
                    // The size is used both as the plural quantity and as the format argument.
                    // Example: 3 excluded packages selects the plural form for 3 and inserts "3".
                    str = StringResources.pluralStringResource(R.plurals.ui_apps_bypass_vpn, set.size(), new Object[]{set.size()}, composer);
                    composer.q(false);
                } else {
                    str = a0.e_2.i(composer, -198922282, R.string.ui_off, composer, false);
                }
                SettingsScreensKt.NavigationRow(stringResource2, str, this.onAllowedChange, composer, 0);
            } else {
                composer.S(-1886717685);
            }
            composer.q(false);
            // The status block appears if either the always-on or the lockdown capability is
            // present.
            if (!z3 && !appCapabilities.lockdownStatus) {
                composer.S(-1886717685);
                composer.q(false);
            } else {
                composer.S(-1871372964);
                h2_2.d(null, 0.0F, divider, composer, 0, 3);
                String stringResource3 = StringResources.stringResource(R.string.ui_sorn_vpn_protection, composer);
                int statusKey;
                int statusRes;
                // The vpnAppsOnly test must come first, or strict protection would always show the
                // plain active label.
                if (snapshot.isStrictProtection() && snapshot.protectionScope.vpnAppsOnly) {
                    statusKey = -198908890;
                    statusRes = R.string.ui_active_for_vpn_apps;
                } else if (snapshot.isStrictProtection()) {
                    statusKey = -198906311;
                    statusRes = R.string.ui_active;
                } else {
                    statusKey = -198905029;
                    statusRes = R.string.ui_inactive;
                }
                SettingsScreensKt.KeyValueRow(stringResource3, a0.e_2.i(composer, statusKey, statusRes, composer, false), composer, 0);
                String stringResource4 = StringResources.stringResource(R.string.ui_maximum_leak_protection_android_lockdown, composer);
                AndroidProtectionStatus androidProtectionStatus = this.vpnRestartHolder;
                a6.l_2.e(androidProtectionStatus, "<this>");
                Boolean alwaysOn = androidProtectionStatus.alwaysOn;
                Boolean off = Boolean.FALSE;
                // Lockdown only counts while always-on is not known to be off.
                SettingsScreensKt.KeyValueRow(stringResource4, ProtectionTextsKt.onOffLabel(ProtectionTextsKt.toStatus(androidProtectionStatus, !a6.l_2.a(alwaysOn, off) ? androidProtectionStatus.lockdown : off), composer, 1), composer, 0);
                if (z3) {
                    composer.S(-1870831673);
                    SettingsScreensKt.KeyValueRow(StringResources.stringResource(R.string.ui_always_on_vpn, composer), ProtectionTextsKt.onOffLabel(ProtectionTextsKt.toStatus(androidProtectionStatus, alwaysOn), composer, 1), composer, 0);
                } else {
                    composer.S(-1886717685);
                }
                composer.q(false);
                // When isEnabled is false, a hint and a button are shown. The hint wording depends
                // on whether app exceptions are on.
                if (!androidProtectionStatus.isEnabled()) {
                    composer.S(-1870588385);
                    int hintKey;
                    int hintRes;
                    if (splitTunneling) {
                        hintKey = -198887454;
                        hintRes = R.string.ui_app_exceptions_require_android_lockdown_off_you;
                    } else {
                        hintKey = -198884863;
                        hintRes = R.string.ui_for_maximum_privacy_android_can_block_internet;
                    }
                    x5.b(a0.e_2.i(composer, hintKey, hintRes, composer, false), null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).k, composer, 0, 65530);
                    // Built once, on the empty marker only, and never rebuilt. It keeps the first
                    // wasBackgroundedHolder it saw.
                    Object changedInstance6 = composer.I();
                    if (changedInstance6 == empty) {
                        changedInstance6 = new MutableStateAction(mutableState, 22);
                        composer.b0(changedInstance6);
                    }
                    h2_2.h((z5.a_2) changedInstance6, null, false, null, null, null, p0.f_2.b(-341939694, new ComparisonItem(8, settings), composer), composer, 805306374, 510);
                    composer.q(false);
                } else {
                    composer.S(-1870037732);
                    x5.b(StringResources.stringResource(R.string.ui_android_lockdown_is_active_internet_may_remain, composer), null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).k, composer, 0, 65530);
                    p0.a_2 buttonContent = SettingsScreensKt.lockdownActiveButtonContent;
                    // The handler is passed straight through, without the caching used elsewhere.
                    h2_2.h(this.handoverStatusState, null, false, null, null, null, buttonContent, composer, 805306368, 510);
                    composer.q(false);
                }
                composer.q(false);
            }
        }
        return k5.o_2.a;
    }
}
