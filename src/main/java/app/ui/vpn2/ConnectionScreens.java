/*
 * Builds the main VPN connection screen with Jetpack Compose from a ConnectionSnapshot.
 * MainContent lays out a header, the Android protection status, an animated section keyed on the
 * phase, the protection card, a rotation countdown, the main button, a location card and an
 * optional error card. ActionSection picks a headline and colour from the phase and error, then
 * shows a body for that phase or falls back to StatusSection. StatusSection lists IP, route and
 * protocol details and ends with ConnectionTimer. Every function here can skip when its inputs are
 * reported unchanged, and each registers a restart lambda so it can recompose alone.
 */
package app.ui.vpn2;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotLongStateKt;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;

import app.vpn.NetworkTaskCoroutine;
import app.vpn.RotationStatus;
import app.vpn.VpnUiLambda;

import android.os.SystemClock;


import app.account.sync.DefaultValueSupplier;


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
import app.dns.filter.ProtectionStatus2;
import app.dns.filter.VerifiedDns;
import app.dns.filter.VpnLocation;

import app.ralralin.connection.ConnectionCoroutine;

import app.ui.protection.ConnectionCardUpdate;
import app.ui.protection.ProtectionComposables;

import app.ui.vpn.ProtectionTextsKt;

import app.util.CoreUtilsKt;


import app.flow.FlowOps;

import kotlin.collections.ArraysKt;

import app.sheet.b4_2;
import app.sheet.h2_2;
import app.sheet.x5;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.res.PainterResources_androidKt;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;



import theme.ColorPalette;
import theme.Dimens;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.animation.AnimatedContentKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;

/**
 * Connection status screens (connecting, connected, error, not-connected).
 */
public abstract class ConnectionScreens {
    /**
     * Phases in which MainContent treats the tunnel as up. Membership makes the main button act as
     * a disconnect. It also lets the protection card appear, except for PROTECTION_ISSUE, which
     * MainContent filters out separately. It decides the fallback button label too: disconnect
     * when the phase is in the set, connect when it is not. StatusSection and ActionSection do not
     * read it.
     */
    public static final Set protectedStates = ArraysKt.toSet(new ConnectionPhase[]{ConnectionPhase.CONNECTED, ConnectionPhase.SWITCHING, ConnectionPhase.RECONNECTING, ConnectionPhase.WAITING_FOR_NETWORK, ConnectionPhase.PROTECTION_ISSUE});

