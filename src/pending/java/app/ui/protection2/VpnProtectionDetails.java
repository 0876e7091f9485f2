package app.ui.protection2;

import a0.e_2;

import a6.l_2;

import androidx.compose.foundation.layout.FillElement;

import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.DnsPolicy;
import app.dns.filter.DnsPolicyMode;
import app.dns.filter.ProtectionCheckState;
import app.dns.filter.ProtectionChecks;
import app.dns.filter.ProtectionStatus;
import app.dns.filter.VerifiedDns;

import app.theme.Colors;
import app.theme.Dimens;
import app.theme.StatusColors;

import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.VpnIssueType;

import app.vpn.RotationStatus;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.x5;

import g2.k_2;

import h0.k1_2;
import h0.l2_2;
import h0.p_2;

import java.util.Iterator;
import java.util.Set;

import k5.o_2;

import l.q_2;

import app.ui.layout.g_2;
import app.ui.layout.j_2;
import app.ui.layout.k0_2;
import app.ui.layout.l0_2;
import app.ui.layout.m0_2;
import app.ui.layout.r_2;

import s1.i_2;

import t0.h_2;
import t0.n_2;

import z5.f_2;

/**
 * Expanded body of the protection card: one status row per protection check,
 * the optional content filtering row, the original IP exposure row, the
 * Android lockdown row and the optional VPN rotation row.
 *
 * When VPN apps are excluded, a note is shown above the checklist.
 *
 * [dnsSettings] is the DNS policy the VPN is configured with, if known. Only a
 * SORN-provided policy is shown as "SORN DNS"; any other resolver is shown as a
 * custom verified resolver. When absent, the DNS row falls back to its check
 * state alone.
 *
 * [contentFilter] is consumed only when [dnsSettings] uses DnsPolicyMode.Sorn.
 *
 * [rotationState] is the configured location-rotation state, shown only while
 * rotation is enabled.
 *
 * [lockdownState] is the Android always-on VPN and lockdown status.
 */
public final class VpnProtectionDetails implements f_2 {

    public final boolean vpnAppsExcluded;
    public final ProtectionChecks checks;
    public final VerifiedDns dnsSettings;
    public final RotationStatus rotationState;
    public final AndroidProtectionStatus lockdownState;
    public final DnsFilteringState contentFilter;
    public final ProtectionStatus exposure;

