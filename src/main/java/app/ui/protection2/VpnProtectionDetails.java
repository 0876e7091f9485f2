/*
 * Lays out the details column of the protection card and fills it row by row from the captured
 * values. invoke opens one column node, then emits the optional excluded-apps note, seven check
 * rows built from the ProtectionStatus2 fields, a content filtering row when the DNS policy mode
 * is Sorn, the original IP row, the Android lockdown row, and a rotation row when rotation is
 * enabled. Each row pairs a weighted label with a weighted value, so the two split the width
 * equally. lockdownState and dnsSettings change the text of the check rows as well as their own
 * rows, and the DNS check state is read again for the filtering row.
 */
package app.ui.protection2;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;


import androidx.compose.ui.res.StringResources_androidKt;


import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.DnsPolicy;
import app.dns.filter.DnsPolicyMode;
import app.dns.filter.ProtectionCheckState;
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.ProtectionStatus;
import app.dns.filter.VerifiedDns;

import theme.Colors;
import theme.Dimens;
import theme.StatusColors;

import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.VpnIssueType;

import app.vpn.RotationStatus;

import com.velnovel.sornvpn.R;

import app.sheet.x5;


import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.Composer;

import java.util.Iterator;
import java.util.Set;


import androidx.compose.animation.AnimatedVisibilityScope;

import app.ui.layout.g_2;



import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import kotlin.NoWhenBranchMatchedException;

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
public final class VpnProtectionDetails implements Function3 {

    /**
     * Selects both the note above the checks and the label resource of the original IP row.
     */
    public final boolean vpnAppsExcluded;
    public final ProtectionStatus2 checks;
    /**
     * May be null. Each read sits behind a null test, either directly or through the Sorn mode
     * test.
     */
    public final VerifiedDns dnsSettings;
    /**
     * Dereferenced without a null test, so it must be non-null; only enabled, paused and
     * selectedCount are read from it.
     */
    public final RotationStatus rotationState;
    /**
     * Dereferenced without a null test. isEnabled() steers the status text of the check rows and
     * the lockdown row colour, while alwaysOn and lockdown build the lockdown row text.
     */
    public final AndroidProtectionStatus lockdownState;
    /**
     * May be null; when filtering is on and this is null, the filtering row shows the unavailable
     * text.
     */
    public final DnsFilteringState contentFilter;
    /**
     * Its ordinal picks both the text and the colour of the original IP row.
     */
    public final ProtectionStatus exposure;

    public VpnProtectionDetails(boolean vpnAppsExcluded, ProtectionStatus2 checks, VerifiedDns dnsSettings, RotationStatus rotationState, AndroidProtectionStatus lockdownState, DnsFilteringState contentFilter, ProtectionStatus exposure) {
        this.vpnAppsExcluded = vpnAppsExcluded;
        this.checks = checks;
        this.dnsSettings = dnsSettings;
        this.rotationState = rotationState;
        this.lockdownState = lockdownState;
        this.contentFilter = contentFilter;
        this.exposure = exposure;
    }

