package app.ui.vpn2;

import app.vpn.NetworkTaskCoroutine;
import app.vpn.RotationStatus;
import app.vpn.VpnUiLambda;

import android.os.SystemClock;

import androidx.compose.foundation.layout.FillElement;

import app.account.sync.DefaultValueSupplier;

import b2.k0_2;

import com.velnovel.sornvpn.R;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.ConnectionStep;
import app.dns.filter.ConsumerError;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.LoginError;
import app.dns.filter.OsProtectionState;
import app.dns.filter.Protocol;
import app.dns.filter.ProtectionCheckState;
import app.dns.filter.ProtectionStatus;
import app.dns.filter.SplitTunnelPolicy;
import app.dns.filter.TunnelProtectionState;
import app.dns.filter.VerifiedDns;
import app.dns.filter.VpnLocation;

import app.ralralin.connection.ConnectionCoroutine;

import app.ui.protection.ConnectionCardUpdate;
import app.ui.protection.ProtectionComposables;

import app.ui.vpn.ProtectionTextsKt;

import app.util.CoreUtilsKt;

import app.util2.StringResources;

import flow.FlowOps;

import a6.Intrinsics;

import app.sheet.b4_2;
import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.h2_2;
import app.sheet.x5;

import h0.e1_2;
import h0.k1_2;
import h0.k2_2;
import h0.l2_2;
import h0.p_2;
import h0.q1_2;
import h0.t0_2;

import icons.AppIcons;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import app.ui.layout.l0_2;
import app.ui.layout.m0_2;
import app.ui.layout.r_2;

import t0.q_2;

import theme.ColorPalette;
import theme.Dimens;

import z5.Function0;
import z5.Function2;

/**
 * Connection status screens (connecting, connected, error, not-connected).
 */
public abstract class ConnectionScreens {
    /**
     * These phases count as protected. MainContent uses the set to turn the action button into
     * disconnect and to show protection details, but it excludes PROTECTION_ISSUE from the
     * details.
     */
    public static final Set protectedStates = l5.j_2.w0(new ConnectionPhase[]{ConnectionPhase.CONNECTED, ConnectionPhase.SWITCHING, ConnectionPhase.RECONNECTING, ConnectionPhase.WAITING_FOR_NETWORK, ConnectionPhase.PROTECTION_ISSUE});

