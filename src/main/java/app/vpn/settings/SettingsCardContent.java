/*
 * Builds switch rows inside a settings card. It reads their current values from AppSettings and
 * reports toggles through eventSink using callbacks remembered in the composition. In the
 * capabilities form, the auto-connect row appears only when openVpnUdp or openVpnTcp is set, the
 * auto-reconnect row only when vpnService is set, and the notification row on every pass; each of
 * the first two rows is followed by a call to h2_2.d with the divider color. In the
 * split-tunneling form, the switch is disabled while multi-hop is on, and the caption below it
 * uses a text resource chosen by multi-hop.
 */
package app.vpn.settings;

import androidx.compose.runtime.Composer;

import app.dns.filter.AppCapabilities;

import app.dns.filter.AppSettings;

import theme.SornColors;

import app.ui.protection.ProtectionComposables;

import app.vpn.ServiceLambda;

import com.velnovel.sornvpn.R;



import app.sheet.h2_2;

import app.sheet.x5;


import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

/**
 * Settings card with two variants. The AppCapabilities constructor sets 0 and shows the
 * auto-connect, auto-reconnect and notification switches. The mutable-state constructor sets 1 and
 * shows the split-tunneling switch with a caption. cardState holds an AppCapabilities or a MutableState to
 * match.
 */
public final class SettingsCardContent implements Function3 {
    /**
     * Either 0 or 1, fixed by the constructor used. Any value other than 0 takes the
     * split-tunneling branch.
     */
    public final int variant;
    public final Object cardState;
    public final AppSettings settings;
    public final Function1 eventSink;

    /**
     * Variant 1: cardState must be a MutableState, which is captured by the switch callback.
     */
    public SettingsCardContent(MutableState mutableState, AppSettings appSettings, Function1 callback1) {
        this.variant = 1;
        this.settings = appSettings;
        this.eventSink = callback1;
        this.cardState = mutableState;
    }