    /**
     * Details of an established or pending connection, in this order: an encrypted marker, the VPN
     * IP or a placeholder, the original-IP row with a status word, the exit location, then the
     * multi-hop route or the protocol, the split-tunnel notes, and last the connection timer.
     * state is the only data input.
     */
    public static final void StatusSection(ConnectionSnapshot state, Composer composer, int $changed) {
        composer.startRestartGroup(567831228);
        // Skips only when the caller's flags plus the instance check leave the low two bits at 2
        // (state unchanged, bit 0 clear) and the composer allows skipping. In that case none of
        // the reads below are repeated.
        if ((($changed | (composer.changedInstance(state) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean tunnelReady = state.isTunnelReady();
            VpnLocation multiHopLocationEntry = state.multiHopEntry;
            VpnLocation vpnLocation = state.location;
            SplitTunnelPolicy splitTunnelPolicy = state.splitTunnelPolicy;
            Modifier.Companion modifier = Modifier.Companion;
            ProtectionStatus2 protection;
            // The marker needs all three conditions: the tunnel is ready, protection reports
            // protected, and encryption is exactly ACTIVE. Otherwise an empty group with its own
            // key stands in, so the slot table stays consistent between the two shapes.
            if (tunnelReady && (protection = state.protection).isProtected() && protection.encryption == ProtectionCheckState.ACTIVE) {
                composer.startReplaceGroup(-1615974082);
                String stringResource = StringResources_androidKt.stringResource(R.string.ui_encrypted, composer, 0);
                long protectedSageColor = ColorPalette.protectedColor;
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                x5.b(stringResource, TestTagKt.testTag(modifier, "encrypted_indicator"), protectedSageColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 65528);
                // The gap after the marker sits inside the same group, so it exists only while the
                // marker is shown.
                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingSmall), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1632238170);
                composer.endReplaceGroup();
            }
            String ipText2;
            // When the tunnel is ready the public IP must already be set, because checkNotNull
            // throws a NullPointerException on null. Otherwise the ERROR phase shows the
            // not-connected text and every other phase shows the checking text.
            if (state.isTunnelReady()) {
                composer.startReplaceGroup(224975060);
                composer.endReplaceGroup();
                ipText2 = state.vpnPublicIp;
                Intrinsics.checkNotNull(ipText2);
            } else {
                int groupKey;
                int textRes;
                if (state.phase == ConnectionPhase.ERROR) {
                    groupKey = 224977541;
                    textRes = R.string.ui_not_connected;
                } else {
                    groupKey = 224979040;
                    textRes = R.string.ui_checking;
                }
                ipText2 = StringResources_androidKt.stringResource(textRes, composer, 0);
            }
            TextStyle textStyle2 = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getDisplaySmall();
            // The IP and both placeholder texts share the vpn_ip tag, so the same test lookup
            // finds whichever text is current.
            x5.b(ipText2, TestTagKt.testTag(modifier, "vpn_ip"), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 48, 65532);
            String labelText = StringResources_androidKt.stringResource(R.string.ui_vpn_ip, composer, 0);
            TextStyle textStyle3 = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
            // mutedTextColor is reused below for the original-IP label, the fixed multi-hop
            // protocol line and the single-hop protocol line.
            long mutedTextColor = ColorPalette.mutedColor;
            x5.b(labelText, null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer, 0, 65530);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingLarge), composer, 0);
            // Starts a full-width row whose node is built by hand. Its measure policy, composition
            // locals, key hash and modifier are written onto a node that is created on first
            // insertion and reused afterwards. The matching endNode comes right after the status
            // word.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            RowMeasurePolicy rowMeasurePolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            h0.d_2.O(composer, rowMeasurePolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            h0.d_2.O(composer, currentCompositionLocalMap, setLocalMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only for a new node or when the remembered hash differs, so
            // an unchanged recomposition makes no node update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            h0.d_2.O(composer, materializedModifier, setModifier);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The left column takes weight 1 with fill true. The status word below takes the same
            // weight, so with both present the two halves of the row get equal width.
            Modifier weightModifier = rowScope.weight(Modifier.Companion, 1.0f, true);
            ColumnMeasurePolicy columnMeasurePolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composer, weightModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, columnMeasurePolicy, setMeasurePolicy);
            h0.d_2.O(composer, currentCompositionLocalMap2, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setKeyHash);
            }
            h0.d_2.O(composer, materializedModifier2, setModifier);
            // The split-tunnel flag and package set are read once here and reused for the
            // exceptions note after the route.
            boolean exceptionsActive = splitTunnelPolicy.enabled;
            Set excludedApps = splitTunnelPolicy.excludedPackages;
            int labelKey;
            int labelRes;
            // With split tunnelling enabled the label refers to the original IP of the VPN apps;
            // otherwise it refers to the plain original IP.
            if (exceptionsActive) {
                labelKey = 1063150962;
                labelRes = R.string.ui_vpn_apps_original_ip;
            } else {
                labelKey = 1063152681;
                labelRes = R.string.ui_original_ip;
            }
            x5.b(StringResources_androidKt.stringResource(labelRes, composer, 0), null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium(), composer, 0, 65530);
            composer.endNode();
            // Status word by ProtectionStatus ordinal: 0 reads hidden, 1 reads checking, 2 reads
            // protection issue. A further constant throws NoWhenBranchMatchedException, so
            // extending the enum needs a branch here and another in the colour switch below.
            ProtectionStatus status = state.protectionStatus();
            Set statusStates = ProtectionTextsKt.isoCountryCodes;
            int statusOrdinal = status.ordinal();
            int statusRes;
            if (statusOrdinal != 0) {
                if (statusOrdinal != 1) {
                    if (statusOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    statusRes = R.string.ui_protection_issue;
                } else {
                    statusRes = R.string.ui_checking_3;
                }
            } else {
                statusRes = R.string.ui_hidden;
            }
            // The word is upper-cased with the composition's current locale, so casing follows
            // that locale's rules rather than the default locale.
            String status2 = StringResources_androidKt.stringResource(statusRes, composer, 0).toUpperCase(ProtectionTextsKt.getCurrentLocale(composer));
            Intrinsics.checkNotNullExpressionValue(status2, "toUpperCase(...)");
            // The colour follows the same ordinals: 0 uses the protected colour, 1 the warning
            // colour, 2 the error colour. Any other value throws, just as in the text switch.
            int colorOrdinal = state.protectionStatus().ordinal();
            long statusTextColor;
            if (colorOrdinal != 0) {
                if (colorOrdinal != 1) {
                    if (colorOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    statusTextColor = ColorPalette.errorColor;
                } else {
                    statusTextColor = ColorPalette.warningColor;
                }
            } else {
                statusTextColor = ColorPalette.protectedColor;
            }
            TextStyle textStyleWithDefaults = b2.k0_2.a(MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge(), 0L, 0L, FontWeight.Companion.getBold(), null, 0L, 0L, null, 16777211);
            // The status text gets the other weight-1 half of the row and a bold label style. It
            // is tagged original_ip_status.
            x5.b(status2, TestTagKt.testTag(rowScope.weight(Modifier.Companion, 1.0f, true), "original_ip_status"), statusTextColor, 0L, 0L, null, 0L, 0,
                    false, 0, 0, textStyleWithDefaults, composer, 0, 65528);
            composer.endNode();
            float spacingMedium = Dimens.spacingMedium;
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
            String detailText = null;
            String locationName;
            // The exit location comes from state.location with detail. When it is null an empty
            // string is still drawn, so the line keeps its place.
            if (vpnLocation == null) {
                composer.startReplaceGroup(-1614226737);
                composer.endReplaceGroup();
                locationName = null;
            } else {
                composer.startReplaceGroup(225022834);
                locationName = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8);
                composer.endReplaceGroup();
            }
            String nameText = locationName == null ? "" : locationName;
            long secondaryTextColor = ColorPalette.secondaryTextColor;
            x5.b(nameText, null, secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
            // With a multi-hop entry the route line formats the entry first and the exit second. A
            // missing exit becomes an empty second argument. The protocol line then becomes a
            // fixed, unlocalised label instead of being derived from state.protocol.
            if (multiHopLocationEntry != null) {
                composer.startReplaceGroup(-1614108936);
                String entryText = ProtectionTextsKt.countryWithDetail(multiHopLocationEntry, composer, 8);
                // Both branches open a group, and the endReplaceGroup after them closes whichever
                // one was opened.
                if (vpnLocation == null) {
                    composer.startReplaceGroup(-1613994609);
                } else {
                    composer.startReplaceGroup(225030322);
                    detailText = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8);
                }
                composer.endReplaceGroup();
                String routeText = StringResources_androidKt.stringResource(R.string.ui_multihop_route, new Object[]{entryText, detailText == null ? "" : detailText}, composer, 0);
                TextStyle textStyle6 = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
                x5.b(routeText, TestTagKt.testTag(modifier, "multihop_route"), secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle6, composer, 48, 65528);
                x5.b("OpenVPN UDP → WireGuard", null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(), composer, 6, 65530);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(225040313);
                // Single-hop path. Protocol ordinal 0 shows the localised automatic text, ordinals
                // 1 to 3 show fixed protocol names, and any other ordinal throws. A null protocol
                // leaves detailText null for the fallback below.
                Protocol protocol = state.protocol;
                if (protocol == null) {
                    composer.startReplaceGroup(-1613663467);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(225041004);
                    int protocolOrdinal = protocol.ordinal();
                    if (protocolOrdinal != 0) {
                        if (protocolOrdinal != 1) {
                            if (protocolOrdinal != 2) {
                                if (protocolOrdinal != 3) {
                                    composer.startReplaceGroup(1581614944);
                                    composer.endReplaceGroup();
                                    throw new NoWhenBranchMatchedException();
                                }
                                composer.startReplaceGroup(-1475707862);
                                composer.endReplaceGroup();
                                detailText = "WireGuard";
                            } else {
                                composer.startReplaceGroup(-1323697773);
                                composer.endReplaceGroup();
                                detailText = "OpenVPN TCP";
                            }
                        } else {
                            composer.startReplaceGroup(-1323741421);
                            composer.endReplaceGroup();
                            detailText = "OpenVPN UDP";
                        }
                    } else {
                        detailText = StringResources_androidKt.stringResource(R.string.ui_automatic, composer, 0);
                    }
                    composer.endReplaceGroup();
                }
                // On this path detailText can only be null when protocol was null, so the
                // automatic text doubles as the default for a missing protocol.
                if (detailText == null) {
                    detailText = StringResources_androidKt.stringResource(R.string.ui_automatic, composer, 0);
                } else {
                    composer.startReplaceGroup(225040394);
                    composer.endReplaceGroup();
                }
                x5.b(detailText, null, mutedTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium(), composer, 0, 65530);
                composer.endReplaceGroup();
            }
            // The exceptions note uses the excluded package count as both the plural quantity and
            // the format argument. For example, 3 packages select the form for 3 and print 3. With
            // zero packages the note still shows as long as the policy is enabled.
            if (splitTunnelPolicy.enabled) {
                composer.startReplaceGroup(-1613470429);
                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
                String exceptionsText = StringResources_androidKt.pluralStringResource(R.plurals.ui_app_exceptions_active, excludedApps.size(), new Object[]{excludedApps.size()}, composer, 0);
                long exceptionColor = ColorPalette.exceptionColor;
                TextStyle exceptionsStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
                x5.b(exceptionsText, null, exceptionColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, exceptionsStyle, composer, 0, 65018);
                // The hint and the count line are both centred, unlike the left-aligned lines
                // above.
                String hintText = StringResources_androidKt.stringResource(R.string.ui_excluded_apps_show_your_real_ip_android, composer, 0);
                TextStyle hintStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                x5.b(hintText, null, secondaryTextColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, hintStyle, composer, 0, 65018);
            } else {
                // An empty group for the disabled case, so the endReplaceGroup after the if/else
                // closes a group on either path.
                composer.startReplaceGroup(-1632238170);
            }
            composer.endReplaceGroup();
            // The timer is always composed, even when connectedSince is null; ConnectionTimer then
            // draws nothing but keeps its effect.
            ConnectionTimer(state.connectedSince, composer, 0);
        }
        // endRestartGroup returns a scope only when something read here can change. The registered
        // lambda lets the runtime re-run StatusSection alone with the same state and flags.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new VpnUiLambda($changed, 6, state));
        }
    }

    /**
     * Centre section for the current phase. It draws a headline picked by priority, then one body
     * chosen by the phase ordinal, and falls back to StatusSection. vpnLocation from the caller is
     * used only by the connecting body; the other bodies read state.location or
     * state.switchingFrom.
     */
    public static final void ActionSection(ConnectionSnapshot state, VpnLocation vpnLocation, AndroidProtectionStatus osStatus, Composer composer, int $changed) {
        // lockdown is read before the restart group starts, so osStatus must be non-null even when
        // the call is skipped. The value is a Boolean that can be TRUE, FALSE or null, and the
        // disconnected body shows a different line for each.
        Boolean blockWithoutVpn = osStatus.lockdown;
        composer.startRestartGroup(-1096942388);
        // Change flags: state sits in bits 1-3, vpnLocation in bits 4-6 and osStatus in bits 7-9.
        // osStatus is compared by equality, the other two by instance. Skipping needs the masked
        // value 0x93 to equal 146, meaning each slot reads unchanged and bit 0 is clear.
        int dirty = $changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(vpnLocation) ? 32 : 16) | (composer.changed(osStatus) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            ColumnMeasurePolicy measurePolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            // Keeps only the state slot of dirty, ORs in 8, and passes the result to
            // StatusSection. StatusSection then sees state's change information in its own first
            // slot.
            int statusChanged = dirty & 0xe | 8;
            boolean secured = state.isStrictProtection();
            VpnLocation location = state.location;
            SplitTunnelPolicy splitTunnelPolicy = state.splitTunnelPolicy;
            boolean isProtected = state.transitionProtectionActive;
            ConnectionPhase phase = state.phase;
            ConsumerError consumerErrorC = state.error;
            ConnectionPhase errorPhase = ConnectionPhase.ERROR;
            ConnectionPhase protectionIssue = ConnectionPhase.PROTECTION_ISSUE;
            ConnectionPhase waitingForNetwork = ConnectionPhase.WAITING_FOR_NETWORK;
            ConnectionPhase disconnected = ConnectionPhase.DISCONNECTED;
            LoginError setupRequired = LoginError.ANDROID_SETUP_REQUIRED;
            String locationText = null;
            String headline;
            // The first match wins. Example: phase RECONNECTING with the tunnel not ready, no
            // setup error and no strict protection passes all the connected checks and reads
            // reconnecting. Any phase that no earlier test matched reads connecting, unless it is
            // PROTECTION_ISSUE or ERROR.
            if (secured && splitTunnelPolicy.enabled) {
                headline = StringResources_androidKt.stringResource(R.string.ui_connected_app_exceptions, composer, 0);
            } else {
                headline = state.isTunnelReady() && state.multiHopEntry != null ? StringResources_androidKt.stringResource(R.string.ui_connected_multi_hop, composer, 0)
                        : state.isStrictProtection() && state.protection.androidLockdownVerified ? StringResources_androidKt.stringResource(R.string.ui_protected, composer, 0)
                        : state.isTunnelReady() ? StringResources_androidKt.stringResource(R.string.ui_connected, composer, 0)
                        : (consumerErrorC != null ? consumerErrorC.kind : null) == setupRequired
                        ? StringResources_androidKt.stringResource(R.string.ui_setup_needed, composer, 0)
                        : phase == disconnected ? StringResources_androidKt.stringResource(R.string.ui_not_protected, composer, 0)
                        : phase == ConnectionPhase.SWITCHING ? StringResources_androidKt.stringResource(R.string.ui_switching_location, composer, 0)
                        : phase == ConnectionPhase.RECONNECTING ? StringResources_androidKt.stringResource(R.string.ui_reconnecting, composer, 0)
                        : phase == waitingForNetwork ? StringResources_androidKt.stringResource(R.string.ui_waiting_for_network, composer, 0)
                        : phase != protectionIssue && phase != errorPhase ? StringResources_androidKt.stringResource(R.string.ui_connecting, composer, 0)
                        : StringResources_androidKt.stringResource(R.string.ui_protection_issue, composer, 0);
            }
            // The headline colour uses its own order: strict protection, then a setup-required
            // error in warning colour, then DISCONNECTED in muted colour, then PROTECTION_ISSUE or
            // ERROR in error colour. Everything else is warning colour, including a ready tunnel
            // without strict protection.
            ProtectionComposables.showCaption(headline,
                    state.isStrictProtection() ? ColorPalette.connectedColor
                            : (consumerErrorC != null ? consumerErrorC.kind : null) == setupRequired ? ColorPalette.warningColor
                            : phase == disconnected ? ColorPalette.mutedColor
                            : ArraysKt.toSet(new ConnectionPhase[]{protectionIssue, errorPhase}).contains(phase) ? ColorPalette.errorColor : ColorPalette.warningColor, composer, 0);
            float spacingLarge = Dimens.spacingLarge;
            Modifier.Companion modifier = Modifier.Companion;
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingLarge), composer, 0);
            // Bodies by phase ordinal: 0 shows the disconnected texts, 3 asks for VPN permission,
            // and 2 and 4 reach the connecting body after the labelled block. 6 shows a location
            // switch, 7 and 8 the waiting or restoring body, and 10 and 11 the error texts; any
            // other ordinal shows StatusSection. Each branch closes its own group before break
            // content.
            int ordinal = phase.ordinal();
            content: {
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            composer.startReplaceGroup(-119642849);
                            x5.b(StringResources_androidKt.stringResource(R.string.ui_vpn_permission_required, composer, 0), null, 0L, 0L, 0L, null, 0L, 0,
                                    false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 65534);
                            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingSmall), composer, 0);
                            x5.b(StringResources_androidKt.stringResource(R.string.ui_android_needs_your_permission_before_sorn_vpn, composer, 0), null,
                                    ColorPalette.secondaryTextColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, null, composer, 0, 130554);
                            composer.endReplaceGroup();
                            break content;
                        }
                        if (ordinal != 4) {
                            if (ordinal != 6) {
                                if (ordinal != 7 && ordinal != 8) {
                                    if (ordinal != 10 && ordinal != 11) {
                                        composer.startReplaceGroup(1935935762);
                                        StatusSection(state, composer, statusChanged);
                                        composer.endReplaceGroup();
                                        break content;
                                    }
                                    composer.startReplaceGroup(-116147196);
                                    int titleKey;
                                    int titleRes;
                                    // A setup-required error switches both the title and the body
                                    // to the finish-setup texts. Any other error, or none, shows
                                    // the not-connected title and the could-not-be-verified body.
                                    if ((consumerErrorC != null ? consumerErrorC.kind : null) == setupRequired) {
                                        titleKey = 1935918178;
                                        titleRes = R.string.ui_finish_vpn_setup;
                                    } else {
                                        titleKey = 1935919779;
                                        titleRes = R.string.ui_vpn_not_connected;
                                    }
                                    x5.b(StringResources_androidKt.stringResource(titleRes, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                                            ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 65534);
                                    x5.b((consumerErrorC != null ? consumerErrorC.kind : null) == setupRequired
                                            ? StringResources_androidKt.stringResource(R.string.ui_select_sorn_vpn_in_android_settings_to, composer, 0)
                                            : StringResources_androidKt.stringResource(R.string.ui_the_secure_connection_could_not_be_verified, composer, 0), null,
                                            ColorPalette.secondaryTextColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, null, composer, 0, 130554);
                                    composer.endReplaceGroup();
                                    break content;
                                }
                                composer.startReplaceGroup(-117399565);
                                // Here the call gets warningColor, while the connecting and
                                // switching bodies pass progressColor in the same argument
                                // position.
                                b4_2.a(3, 0, 390, 24, ColorPalette.warningColor, 0L, composer,
                                        androidx.compose.foundation.layout.c_2.h(modifier, 54));
                                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingMedium), composer, 0);
                                // The title is state.location with detail. When that is null it
                                // falls back to the selected-location text, and both branches open
                                // a group that the next endReplaceGroup closes.
                                if (location == null) {
                                    composer.startReplaceGroup(-117214155);
                                } else {
                                    composer.startReplaceGroup(1935881548);
                                    locationText = ProtectionTextsKt.countryWithDetail(location, composer, 8);
                                }
                                composer.endReplaceGroup();
                                if (locationText == null) {
                                    locationText = StringResources_androidKt.stringResource(R.string.ui_selected_location, composer, 0);
                                } else {
                                    composer.startReplaceGroup(1935880946);
                                    composer.endReplaceGroup();
                                }
                                x5.b(locationText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0,
                                        65534);
                                String stepLabel;
                                // Subtitle: WAITING_FOR_NETWORK always gets the
                                // resume-automatically text. Otherwise transitionProtectionActive
                                // selects a traffic-blocked text in the protected colour, with a
                                // split-tunnel variant when that is enabled. Without it the
                                // restoring text appears in the secondary colour.
                                if (phase == waitingForNetwork) {
                                    stepLabel = StringResources_androidKt.stringResource(R.string.ui_sorn_vpn_will_continue_automatically_when_internet, composer, 0);
                                } else if (isProtected) {
                                    composer.startReplaceGroup(-116813355);
                                    stepLabel = splitTunnelPolicy.enabled
                                            ? StringResources_androidKt.stringResource(R.string.ui_vpn_apps_remain_blocked_while_reconnecting_excluded, composer, 0)
                                            : StringResources_androidKt.stringResource(R.string.ui_traffic_remains_blocked_while_protection_is_restored, composer, 0);
                                    composer.endReplaceGroup();
                                } else {
                                    stepLabel = StringResources_androidKt.stringResource(R.string.ui_restoring_vpn_protection, composer, 0);
                                }
                                x5.b(stepLabel, null, isProtected ? ColorPalette.protectedColor : ColorPalette.secondaryTextColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, null,
                                        composer, 0, 130554);
                                composer.endReplaceGroup();
                                break content;
                            }
                            composer.startReplaceGroup(-118585098);
                            b4_2.a(3, 0, 390, 24, ColorPalette.progressColor, 0L, composer, androidx.compose.foundation.layout.c_2.h(modifier, 54));
                            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingMedium), composer, 0);
                            // The switch route formats the previous name and then the new name
                            // into ui_location_switch_route. Each name comes from
                            // rememberCountryName and falls back to the current-location or
                            // new-location text when its VpnLocation is null.
                            VpnLocation previousLocation = state.switchingFrom;
                            String route2;
                            if (previousLocation == null) {
                                composer.startReplaceGroup(-118343051);
                                composer.endReplaceGroup();
                                route2 = null;
                            } else {
                                composer.startReplaceGroup(1935845132);
                                route2 = ProtectionTextsKt.rememberCountryName(previousLocation, composer);
                                composer.endReplaceGroup();
                            }
                            if (route2 == null) {
                                route2 = StringResources_androidKt.stringResource(R.string.ui_current_location, composer, 0);
                            } else {
                                composer.startReplaceGroup(1935844374);
                                composer.endReplaceGroup();
                            }
                            if (location == null) {
                                composer.startReplaceGroup(-118250795);
                            } else {
                                composer.startReplaceGroup(1935848108);
                                locationText = ProtectionTextsKt.rememberCountryName(location, composer);
                            }
                            composer.endReplaceGroup();
                            if (locationText == null) {
                                locationText = StringResources_androidKt.stringResource(R.string.ui_new_location, composer, 0);
                            } else {
                                composer.startReplaceGroup(1935847501);
                                composer.endReplaceGroup();
                            }
                            x5.b(StringResources_androidKt.stringResource(R.string.ui_location_switch_route, new Object[]{route2, locationText}, composer, 0), null, 0L, 0L, 0L,
                                    null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 65534);
                            // With transitionProtectionActive, the line depends on
                            // osStatus.isEnabled(): the Android-lockdown text when it is true, the
                            // runtime-guard text otherwise. Without it a plain verifying line is
                            // shown without centring.
                            if (isProtected) {
                                composer.startReplaceGroup(-118067150);
                                x5.b(osStatus.isEnabled()
                                        ? StringResources_androidKt.stringResource(R.string.ui_android_lockdown_remains_active_during_the_switch, composer, 0)
                                        : StringResources_androidKt.stringResource(R.string.ui_sorn_runtime_guard_is_active_maximum_protection, composer, 0), null,
                                        ColorPalette.secondaryTextColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, null, composer, 0, 130554);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-117662972);
                                x5.b(StringResources_androidKt.stringResource(R.string.ui_verifying_the_new_connection, composer, 0), null, ColorPalette.secondaryTextColor, 0L, 0L,
                                        null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                                composer.endReplaceGroup();
                            }
                            composer.endReplaceGroup();
                            break content;
                        }
                    }
                    // Connecting body, reached for ordinals 2 and 4 only, because every other
                    // ordinal leaves through a break or the else branch.
                    composer.startReplaceGroup(-119145516);
                    b4_2.a(3, 0, 390, 24, ColorPalette.progressColor, 0L, composer, androidx.compose.foundation.layout.c_2.h(modifier, 54));
                    SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingMedium), composer, 0);
                    String routeText;
                    if (vpnLocation == null) {
                        composer.startReplaceGroup(-118942219);
                        composer.endReplaceGroup();
                        routeText = null;
                    } else {
                        composer.startReplaceGroup(1935825804);
                        // dirty >> 3 & 0xe moves vpnLocation's change bits from slot 1 into slot
                        // 0, which matches countryWithDetail's first argument. 8 is ORed in, as in
                        // the other calls.
                        routeText = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8 | dirty >> 3 & 0xe);
                        composer.endReplaceGroup();
                    }
                    if (routeText == null) {
                        routeText = StringResources_androidKt.stringResource(R.string.ui_selected_location, composer, 0);
                    } else {
                        composer.startReplaceGroup(1935825295);
                        composer.endReplaceGroup();
                    }
                    x5.b(routeText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 65534);
                    // Step text by ConnectionStep ordinal 0 to 4: permission check, loading server
                    // configuration, building the tunnel, checking DNS, checking protection; an
                    // unknown ordinal throws. locationText is still null on this path and is
                    // reused to hold the step text, so a null step falls back to the
                    // permission-check text.
                    ConnectionStep step = state.step;
                    if (step == null) {
                        composer.startReplaceGroup(-118787653);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1935830790);
                        Set statusTexts = ProtectionTextsKt.isoCountryCodes;
                        int stepOrdinal = step.ordinal();
                        int stepRes;
                        if (stepOrdinal != 0) {
                            if (stepOrdinal != 1) {
                                if (stepOrdinal != 2) {
                                    if (stepOrdinal != 3) {
                                        if (stepOrdinal != 4) {
                                            throw new NoWhenBranchMatchedException();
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
                        locationText = StringResources_androidKt.stringResource(stepRes, composer, 0);
                        composer.endReplaceGroup();
                    }
                    if (locationText == null) {
                        locationText = StringResources_androidKt.stringResource(R.string.ui_checking_android_vpn_permission, composer, 0);
                    } else {
                        composer.startReplaceGroup(1935830326);
                        composer.endReplaceGroup();
                    }
                    x5.b(locationText, null, ColorPalette.secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-120690928);
                    // One line per value of Android's block-without-VPN flag. FALSE says traffic
                    // is not protected, TRUE says internet access is blocked by Android, and null
                    // says the settings are still being checked. areEqual is used so that a null
                    // Boolean is compared without unboxing.
                    if (Intrinsics.areEqual(blockWithoutVpn, Boolean.FALSE)) {
                        composer.startReplaceGroup(-120652860);
                        String stringResource = StringResources_androidKt.stringResource(R.string.ui_vpn_disconnected, composer, 0);
                        CompositionLocal local = TypographyKt.getLocalTypography();
                        x5.b(stringResource, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(local)).getTitleLarge(), composer, 0, 65534);
                        String stringResource2 = StringResources_androidKt.stringResource(R.string.ui_your_traffic_is_not_protected_by_sorn, composer, 0);
                        TextStyle textStyle2 = ((Typography) composer.consume(local)).getBodyMedium();
                        x5.b(stringResource2, null, ColorPalette.secondaryTextColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, textStyle2, composer, 0, 65018);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-120282937);
                        String stringResource3 = StringResources_androidKt.stringResource(R.string.ui_vpn_disconnected, composer, 0);
                        CompositionLocal local = TypographyKt.getLocalTypography();
                        x5.b(stringResource3, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(local)).getTitleLarge(), composer, 0, 65534);
                        String stringKeyed = Intrinsics.areEqual(blockWithoutVpn, Boolean.TRUE)
                                ? StringResources_androidKt.stringResource(R.string.ui_internet_access_is_blocked_by_android_maximum, composer, 0)
                                : StringResources_androidKt.stringResource(R.string.ui_checking_android_vpn_protection_settings, composer, 0);
                        TextStyle textStyle4 = ((Typography) composer.consume(local)).getBodyMedium();
                        x5.b(stringKeyed, null, ColorPalette.secondaryTextColor, 0L, 0L, m2.i_2.getCenter(), 0L, 0, false, 0, 0, textStyle4, composer, 0, 65018);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                }
            }
            // Closes the column node opened at the top. Every body above has already closed its
            // own replace group.
            composer.endNode();
        }
        // The restart lambda captures all three arguments and the original $changed, so a lone
        // recomposition replays the same call.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ConnectionCardUpdate(state, vpnLocation, osStatus, $changed, 1));
        }
    }

    /**
     * The whole screen. It owns the reset and disconnect dialog states and wires the callbacks to
     * the button, the cards and the dialogs. onConnect, onDisconnect, onLocations and onSettings
     * are checked for null on entry. androidProtectionStatus and rotationStatus are dereferenced
     * directly below, so they must be non-null too.
     */
    public static final void MainContent(ConnectionSnapshot connection, VpnLocation selectedVpnLocation, Function0 onConnect, Function0 onDisconnect, Function0 onLocations, Function0 onSettings, boolean connectEnabled, AndroidProtectionStatus androidProtectionStatus, RotationStatus rotationStatus, Function0 onDialogAction, Function0 onPrimaryCardAction, Function0 onSecondaryCardAction, DnsFilteringState dnsFilteringState, AppSettings appSettings, Function0 onReset, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        ConsumerError consumerErrorC = connection.error;
        ConnectionPhase state = connection.phase;
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        Intrinsics.checkNotNullParameter(onDisconnect, "onDisconnect");
        Intrinsics.checkNotNullParameter(onLocations, "onLocations");
        Intrinsics.checkNotNullParameter(onSettings, "onSettings");
        composer.startRestartGroup(-1960448037);
        // Compose change bits for each parameter
        int dirty = $changed | (composer.changedInstance(connection) ? 4 : 2) | (composer.changedInstance(selectedVpnLocation) ? 32 : 16);
        dirty |= composer.changedInstance(onConnect) ? 256 : 128;
        dirty |= composer.changedInstance(onDisconnect) ? 2048 : 1024;
        dirty |= (composer.changedInstance(onLocations) ? 16384 : 8192) | (composer.changedInstance(onSettings) ? 131072 : 65536) | (composer.changed(connectEnabled) ? 1048576 : 524288)
                | (composer.changed(androidProtectionStatus) ? 8388608 : 4194304) | (composer.changed(rotationStatus) ? 67108864 : 33554432)
                | (composer.changedInstance(onDialogAction) ? 536870912 : 268435456);
        int dirty1 = 0x1000 | (composer.changedInstance(onPrimaryCardAction) ? 4 : 2) | (composer.changedInstance(onSecondaryCardAction) ? 32 : 16) | (composer.changed(dnsFilteringState) ? 256 : 128)
                | (composer.changedInstance(appSettings) ? 2048 : 1024) | (composer.changedInstance(onReset) ? 16384 : 8192);
        // Skips only when bit 0 is clear, every slot of dirty and dirty1 holds the unchanged
        // value, and the composer allows skipping. A single changed callback or value forces the
        // whole body to recompose.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The defaults group has nothing to compute. It only skips to its end when bit 0 of
            // $changed is set and the defaults are still valid.
            composer.startDefaults();
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The reset dialog's visibility uses rememberSaveable with no keys, so it survives
            // activity recreation. The initializer object is remembered itself so that the same
            // supplier is passed on every composition. The cast on the next line requires the
            // saved value to be a Boolean.
            Object[] saveKeys = new Object[0];
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new DefaultValueSupplier(3);
                composer.updateRememberedValue(remembered);
            }
            MutableState resetSheetVisible = (MutableState) RememberSaveableKt.rememberSaveable(saveKeys, null, null, (Function0<Object>) remembered, composer, 0, 6);
            if ((Boolean) resetSheetVisible.getValue()) {
                composer.startReplaceGroup(1500104127);
                // The confirm callback is rebuilt when onReset changed or the state object
                // differs, so it never captures a stale onReset. onReset's slot in dirty1 sits at
                // bits 13-15, where a changed value reads 16384.
                boolean resetChanged = (dirty1 & 0xe000) == 16384 | composer.changed(resetSheetVisible);
                Object confirmAction = composer.rememberedValue();
                if (resetChanged || confirmAction == empty) {
                    confirmAction = new ResetActionCallback(onReset, resetSheetVisible, 2);
                    composer.updateRememberedValue(confirmAction);
                }
                Function0 onConfirm = (Function0) confirmAction;
                // The dismiss callback depends only on the visibility state, so it is rebuilt only
                // when that state object changes.
                boolean visibleChanged = composer.changed(resetSheetVisible);
                Object dismissAction = composer.rememberedValue();
                if (visibleChanged || dismissAction == empty) {
                    dismissAction = new StateToggleCallback(resetSheetVisible, 1);
                    composer.updateRememberedValue(dismissAction);
                }
                ProtectionComposables.showConfirmDialog(onConfirm, (Function0) dismissAction, composer, 0);
            } else {
                composer.startReplaceGroup(-743432153);
            }
            composer.endReplaceGroup();
            // The disconnect dialog's visibility is a plain remember, unlike the reset state. It
            // starts false and is false again after activity recreation.
            Object dialogLocation = composer.rememberedValue();
            if (dialogLocation == empty) {
                dialogLocation = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(dialogLocation);
            }
            MutableState showDisconnectDialog = (MutableState) dialogLocation;
            boolean z2;
            // A setup-required error hides both the protection card and the main button further
            // down. It is also passed to the error card's content.
            if ((consumerErrorC != null ? consumerErrorC.kind : null) == LoginError.ANDROID_SETUP_REQUIRED) {
                z2 = true;
            } else {
                z2 = false;
            }
            // busy covers PROTECTION_ISSUE and the three in-progress phases. It is handed to two
            // of the dialog's content lambdas.
            boolean busy = ArraysKt.toSet(new ConnectionPhase[]{ConnectionPhase.PROTECTION_ISSUE, ConnectionPhase.WAITING_FOR_PERMISSION, ConnectionPhase.PREPARING, ConnectionPhase.CONNECTING}).contains(state);
            if ((Boolean) showDisconnectDialog.getValue()) {
                composer.startReplaceGroup(-740858564);
                // This callback is remembered without keys. It still stays correct because
                // showDisconnectDialog is the same remembered object for the life of this
                // composition.
                Object dismissDialog = composer.rememberedValue();
                if (dismissDialog == empty) {
                    dismissDialog = new StateToggleCallback(showDisconnectDialog, 2);
                    composer.updateRememberedValue(dismissDialog);
                }
                // Each content lambda is remembered under a fixed key, so its instance stays
                // stable across recompositions. Two of them receive showDisconnectDialog along
                // with their action.
                h2_2.a((Function0) dismissDialog, (Function2) ComposableLambdaKt.rememberComposableLambda(-1273179931, true, new ConnectButtonContent(onDisconnect, showDisconnectDialog, busy), composer, 54), null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(2077792547, true, new ActionContent(onDialogAction, showDisconnectDialog, 0), composer, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(1133797729, true, new DisconnectButtonContent(busy), composer, 54),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(661800320, true, new VpnUiLambda(5, androidProtectionStatus), composer, 54), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 16276);
            } else {
                composer.startReplaceGroup(-743432153);
            }
            composer.endReplaceGroup();
            // The screen is a column that fills the available size and scrolls vertically, with a
            // scroll position remembered from 0.
            Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            float spacingLarge = Dimens.spacingLarge;
            Modifier modifier$iv2 = androidx.compose.foundation.layout.b_2.g(scrollModifier, spacingLarge, 0.0F, 2);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            ColumnMeasurePolicy measurePolicy$iv$iv = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap$iv = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier$iv$iv = ComposedModifierKt.materializeModifier(composer, modifier$iv2);
            ComposeUiNode.Companion.getClass();
            Function0 composeFactoryResolve = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeFactoryResolve);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            h0.d_2.O(composer, measurePolicy$iv$iv, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            h0.d_2.O(composer, currentCompositionLocalMap$iv, setLocalMap);
            Function2 composeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), composeSetter);
            }
            Function2 composeSetter2 = ComposeUiNode.Companion.getSetModifier();
            h0.d_2.O(composer, materializedModifier$iv$iv, composeSetter2);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            float spacingMedium = Dimens.spacingMedium;
            // Header row, centred on both axes, holding the app icon and the settings button. Its
            // node closes at the first endNode below.
            Modifier paddingModifier$iv = androidx.compose.foundation.layout.b_2.h(fillMaxWidth, 0.0F, spacingMedium, 0.0F, 0.0F, 13);
            RowMeasurePolicy measurePolicy$iv$iv2 = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap$iv3 = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier$iv$iv2 = ComposedModifierKt.materializeModifier(composer, paddingModifier$iv);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeFactoryResolve);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, measurePolicy$iv$iv2, setMeasurePolicy);
            h0.d_2.O(composer, currentCompositionLocalMap$iv3, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), composeSetter);
            }
            h0.d_2.O(composer, materializedModifier$iv$iv2, composeSetter2);
            Painter appLogo = PainterResources_androidKt.painterResource(R.drawable.ic_vpn_notification, composer, 0);
            String stringResource = StringResources_androidKt.stringResource(R.string.app_name, composer, 0);
            Modifier.Companion modifier = Modifier.Companion;
            CoreUtilsKt.drawLabeledIcon(appLogo, stringResource, androidx.compose.foundation.layout.c_2.h(modifier, 58), null, 0.0F, composer, 24960);
            float settingsButtonSize = 48;
            Modifier settingsButtonModifier = androidx.compose.foundation.layout.c_2.k(modifier, settingsButtonSize, settingsButtonSize, 0.0F, 12);
            // dirty >> 15 & 0xe moves onSettings's flags from bits 16-18 into slot 0, which
            // matches its place as TextButton's onClick. settingsButtonSize 48 is passed as both
            // width and height values.
            int dirtyShift15 = dirty >> 15;
            ButtonKt.TextButton(onSettings, settingsButtonModifier, false, null, null, null, null, null, null, (Function3) ComposableLambdas.lambda9, composer, dirtyShift15 & 0xe | 0x30000030, 508);
            composer.endNode();
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
            OsProtectionState osState = androidProtectionStatus.getStatus();
            // dirty >> 12 & 0x70 moves the same onSettings flags into slot 1, the second argument
            // of showProtectionStatus.
            int dirtyShift12 = dirty >> 12;
            ProtectionComposables.showProtectionStatus(osState, onSettings, composer, dirtyShift12 & 0x70);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
            // AnimatedContent keys its transition on connection.phase, so each phase change
            // animates from the old body to the new one. The body lambda receives the connection,
            // the selected location and the Android status.
            AnimatedContentKt.AnimatedContent(connection.phase, null, null, null, "connection-state", null,
                    (Function4) ComposableLambdaKt.rememberComposableLambda(-883418903, true, new AnimatedContentBody(connection, selectedVpnLocation, androidProtectionStatus), composer, 54), composer, 1597440, 46);
            // The leak-protection line needs two things at once: strict tunnel protection, and
            // Android reporting its protection as enabled.
            if (connection.isStrictProtection() && androidProtectionStatus.isEnabled()) {
                composer.startReplaceGroup(1396559343);
                x5.b(StringResources_androidKt.stringResource(R.string.ui_maximum_leak_protection_active, composer, 0), null, ColorPalette.protectedColor, 0L, 0L, null, 0L, 0,
                        false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelMedium(), composer, 0, 65530);
            } else {
                composer.startReplaceGroup(1391858193);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
            Set protectedPhases = ConnectionScreens.protectedStates;
            // Example: CONNECTED with no setup error shows the card. PROTECTION_ISSUE is in
            // protectedStates but is excluded here. A setup-required error hides the card in every
            // phase.
            if (protectedPhases.contains(state) && state != ConnectionPhase.PROTECTION_ISSUE && !z2) {
                composer.startReplaceGroup(1396917579);
                ProtectionStatus2 tunnelProtection = connection.protection;
                VerifiedDns activeDns = connection.verifiedDns;
                FlowOps.protectionCard(tunnelProtection, androidProtectionStatus, connection.protectionStatus(), rotationStatus, connection.splitTunnelPolicy.enabled, activeDns, dnsFilteringState, composer,
                        dirtyShift15 & 0x380 | dirtyShift12 & 0xe000 | dirty1 << 15 & 0x1c00000);
                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
            } else {
                composer.startReplaceGroup(1391858193);
            }
            composer.endReplaceGroup();
            // The countdown needs strict protection, rotation enabled and a known next time.
            // nextRotationAt is unboxed to long only after its null check.
            if (connection.isStrictProtection()) {
                boolean rotationEnabled = rotationStatus.enabled;
                Long nextRotationAt = rotationStatus.nextAtElapsedMillis;
                if (rotationEnabled && nextRotationAt != null) {
                    composer.startReplaceGroup(1397362646);
                    RotationCountdown(nextRotationAt, composer, 0);
                    SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
                } else {
                    composer.startReplaceGroup(1391858193);
                }
            } else {
                composer.startReplaceGroup(1391858193);
            }
            composer.endReplaceGroup();
            // active covers phases where the tunnel is up or being built. It chooses the click
            // action and the test tag, and it is passed to the location card.
            boolean inProgress = ArraysKt.toSet(new ConnectionPhase[]{ConnectionPhase.WAITING_FOR_PERMISSION, ConnectionPhase.PREPARING, ConnectionPhase.CONNECTING}).contains(state);
            boolean active;
            if (!protectedPhases.contains(state) && !inProgress) {
                active = false;
            } else {
                active = true;
            }
            if (!z2) {
                composer.startReplaceGroup(1397767227);
                int cancelKey;
                String buttonText;
                // Label priority: in-progress phases and PROTECTION_ISSUE read cancel connection.
                // Otherwise ordinal 2 reads preparing, 3 waiting for permission, 4 connecting, 6
                // disconnect and 9 disconnecting. Any other ordinal reads disconnect when the
                // phase is in protectedStates and connect when it is not.
                if (inProgress) {
                    cancelKey = 1846206112;
                    buttonText = StringResources_androidKt.stringResource(R.string.ui_cancel_connection_2, composer, 0);
                } else if (state != ConnectionPhase.PROTECTION_ISSUE) {
                    composer.startReplaceGroup(1846211352);
                    int ordinal = state.ordinal();
                    int textKey;
                    int textRes;
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal == 6) {
                                    buttonText = StringResources_androidKt.stringResource(R.string.ui_disconnect, composer, 0);
                                } else if (ordinal != 9) {
                                    composer.startReplaceGroup(613173176);
                                    buttonText = protectedPhases.contains(state) ? StringResources_androidKt.stringResource(R.string.ui_disconnect, composer, 0)
                                            : StringResources_androidKt.stringResource(R.string.download_connect, composer, 0);
                                    composer.endReplaceGroup();
                                } else {
                                    textKey = 613171370;
                                    textRes = R.string.ui_disconnecting;
                                    buttonText = StringResources_androidKt.stringResource(textRes, composer, 0);
                                }
                            } else {
                                textKey = 613166569;
                                textRes = R.string.ui_connecting_2;
                                buttonText = StringResources_androidKt.stringResource(textRes, composer, 0);
                            }
                        } else {
                            textKey = 613161395;
                            textRes = R.string.ui_waiting_for_permission;
                            buttonText = StringResources_androidKt.stringResource(textRes, composer, 0);
                        }
                    } else {
                        textKey = 613164076;
                        textRes = R.string.download_preparing;
                        buttonText = StringResources_androidKt.stringResource(textRes, composer, 0);
                    }
                    composer.endReplaceGroup();
                } else {
                    cancelKey = 1846209664;
                    buttonText = StringResources_androidKt.stringResource(R.string.ui_cancel_connection_2, composer, 0);
                }
                Function0 onClick;
                // An active tunnel disconnects and an inactive one connects. A null lockdown value
                // is not FALSE, so an unknown Android state also goes through the dialog.
                if (active) {
                    composer.startReplaceGroup(1398065323);
                    // Ask for confirmation unless Android reports that it does not block traffic without VPN
                    if (!Intrinsics.areEqual(androidProtectionStatus.lockdown, Boolean.FALSE)) {
                        composer.startReplaceGroup(1398125680);
                        // Remembered without keys because showDisconnectDialog never changes
                        // instance; the same toggle is reused for every click.
                        Object showDialog = composer.rememberedValue();
                        if (showDialog == empty) {
                            showDialog = new StateToggleCallback(showDisconnectDialog, 0);
                            composer.updateRememberedValue(showDialog);
                        }
                        onClick = (Function0) showDialog;
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1846217405);
                        composer.endReplaceGroup();
                        onClick = onDisconnect;
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1846218554);
                    composer.endReplaceGroup();
                    onClick = onConnect;
                }
                // Enabled when connectEnabled is true or a connection is in progress, and never
                // while DISCONNECTING. Example: connectEnabled false with phase CONNECTING gives
                // false or true, then and true, which is enabled, so an attempt can still be
                // cancelled.
                ProtectionComposables.showLabeledButton(buttonText, onClick, (connectEnabled || inProgress) && state != ConnectionPhase.DISCONNECTING,
                        TestTagKt.testTag(fillMaxWidth, active ? "disconnect_button" : "connect_button"), composer, 0, 0);
            } else {
                composer.startReplaceGroup(1391858193);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingLarge), composer, 0);
            // The location card opens onLocations. dirty >> 9 & 0x70 moves onLocations's flags
            // from bits 13-15 into slot 1, its position in showCardSurface.
            ProtectionComposables.showCardSurface(TestTagKt.testTag(fillMaxWidth, "location_card"), onLocations,
                    ComposableLambdaKt.rememberComposableLambda(1477751096, true, new SornCardContent(active, connection, selectedVpnLocation), composer, 54), composer, dirty >> 9 & 0x70 | 0x186, 0);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, spacingMedium), composer, 0);
            // The error card appears only when connection.error is non-null. Its content receives
            // every callback, the app settings, the rotation status and the reset dialog state.
            if (consumerErrorC != null) {
                composer.startReplaceGroup(1399334184);
                ProtectionComposables.showCardSurface(fillMaxWidth, null,
                        ComposableLambdaKt.rememberComposableLambda(-504526067, true,
                        new ConnectionTestTags(z2, connection, androidProtectionStatus, onDialogAction, appSettings, onReset, resetSheetVisible, onDisconnect, rotationStatus, onPrimaryCardAction, onConnect, onSecondaryCardAction, onLocations), composer, 54), composer, 390, 2);
            } else {
                composer.startReplaceGroup(1391858193);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, Dimens.spacingExtraLarge), composer, 0);
            // Closes the scrolling column opened before the header row.
            composer.endNode();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures every argument and the original flags, so a lone
            // recomposition replays the same call.
            endRestartGroup.updateScope(new MainContentRestart(connection, selectedVpnLocation, onConnect, onDisconnect, onLocations, onSettings, connectEnabled, androidProtectionStatus, rotationStatus, onDialogAction, onPrimaryCardAction, onSecondaryCardAction, dnsFilteringState, appSettings, onReset, $changed));
        }
    }

    /**
     * Shows the time elapsed since connectedAt as hours, minutes and seconds, computed against a
     * remembered now state. A coroutine built from connectedAt and that state is launched by
     * LaunchedEffect keyed on connectedAt. Nothing is drawn when connectedAt is null, but the
     * effect still runs.
     */
    public static final void ConnectionTimer(Instant connectedAt, Composer composer, int $changed) {
        composer.startRestartGroup(2129590281);
        if ((($changed | (composer.changedInstance(connectedAt) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean instantChanged = composer.changed(connectedAt);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // now is recreated with Instant.now() whenever connectedAt changes, so a new
            // connection starts from a fresh reading rather than one taken for the previous
            // connection.
            if (instantChanged || remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Instant.now(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            State now = (MutableState) remembered;
            // The coroutine object is rebuilt when connectedAt or the state instance changes.
            // LaunchedEffect restarts it only when its key, connectedAt, changes, and cancels the
            // previous run when it does.
            boolean z = composer.changedInstance(connectedAt) | composer.changed(now);
            Object ticker = composer.rememberedValue();
            if (z || ticker == empty) {
                ticker = new ConnectionCoroutine(connectedAt, now, null, 7);
                composer.updateRememberedValue(ticker);
            }
            EffectsKt.LaunchedEffect(connectedAt, (Function2) ticker, composer, 0);
            if (connectedAt != null) {
                composer.startReplaceGroup(1662372338);
                // A negative duration, such as when now is earlier than connectedAt, is shown as
                // zero.
                long seconds = Duration.between(connectedAt, (Instant) now.getValue()).getSeconds();
                if (seconds < 0L) {
                    seconds = 0L;
                }
                Locale locale = ProtectionTextsKt.getCurrentLocale(composer);
                Object[] args = new Object[3];
                // Example: 3725 s gives 3725 / 3600 = 1 hour, 3725 % 3600 = 125 and then 125 / 60
                // = 2 minutes, and 3725 % 60 = 5 seconds, printed as 01:02:05. Hours are not
                // capped, so 360000 s prints 100:00:00.
                long secondsPerHour = 3600;
                args[0] = seconds / secondsPerHour;
                long hourRemainder = seconds % secondsPerHour;
                long secondsPerMinute = 60;
                args[1] = hourRemainder / secondsPerMinute;
                args[2] = seconds % secondsPerMinute;
                // Formatting uses the composition locale rather than the default one, and
                // Formatter applies that locale's digits to %d.
                String formatted = String.format(locale, "%02d:%02d:%02d", Arrays.copyOf(args, 3));
                long timerColor = ColorPalette.secondaryTextColor;
                TextStyle timerStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                float topPadding = Dimens.spacingSmall;
                x5.b(formatted, TestTagKt.testTag(androidx.compose.foundation.layout.b_2.h(Modifier.Companion, 0.0F, topPadding,
                        0.0F, 0.0F, 13), "connection_timer"), timerColor, 0L, 0L, null, 0L, 0, false, 0, 0, timerStyle, composer, 0, 65528);
            } else {
                // An empty group for the null case, closed by the shared endReplaceGroup after the
                // if/else.
                composer.startReplaceGroup(1642768217);
            }
            composer.endReplaceGroup();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new VpnUiLambda($changed, 4, connectedAt));
        }
    }

    /**
     * Shows the minutes and seconds left until nextRotationAt, which is a
     * SystemClock.elapsedRealtime value in milliseconds. The time left is measured against a
     * remembered clock reading, which is handed to a coroutine launched per target.
     */
    public static final void RotationCountdown(long nextRotationAt, Composer composer, int $changed) {
        composer.startRestartGroup(-1584324516);
        int dirty = $changed | (composer.changed(nextRotationAt) ? 4 : 2);
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // targetChanged is set when nextRotationAt's slot reads 4 (changed). The clock reading
            // then restarts at the current elapsedRealtime, so the first frame for a new target is
            // already up to date.
            int targetChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (targetChanged != 0 || remembered == empty) {
                // elapsedRealtime is monotonic and counts deep sleep, so changes to the wall clock
                // do not shift the countdown.
                long now = SystemClock.elapsedRealtime();
                int marker = ParcelableSnapshotMutableLongState.$stable;
                MutableLongState elapsedState = SnapshotLongStateKt.mutableLongStateOf(now);
                composer.updateRememberedValue(elapsedState);
                remembered = elapsedState;
            }
            MutableLongState elapsedState = (MutableLongState) remembered;
            Long effectKey = nextRotationAt;
            boolean stateChanged = composer.changed(elapsedState);
            Object ticker = composer.rememberedValue();
            if (stateChanged || ticker == empty) {
                ticker = new NetworkTaskCoroutine(elapsedState, null, 12);
                composer.updateRememberedValue(ticker);
            }
            // Keyed on the boxed target: a new rotation time cancels the running coroutine and
            // launches the current ticker.
            EffectsKt.LaunchedEffect(effectKey, (Function2) ticker, composer, 0);
            // The time left is clamped at 0, so a target that has already passed shows zero
            // minutes and zero seconds rather than negative values.
            long elapsed = nextRotationAt - elapsedState.getLongValue();
            long safeMs = elapsed < 0L ? 0L : elapsed;
            Object[] args = new Object[2];
            // Round up to whole seconds
            long totalSeconds = (safeMs + 999) / 1000;
            // Example: 61001 ms becomes (61001 + 999) / 1000 = 62 s, shown as 1 minute and 2
            // seconds. 1 ms shows 1 second, and only 0 ms shows 0. Minutes are not capped at 60.
            long secondsPerMinute = 60;
            args[0] = totalSeconds / secondsPerMinute;
            args[1] = totalSeconds % secondsPerMinute;
            x5.b(StringResources_androidKt.stringResource(R.string.ui_rotation_countdown, args, composer, 0), null, ColorPalette.secondaryTextColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 0, 65530);
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the target time and the original flags.
            endRestartGroup.updateScope(new LongValueContent(nextRotationAt, $changed));
        }
    }
}