    public static final void StatusSection(ConnectionSnapshot state, p_2 composer, int $changed) {
        composer.T(567831228);
        // The body is skipped only when the masked value equals 2. For example, with $changed = 0,
        // a false h() gives 2 & 3 = 2, while a true h() gives 4 & 3 = 0 and the body runs.
        if ((($changed | (composer.h(state) ? 4 : 2)) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            boolean tunnelReady = state.isTunnelReady();
            VpnLocation multiHopLocationEntry = state.entryLocation;
            VpnLocation vpnLocation = state.location;
            SplitTunnelPolicy splitTunnelPolicy = state.splitTunnel;
            t0.n_2 modifier = t0.n_2.a;
            TunnelProtectionState protection;
            // protection is read only after tunnelReady is true. The indicator needs all three
            // conditions: a ready tunnel, isProtected(), and a checkState of ACTIVE.
            if (tunnelReady && (protection = state.tunnelProtection).isProtected() && protection.checkState == ProtectionCheckState.ACTIVE) {
                composer.S(-1615974082);
                String stringResource = StringResources.getString(R.string.ui_encrypted, composer);
                long protectedSageColor = ColorPalette.protectedColor;
                k0_2 textStyle = ((b6_2) composer.k(c6_2.a)).m;
                x5.b(stringResource, androidx.compose.ui.platform.a_2.a(modifier, "encrypted_indicator"), protectedSageColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 65528);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingSmall));
                composer.q(false);
            } else {
                composer.S(-1632238170);
                composer.q(false);
            }
            String ipText2;
            if (state.isTunnelReady()) {
                composer.S(224975060);
                composer.q(false);
                // This relies on vpnIp being non-null whenever isTunnelReady() is true. A ready
                // tunnel without an IP stops at the check below.
                ipText2 = state.vpnIp;
                Intrinsics.checkNotNull(ipText2);
            } else {
                int groupKey;
                int textRes;
                // Only the ERROR phase shows "not connected" in place of the IP. Every other phase
                // without a ready tunnel shows "checking".
                if (state.phase == ConnectionPhase.ERROR) {
                    groupKey = 224977541;
                    textRes = R.string.ui_not_connected;
                } else {
                    groupKey = 224979040;
                    textRes = R.string.ui_checking;
                }
                ipText2 = a0.e_2.i(composer, groupKey, textRes, composer, false);
            }
            k0_2 textStyle2 = h2_2.j(composer).c;
            x5.b(ipText2, androidx.compose.ui.platform.a_2.a(modifier, "vpn_ip"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 48, 65532);
            String labelText = StringResources.getString(R.string.ui_vpn_ip, composer);
            k0_2 textStyle3 = h2_2.j(composer).n;
            long mutedTextColor = ColorPalette.mutedColor;
            x5.b(labelText, null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer, 0, 65530);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingLarge));
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            l0_2 rowMeasurePolicy = r.k0_2.a(r.j_2.e, t0.b_2.n, composer, 54);
            int rowKeyHash = composer.P;
            k1_2 currentCompositionLocalMap = composer.m();
            q_2 materializedModifier = t0.a_2.c(composer, fillMaxWidth);
            s1.j_2.c.getClass();
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            s1.h_2 setMeasurePolicy = s1.i_2.e;
            h0.d_2.O(composer, rowMeasurePolicy, setMeasurePolicy);
            s1.h_2 setLocalMap = s1.i_2.d;
            h0.d_2.O(composer, currentCompositionLocalMap, setLocalMap);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.I(), rowKeyHash)) {
                a0.e_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            s1.h_2 setModifier = s1.i_2.c;
            h0.d_2.O(composer, materializedModifier, setModifier);
            m0_2 rowScope = m0_2.a;
            q_2 weightModifier = m0_2.a(rowScope);
            r_2 columnMeasurePolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int columnKeyHash = composer.P;
            k1_2 currentCompositionLocalMap2 = composer.m();
            q_2 materializedModifier2 = t0.a_2.c(composer, weightModifier);
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, columnMeasurePolicy, setMeasurePolicy);
            h0.d_2.O(composer, currentCompositionLocalMap2, setLocalMap);
            if (composer.O || !Intrinsics.areEqual(composer.I(), columnKeyHash)) {
                a0.e_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            h0.d_2.O(composer, materializedModifier2, setModifier);
            // When split-tunnel exceptions are on, the original-IP label names only the VPN apps,
            // because excluded apps keep the real IP.
            boolean exceptionsActive = splitTunnelPolicy.enabled;
            Set excludedApps = splitTunnelPolicy.excludedApps;
            int labelKey;
            int labelRes;
            if (exceptionsActive) {
                labelKey = 1063150962;
                labelRes = R.string.ui_vpn_apps_original_ip;
            } else {
                labelKey = 1063152681;
                labelRes = R.string.ui_original_ip;
            }
            x5.b(a0.e_2.i(composer, labelKey, labelRes, composer, false), null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, h2_2.j(composer).n, composer, 0, 65530);
            composer.q(true);
            ProtectionStatus status = state.protectionStatus();
            Set statusStates = ProtectionTextsKt.statusStates;
            // Ordinals 0, 1 and 2 of ProtectionStatus map to hidden, checking and protection
            // issue; any other ordinal reaches the throw. A new ProtectionStatus constant needs a
            // branch both here and in the colour mapping below.
            int statusOrdinal = status.ordinal();
            int statusRes;
            if (statusOrdinal != 0) {
                if (statusOrdinal != 1) {
                    if (statusOrdinal != 2) {
                        throw new b5.j_2(0);
                    }
                    statusRes = R.string.ui_protection_issue;
                } else {
                    statusRes = R.string.ui_checking_3;
                }
            } else {
                statusRes = R.string.ui_hidden;
            }
            // The text is uppercased with the composition's locale rather than the JVM default,
            // because case mapping is locale-sensitive.
            String status2 = StringResources.getString(statusRes, composer).toUpperCase(ProtectionTextsKt.currentLocale(composer));
            Intrinsics.checkNotNullExpressionValue(status2, "toUpperCase(...)");
            // This colour mapping must mirror the text mapping above: 0 uses the protected colour,
            // 1 the warning colour and 2 the error colour. Any other ordinal throws.
            int colorOrdinal = state.protectionStatus().ordinal();
            long statusTextColor;
            if (colorOrdinal != 0) {
                if (colorOrdinal != 1) {
                    if (colorOrdinal != 2) {
                        throw new b5.j_2(0);
                    }
                    statusTextColor = ColorPalette.errorColor;
                } else {
                    statusTextColor = ColorPalette.warningColor;
                }
            } else {
                statusTextColor = ColorPalette.protectedColor;
            }
            k0_2 textStyleWithDefaults = k0_2.a(h2_2.j(composer).m, 0L, 0L, g2.k_2.j, null, 0L, 0L, null, 16777211);
            x5.b(status2, androidx.compose.ui.platform.a_2.a(m0_2.a(rowScope), "original_ip_status"), statusTextColor, 0L, 0L, null, 0L, 0,
                    false, 0, 0, textStyleWithDefaults, composer, 0, 65528);
            composer.q(true);
            float spacingMedium = Dimens.spacingMedium;
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
            String detailText = null;
            String locationName;
            if (vpnLocation == null) {
                composer.S(-1614226737);
                composer.q(false);
                locationName = null;
            } else {
                composer.S(225022834);
                locationName = ProtectionTextsKt.locationLabel(vpnLocation, composer, 8);
                composer.q(false);
            }
            // A missing exit location shows an empty line rather than a placeholder.
            String nameText = locationName == null ? "" : locationName;
            long secondaryTextColor = ColorPalette.secondaryTextColor;
            x5.b(nameText, null, secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            // A non-null entryLocation means multi-hop. The route reads entry then exit, and the
            // exit part is empty when location is null. The protocol caption is a fixed string
            // here and ignores state.protocol.
            if (multiHopLocationEntry != null) {
                composer.S(-1614108936);
                String entryText = ProtectionTextsKt.locationLabel(multiHopLocationEntry, composer, 8);
                if (vpnLocation == null) {
                    composer.S(-1613994609);
                } else {
                    composer.S(225030322);
                    detailText = ProtectionTextsKt.locationLabel(vpnLocation, composer, 8);
                }
                composer.q(false);
                String routeText = StringResources.getStringFormatted(R.string.ui_multihop_route, new Object[]{entryText, detailText == null ? "" : detailText}, composer);
                k0_2 textStyle6 = h2_2.j(composer).k;
                x5.b(routeText, androidx.compose.ui.platform.a_2.a(modifier, "multihop_route"), secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle6, composer, 48, 65528);
                x5.b("OpenVPN UDP → WireGuard", null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, h2_2.j(composer).l, composer, 6, 65530);
                composer.q(false);
            } else {
                composer.S(225040313);
                Protocol protocol = state.protocol;
                if (protocol == null) {
                    composer.S(-1613663467);
                    composer.q(false);
                } else {
                    composer.S(225041004);
                    // Protocol ordinals map as follows: 0 is automatic, 1 is OpenVPN UDP, 2 is
                    // OpenVPN TCP and 3 is WireGuard. Any other ordinal throws.
                    int protocolOrdinal = protocol.ordinal();
                    if (protocolOrdinal != 0) {
                        if (protocolOrdinal != 1) {
                            if (protocolOrdinal != 2) {
                                if (protocolOrdinal != 3) {
                                    composer.S(1581614944);
                                    composer.q(false);
                                    throw new b5.j_2(0);
                                }
                                composer.S(-1475707862);
                                composer.q(false);
                                detailText = "WireGuard";
                            } else {
                                composer.S(-1323697773);
                                composer.q(false);
                                detailText = "OpenVPN TCP";
                            }
                        } else {
                            composer.S(-1323741421);
                            composer.q(false);
                            detailText = "OpenVPN UDP";
                        }
                    } else {
                        detailText = a0.e_2.i(composer, 1581616144, R.string.ui_automatic, composer, false);
                    }
                    composer.q(false);
                }
                // A null protocol shows the same "automatic" text as ordinal 0.
                if (detailText == null) {
                    detailText = a0.e_2.i(composer, 225041665, R.string.ui_automatic, composer, false);
                } else {
                    composer.S(225040394);
                    composer.q(false);
                }
                x5.b(detailText, null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, h2_2.j(composer).k, composer, 0, 65530);
                composer.q(false);
            }
            if (splitTunnelPolicy.enabled) {
                composer.S(-1613470429);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
                // excludedApps.size() selects the plural form and is also the format argument. If
                // exceptions are enabled with no excluded apps, the count shown is 0.
                String exceptionsText = StringResources.getPlural(R.plurals.ui_app_exceptions_active, excludedApps.size(), new Object[]{excludedApps.size()}, composer);
                long exceptionColor = ColorPalette.exceptionColor;
                k0_2 exceptionsStyle = h2_2.j(composer).k;
                x5.b(exceptionsText, null, exceptionColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, exceptionsStyle, composer, 0, 65018);
                String hintText = StringResources.getString(R.string.ui_excluded_apps_show_your_real_ip_android, composer);
                k0_2 hintStyle = h2_2.j(composer).l;
                x5.b(hintText, null, secondaryTextColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, hintStyle, composer, 0, 65018);
            } else {
                composer.S(-1632238170);
            }
            composer.q(false);
            // The timer is always called. ConnectionTimer itself draws nothing when connectedAt is
            // null.
            ConnectionTimer(state.connectedAt, composer, 0);
        }
        q1_2 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new VpnUiLambda($changed, 6, state);
        }
    }

    public static final void ActionSection(ConnectionSnapshot state, VpnLocation vpnLocation, AndroidProtectionStatus osStatus, p_2 composer, int $changed) {
        Boolean blockWithoutVpn = osStatus.blockWithoutVpn;
        composer.T(-1096942388);
        // Each parameter takes one three-bit slot: state uses 2 or 4, vpnLocation 16 or 32, and
        // osStatus 128 or 256. Masking with 0x93 and comparing to 146 (2 | 16 | 128) skips the
        // body only when every parameter took its lower value and bit 0 of $changed is clear.
        int dirty = $changed | (composer.h(state) ? 4 : 2) | (composer.h(vpnLocation) ? 32 : 16) | (composer.f(osStatus) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            t0.g_2 centerHorizontally = t0.b_2.q;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            r_2 measurePolicy = r.q_2.a(r.j_2.c, centerHorizontally, composer, 48);
            int keyHash = composer.P;
            k1_2 currentCompositionLocalMap = composer.m();
            q_2 materializedModifier = t0.a_2.c(composer, fillMaxWidth);
            s1.j_2.c.getClass();
            s1.n_2 factory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, measurePolicy, s1.i_2.e);
            h0.d_2.O(composer, currentCompositionLocalMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materializedModifier, s1.i_2.c);
            // state's slot bits are passed on to StatusSection with 8 added. For example, a state
            // value of 4 becomes 12.
            int statusChanged = dirty & 0xe | 8;
            boolean secured = state.isSecured();
            VpnLocation location = state.location;
            SplitTunnelPolicy splitTunnelPolicy = state.splitTunnel;
            boolean isProtected = state.trafficBlocked;
            ConnectionPhase phase = state.phase;
            ConsumerError consumerErrorC = state.error;
            ConnectionPhase errorPhase = ConnectionPhase.ERROR;
            ConnectionPhase protectionIssue = ConnectionPhase.PROTECTION_ISSUE;
            ConnectionPhase waitingForNetwork = ConnectionPhase.WAITING_FOR_NETWORK;
            ConnectionPhase disconnected = ConnectionPhase.DISCONNECTED;
            LoginError setupRequired = LoginError.ANDROID_SETUP_REQUIRED;
            String locationText = null;
            String headline;
            // Order decides the headline, and the first match wins. A secured tunnel with split
            // tunnel beats multi-hop, which beats fully verified, then tunnel ready, then setup
            // required. After those come disconnected, switching, reconnecting and waiting for
            // network. Any phase that is neither PROTECTION_ISSUE nor ERROR then reads
            // "connecting", and those two read "protection issue".
            if (secured && splitTunnelPolicy.enabled) {
                headline = a0.e_2.i(composer, -745148310, R.string.ui_connected_app_exceptions, composer, false);
            } else {
                headline = state.isTunnelReady() && state.entryLocation != null ? a0.e_2.i(composer, -745144667, R.string.ui_connected_multi_hop, composer, false)
                        : state.isSecured() && state.tunnelProtection.fullyVerified ? a0.e_2.i(composer, -745140933, R.string.ui_protected, composer, false)
                        : state.isTunnelReady() ? a0.e_2.i(composer, -745138757, R.string.ui_connected, composer, false)
                        : (consumerErrorC != null ? consumerErrorC.reason : null) == setupRequired
                        ? a0.e_2.i(composer, -745135586, R.string.ui_setup_needed, composer, false)
                        : phase == disconnected ? a0.e_2.i(composer, -745132641, R.string.ui_not_protected, composer, false)
                        : phase == ConnectionPhase.SWITCHING ? a0.e_2.i(composer, -745129756, R.string.ui_switching_location, composer, false)
                        : phase == ConnectionPhase.RECONNECTING ? a0.e_2.i(composer, -745126626, R.string.ui_reconnecting, composer, false)
                        : phase == waitingForNetwork ? a0.e_2.i(composer, -745123451, R.string.ui_waiting_for_network, composer, false)
                        : phase != protectionIssue && phase != errorPhase ? a0.e_2.i(composer, -745117060, R.string.ui_connecting, composer, false)
                        : a0.e_2.i(composer, -745118878, R.string.ui_protection_issue, composer, false);
            }
            // The colour follows its own order and is keyed on isSecured(), not on
            // isTunnelReady(). A tunnel that is ready but not secured can therefore show a
            // connected headline in a non-connected colour.
            ProtectionComposables.StatusHeadline(headline,
                    state.isSecured() ? ColorPalette.connectedColor
                            : (consumerErrorC != null ? consumerErrorC.reason : null) == setupRequired ? ColorPalette.warningColor
                            : phase == disconnected ? ColorPalette.mutedColor
                            : l5.j_2.w0(new ConnectionPhase[]{protectionIssue, errorPhase}).contains(phase) ? ColorPalette.errorColor : ColorPalette.warningColor, composer, 0);
            float spacingLarge = Dimens.spacingLarge;
            t0.n_2 modifier = t0.n_2.a;
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingLarge));
            // ConnectionPhase is matched here by ordinal number, not by constant. Reordering or
            // inserting ConnectionPhase constants silently moves phases between panels. Ordinal 0
            // goes to the Android block text, 2 and 4 to the step progress panel, 3 to the
            // permission notice, 6 to the location-switch panel, 7 and 8 to the reconnect panel,
            // and 10 and 11 to the error panel. Every other ordinal falls through to
            // StatusSection.
            int ordinal = phase.ordinal();
            content: {
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            composer.S(-119642849);
                            x5.b(StringResources.getString(R.string.ui_vpn_permission_required, composer), null, 0L, 0L, 0L, null, 0L, 0,
                                    false, 0, 0, ((b6_2) composer.k(c6_2.a)).g, composer, 0, 65534);
                            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingSmall));
                            x5.b(StringResources.getString(R.string.ui_android_needs_your_permission_before_sorn_vpn, composer), null,
                                    ColorPalette.secondaryTextColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, null, composer, 0, 130554);
                            composer.q(false);
                            break content;
                        }
                        if (ordinal != 4) {
                            if (ordinal != 6) {
                                if (ordinal != 7 && ordinal != 8) {
                                    if (ordinal != 10 && ordinal != 11) {
                                        composer.S(1935935762);
                                        StatusSection(state, composer, statusChanged);
                                        composer.q(false);
                                        break content;
                                    }
                                    composer.S(-116147196);
                                    int titleKey;
                                    int titleRes;
                                    // Ordinals 10 and 11 share this panel. A setup-required error
                                    // switches both the title and the hint to the Android setup
                                    // wording.
                                    if ((consumerErrorC != null ? consumerErrorC.reason : null) == setupRequired) {
                                        titleKey = 1935918178;
                                        titleRes = R.string.ui_finish_vpn_setup;
                                    } else {
                                        titleKey = 1935919779;
                                        titleRes = R.string.ui_vpn_not_connected;
                                    }
                                    x5.b(a0.e_2.i(composer, titleKey, titleRes, composer, false), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                            ((b6_2) composer.k(c6_2.a)).g, composer, 0, 65534);
                                    x5.b((consumerErrorC != null ? consumerErrorC.reason : null) == setupRequired
                                            ? a0.e_2.i(composer, 1935926744,
                                            R.string.ui_select_sorn_vpn_in_android_settings_to, composer, false)
                                            : a0.e_2.i(composer, 1935929693,
                                            R.string.ui_the_secure_connection_could_not_be_verified, composer, false), null,
                                            ColorPalette.secondaryTextColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, null, composer, 0, 130554);
                                    composer.q(false);
                                    break content;
                                }
                                composer.S(-117399565);
                                b4_2.a(3, 0, 390, 24, ColorPalette.warningColor, 0L, composer,
                                        androidx.compose.foundation.layout.c_2.h(modifier, 54));
                                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingMedium));
                                if (location == null) {
                                    composer.S(-117214155);
                                } else {
                                    composer.S(1935881548);
                                    locationText = ProtectionTextsKt.locationLabel(location, composer, 8);
                                }
                                composer.q(false);
                                // A missing location falls back to the "selected location"
                                // placeholder.
                                if (locationText == null) {
                                    locationText = a0.e_2.i(composer, 1935882403, R.string.ui_selected_location, composer, false);
                                } else {
                                    composer.S(1935880946);
                                    composer.q(false);
                                }
                                x5.b(locationText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(c6_2.a)).g, composer, 0,
                                        65534);
                                String stepLabel;
                                // Waiting for network takes precedence over the blocked-traffic
                                // text. Blocked traffic then has its own wording with split tunnel
                                // on, and anything else reads "restoring protection".
                                if (phase == waitingForNetwork) {
                                    stepLabel = a0.e_2.i(composer, -116991698,
                                            R.string.ui_sorn_vpn_will_continue_automatically_when_internet, composer, false);
                                } else if (isProtected) {
                                    composer.S(-116813355);
                                    stepLabel = splitTunnelPolicy.enabled
                                            ? a0.e_2.i(composer, 1935896453,
                                            R.string.ui_vpn_apps_remain_blocked_while_reconnecting_excluded, composer, false)
                                            : a0.e_2.i(composer, 1935899942,
                                            R.string.ui_traffic_remains_blocked_while_protection_is_restored, composer, false);
                                    composer.q(false);
                                } else {
                                    stepLabel = a0.e_2.i(composer, -116536184, R.string.ui_restoring_vpn_protection, composer, false);
                                }
                                // trafficBlocked also switches the text colour to the protected
                                // colour.
                                x5.b(stepLabel, null, isProtected ? ColorPalette.protectedColor : ColorPalette.secondaryTextColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, null,
                                        composer, 0, 130554);
                                composer.q(false);
                                break content;
                            }
                            composer.S(-118585098);
                            b4_2.a(3, 0, 390, 24, ColorPalette.progressColor, 0L, composer, androidx.compose.foundation.layout.c_2.h(modifier, 54));
                            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingMedium));
                            // The route uses short labels, from previousLocation to location.
                            // Either end falls back to the "current location" or "new location"
                            // placeholder when null.
                            VpnLocation previousLocation = state.previousLocation;
                            String route2;
                            if (previousLocation == null) {
                                composer.S(-118343051);
                                composer.q(false);
                                route2 = null;
                            } else {
                                composer.S(1935845132);
                                route2 = ProtectionTextsKt.shortLocationLabel(previousLocation, composer);
                                composer.q(false);
                            }
                            if (route2 == null) {
                                route2 = a0.e_2.i(composer, 1935845986, R.string.ui_current_location, composer, false);
                            } else {
                                composer.S(1935844374);
                                composer.q(false);
                            }
                            if (location == null) {
                                composer.S(-118250795);
                            } else {
                                composer.S(1935848108);
                                locationText = ProtectionTextsKt.shortLocationLabel(location, composer);
                            }
                            composer.q(false);
                            if (locationText == null) {
                                locationText = a0.e_2.i(composer, 1935848958, R.string.ui_new_location, composer, false);
                            } else {
                                composer.S(1935847501);
                                composer.q(false);
                            }
                            x5.b(StringResources.getStringFormatted(R.string.ui_location_switch_route, new Object[]{route2, locationText}, composer), null, 0L, 0L, 0L,
                                    null, 0L, 0, false, 0, 0, ((b6_2) composer.k(c6_2.a)).g, composer, 0, 65534);
                            // With traffic blocked, the message depends on whether Android
                            // lockdown is on. Otherwise the panel reports that the new connection
                            // is being verified.
                            if (isProtected) {
                                composer.S(-118067150);
                                x5.b(osStatus.isLockdownEnabled()
                                        ? a0.e_2.i(composer, 1935856867,
                                        R.string.ui_android_lockdown_remains_active_during_the_switch, composer, false)
                                        : a0.e_2.i(composer, 1935860289,
                                        R.string.ui_sorn_runtime_guard_is_active_maximum_protection, composer, false), null,
                                        ColorPalette.secondaryTextColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, null, composer, 0, 130554);
                                composer.q(false);
                            } else {
                                composer.S(-117662972);
                                x5.b(StringResources.getString(R.string.ui_verifying_the_new_connection, composer), null, ColorPalette.secondaryTextColor, 0L, 0L,
                                        null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                                composer.q(false);
                            }
                            composer.q(false);
                            break content;
                        }
                    }
                    composer.S(-119145516);
                    b4_2.a(3, 0, 390, 24, ColorPalette.progressColor, 0L, composer, androidx.compose.foundation.layout.c_2.h(modifier, 54));
                    r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingMedium));
                    String routeText;
                    // This panel labels the selected vpnLocation parameter, not state.location.
                    // vpnLocation's slot bits (16 or 32) are shifted down to 2 or 4 before being
                    // passed on.
                    if (vpnLocation == null) {
                        composer.S(-118942219);
                        composer.q(false);
                        routeText = null;
                    } else {
                        composer.S(1935825804);
                        routeText = ProtectionTextsKt.locationLabel(vpnLocation, composer, 8 | dirty >> 3 & 0xe);
                        composer.q(false);
                    }
                    if (routeText == null) {
                        routeText = a0.e_2.i(composer, 1935826659, R.string.ui_selected_location, composer, false);
                    } else {
                        composer.S(1935825295);
                        composer.q(false);
                    }
                    x5.b(routeText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(c6_2.a)).g, composer, 0, 65534);
                    // locationText is still null here and is reused to hold the step text. Step
                    // ordinals 0 to 4 each have a message, and any other ordinal throws.
                    ConnectionStep step = state.step;
                    if (step == null) {
                        composer.S(-118787653);
                        composer.q(false);
                    } else {
                        composer.S(1935830790);
                        Set statusTexts = ProtectionTextsKt.statusStates;
                        int stepOrdinal = step.ordinal();
                        int stepRes;
                        if (stepOrdinal != 0) {
                            if (stepOrdinal != 1) {
                                if (stepOrdinal != 2) {
                                    if (stepOrdinal != 3) {
                                        if (stepOrdinal != 4) {
                                            throw new b5.j_2(0);
                                        }
                                        stepRes = R.string.ui_checking_protection;
                                    } else {
                                        stepRes = R.string.ui_checking_dns;
                                    }
                                } else {
                                    stepRes = R.string.ui_building_vpn_tunnel;
                                }
                            } else {
                                stepRes = R.string.ui_loading_server_configuration;
                            }
                        } else {
                            stepRes = R.string.ui_checking_android_vpn_permission;
                        }
                        locationText = StringResources.getString(stepRes, composer);
                        composer.q(false);
                    }
                    // A null step shows the same permission-check text as step ordinal 0.
                    if (locationText == null) {
                        locationText = a0.e_2.i(composer, 1935831473, R.string.ui_checking_android_vpn_permission, composer, false);
                    } else {
                        composer.S(1935830326);
                        composer.q(false);
                    }
                    x5.b(locationText, null, ColorPalette.secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                    composer.q(false);
                } else {
                    composer.S(-120690928);
                    // blockWithoutVpn is a three-state value. FALSE says traffic is unprotected,
                    // TRUE says Android blocks internet access, and null shows that the settings
                    // are still being checked.
                    if (Intrinsics.areEqual(blockWithoutVpn, Boolean.FALSE)) {
                        composer.S(-120652860);
                        String stringResource = StringResources.getString(R.string.ui_vpn_disconnected, composer);
                        l2_2 local = c6_2.a;
                        x5.b(stringResource, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(local)).g, composer, 0, 65534);
                        String stringResource2 = StringResources.getString(R.string.ui_your_traffic_is_not_protected_by_sorn, composer);
                        k0_2 textStyle2 = ((b6_2) composer.k(local)).k;
                        x5.b(stringResource2, null, ColorPalette.secondaryTextColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, textStyle2, composer, 0, 65018);
                        composer.q(false);
                    } else {
                        composer.S(-120282937);
                        String stringResource3 = StringResources.getString(R.string.ui_vpn_disconnected, composer);
                        l2_2 local = c6_2.a;
                        x5.b(stringResource3, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(local)).g, composer, 0, 65534);
                        String stringKeyed = Intrinsics.areEqual(blockWithoutVpn, Boolean.TRUE)
                                ? a0.e_2.i(composer, 1935789599, R.string.ui_internet_access_is_blocked_by_android_maximum,
                                composer, false)
                                : a0.e_2.i(composer, 1935792890, R.string.ui_checking_android_vpn_protection_settings, composer,
                                false);
                        k0_2 textStyle4 = ((b6_2) composer.k(local)).k;
                        x5.b(stringKeyed, null, ColorPalette.secondaryTextColor, 0L, 0L, new m2.i_2(3), 0L, 0, false, 0, 0, textStyle4, composer, 0, 65018);
                        composer.q(false);
                    }
                    composer.q(false);
                }
            }
            composer.q(true);
        }
        q1_2 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ConnectionCardUpdate(state, vpnLocation, osStatus, $changed, 1);
        }
    }

    public static final void MainContent(ConnectionSnapshot connection, VpnLocation selectedVpnLocation, Function0 onConnect, Function0 onDisconnect, Function0 onLocations, Function0 onSettings, boolean connectEnabled, AndroidProtectionStatus androidProtectionStatus, RotationStatus rotationStatus, Function0 onDialogAction, Function0 onPrimaryCardAction, Function0 onSecondaryCardAction, DnsFilteringState dnsFilteringState, AppSettings appSettings, Function0 onReset, p_2 composer, int $changed) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        ConsumerError consumerErrorC = connection.error;
        ConnectionPhase state = connection.phase;
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        Intrinsics.checkNotNullParameter(onDisconnect, "onDisconnect");
        Intrinsics.checkNotNullParameter(onLocations, "onLocations");
        Intrinsics.checkNotNullParameter(onSettings, "onSettings");
        composer.T(-1960448037);
        // Compose change bits for each parameter
        int dirty = $changed | (composer.h(connection) ? 4 : 2) | (composer.h(selectedVpnLocation) ? 32 : 16);
        dirty |= composer.h(onConnect) ? 256 : 128;
        dirty |= composer.h(onDisconnect) ? 2048 : 1024;
        dirty |= (composer.h(onLocations) ? 16384 : 8192) | (composer.h(onSettings) ? 131072 : 65536) | (composer.g(connectEnabled) ? 1048576 : 524288)
                | (composer.f(androidProtectionStatus) ? 8388608 : 4194304) | (composer.f(rotationStatus) ? 67108864 : 33554432)
                | (composer.h(onDialogAction) ? 536870912 : 268435456);
        // dirty1 starts at 0x1000, which is bit 12, the lowest bit of onReset's slot (4096, 8192,
        // 16384).
        int dirty1 = 0x1000 | (composer.h(onPrimaryCardAction) ? 4 : 2) | (composer.h(onSecondaryCardAction) ? 32 : 16) | (composer.f(dnsFilteringState) ? 256 : 128)
                | (composer.h(appSettings) ? 2048 : 1024) | (composer.h(onReset) ? 16384 : 8192);
        // 306783378 is the sum of the lower value of every slot in dirty: 2, 16, 128, 1024, 8192,
        // 65536, 524288, 4194304, 33554432 and 268435456. dirty1 uses 9362, which is 2 + 16 + 128
        // + 1024 + 8192. The body is skipped only when every parameter took its lower value and
        // bit 0 is clear in both words.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x2493) == 9362 && composer.z()) {
            composer.N();
        } else {
            composer.P();
            if (($changed & 1) != 0 && !composer.y()) {
                composer.N();
            }
            composer.r();
            Object[] saveKeys = new Object[0];
            Object remembered = composer.I();
            t0_2 empty = h0.l_2.a;
            if (remembered == empty) {
                remembered = new DefaultValueSupplier(3);
                composer.b0(remembered);
            }
            // resetSheetVisible is also handed to the error card further down.
            h0.z0_2 resetSheetVisible = (h0.z0_2) k1.c_2.O(saveKeys, null, (Function0) remembered, composer, 0, 6);
            if ((Boolean) resetSheetVisible.getValue()) {
                composer.S(1500104127);
                // (dirty1 & 0xe000) == 16384 tests onReset's slot for its higher value. The
                // confirm callback is rebuilt in that case, when the holder changes, or when
                // nothing is stored yet.
                boolean resetChanged = (dirty1 & 0xe000) == 16384 | composer.f(resetSheetVisible);
                Object confirmAction = composer.I();
                if (resetChanged || confirmAction == empty) {
                    confirmAction = new StateCallbackAction(onReset, resetSheetVisible, 2);
                    composer.b0(confirmAction);
                }
                Function0 onConfirm = (Function0) confirmAction;
                boolean visibleChanged = composer.f(resetSheetVisible);
                Object dismissAction = composer.I();
                if (visibleChanged || dismissAction == empty) {
                    dismissAction = new StateToggleCallback(resetSheetVisible, 1);
                    composer.b0(dismissAction);
                }
                ProtectionComposables.ResetSheet(onConfirm, (Function0) dismissAction, composer, 0);
            } else {
                composer.S(-743432153);
            }
            composer.q(false);
            Object dialogLocation = composer.I();
            if (dialogLocation == empty) {
                dialogLocation = h0.d_2.H(Boolean.FALSE, t0_2.i);
                composer.b0(dialogLocation);
            }
            h0.z0_2 showDisconnectDialog = (h0.z0_2) dialogLocation;
            boolean z2;
            // z2 marks a setup-required error. It hides both the protection details and the main
            // action button.
            if ((consumerErrorC != null ? consumerErrorC.reason : null) == LoginError.ANDROID_SETUP_REQUIRED) {
                z2 = true;
            } else {
                z2 = false;
            }
            // busy includes PROTECTION_ISSUE, unlike inProgress below. The disconnect dialog's
            // button and text receive it.
            boolean busy = l5.j_2.w0(new ConnectionPhase[]{ConnectionPhase.PROTECTION_ISSUE, ConnectionPhase.WAITING_FOR_PERMISSION, ConnectionPhase.PREPARING, ConnectionPhase.CONNECTING}).contains(state);
            if ((Boolean) showDisconnectDialog.getValue()) {
                composer.S(-740858564);
                Object dismissDialog = composer.I();
                if (dismissDialog == empty) {
                    dismissDialog = new StateToggleCallback(showDisconnectDialog, 2);
                    composer.b0(dismissDialog);
                }
                h2_2.a((Function0) dismissDialog, p0.f_2.b(-1273179931, new ConnectButtonContent(onDisconnect, showDisconnectDialog, busy), composer), null,
                        p0.f_2.b(2077792547, new ActionContent(onDialogAction, showDisconnectDialog, 0), composer), p0.f_2.b(1133797729, new DisconnectDialogText(busy), composer),
                        p0.f_2.b(661800320, new VpnUiLambda(5, androidProtectionStatus), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 16276);
            } else {
                composer.S(-743432153);
            }
            composer.q(false);
            q_2 scrollModifier = e7.g_2.I(androidx.compose.foundation.layout.c_2.b, e7.g_2.B(composer));
            float spacingLarge = Dimens.spacingLarge;
            q_2 modifier$iv2 = androidx.compose.foundation.layout.b_2.g(scrollModifier, spacingLarge, 0.0F, 2);
            t0.g_2 centerHorizontally = t0.b_2.q;
            r_2 measurePolicy$iv$iv = r.q_2.a(r.j_2.c, centerHorizontally, composer, 48);
            int columnKeyHash = composer.P;
            k1_2 currentCompositionLocalMap$iv = composer.m();
            q_2 materializedModifier$iv$iv = t0.a_2.c(composer, modifier$iv2);
            s1.j_2.c.getClass();
            s1.n_2 composeFactoryResolve = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(composeFactoryResolve);
            } else {
                composer.e0();
            }
            s1.h_2 setMeasurePolicy = s1.i_2.e;
            h0.d_2.O(composer, measurePolicy$iv$iv, setMeasurePolicy);
            s1.h_2 setLocalMap = s1.i_2.d;
            h0.d_2.O(composer, currentCompositionLocalMap$iv, setLocalMap);
            s1.h_2 composeSetter = s1.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.I(), columnKeyHash)) {
                a0.e_2.r(columnKeyHash, composer, columnKeyHash, composeSetter);
            }
            s1.h_2 composeSetter2 = s1.i_2.c;
            h0.d_2.O(composer, materializedModifier$iv$iv, composeSetter2);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            float spacingMedium = Dimens.spacingMedium;
            q_2 paddingModifier$iv = androidx.compose.foundation.layout.b_2.h(fillMaxWidth, 0.0F, spacingMedium, 0.0F, 0.0F, 13);
            l0_2 measurePolicy$iv$iv2 = r.k0_2.a(r.j_2.e, t0.b_2.n, composer, 54);
            int rowKeyHash = composer.P;
            k1_2 currentCompositionLocalMap$iv3 = composer.m();
            q_2 materializedModifier$iv$iv2 = t0.a_2.c(composer, paddingModifier$iv);
            composer.V();
            if (composer.O) {
                composer.l(composeFactoryResolve);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, measurePolicy$iv$iv2, setMeasurePolicy);
            h0.d_2.O(composer, currentCompositionLocalMap$iv3, setLocalMap);
            if (composer.O || !Intrinsics.areEqual(composer.I(), rowKeyHash)) {
                a0.e_2.r(rowKeyHash, composer, rowKeyHash, composeSetter);
            }
            h0.d_2.O(composer, materializedModifier$iv$iv2, composeSetter2);
            f1.b_2 appLogo = AppIcons.appLogo(composer);
            String stringResource = StringResources.getString(R.string.app_name, composer);
            t0.n_2 modifier = t0.n_2.a;
            CoreUtilsKt.drawLabeledIcon(appLogo, stringResource, androidx.compose.foundation.layout.c_2.h(modifier, 58), null, 0.0F, composer, 24960);
            float settingsButtonSize = 48;
            q_2 settingsButtonModifier = androidx.compose.foundation.layout.c_2.k(modifier, settingsButtonSize, settingsButtonSize, 0.0F, 12);
            int dirtyShift15 = dirty >> 15;
            // onSettings' slot (65536 or 131072) shifted right by 15 lands on 2 or 4, the first
            // slot.
            h2_2.h(onSettings, settingsButtonModifier, false, null, null, null, RouteUtils.EmptyContent, composer, dirtyShift15 & 0xe | 0x30000030, 508);
            composer.q(true);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
            OsProtectionState osState = androidProtectionStatus.osState();
            int dirtyShift12 = dirty >> 12;
            // Shifting right by 12 moves onSettings' slot to 16 or 32, which the 0x70 mask keeps.
            ProtectionComposables.protectionStatusSection(osState, onSettings, composer, dirtyShift12 & 0x70);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
            FlowOps.animatedContent(connection.phase, null, null, null, "connection-state", null,
                    p0.f_2.b(-883418903, new AnimatedContentBody(connection, selectedVpnLocation, androidProtectionStatus), composer), composer, 1597440);
            // The lockdown banner needs both a secured connection and Android lockdown enabled.
            if (connection.isSecured() && androidProtectionStatus.isLockdownEnabled()) {
                composer.S(1396559343);
                x5.b(StringResources.getString(R.string.ui_maximum_leak_protection_active, composer), null, ColorPalette.protectedColor, 0L, 0L, null, 0L, 0,
                        false, 0, 0, ((b6_2) composer.k(c6_2.a)).n, composer, 0, 65530);
            } else {
                composer.S(1391858193);
            }
            composer.q(false);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
            Set protectedPhases = ConnectionScreens.protectedStates;
            // Details appear for protected phases except PROTECTION_ISSUE, and never while setup
            // is required.
            if (protectedPhases.contains(state) && state != ConnectionPhase.PROTECTION_ISSUE && !z2) {
                composer.S(1396917579);
                TunnelProtectionState tunnelProtection = connection.tunnelProtection;
                VerifiedDns activeDns = connection.verifiedDns;
                FlowOps.protectionDetails(tunnelProtection, androidProtectionStatus, connection.protectionStatus(), rotationStatus, connection.splitTunnel.enabled, activeDns, dnsFilteringState, composer,
                        dirtyShift15 & 0x380 | dirtyShift12 & 0xe000 | dirty1 << 15 & 0x1c00000);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
            } else {
                composer.S(1391858193);
            }
            composer.q(false);
            if (connection.isSecured()) {
                boolean rotationEnabled = rotationStatus.enabled;
                Long nextRotationAt = rotationStatus.nextRotationAt;
                // The countdown needs a secured connection, rotation enabled and a known next
                // rotation time. A null nextRotationAt hides it.
                if (rotationEnabled && nextRotationAt != null) {
                    composer.S(1397362646);
                    RotationCountdown(nextRotationAt, composer, 0);
                    r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
                } else {
                    composer.S(1391858193);
                }
            } else {
                composer.S(1391858193);
            }
            composer.q(false);
            boolean inProgress = l5.j_2.w0(new ConnectionPhase[]{ConnectionPhase.WAITING_FOR_PERMISSION, ConnectionPhase.PREPARING, ConnectionPhase.CONNECTING}).contains(state);
            boolean active;
            // active covers every protected phase and every in-progress phase. In these phases the
            // button stops or cancels instead of connecting.
            if (!protectedPhases.contains(state) && !inProgress) {
                active = false;
            } else {
                active = true;
            }
            if (!z2) {
                composer.S(1397767227);
                int cancelKey;
                String buttonText;
                // Both in-progress phases and PROTECTION_ISSUE offer cancel. The two branches
                // differ only in their keys.
                if (inProgress) {
                    cancelKey = 1846206112;
                    buttonText = a0.e_2.i(composer, cancelKey, R.string.ui_cancel_connection_2, composer, false);
                } else if (state != ConnectionPhase.PROTECTION_ISSUE) {
                    composer.S(1846211352);
                    // This is also an ordinal match on ConnectionPhase, so its numbers must stay
                    // in step with the enum order and with the switch in ActionSection. Ordinal 2
                    // shows preparing, 3 waiting for permission, 4 connecting, 6 disconnect and 9
                    // disconnecting. Any other ordinal shows disconnect for protected phases and
                    // connect otherwise.
                    int ordinal = state.ordinal();
                    int textKey;
                    int textRes;
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal == 6) {
                                    buttonText = a0.e_2.i(composer, 613168935, R.string.ui_disconnect, composer, false);
                                } else if (ordinal != 9) {
                                    composer.S(613173176);
                                    buttonText = protectedPhases.contains(state) ? a0.e_2.i(composer, 613174183, R.string.ui_disconnect, composer, false)
                                            : a0.e_2.i(composer, 613175594, R.string.download_connect, composer, false);
                                    composer.q(false);
                                } else {
                                    textKey = 613171370;
                                    textRes = R.string.ui_disconnecting;
                                    buttonText = a0.e_2.i(composer, textKey, textRes, composer, false);
                                }
                            } else {
                                textKey = 613166569;
                                textRes = R.string.ui_connecting_2;
                                buttonText = a0.e_2.i(composer, textKey, textRes, composer, false);
                            }
                        } else {
                            textKey = 613161395;
                            textRes = R.string.ui_waiting_for_permission;
                            buttonText = a0.e_2.i(composer, textKey, textRes, composer, false);
                        }
                    } else {
                        textKey = 613164076;
                        textRes = R.string.download_preparing;
                        buttonText = a0.e_2.i(composer, textKey, textRes, composer, false);
                    }
                    composer.q(false);
                } else {
                    cancelKey = 1846209664;
                    buttonText = a0.e_2.i(composer, cancelKey, R.string.ui_cancel_connection_2, composer, false);
                }
                Function0 onClick;
                // The dialog is shown when blockWithoutVpn is TRUE or null. Only an explicit FALSE
                // disconnects directly.
                if (active) {
                    composer.S(1398065323);
                    // Ask for confirmation unless Android reports that it does not block traffic without VPN
                    if (!Intrinsics.areEqual(androidProtectionStatus.blockWithoutVpn, Boolean.FALSE)) {
                        composer.S(1398125680);
                        Object showDialog = composer.I();
                        if (showDialog == empty) {
                            showDialog = new StateToggleCallback(showDisconnectDialog, 0);
                            composer.b0(showDialog);
                        }
                        onClick = (Function0) showDialog;
                        composer.q(false);
                    } else {
                        composer.S(1846217405);
                        composer.q(false);
                        onClick = onDisconnect;
                    }
                    composer.q(false);
                } else {
                    composer.S(1846218554);
                    composer.q(false);
                    onClick = onConnect;
                }
                // Cancel stays enabled during a connection attempt even when connectEnabled is
                // false. The button is always disabled while DISCONNECTING.
                ProtectionComposables.ActionButton(buttonText, onClick, (connectEnabled || inProgress) && state != ConnectionPhase.DISCONNECTING,
                        androidx.compose.ui.platform.a_2.a(fillMaxWidth, active ? "disconnect_button" : "connect_button"), composer, 0, 0);
            } else {
                composer.S(1391858193);
            }
            composer.q(false);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingLarge));
            ProtectionComposables.InfoCard(androidx.compose.ui.platform.a_2.a(fillMaxWidth, "location_card"), onLocations,
                    p0.f_2.b(1477751096, new SornCardContent(active, connection, selectedVpnLocation), composer), composer, dirty >> 9 & 0x70 | 0x186, 0);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium));
            // The error card is built only when connection.error is non-null.
            if (consumerErrorC != null) {
                composer.S(1399334184);
                ProtectionComposables.InfoCard(fillMaxWidth, null,
                        p0.f_2.b(-504526067,
                        new ConnectionTestTags(z2, connection, androidProtectionStatus, onDialogAction, appSettings, onReset, resetSheetVisible, onDisconnect, rotationStatus, onPrimaryCardAction, onConnect, onSecondaryCardAction, onLocations), composer), composer, 390, 2);
            } else {
                composer.S(1391858193);
            }
            composer.q(false);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingExtraLarge));
            composer.q(true);
        }
        q1_2 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new MainContentRestart(connection, selectedVpnLocation, onConnect, onDisconnect, onLocations, onSettings, connectEnabled, androidProtectionStatus, rotationStatus, onDialogAction, onPrimaryCardAction, onSecondaryCardAction, dnsFilteringState, appSettings, onReset, $changed);
        }
    }

    public static final void ConnectionTimer(Instant connectedAt, p_2 composer, int $changed) {
        composer.T(2129590281);
        if ((($changed | (composer.h(connectedAt) ? 4 : 2)) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            boolean instantChanged = composer.f(connectedAt);
            Object remembered = composer.I();
            t0_2 empty = h0.l_2.a;
            if (instantChanged || remembered == empty) {
                // now is re-seeded with the current instant whenever connectedAt changes, so a new
                // session never starts from an old reading.
                remembered = h0.d_2.H(Instant.now(), t0_2.i);
                composer.b0(remembered);
            }
            k2_2 now = (h0.z0_2) remembered;
            boolean z = composer.h(connectedAt) | composer.f(now);
            Object ticker = composer.I();
            if (z || ticker == empty) {
                ticker = new ConnectionCoroutine(connectedAt, now, null, 7);
                composer.b0(ticker);
            }
            h0.d_2.e(composer, connectedAt, (Function2) ticker);
            if (connectedAt != null) {
                composer.S(1662372338);
                long seconds = Duration.between(connectedAt, (Instant) now.getValue()).getSeconds();
                // A connectedAt later than now clamps to 0, so the timer never shows a negative
                // duration.
                if (seconds < 0L) {
                    seconds = 0L;
                }
                Locale locale = ProtectionTextsKt.currentLocale(composer);
                Object[] args = new Object[3];
                long secondsPerHour = 3600;
                // For example, 3725 s splits into 1 h, 2 min and 5 s, giving "01:02:05". %02d sets
                // only a minimum width, so 360000 s renders as "100:00:00".
                args[0] = seconds / secondsPerHour;
                long hourRemainder = seconds % secondsPerHour;
                long secondsPerMinute = 60;
                args[1] = hourRemainder / secondsPerMinute;
                args[2] = seconds % secondsPerMinute;
                String formatted = String.format(locale, "%02d:%02d:%02d", Arrays.copyOf(args, 3));
                long timerColor = ColorPalette.secondaryTextColor;
                k0_2 timerStyle = ((b6_2) composer.k(c6_2.a)).h;
                float topPadding = Dimens.spacingSmall;
                x5.b(formatted, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.h(t0.n_2.a, 0.0F, topPadding,
                        0.0F, 0.0F, 13), "connection_timer"), timerColor, 0L, 0L, null, 0L, 0, false, 0, 0, timerStyle, composer, 0, 65528);
            } else {
                composer.S(1642768217);
            }
            composer.q(false);
        }
        q1_2 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new VpnUiLambda($changed, 4, connectedAt);
        }
    }

    /**
     * nextRotationAt is subtracted from a value seeded with SystemClock.elapsedRealtime(), so it
     * must be on that milliseconds-since-boot clock. A wall-clock timestamp would give a wildly
     * wrong countdown.
     */
    public static final void RotationCountdown(long nextRotationAt, p_2 composer, int $changed) {
        composer.T(-1584324516);
        int dirty = $changed | (composer.e(nextRotationAt) ? 4 : 2);
        if ((dirty & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            int targetChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object remembered = composer.I();
            t0_2 empty = h0.l_2.a;
            // The start value is re-seeded from elapsedRealtime() whenever nextRotationAt's bit
            // slot reads 4, or when nothing is stored yet. A new rotation target therefore never
            // counts against a stale start time.
            if (targetChanged != 0 || remembered == empty) {
                long now = SystemClock.elapsedRealtime();
                int marker = h0.b_2.b;
                e1_2 elapsedState = new e1_2(now);
                composer.b0(elapsedState);
                remembered = elapsedState;
            }
            e1_2 elapsedState = (e1_2) remembered;
            Long effectKey = nextRotationAt;
            boolean stateChanged = composer.f(elapsedState);
            Object ticker = composer.I();
            if (stateChanged || ticker == empty) {
                ticker = new NetworkTaskCoroutine(elapsedState, null, 12);
                composer.b0(ticker);
            }
            h0.d_2.e(composer, effectKey, (Function2) ticker);
            long elapsed = nextRotationAt - elapsedState.g();
            // A target already in the past clamps to 0, so the countdown never shows negative
            // values.
            long safeMs = elapsed < 0L ? 0L : elapsed;
            Object[] args = new Object[2];
            // Round up to whole seconds
            long totalSeconds = (safeMs + 999) / 1000;
            long secondsPerMinute = 60;
            args[0] = totalSeconds / secondsPerMinute;
            args[1] = totalSeconds % secondsPerMinute;
            x5.b(StringResources.getStringFormatted(R.string.ui_rotation_countdown, args, composer), null, ColorPalette.secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                    ((b6_2) composer.k(c6_2.a)).k, composer, 0, 65530);
        }
        q1_2 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new LongValueContent(nextRotationAt, $changed);
        }
    }
}