    public SettingsCardContent(AppCapabilities appCapabilities, AppSettings appSettings, Function1 callback1) {
        this.variant = 0;
        this.cardState = appCapabilities;
        this.settings = appSettings;
        this.eventSink = callback1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // When bit 0 of the flags is clear, bit 4 is set and the composer is skipping, the
                // whole body is skipped and the rows stay as last composed.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppCapabilities appCapabilities = (AppCapabilities) this.cardState;
                    if (appCapabilities.openVpnUdp || appCapabilities.openVpnTcp) {
                        // Both the shown branch and the empty branch open a replace group, with
                        // distinct keys, so endReplaceGroup below always has a group to close. The
                        // empty key 674007248 is shared by both optional rows.
                        composer.startReplaceGroup(679955714);
                        String stringResource = StringResources_androidKt.stringResource(R.string.ui_auto_connect, composer, 0);
                        String stringResource2 = StringResources_androidKt.stringResource(R.string.ui_connect_when_sorn_vpn_starts, composer, 0);
                        boolean z = this.settings.autoConnect;
                        boolean changed = composer.changed(this.eventSink);
                        Object rememberedValue = composer.rememberedValue();
                        Object compositionSentinel = Composer.Companion.getEmpty();
                        if (changed || rememberedValue == compositionSentinel) {
                            // Each switch gets its own SettingEventEmitter over the same eventSink, with
                            // index 4, 5 or 6. It is rebuilt only when eventSink changes or
                            // nothing is stored yet.
                            rememberedValue = new SettingEventEmitter(this.eventSink, 4);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ProtectionComposables.showSwitchRow(stringResource, stringResource2, z, false, (Function1) rememberedValue, composer, 0, 8);
                        h2_2.d(null, 0.0f, SornColors.dividerColor, composer, 0, 3);
                    } else {
                        composer.startReplaceGroup(674007248);
                    }
                    composer.endReplaceGroup();
                    // Checked independently of the first condition, so the reconnect row can
                    // appear without the auto-connect row.
                    if (appCapabilities.vpnService) {
                        composer.startReplaceGroup(680297861);
                        String stringResource3 = StringResources_androidKt.stringResource(R.string.ui_auto_reconnect, composer, 0);
                        String stringResource4 = StringResources_androidKt.stringResource(R.string.ui_restore_protection_after_an_unexpected_interruption, composer, 0);
                        boolean z2 = this.settings.autoReconnect;
                        boolean changed2 = composer.changed(this.eventSink);
                        Object rememberedValue2 = composer.rememberedValue();
                        Object compositionSentinel2 = Composer.Companion.getEmpty();
                        if (changed2 || rememberedValue2 == compositionSentinel2) {
                            rememberedValue2 = new SettingEventEmitter(this.eventSink, 5);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        ProtectionComposables.showSwitchRow(stringResource3, stringResource4, z2, false, (Function1) rememberedValue2, composer, 0, 8);
                        h2_2.d(null, 0.0f, SornColors.dividerColor, composer, 0, 3);
                    } else {
                        composer.startReplaceGroup(674007248);
                    }
                    composer.endReplaceGroup();
                    // No capability check guards the notification row, so it is emitted on every
                    // composition that is not skipped.
                    String stringResource5 = StringResources_androidKt.stringResource(R.string.ui_notifications, composer, 0);
                    boolean z3 = this.settings.notifications;
                    boolean changed3 = composer.changed(this.eventSink);
                    Object rememberedValue3 = composer.rememberedValue();
                    Object compositionSentinel3 = Composer.Companion.getEmpty();
                    if (changed3 || rememberedValue3 == compositionSentinel3) {
                        rememberedValue3 = new SettingEventEmitter(this.eventSink, 6);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    // 10 is 8 plus 2. The extra bit lines up with the second argument, which this
                    // row passes as null, unlike the two rows above.
                    ProtectionComposables.showSwitchRow(stringResource5, null, z3, false, (Function1) rememberedValue3, composer, 0, 10);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    String stringResource6 = StringResources_androidKt.stringResource(R.string.ui_split_tunneling, composer2, 0);
                    String stringResource7 = StringResources_androidKt.stringResource(R.string.ui_selected_apps_use_your_regular_internet_connection, composer2, 0);
                    boolean z4 = this.settings.splitTunneling;
                    boolean multiHopEnabled = this.settings.multiHopEnabled;
                    // Split tunneling can't be toggled while multi-hop is on
                    boolean switchEnabled = !multiHopEnabled;
                    boolean changed4 = composer2.changed(this.eventSink);
                    Object rememberedValue4 = composer2.rememberedValue();
                    Function1 callback1 = this.eventSink;
                    // This cast relies on variant 1 having been built by the MutableState
                    // constructor.
                    MutableState mutableState = (MutableState) this.cardState;
                    if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Only eventSink is a key, so the captured cardState is not checked when
                        // deciding whether to reuse the cached callback.
                        rememberedValue4 = new ServiceLambda(10, callback1, mutableState);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    ProtectionComposables.showSwitchRow(stringResource6, stringResource7, z4, switchEnabled, (Function1) rememberedValue4, composer2, 0, 0);
                    int groupKey;
                    int textRes;
                    // For example, with multi-hop on the switch is disabled and the multi-hop
                    // caption resource is chosen. With it off, the switch is enabled and the
                    // reconnect caption resource is used.
                    if (multiHopEnabled) {
                        groupKey = 231724740;
                        textRes = R.string.ui_turn_off_multi_hop_to_use_app;
                    } else {
                        groupKey = 231727543;
                        textRes = R.string.ui_changes_apply_when_you_reconnect_your_protection;
                    }
                    // Passes captionColor and the bodySmall style read from LocalTypography, so
                    // the caption follows the current Material typography.
                    x5.b(StringResources_androidKt.stringResource(textRes, composer2, 0), null, SornColors.captionColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer2, 0, 65530);
                }
                return Unit.INSTANCE;
        }
    }
}