    public VpnProtectionDetails(boolean vpnAppsExcluded, ProtectionChecks checks, VerifiedDns dnsSettings, RotationStatus rotationState, AndroidProtectionStatus lockdownState, DnsFilteringState contentFilter, ProtectionStatus exposure) {
        this.vpnAppsExcluded = vpnAppsExcluded;
        this.checks = checks;
        this.dnsSettings = dnsSettings;
        this.rotationState = rotationState;
        this.lockdownState = lockdownState;
        this.contentFilter = contentFilter;
        this.exposure = exposure;
    }

    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        q_2 scope = (q_2) scopeArg;
        p_2 composer = (p_2) composerArg;
        ((Integer) changedArg).getClass();
        h_2 centerVertically = t0.b_2.n;
        l_2.e(scope, "$this$AnimatedVisibility");
        float topPadding = Dimens.SpacingSmall;
        t0.q_2 paddedModifier = androidx.compose.foundation.layout.b_2.h(n_2.a, 0.0F, topPadding, 0.0F, 0.0F, 13);
        r.b_2 startArrangement = j_2.a;
        r_2 columnPolicy = r.q_2.a(new g_2(12), t0.b_2.p, composer, 6);
        int columnKeyHash = composer.P;
        k1_2 columnLocals = composer.m();
        t0.q_2 columnModifier = t0.a_2.c(composer, paddedModifier);
        s1.j_2.c.getClass();
        s1.n_2 nodeConstructor = i_2.b;
        composer.V();
        if (composer.O) {
            composer.l(nodeConstructor);
        } else {
            composer.e0();
        }
        h0.d_2.O(composer, columnPolicy, i_2.e);
        h0.d_2.O(composer, columnLocals, i_2.d);
        s1.h_2 setKeyHash = i_2.f;
        if (composer.O || !l_2.a(composer.I(), columnKeyHash)) {
            e_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        h0.d_2.O(composer, columnModifier, i_2.c);
        // vpnAppsExcluded changes two places: the note above the checklist and the label of the
        // original IP row.
        boolean vpnAppsExcluded = this.vpnAppsExcluded;
        if (vpnAppsExcluded) {
            // Each branch opens with its own S key, and the single q(false) below closes whichever
            // branch ran. Keep that one-to-one pairing when editing either branch.
            composer.S(-220762418);
            x5.b(h4.b_2.y(R.string.ui_these_checks_apply_to_vpn_apps_excluded, composer), null, Colors.Muted, 0L, 0L, null, 0L, 0,
                    false, 0, 0, ((b6_2) composer.k(c6_2.a)).l, composer, 0, 65530);
        } else {
            composer.S(1744079385);
        }
        composer.q(false);
        composer.S(-220740900);
        // One row per protection check: label and status.
        k5.h_2[] rows = new k5.h_2[7];
        ProtectionChecks checks = this.checks;
        // dnsState is kept for the content filtering row, which reads unavailable unless DNS is
        // PROTECTED.
        ProtectionCheckState dnsState = checks.dns;
        rows[0] = new k5.h_2(VpnIssueType.TUNNEL, checks.tunnel);
        rows[1] = new k5.h_2(VpnIssueType.IPV4, checks.ipv4);
        rows[2] = new k5.h_2(VpnIssueType.IPV6, checks.ipv6);
        rows[3] = new k5.h_2(VpnIssueType.DNS, dnsState);
        rows[4] = new k5.h_2(VpnIssueType.RUNTIME, checks.killSwitch);
        rows[5] = new k5.h_2(VpnIssueType.ENCRYPTION, checks.encryption);
        rows[6] = new k5.h_2(VpnIssueType.ROUTE, checks.internetRoute);
        Iterator iterator = l5.j_2.c0(rows).iterator();
        DnsPolicyMode sornMode = DnsPolicyMode.Sorn;
        ProtectionCheckState protectedState = ProtectionCheckState.PROTECTED;
        VerifiedDns dnsSettings = this.dnsSettings;
        AndroidProtectionStatus lockdownState = this.lockdownState;
        m0_2 rowScope = m0_2.a;
        while (iterator.hasNext()) {
            k5.h_2 entry = (k5.h_2) iterator.next();
            VpnIssueType type = (VpnIssueType) entry.d;
            ProtectionCheckState state = (ProtectionCheckState) entry.e;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            l0_2 rowPolicy = k0_2.a(j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            k1_2 rowLocals = composer.m();
            t0.q_2 rowModifier = t0.a_2.c(composer, fillMaxWidth);
            s1.j_2.c.getClass();
            s1.n_2 rowConstructor = i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(rowConstructor);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, rowPolicy, i_2.e);
            h0.d_2.O(composer, rowLocals, i_2.d);
            s1.h_2 setRowKeyHash = i_2.f;
            if (composer.O || !l_2.a(composer.I(), rowKeyHash)) {
                e_2.r(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
            }
            h0.d_2.O(composer, rowModifier, i_2.c);
            Set texts = ProtectionTextsKt.isoCountryCodes;
            l_2.e(type, "<this>");
            int labelRes;
            // Labels are picked by VpnIssueType ordinal. Cases 0 to 6 assume the constants are
            // declared as TUNNEL, IPV4, IPV6, DNS, RUNTIME, ENCRYPTION, ROUTE. A reordered
            // constant gets another row's label, and an ordinal of 7 or more throws b5.j_2.
            switch (type.ordinal()) {
                case 0:
                    labelRes = R.string.ui_vpn_tunnel;
                    break;
                case 1:
                    labelRes = R.string.ui_ipv4;
                    break;
                case 2:
                    labelRes = R.string.ui_ipv6;
                    break;
                case 3:
                    labelRes = R.string.ui_dns;
                    break;
                case 4:
                    labelRes = R.string.ui_sorn_runtime_protection;
                    break;
                case 5:
                    labelRes = R.string.ui_tunnel_encryption;
                    break;
                case 6:
                    labelRes = R.string.ui_internet_route;
                    break;
                default:
                    throw new b5.j_2(0);
            }
            String label = h4.b_2.y(labelRes, composer);
            l2_2 typography = c6_2.a;
            b2.k0_2 labelStyle = ((b6_2) composer.k(typography)).k;
            long labelColor = Colors.TextSecondary;
            // The last argument tracks which of the first three arguments are passed. It is 65528
            // (0xFFF8) when text, modifier and colour are all given, 65532 (0xFFFC) when colour is
            // 0L, and 65530 (0xFFFA) when modifier is null.
            x5.b(label, m0_2.a(rowScope), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65528);
            ProtectionCheckState lockdownBlocked = ProtectionCheckState.BLOCKED_BY_ANDROID_LOCKDOWN;
            String status;
            statusText: {
                // This check runs first. A lockdown-blocked result with lockdown off reads "not
                // verified", and the IPv6 and DNS rules never see it.
                if (state == lockdownBlocked && !lockdownState.isEnabled()) {
                    status = e_2.i(composer, 1447235270, R.string.ui_not_verified, composer, false);
                } else {
                    // With lockdown on, an IPv6 state outside PROTECTED, BLOCKED_SAFELY and
                    // BLOCKED_BY_ANDROID_LOCKDOWN reads as not verified under lockdown. The break
                    // skips the DNS and generic text.
                    if (type == VpnIssueType.IPV6) {
                        ProtectionCheckState[] safeStates = new ProtectionCheckState[3];
                        safeStates[0] = protectedState;
                        safeStates[1] = ProtectionCheckState.BLOCKED_SAFELY;
                        safeStates[2] = lockdownBlocked;
                        if (!l5.j_2.w0(safeStates).contains(state) && lockdownState.isEnabled()) {
                            status = e_2.i(composer, 1447244058, R.string.ui_not_verified_android_lockdown_on, composer, false);
                            break statusText;
                        }
                    }
                    // Only a PROTECTED DNS check with known settings names the resolver, inside
                    // ui_dns_protected. DnsPolicyMode.Sorn shows SORN DNS; any other mode shows
                    // the verified custom text with resolverIpv4.
                    if (type == VpnIssueType.DNS && state == protectedState && dnsSettings != null) {
                        composer.S(1447249757);
                        String dnsName;
                        if (dnsSettings.policy.mode == sornMode) {
                            dnsName = e_2.i(composer, -1006691366, R.string.ui_sorn_dns, composer, false);
                        } else {
                            composer.S(-1006689997);
                            dnsName = h4.b_2.z(R.string.ui_verified_custom_dns, new Object[]{dnsSettings.resolverIpv4}, composer);
                            composer.q(false);
                        }
                        status = h4.b_2.z(R.string.ui_dns_protected, new Object[]{dnsName}, composer);
                        composer.q(false);
                    } else {
                        composer.S(1447253790);
                        // Generic status text is upper-cased with the locale from
                        // getCurrentLocale, so casing follows that locale's rules instead of the
                        // JVM default.
                        status = ProtectionTextsKt.statusLabel(state, composer).toUpperCase(ProtectionTextsKt.getCurrentLocale(composer));
                        l_2.d(status, "toUpperCase(...)");
                        composer.q(false);
                    }
                }
            }
            // 16777211 is 0xFFFFFB, with only bit 2 clear. That matches the single argument given
            // here, the weight k_2.j, and the same mask recurs for the other bold values.
            b2.k0_2 statusStyle = b2.k0_2.a(((b6_2) composer.k(typography)).n, 0L, 0L, k_2.j, null, 0L, 0L, null, 16777211);
            // Colour always comes from the raw state, even when the text above was replaced. For
            // example, a lockdown-blocked row reading "not verified" keeps the lockdown-blocked
            // colour.
            long statusColor = StatusColors.forState(state);
            x5.b(status, m0_2.a(rowScope), statusColor, 0L, 0L, null, 0L, 0, false, 0, 0, statusStyle, composer, 0, 65528);
            composer.q(true);
        }
        composer.q(false);
        // Content filtering row, only for the SORN DNS policy.
        String filterStatus = null;
        DnsPolicy policy;
        DnsPolicyMode mode;
        // mode is read null-safely. Missing settings or a missing policy leave it null, and the
        // filter row is skipped.
        if (dnsSettings != null && (policy = dnsSettings.policy) != null) {
            mode = policy.mode;
        } else {
            mode = null;
        }
        if (mode == sornMode) {
            composer.S(1748509874);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            l0_2 rowPolicy = k0_2.a(j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            k1_2 rowLocals = composer.m();
            t0.q_2 rowModifier = t0.a_2.c(composer, fillMaxWidth);
            s1.j_2.c.getClass();
            s1.n_2 rowConstructor = i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(rowConstructor);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, rowPolicy, i_2.e);
            h0.d_2.O(composer, rowLocals, i_2.d);
            s1.h_2 setRowKeyHash = i_2.f;
            if (composer.O || !l_2.a(composer.I(), rowKeyHash)) {
                e_2.r(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
            }
            h0.d_2.O(composer, rowModifier, i_2.c);
            String filterLabel = h4.b_2.y(R.string.ui_content_filtering, composer);
            l2_2 typography = c6_2.a;
            b2.k0_2 labelStyle = ((b6_2) composer.k(typography)).k;
            long labelColor = Colors.TextSecondary;
            x5.b(filterLabel, m0_2.a(rowScope), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65528);
            // Precedence for the filter value: DNS not PROTECTED gives unavailable, and filtering
            // off gives off. Otherwise the contentFilter summary is shown, or unavailable when
            // there is none.
            if (dnsState != protectedState) {
                filterStatus = e_2.i(composer, 2102214054, R.string.ui_unavailable, composer, false);
            } else if (!dnsSettings.policy.filtering) {
                filterStatus = e_2.i(composer, 2102217246, R.string.ui_off, composer, false);
            } else {
                composer.S(744263101);
                DnsFilteringState filter = contentFilter;
                if (filter == null) {
                    composer.S(744272338);
                } else {
                    composer.S(2102218767);
                    filterStatus = ProtectionTextsKt.dnsFilterSummary(filter, composer);
                }
                composer.q(false);
                if (filterStatus == null) {
                    filterStatus = e_2.i(composer, 2102219430, R.string.ui_unavailable, composer, false);
                } else {
                    composer.S(2102218469);
                    composer.q(false);
                }
                composer.q(false);
            }
            b2.k0_2 valueStyle = ((b6_2) composer.k(typography)).n;
            // This value passes 0L for colour and has no bold weight, unlike the other status
            // values.
            x5.b(filterStatus, m0_2.a(rowScope), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, 0, 65532);
            composer.q(true);
        } else {
            composer.S(1744079385);
        }
        composer.q(false);
        // Original IP exposure row.
        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
        r.b_2 rowArrangement = j_2.a;
        l0_2 ipRowPolicy = k0_2.a(rowArrangement, centerVertically, composer, 48);
        int ipKeyHash = composer.P;
        k1_2 ipLocals = composer.m();
        t0.q_2 ipModifier = t0.a_2.c(composer, fillMaxWidth);
        s1.j_2.c.getClass();
        s1.n_2 rowConstructor = i_2.b;
        composer.V();
        if (composer.O) {
            composer.l(rowConstructor);
        } else {
            composer.e0();
        }
        s1.h_2 setPolicy = i_2.e;
        h0.d_2.O(composer, ipRowPolicy, setPolicy);
        s1.h_2 setLocals = i_2.d;
        h0.d_2.O(composer, ipLocals, setLocals);
        s1.h_2 setRowKeyHash = i_2.f;
        if (composer.O || !l_2.a(composer.I(), ipKeyHash)) {
            e_2.r(ipKeyHash, composer, ipKeyHash, setRowKeyHash);
        }
        s1.h_2 setModifier = i_2.c;
        h0.d_2.O(composer, ipModifier, setModifier);
        int ipLabelKey;
        int ipLabelRes;
        // With VPN apps excluded only the label changes; the exposure value below is the same
        // either way.
        if (vpnAppsExcluded) {
            ipLabelKey = -1377373473;
            ipLabelRes = R.string.ui_vpn_apps_original_ip_2;
        } else {
            ipLabelKey = -1377371683;
            ipLabelRes = R.string.ui_original_ip_exposure;
        }
        String ipLabel = e_2.i(composer, ipLabelKey, ipLabelRes, composer, false);
        l2_2 typography = c6_2.a;
        b2.k0_2 labelStyle = ((b6_2) composer.k(typography)).k;
        long labelColor = Colors.TextSecondary;
        x5.b(ipLabel, m0_2.a(rowScope), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65528);
        ProtectionStatus exposure = this.exposure;
        int exposureOrdinal = exposure.ordinal();
        int exposureKey;
        int exposureRes;
        // Text and colour both switch on the ProtectionStatus ordinal: 0 is blocked in Success, 1
        // is checking in Pending, and 2 is protection issue in Danger. Both switches must change
        // together if constants are added or reordered, and any other ordinal throws b5.j_2.
        if (exposureOrdinal != 0) {
            if (exposureOrdinal != 1) {
                if (exposureOrdinal != 2) {
                    composer.S(-1377363830);
                    composer.q(false);
                    throw new b5.j_2(0);
                }
                exposureKey = -1377354277;
                exposureRes = R.string.ui_protection_issue_2;
            } else {
                exposureKey = -1377357901;
                exposureRes = R.string.ui_checking_2;
            }
        } else {
            exposureKey = -1377361168;
            exposureRes = R.string.ui_blocked;
        }
        String exposureText = e_2.i(composer, exposureKey, exposureRes, composer, false);
        b2.k0_2 valueStyle = ((b6_2) composer.k(typography)).n;
        k_2 emphasisWeight = k_2.j;
        b2.k0_2 exposureStyle = b2.k0_2.a(valueStyle, 0L, 0L, emphasisWeight, null, 0L, 0L, null, 16777211);
        t0.q_2 exposureModifier = m0_2.a(rowScope);
        int exposureColorOrdinal = exposure.ordinal();
        long exposureColor;
        if (exposureColorOrdinal != 0) {
            if (exposureColorOrdinal != 1) {
                if (exposureColorOrdinal != 2) {
                    throw new b5.j_2(0);
                }
                exposureColor = Colors.Danger;
            } else {
                exposureColor = Colors.Pending;
            }
        } else {
            exposureColor = Colors.Success;
        }
        x5.b(exposureText, exposureModifier, exposureColor, 0L, 0L, null, 0L, 0, false, 0, 0, exposureStyle, composer, 0, 65528);
        composer.q(true);
        // Android lockdown row.
        l0_2 lockdownPolicy = k0_2.a(rowArrangement, centerVertically, composer, 48);
        int lockdownKeyHash = composer.P;
        k1_2 lockdownLocals = composer.m();
        t0.q_2 lockdownModifier = t0.a_2.c(composer, fillMaxWidth);
        composer.V();
        if (composer.O) {
            composer.l(rowConstructor);
        } else {
            composer.e0();
        }
        h0.d_2.O(composer, lockdownPolicy, setPolicy);
        h0.d_2.O(composer, lockdownLocals, setLocals);
        if (composer.O || !l_2.a(composer.I(), lockdownKeyHash)) {
            e_2.r(lockdownKeyHash, composer, lockdownKeyHash, setRowKeyHash);
        }
        h0.d_2.O(composer, lockdownModifier, setModifier);
        String lockdownLabel = h4.b_2.y(R.string.ui_android_lockdown, composer);
        b2.k0_2 lockdownLabelStyle = ((b6_2) composer.k(typography)).k;
        x5.b(lockdownLabel, m0_2.a(rowScope), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, lockdownLabelStyle, composer, 0, 65528);
        Set texts = ProtectionTextsKt.isoCountryCodes;
        Boolean alwaysOn = lockdownState.alwaysOn;
        Boolean off = Boolean.FALSE;
        // Unless alwaysOn matches Boolean.FALSE, lockdown is passed through; a false alwaysOn
        // forces off. For example, alwaysOn null with lockdown true passes true, but alwaysOn
        // false with lockdown true passes false.
        String lockdownText = ProtectionTextsKt.onOffLabel(ProtectionTextsKt.toStatus(lockdownState, !l_2.a(alwaysOn, off) ? lockdownState.lockdown : off), composer, 0);
        b2.k0_2 lockdownStyle = b2.k0_2.a(((b6_2) composer.k(typography)).n, 0L, 0L, emphasisWeight, null, 0L, 0L, null, 16777211);
        long lockdownColor;
        // Colour follows isEnabled(), while the text follows toStatus, so the two are derived
        // separately.
        if (lockdownState.isEnabled()) {
            lockdownColor = Colors.Success;
        } else {
            lockdownColor = labelColor;
        }
        x5.b(lockdownText, m0_2.a(rowScope), lockdownColor, 0L, 0L, null, 0L, 0, false, 0, 0, lockdownStyle, composer, 0, 65528);
        composer.q(true);
        // VPN rotation row, only while rotation is enabled.
        RotationStatus rotation = rotationState;
        // enabled and paused are read once before the branch. The whole row is absent when
        // rotation is off.
        boolean rotationEnabled = rotation.enabled;
        boolean paused = rotation.paused;
        if (rotationEnabled) {
            composer.S(-220599114);
            l0_2 rotationPolicy = k0_2.a(rowArrangement, centerVertically, composer, 48);
            int rotationKeyHash = composer.P;
            k1_2 rotationLocals = composer.m();
            t0.q_2 rotationModifier = t0.a_2.c(composer, fillMaxWidth);
            composer.V();
            if (composer.O) {
                composer.l(rowConstructor);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, rotationPolicy, setPolicy);
            h0.d_2.O(composer, rotationLocals, setLocals);
            if (composer.O || !l_2.a(composer.I(), rotationKeyHash)) {
                e_2.r(rotationKeyHash, composer, rotationKeyHash, setRowKeyHash);
            }
            h0.d_2.O(composer, rotationModifier, setModifier);
            String rotationLabel = h4.b_2.y(R.string.ui_vpn_rotation, composer);
            b2.k0_2 rotationLabelStyle = ((b6_2) composer.k(typography)).k;
            x5.b(rotationLabel, m0_2.a(rowScope), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, rotationLabelStyle, composer, 0, 65528);
            String rotationText;
            if (paused) {
                rotationText = e_2.i(composer, 1771765314, R.string.ui_paused, composer, false);
            } else {
                composer.S(1771766668);
                Object[] args = new Object[1];
                int selectedCount = rotation.selectedCount;
                args[0] = selectedCount;
                // selectedCount is both the plural quantity and the format argument. In English, 1
                // picks the singular form, while 3 picks the plural form and shows 3.
                rotationText = h4.b_2.u(R.plurals.ui_rotation_active_locations, selectedCount, args, composer);
                composer.q(false);
            }
            b2.k0_2 rotationStyle = b2.k0_2.a(((b6_2) composer.k(typography)).n, 0L, 0L, emphasisWeight, null, 0L, 0L, null, 16777211);
            // Paused rotation uses the secondary label colour, and active rotation uses Success.
            long rotationColor = !paused ? Colors.Success : labelColor;
            x5.b(rotationText, m0_2.a(rowScope), rotationColor, 0L, 0L, null, 0L, 0, false, 0, 0, rotationStyle, composer, 0, 65528);
            composer.q(true);
        } else {
            composer.S(1744079385);
        }
        composer.q(false);
        composer.q(true);
        return o_2.a;
    }
}
