package app.vpn.settings;

import app.dns.filter.AppCapabilities;

import app.dns.filter.AppSettings;

import app.theme.SornColors;

import app.ui.protection.ProtectionComposables;

import app.vpn.ServiceLambda;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;

import app.sheet.c6_2;

import app.sheet.h2_2;

import app.sheet.x5;

import h0.t0_2;

import h0.z0_2;

/**
 * Settings card with two variants. The AppCapabilities constructor sets 0 and shows the
 * auto-connect, auto-reconnect and notification switches. The mutable-state constructor sets 1 and
 * shows the split-tunneling switch with a caption. cardState holds an AppCapabilities or a z0_2 to
 * match.
 */
public final class SettingsCardContent implements z5.f_2 {
    public final int variant;
    public final Object cardState;
    public final AppSettings settings;
    public final z5.c_2 eventSink;

    public SettingsCardContent(z0_2 mutableState, AppSettings appSettings, z5.c_2 callback1) {
        this.variant = 1;
        this.settings = appSettings;
        this.eventSink = callback1;
        this.cardState = mutableState;
    }

    public SettingsCardContent(AppCapabilities appCapabilities, AppSettings appSettings, z5.c_2 callback1) {
        this.variant = 0;
        this.cardState = appCapabilities;
        this.settings = appSettings;
        this.eventSink = callback1;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                h0.p_2 composer = (h0.p_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if ((intValue & 17) == 16 && composer.z()) {
                    composer.N();
                } else {
                    AppCapabilities appCapabilities = (AppCapabilities) this.cardState;
                    // Auto-connect appears when either OpenVPN UDP or TCP is supported. If neither
                    // is, both the row and its divider are left out.
                    if (appCapabilities.openVpnUdp || appCapabilities.openVpnTcp) {
                        // This branch and the empty one use different S keys and share the
                        // q(false) below. The empty key 674007248 is reused for both optional
                        // rows.
                        composer.S(679955714);
                        String stringResource = h4.b_2.y(R.string.ui_auto_connect, composer);
                        String stringResource2 = h4.b_2.y(R.string.ui_connect_when_sorn_vpn_starts, composer);
                        boolean z = this.settings.autoConnect;
                        boolean changed = composer.f(this.eventSink);
                        Object rememberedValue = composer.I();
                        t0_2 compositionSentinel = h0.l_2.a;
                        if (changed || rememberedValue == compositionSentinel) {
                            // Each switch gets its own VpnUiState over the same eventSink, with
                            // index 4, 5 or 6. It is rebuilt only when eventSink changes or
                            // nothing is stored yet.
                            rememberedValue = new VpnUiState(this.eventSink, 4);
                            composer.b0(rememberedValue);
                        }
                        ProtectionComposables.showSwitchRow(stringResource, stringResource2, z, false, (z5.c_2) rememberedValue, composer, 0, 8);
                        h2_2.d(null, 0.0f, SornColors.dividerColor, composer, 0, 3);
                    } else {
                        composer.S(674007248);
                    }
                    composer.q(false);
                    // Auto-reconnect depends only on vpnService, independently of the auto-connect
                    // row.
                    if (appCapabilities.vpnService) {
                        composer.S(680297861);
                        String stringResource3 = h4.b_2.y(R.string.ui_auto_reconnect, composer);
                        String stringResource4 = h4.b_2.y(R.string.ui_restore_protection_after_an_unexpected_interruption, composer);
                        boolean z2 = this.settings.autoReconnect;
                        boolean changed2 = composer.f(this.eventSink);
                        Object rememberedValue2 = composer.I();
                        t0_2 compositionSentinel2 = h0.l_2.a;
                        if (changed2 || rememberedValue2 == compositionSentinel2) {
                            rememberedValue2 = new VpnUiState(this.eventSink, 5);
                            composer.b0(rememberedValue2);
                        }
                        ProtectionComposables.showSwitchRow(stringResource3, stringResource4, z2, false, (z5.c_2) rememberedValue2, composer, 0, 8);
                        h2_2.d(null, 0.0f, SornColors.dividerColor, composer, 0, 3);
                    } else {
                        composer.S(674007248);
                    }
                    composer.q(false);
                    // The notifications row is always shown, with a null subtitle and no divider
                    // after it.
                    String stringResource5 = h4.b_2.y(R.string.ui_notifications, composer);
                    boolean z3 = this.settings.notifications;
                    boolean changed3 = composer.f(this.eventSink);
                    Object rememberedValue3 = composer.I();
                    t0_2 compositionSentinel3 = h0.l_2.a;
                    if (changed3 || rememberedValue3 == compositionSentinel3) {
                        rememberedValue3 = new VpnUiState(this.eventSink, 6);
                        composer.b0(rememberedValue3);
                    }
                    ProtectionComposables.showSwitchRow(stringResource5, null, z3, false, (z5.c_2) rememberedValue3, composer, 0, 10);
                }
                return k5.o_2.a;
            default:
                h0.p_2 composer2 = (h0.p_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer2.z()) {
                    composer2.N();
                } else {
                    String stringResource6 = h4.b_2.y(R.string.ui_split_tunneling, composer2);
                    String stringResource7 = h4.b_2.y(R.string.ui_selected_apps_use_your_regular_internet_connection, composer2);
                    boolean z4 = this.settings.splitTunneling;
                    boolean multiHopEnabled = this.settings.multiHopEnabled;
                    // Split tunneling can't be toggled while multi-hop is on
                    boolean switchEnabled = !multiHopEnabled;
                    boolean changed4 = composer2.f(this.eventSink);
                    Object rememberedValue4 = composer2.I();
                    z5.c_2 callback1 = this.eventSink;
                    z0_2 mutableState = (z0_2) this.cardState;
                    // Only eventSink is checked, so the stored ServiceLambda keeps the cardState
                    // it was first built with.
                    if (changed4 || rememberedValue4 == h0.l_2.a) {
                        rememberedValue4 = new ServiceLambda(10, callback1, mutableState);
                        composer2.b0(rememberedValue4);
                    }
                    ProtectionComposables.showSwitchRow(stringResource6, stringResource7, z4, switchEnabled, (z5.c_2) rememberedValue4, composer2, 0, 0);
                    int groupKey;
                    int textRes;
                    // The caption follows multiHopEnabled: the multi-hop text when it is on, the
                    // reconnect note otherwise. Each text is paired with its own group key.
                    if (multiHopEnabled) {
                        groupKey = 231724740;
                        textRes = R.string.ui_turn_off_multi_hop_to_use_app;
                    } else {
                        groupKey = 231727543;
                        textRes = R.string.ui_changes_apply_when_you_reconnect_your_protection;
                    }
                    x5.b(a0.e_2.i(composer2, groupKey, textRes, composer2, false), null, SornColors.captionColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer2.k(c6_2.a)).l, composer2, 0, 65530);
                }
                return k5.o_2.a;
        }
    }
}