    /**
     * Runs as the AnimatedVisibility content. There is no skip check here, so each call emits the
     * whole column.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        AnimatedVisibilityScope scope = (AnimatedVisibilityScope) scopeArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
        float topPadding = Dimens.SpacingSmall;
        Modifier paddedModifier = androidx.compose.foundation.layout.b_2.h(Modifier.Companion, 0.0F, topPadding, 0.0F, 0.0F, 13);
        Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
        ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(new g_2(12), Alignment.Companion.getStart(), composer, 6);
        int columnKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
        ComposeUiNode.Companion.getClass();
        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        // Opens the column node that every row below is emitted into. It stays open until the
        // endNode at the very end, so all row nodes become its children in emission order.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        // The policy, locals and modifier are pushed to the node through the setters, after the
        // modifier was materialized against this composer.
        h0.d_2.O(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        h0.d_2.O(composer, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only on insert or when it differs from the value remembered in
        // this slot.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setKeyHash);
        }
        h0.d_2.O(composer, columnModifier, ComposeUiNode.Companion.getSetModifier());
        boolean vpnAppsExcluded = this.vpnAppsExcluded;
        // Both branches open a replace group with distinct keys and share the endReplaceGroup
        // below. Toggling vpnAppsExcluded therefore swaps the note in or out as one group instead
        // of shifting the slots of later rows.
        if (vpnAppsExcluded) {
            composer.startReplaceGroup(-220762418);
            x5.b(StringResources_androidKt.stringResource(R.string.ui_these_checks_apply_to_vpn_apps_excluded, composer, 0), null, Colors.Muted, 0L, 0L, null, 0L, 0,
                    false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 65530);
        } else {
            composer.startReplaceGroup(1744079385);
        }
        composer.endReplaceGroup();
        // Wraps the whole loop in one group. The array always has seven entries, so the slot
        // layout inside it is the same on every run.
        composer.startReplaceGroup(-220740900);
        // One row per protection check: label and status.
        Pair[] rows = new Pair[7];
        ProtectionStatus2 checks = this.checks;
        // Also kept outside the array, because the filtering row after the loop tests it against
        // PROTECTED.
        ProtectionCheckState dnsState = checks.dns;
        // Array order is the on-screen row order. The RUNTIME row reports checks.killSwitch, and
        // the ROUTE row reports checks.internetRoute.
        rows[0] = new Pair(VpnIssueType.TUNNEL, checks.tunnel);
        rows[1] = new Pair(VpnIssueType.IPV4, checks.ipv4);
        rows[2] = new Pair(VpnIssueType.IPV6, checks.ipv6);
        rows[3] = new Pair(VpnIssueType.DNS, dnsState);
        rows[4] = new Pair(VpnIssueType.RUNTIME, checks.killSwitch);
        rows[5] = new Pair(VpnIssueType.ENCRYPTION, checks.encryption);
        rows[6] = new Pair(VpnIssueType.ROUTE, checks.internetRoute);
        Iterator iterator = ArraysKt.asList(rows).iterator();
        // These values are read once before the loop; dnsSettings and lockdownState are used again
        // by the rows after it.
        DnsPolicyMode sornMode = DnsPolicyMode.Sorn;
        ProtectionCheckState protectedState = ProtectionCheckState.PROTECTED;
        VerifiedDns dnsSettings = this.dnsSettings;
        AndroidProtectionStatus lockdownState = this.lockdownState;
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        while (iterator.hasNext()) {
            Pair entry = (Pair) iterator.next();
            VpnIssueType type = (VpnIssueType) entry.getFirst();
            ProtectionCheckState state = (ProtectionCheckState) entry.getSecond();
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The row policy and modifier are rebuilt on each pass. Every check row uses start
            // arrangement and centre vertical alignment.
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            ComposeUiNode.Companion.getClass();
            Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
            // Each pass opens its own row node and closes it with the endNode at the end of the
            // loop body; the label and status texts in between become its two children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setRowKeyHash);
            }
            h0.d_2.O(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
            Set texts = ProtectionTextsKt.isoCountryCodes;
            // A null type in the array would fail here with a NullPointerException before any
            // label lookup.
            Intrinsics.checkNotNullParameter(type, "<this>");
            int labelRes;
            // Labels are picked by VpnIssueType ordinal. Cases 0 to 6 assume the constants are
            // declared as TUNNEL, IPV4, IPV6, DNS, RUNTIME, ENCRYPTION, ROUTE. A reordered
            // constant gets another row's label, and an ordinal of 7 or more throws NoWhenBranchMatchedException.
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
                    throw new NoWhenBranchMatchedException();
            }
            String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
            CompositionLocal typography = TypographyKt.getLocalTypography();
            TextStyle labelStyle = ((Typography) composer.consume(typography)).getBodyMedium();
            long labelColor = Colors.TextSecondary;
            // The label gets weight 1 with fill, and so does the status below, so each takes half
            // of the row width.
            x5.b(label, rowScope.weight(Modifier.Companion, 1.0f, true), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65528);
            ProtectionCheckState lockdownBlocked = ProtectionCheckState.BLOCKED_BY_ANDROID_LOCKDOWN;
            String status;
            // Status text, first match wins: a BLOCKED_BY_ANDROID_LOCKDOWN state while lockdown is
            // off; then an IPV6 state outside the safe set while lockdown is on; then a PROTECTED
            // DNS row with dnsSettings present; then the generic upper-cased label. The labelled
            // block lets the IPV6 case leave early without reaching the DNS test.
            statusText: {
                // Example: a TUNNEL row in BLOCKED_BY_ANDROID_LOCKDOWN with isEnabled() false
                // shows the not-verified text. The same row with isEnabled() true falls through to
                // the generic label.
                if (state == lockdownBlocked && !lockdownState.isEnabled()) {
                    status = StringResources_androidKt.stringResource(R.string.ui_not_verified, composer, 0);
                } else {
                    if (type == VpnIssueType.IPV6) {
                        ProtectionCheckState[] safeStates = new ProtectionCheckState[3];
                        safeStates[0] = protectedState;
                        safeStates[1] = ProtectionCheckState.BLOCKED_SAFELY;
                        safeStates[2] = lockdownBlocked;
                        // Example: IPV6 in BLOCKED_SAFELY is in the set and keeps its generic
                        // label. IPV6 in any state outside the three, with lockdown enabled, gets
                        // the lockdown-on note instead. With lockdown off, every IPV6 state goes
                        // on to the generic label.
                        if (!ArraysKt.toSet(safeStates).contains(state) && lockdownState.isEnabled()) {
                            status = StringResources_androidKt.stringResource(R.string.ui_not_verified_android_lockdown_on, composer, 0);
                            break statusText;
                        }
                    }
                    // Only a PROTECTED DNS row with known settings names the resolver. An
                    // unprotected DNS row, or null dnsSettings, uses the generic label like any
                    // other row.
                    if (type == VpnIssueType.DNS && state == protectedState && dnsSettings != null) {
                        composer.startReplaceGroup(1447249757);
                        String dnsName;
                        // Sorn mode shows the fixed SORN DNS name. Any other mode formats
                        // resolverIpv4 into the custom-resolver text, and that name is then
                        // formatted into the DNS protected text.
                        if (dnsSettings.policy.mode == sornMode) {
                            dnsName = StringResources_androidKt.stringResource(R.string.ui_sorn_dns, composer, 0);
                        } else {
                            composer.startReplaceGroup(-1006689997);
                            dnsName = StringResources_androidKt.stringResource(R.string.ui_verified_custom_dns, new Object[]{dnsSettings.resolverIpv4}, composer, 0);
                            composer.endReplaceGroup();
                        }
                        status = StringResources_androidKt.stringResource(R.string.ui_dns_protected, new Object[]{dnsName}, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1447253790);
                        // Upper-cased with the locale returned by getCurrentLocale, so case
                        // mapping follows that locale; for example, a Turkish locale maps i to a
                        // dotted capital I.
                        status = ProtectionTextsKt.statusLabel(state, composer).toUpperCase(ProtectionTextsKt.getCurrentLocale(composer));
                        Intrinsics.checkNotNullExpressionValue(status, "toUpperCase(...)");
                        composer.endReplaceGroup();
                    }
                }
            }
            // 16777211 is 0xFFFFFB, with only bit 2 clear. That matches the single argument given
            // here, the weight FontWeight.Companion.getBold(), and the same mask recurs for the other bold values.
            TextStyle statusStyle = b2.k0_2.a(((Typography) composer.consume(typography)).getLabelMedium(), 0L, 0L, FontWeight.Companion.getBold(), null, 0L, 0L, null, 16777211);
            // The colour always follows the raw check state, even where the text above was
            // replaced. A BLOCKED_BY_ANDROID_LOCKDOWN row shown as not verified keeps that state's
            // colour.
            long statusColor = StatusColors.forState(state);
            x5.b(status, rowScope.weight(Modifier.Companion, 1.0f, true), statusColor, 0L, 0L, null, 0L, 0, false, 0, 0, statusStyle, composer, 0, 65528);
            composer.endNode();
        }
        // Closes the group opened before the loop.
        composer.endReplaceGroup();
        // Content filtering row, only for the SORN DNS policy.
        String filterStatus = null;
        DnsPolicy policy;
        DnsPolicyMode mode;
        // The mode is read null-safely because both dnsSettings and its policy are tested for
        // null. Either one missing gives a null mode, which never equals Sorn, so the filtering
        // row is left out.
        if (dnsSettings != null && (policy = dnsSettings.policy) != null) {
            mode = policy.mode;
        } else {
            mode = null;
        }
        if (mode == sornMode) {
            composer.startReplaceGroup(1748509874);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            ComposeUiNode.Companion.getClass();
            Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setRowKeyHash);
            }
            h0.d_2.O(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
            String filterLabel = StringResources_androidKt.stringResource(R.string.ui_content_filtering, composer, 0);
            CompositionLocal typography = TypographyKt.getLocalTypography();
            TextStyle labelStyle = ((Typography) composer.consume(typography)).getBodyMedium();
            long labelColor = Colors.TextSecondary;
            x5.b(filterLabel, rowScope.weight(Modifier.Companion, 1.0f, true), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65528);
            // Filtering status, first match wins: a DNS check that is not PROTECTED gives
            // unavailable; a policy with filtering false gives off; otherwise the summary of
            // contentFilter, or unavailable when contentFilter is null. Example: DNS PROTECTED,
            // filtering true and contentFilter null gives unavailable.
            if (dnsState != protectedState) {
                filterStatus = StringResources_androidKt.stringResource(R.string.ui_unavailable, composer, 0);
            } else if (!dnsSettings.policy.filtering) {
                filterStatus = StringResources_androidKt.stringResource(R.string.ui_off, composer, 0);
            } else {
                composer.startReplaceGroup(744263101);
                DnsFilteringState filter = contentFilter;
                if (filter == null) {
                    composer.startReplaceGroup(744272338);
                } else {
                    composer.startReplaceGroup(2102218767);
                    filterStatus = ProtectionTextsKt.dnsFilterSummary(filter, composer);
                }
                composer.endReplaceGroup();
                // filterStatus is still the null it started with only when contentFilter was null,
                // because the summary branch is the one place that sets it inside this block.
                if (filterStatus == null) {
                    filterStatus = StringResources_androidKt.stringResource(R.string.ui_unavailable, composer, 0);
                } else {
                    composer.startReplaceGroup(2102218469);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            TextStyle valueStyle = ((Typography) composer.consume(typography)).getLabelMedium();
            x5.b(filterStatus, rowScope.weight(Modifier.Companion, 1.0f, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, 0, 65532);
            composer.endNode();
        } else {
            composer.startReplaceGroup(1744079385);
        }
        composer.endReplaceGroup();
        // Original IP exposure row.
        Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
        RowMeasurePolicy ipRowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
        int ipKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap ipLocals = composer.getCurrentCompositionLocalMap();
        Modifier ipModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
        ComposeUiNode.Companion.getClass();
        Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(rowConstructor);
        } else {
            composer.useNode();
        }
        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        h0.d_2.O(composer, ipRowPolicy, setPolicy);
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        h0.d_2.O(composer, ipLocals, setLocals);
        Function2 setRowKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), ipKeyHash)) {
            composer.updateRememberedValue(Integer.valueOf(ipKeyHash)); composer.apply(Integer.valueOf(ipKeyHash), setRowKeyHash);
        }
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        h0.d_2.O(composer, ipModifier, setModifier);
        int ipLabelKey;
        int ipLabelRes;
        // The label follows vpnAppsExcluded, in step with the note shown above the checks.
        if (vpnAppsExcluded) {
            ipLabelKey = -1377373473;
            ipLabelRes = R.string.ui_vpn_apps_original_ip_2;
        } else {
            ipLabelKey = -1377371683;
            ipLabelRes = R.string.ui_original_ip_exposure;
        }
        String ipLabel = StringResources_androidKt.stringResource(ipLabelRes, composer, 0);
        CompositionLocal typography = TypographyKt.getLocalTypography();
        TextStyle labelStyle = ((Typography) composer.consume(typography)).getBodyMedium();
        long labelColor = Colors.TextSecondary;
        x5.b(ipLabel, rowScope.weight(Modifier.Companion, 1.0f, true), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 65528);
        ProtectionStatus exposure = this.exposure;
        int exposureOrdinal = exposure.ordinal();
        int exposureKey;
        int exposureRes;
        // Text and colour both switch on the ProtectionStatus ordinal: 0 is blocked in Success, 1
        // is checking in Pending, and 2 is protection issue in Danger. Both switches must change
        // together if constants are added or reordered, and any other ordinal throws NoWhenBranchMatchedException.
        if (exposureOrdinal != 0) {
            if (exposureOrdinal != 1) {
                if (exposureOrdinal != 2) {
                    composer.startReplaceGroup(-1377363830);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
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
        String exposureText = StringResources_androidKt.stringResource(exposureRes, composer, 0);
        TextStyle valueStyle = ((Typography) composer.consume(typography)).getLabelMedium();
        FontWeight emphasisWeight = FontWeight.Companion.getBold();
        // The same bold labelMedium style is derived again for the lockdown and rotation values
        // below.
        TextStyle exposureStyle = b2.k0_2.a(valueStyle, 0L, 0L, emphasisWeight, null, 0L, 0L, null, 16777211);
        Modifier exposureModifier = rowScope.weight(Modifier.Companion, 1.0f, true);
        // The ordinal is read a second time for the colour. Both reads use the same captured
        // field, so text and colour cannot disagree within one run.
        int exposureColorOrdinal = exposure.ordinal();
        long exposureColor;
        if (exposureColorOrdinal != 0) {
            if (exposureColorOrdinal != 1) {
                if (exposureColorOrdinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                exposureColor = Colors.Danger;
            } else {
                exposureColor = Colors.Pending;
            }
        } else {
            exposureColor = Colors.Success;
        }
        x5.b(exposureText, exposureModifier, exposureColor, 0L, 0L, null, 0L, 0, false, 0, 0, exposureStyle, composer, 0, 65528);
        composer.endNode();
        // Android lockdown row.
        RowMeasurePolicy lockdownPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
        int lockdownKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap lockdownLocals = composer.getCurrentCompositionLocalMap();
        Modifier lockdownModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(rowConstructor);
        } else {
            composer.useNode();
        }
        h0.d_2.O(composer, lockdownPolicy, setPolicy);
        h0.d_2.O(composer, lockdownLocals, setLocals);
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), lockdownKeyHash)) {
            composer.updateRememberedValue(Integer.valueOf(lockdownKeyHash)); composer.apply(Integer.valueOf(lockdownKeyHash), setRowKeyHash);
        }
        h0.d_2.O(composer, lockdownModifier, setModifier);
        String lockdownLabel = StringResources_androidKt.stringResource(R.string.ui_android_lockdown, composer, 0);
        TextStyle lockdownLabelStyle = ((Typography) composer.consume(typography)).getBodyMedium();
        x5.b(lockdownLabel, rowScope.weight(Modifier.Companion, 1.0f, true), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, lockdownLabelStyle, composer, 0, 65528);
        Set texts = ProtectionTextsKt.isoCountryCodes;
        Boolean alwaysOn = lockdownState.alwaysOn;
        Boolean off = Boolean.FALSE;
        // lockdown is passed through only when alwaysOn is not FALSE, so TRUE or null forward
        // lockdownState.lockdown, while FALSE forces FALSE. Example: alwaysOn FALSE with lockdown
        // TRUE still passes FALSE.
        String lockdownText = ProtectionTextsKt.onOffLabel(ProtectionTextsKt.toStatus(lockdownState, !Intrinsics.areEqual(alwaysOn, off) ? lockdownState.lockdown : off), composer, 0);
        TextStyle lockdownStyle = b2.k0_2.a(((Typography) composer.consume(typography)).getLabelMedium(), 0L, 0L, emphasisWeight, null, 0L, 0L, null, 16777211);
        long lockdownColor;
        // The value turns to the success colour only when isEnabled() is true; otherwise it reuses
        // the secondary text colour of the labels.
        if (lockdownState.isEnabled()) {
            lockdownColor = Colors.Success;
        } else {
            lockdownColor = labelColor;
        }
        x5.b(lockdownText, rowScope.weight(Modifier.Companion, 1.0f, true), lockdownColor, 0L, 0L, null, 0L, 0, false, 0, 0, lockdownStyle, composer, 0, 65528);
        composer.endNode();
        // VPN rotation row, only while rotation is enabled.
        RotationStatus rotation = rotationState;
        // enabled and paused are both read before the branch, but paused matters only when enabled
        // is true; with enabled false no rotation row is emitted.
        boolean rotationEnabled = rotation.enabled;
        boolean paused = rotation.paused;
        if (rotationEnabled) {
            composer.startReplaceGroup(-220599114);
            RowMeasurePolicy rotationPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
            int rotationKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rotationLocals = composer.getCurrentCompositionLocalMap();
            Modifier rotationModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, rotationPolicy, setPolicy);
            h0.d_2.O(composer, rotationLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rotationKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rotationKeyHash)); composer.apply(Integer.valueOf(rotationKeyHash), setRowKeyHash);
            }
            h0.d_2.O(composer, rotationModifier, setModifier);
            String rotationLabel = StringResources_androidKt.stringResource(R.string.ui_vpn_rotation, composer, 0);
            TextStyle rotationLabelStyle = ((Typography) composer.consume(typography)).getBodyMedium();
            x5.b(rotationLabel, rowScope.weight(Modifier.Companion, 1.0f, true), labelColor, 0L, 0L, null, 0L, 0, false, 0, 0, rotationLabelStyle, composer, 0, 65528);
            String rotationText;
            // Paused shows the paused text in the label colour. Otherwise selectedCount is both
            // the plural quantity and the format argument, shown in the success colour. Example:
            // selectedCount 3 selects the plural form for 3 and fills 3 into it.
            if (paused) {
                rotationText = StringResources_androidKt.stringResource(R.string.ui_paused, composer, 0);
            } else {
                composer.startReplaceGroup(1771766668);
                Object[] args = new Object[1];
                int selectedCount = rotation.selectedCount;
                args[0] = selectedCount;
                rotationText = StringResources_androidKt.pluralStringResource(R.plurals.ui_rotation_active_locations, selectedCount, args, composer, 0);
                composer.endReplaceGroup();
            }
            TextStyle rotationStyle = b2.k0_2.a(((Typography) composer.consume(typography)).getLabelMedium(), 0L, 0L, emphasisWeight, null, 0L, 0L, null, 16777211);
            long rotationColor = !paused ? Colors.Success : labelColor;
            x5.b(rotationText, rowScope.weight(Modifier.Companion, 1.0f, true), rotationColor, 0L, 0L, null, 0L, 0, false, 0, 0, rotationStyle, composer, 0, 65528);
            composer.endNode();
        } else {
            composer.startReplaceGroup(1744079385);
        }
        composer.endReplaceGroup();
        // Closes the column node opened before the note. Every row node above was opened and
        // closed inside it, so the nesting stays balanced.
        composer.endNode();
        return Unit.INSTANCE;
    }
}
