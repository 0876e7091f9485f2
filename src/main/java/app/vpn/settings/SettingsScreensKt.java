/*
 * Builds the settings screens of a VPN app with Jetpack Compose: a scrolling main screen of card
 * sections, a DNS block with a custom IPv4 form and per-category filter switches, dropdown pickers
 * for protocol, port and interval, an app exception list with search, and an update status panel.
 * Every composable follows one cycle. It compares each argument with its stored value to decide
 * whether to skip, reads or creates its MutableState and callbacks from composer slots in a fixed
 * order, emits layout nodes, then hands endRestartGroup's scope an object that can rerun it alone.
 * State lives in those slots, so remember calls must keep the same order on every pass, and user
 * edits leave through Function callbacks such as onUpdate. applyDnsMode decides whether a DNS
 * change goes straight to onUpdate or waits in a pending MutableState while the connection is
 * active.
 */
package app.vpn.settings;

import androidx.compose.material3.OutlinedTextFieldKt;

import androidx.compose.material3.RadioButtonKt;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import androidx.compose.material3.SwitchKt;

import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.Composer;

import app.account.sync.DefaultValueSupplier;
import app.account.sync.SortComparator;
import app.dns.filter.AccountSummary;
import app.dns.filter.VerifiedDns;
import app.dns.filter.AndroidProtectionStatus;
import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionPhase;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.CustomDnsConfig;
import app.dns.filter.DnsFilterCategory;
import app.dns.filter.DnsFilteringState;
import app.dns.filter.DnsPolicy;
import app.dns.filter.DnsPolicyMode;
import app.dns.filter.DnsVerificationState;
import app.dns.filter.InstalledApp;
import app.dns.filter.PortOption;
import app.dns.filter.ProtectionCheckState;
import app.dns.filter.Protocol;
import app.dns.filter.VpnLocation;
import app.dns.filter.TransportPolicy;
import app.dns.filter.TransportProtocol;
import app.dns.policy.DnsPolicyKt;
import app.vpn.VpnUiLambda;
import app.vpn.ResourceLoader;
import app.vpn.VpnScreenLambda;
import app.vpn.ServiceLambda;
import app.ui.menu.DropdownDismissAction;
import app.ui.buttons.ProtectionSectionContent;
import app.ui.vpn2.ActionContent;
import app.ui.vpn2.StateToggleCallback;
import app.ui.protection.ComposableCallbacks;
import app.ui.protection.DetailRowRestart;
import app.ui.protection.IntervalPickerRestart;
import app.ui.protection.ProtectionComposables;
import app.download.picker.ScreenContent;
import app.download.picker.ContentLambda;
import app.download.picker.LocationPickerComposable;
import app.download.picker.StateUpdater;
import app.download.comparison.ComparisonItem;
import app.ui.shared.SharedContent;
import theme.Dimens;
import theme.Palette;
import theme.StatusColors;
import app.ui.vpn.ScreenContentAction;
import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.ButtonContent;
import app.update.AvailableState;
import app.update.CancelledState;
import app.update.CheckingState;
import app.update.CurrentState;
import app.update.DownloadingState;
import app.update.FailedState;
import app.update.HandedOffState;
import app.update.InstallPermissionState;
import app.update.InstalledState;
import app.update.NoCompatibleReleaseState;
import app.update.NotCheckedState;
import app.update.ReadyToInstallState;
import app.update.UpdateState;
import app.update.VerifyingState;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.updates.UpdateResultDto;

import app.sheet.b4_2;
import app.sheet.h2_2;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import app.sheet.x5;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.ui.semantics.Role;
import kotlin.enums.EnumEntries;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.builders.ListBuilder;

/**
 * Holds the screen composables as static methods plus a set of prebuilt ComposableLambda
 * singletons; the class has only static members.
 */
public abstract class SettingsScreensKt {
    /**
     * Each of these fields is assigned once in the static initializer below. Some of them are then
     * passed by the composables as fixed slot content, such as the label of an OutlinedTextField,
     * the content of TextButton and Button, or extra slots of h2_2.a. Because they are static,
     * those pieces are the same instances on every composition instead of new objects.
     */
    public static final ComposableLambda lambda$268057099;
    public static final ComposableLambda lambda$513864973;
    public static final ComposableLambda lambda$205124882;
    public static final ComposableLambda lambda$328028819;
    public static final ComposableLambda lambda$m1329063303;
    public static final ComposableLambda lambda$m1316283934;
    public static final ComposableLambda lambda$1421241334;
    public static final ComposableLambda lambda$323337753;
    public static final ComposableLambda lambda$965299355;
    public static final ComposableLambda lambda$238828896;
    public static final ComposableLambda lambda$559809697;
    public static final ComposableLambda lambda$m390308040;
    public static final ComposableLambda lambda$251653562;
    public static final ComposableLambda lambda$m474816897;
    public static final ComposableLambda lambda$m1103953833;
    public static final ComposableLambda lambda$m461992231;
    public static final ComposableLambda lambda$m1188462690;
    public static final ComposableLambda lambda$m867481889;
    public static final ComposableLambda lambda$m1553973143;
    public static final ComposableLambda lambda$m1500685915;
    public static final ComposableLambda lambda$377401955;
    public static final ComposableLambda lambda$1952713780;
    public static final ComposableLambda lambda$626621830;
    public static final ComposableLambda lambda$1275214600;
    public static final ComposableLambda lambda$258466125;
    public static final ComposableLambda lambda$m1564721138;
    public static final ComposableLambda lambda$m1445750601;
    public static final ComposableLambda lambda$m642129704;
    public static final ComposableLambda lambda$m1521387337;
    public static final ComposableLambda lambda$1463684251;
    public static final ComposableLambda lambda$m240232418;
    public static final ComposableLambda lambda$m808204641;
    public static final ComposableLambda lambda$2013055916;

    static {
        // Each assignment builds a content object from a fixed int and wraps it with
        // composableLambdaInstance, whose first argument is the lambda's key, so keep each key as
        // it is. The false argument requests an untracked instance, which fits these bodies, since
        // they capture only the constructor int and nothing from a composition.
        ButtonContent vpnContent = new ButtonContent(29);
        lambda$268057099 = ComposableLambdaKt.composableLambdaInstance(268057099, false, vpnContent);
        SettingsContent content0 = new SettingsContent(0);
        lambda$513864973 = ComposableLambdaKt.composableLambdaInstance(513864973, false, content0);
        SharedContent shared19 = new SharedContent(19);
        lambda$205124882 = ComposableLambdaKt.composableLambdaInstance(205124882, false, shared19);
        SharedContent shared20 = new SharedContent(20);
        lambda$328028819 = ComposableLambdaKt.composableLambdaInstance(328028819, false, shared20);
        SharedContent shared21 = new SharedContent(21);
        lambda$m1329063303 = ComposableLambdaKt.composableLambdaInstance(-1329063303, false, shared21);
        SharedContent shared22 = new SharedContent(22);
        lambda$m1316283934 = ComposableLambdaKt.composableLambdaInstance(-1316283934, false, shared22);
        SettingsContent content1 = new SettingsContent(1);
        lambda$1421241334 = ComposableLambdaKt.composableLambdaInstance(1421241334, false, content1);
        SettingsContent content2 = new SettingsContent(2);
        lambda$323337753 = ComposableLambdaKt.composableLambdaInstance(323337753, false, content2);
        SettingsContent content7 = new SettingsContent(7);
        lambda$965299355 = ComposableLambdaKt.composableLambdaInstance(965299355, false, content7);
        SharedContent shared29 = new SharedContent(29);
        lambda$238828896 = ComposableLambdaKt.composableLambdaInstance(238828896, false, shared29);
        SettingsExtraContent extra0 = new SettingsExtraContent(0);
        lambda$559809697 = ComposableLambdaKt.composableLambdaInstance(559809697, false, extra0);
        SettingsContent content8 = new SettingsContent(8);
        lambda$m390308040 = ComposableLambdaKt.composableLambdaInstance(-390308040, false, content8);
        SettingsContent content3 = new SettingsContent(3);
        lambda$251653562 = ComposableLambdaKt.composableLambdaInstance(251653562, false, content3);
        SharedContent shared23 = new SharedContent(23);
        lambda$m474816897 = ComposableLambdaKt.composableLambdaInstance(-474816897, false, shared23);
        SettingsContent content4 = new SettingsContent(4);
        lambda$m1103953833 = ComposableLambdaKt.composableLambdaInstance(-1103953833, false, content4);
        SettingsContent content5 = new SettingsContent(5);
        lambda$m461992231 = ComposableLambdaKt.composableLambdaInstance(-461992231, false, content5);
        SharedContent shared24 = new SharedContent(24);
        lambda$m1188462690 = ComposableLambdaKt.composableLambdaInstance(-1188462690, false, shared24);
        SharedContent shared25 = new SharedContent(25);
        lambda$m867481889 = ComposableLambdaKt.composableLambdaInstance(-867481889, false, shared25);
        SettingsContent content6 = new SettingsContent(6);
        lambda$m1553973143 = ComposableLambdaKt.composableLambdaInstance(-1553973143, false, content6);
        SharedContent shared26 = new SharedContent(26);
        lambda$m1500685915 = ComposableLambdaKt.composableLambdaInstance(-1500685915, false, shared26);
        SharedContent shared27 = new SharedContent(27);
        lambda$377401955 = ComposableLambdaKt.composableLambdaInstance(377401955, false, shared27);
        SharedContent shared28 = new SharedContent(28);
        lambda$1952713780 = ComposableLambdaKt.composableLambdaInstance(1952713780, false, shared28);
        SettingsContent content9 = new SettingsContent(9);
        lambda$626621830 = ComposableLambdaKt.composableLambdaInstance(626621830, false, content9);
        SettingsContent content10 = new SettingsContent(10);
        lambda$1275214600 = ComposableLambdaKt.composableLambdaInstance(1275214600, false, content10);
        SettingsExtraContent extra1 = new SettingsExtraContent(1);
        lambda$258466125 = ComposableLambdaKt.composableLambdaInstance(258466125, false, extra1);
        SettingsExtraContent extra2 = new SettingsExtraContent(2);
        lambda$m1564721138 = ComposableLambdaKt.composableLambdaInstance(-1564721138, false, extra2);
        SettingsExtraContent extra3 = new SettingsExtraContent(3);
        lambda$m1445750601 = ComposableLambdaKt.composableLambdaInstance(-1445750601, false, extra3);
        SettingsExtraContent extra4 = new SettingsExtraContent(4);
        lambda$m642129704 = ComposableLambdaKt.composableLambdaInstance(-642129704, false, extra4);
        SettingsContent content11 = new SettingsContent(11);
        lambda$m1521387337 = ComposableLambdaKt.composableLambdaInstance(-1521387337, false, content11);
        SettingsContent content12 = new SettingsContent(12);
        lambda$1463684251 = ComposableLambdaKt.composableLambdaInstance(1463684251, false, content12);
        SettingsContent content13 = new SettingsContent(13);
        lambda$m240232418 = ComposableLambdaKt.composableLambdaInstance(-240232418, false, content13);
        SettingsContent content14 = new SettingsContent(14);
        lambda$m808204641 = ComposableLambdaKt.composableLambdaInstance(-808204641, false, content14);
        SettingsContent content15 = new SettingsContent(15);
        lambda$2013055916 = ComposableLambdaKt.composableLambdaInstance(2013055916, false, content15);
    }

    /**
     * Shows the account summary inside a full-width card; the card body is a remembered composable
     * lambda built from a ComparisonItem that gets 7 and account.
     */
    public static final void AccountHeader(AccountSummary account, Composer composer, int changed) {
        composer.startRestartGroup(41819777);
        // The local answer for account (4 when changedInstance reports a new instance, 2 when not)
        // is ORed with the caller's flags, and masking with 3 keeps bit 0 and bit 1. The group is
        // skipped only when the result is 2, meaning no forced rerun and an unchanged account.
        // Example: SettingsScreen passes 8, and an unchanged account gives (2 | 8) & 3 = 2, so the
        // body is not rerun when skipping is allowed.
        if ((((composer.changedInstance(account) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // rememberComposableLambda keeps one lambda instance across passes and updates its
            // body each time, so a new account reaches the card body without handing
            // showCardSurface a new lambda object.
            ProtectionComposables.showCardSurface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null,
                    ComposableLambdaKt.rememberComposableLambda(873207528, true, new ComparisonItem(7, account), composer, 54), composer, 390, 2);
        }
        // endRestartGroup returns null when there is nothing to restart; otherwise the object
        // given to updateScope, built from changed and account, lets the runtime rerun only this
        // function when state it read changes.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new VpnUiLambda(changed, 11, account));
        }
    }

    /**
     * Draws a two-column row: the muted label on the left and the value on the right, each taking
     * half the width through a weight of 1. highlighted switches the value colour from
     * Palette.textPrimary to Palette.warning, and the caller may leave it out, in which case it is
     * false.
     */
    public static final void InfoRow(String label, String value, boolean highlighted, Composer composer, int changed,
            int defaults) {
        composer.startRestartGroup(257753784);
        // Packs the caller's flags with two local answers. label lands in bits 1-3 as 4 when
        // composer.changed reports a new value and 2 when not, and value lands in bits 4-6 as 32
        // or 16. Example: a new label with an equal value adds 4 | 16.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16);
        // Bit 2 of defaults, value 4, says the caller left highlighted out; only the third
        // parameter has a default here.
        int highlightedDefault = defaults & 4;
        int dirtyAll;
        if (highlightedDefault != 0) {
            // For a defaulted flag both bits 7 and 8 are set (0x180 = 384), and composer.changed
            // is not asked. The skip test below looks at bit 7 only, so a defaulted flag counts as
            // unchanged, and it is set to false only after that test.
            dirtyAll = dirty | 0x180;
        } else {
            dirtyAll = dirty | (composer.changed(highlighted) ? 256 : 128);
        }
        // 0x93 keeps bit 0 and the low bit of the three slots (1, 16 and 128). The result 146 = 2
        // + 16 + 128 means no forced rerun and all three arguments unchanged; only then, and only
        // if the composer allows skipping, is the previous output kept.
        if ((dirtyAll & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (highlightedDefault != 0) {
                highlighted = false;
            }
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0F, 6,
                    1);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // This node pattern repeats through the file. On the first pass (getInserting) a new
            // layout node comes from the ComposeUiNode constructor, and on later passes the
            // existing node is reused. The measure policy, composition locals and modifier are
            // pushed through h0.d_2.O with the matching ComposeUiNode setter, the children follow,
            // and endNode closes the node. Every startReusableNode needs exactly one endNode, or
            // the node tree and the slot table go out of step.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the slot value; the
            // slot is updated too, so the next pass compares against the new hash.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            long muted = Palette.textMuted;
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // dirtyAll & 0xe hands the label's own slot (bits 1-3) on as the first slot of x5.b,
            // so this function's change knowledge is passed down instead of being asked for again.
            x5.b(label, rowScope.weight(Modifier.Companion, 1.0f, true), muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, dirtyAll & 0xe,
                    131064);
            // Shifting right by 3 and masking with 0xe moves the value's slot from bits 4-6 down
            // to bits 1-3, the first slot of this second call. The value uses the titleMedium
            // style of the current typography, while the label gets null as style and
            // Palette.textMuted as colour.
            x5.b(value, rowScope.weight(Modifier.Companion, 1.0f, true), highlighted ? Palette.warning : Palette.textPrimary, 0L, 0L, null, 0L, 0,
                    false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, dirtyAll >> 3 & 0xe, 65528);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object receives highlighted after the default may have replaced it,
            // together with the original changed and defaults, so a rerun repeats the same default
            // step and arrives at the same value.
            scope.updateScope(new StringPreferenceContent(label, value, highlighted, changed, defaults));
        }
    }

    /**
     * Renders the content filtering block. It shows a heading, one status line picked from
     * enabled, multiHopEnabled and the verification phase, a row per DnsFilterCategory with a
     * title, a description and a Switch, a warning while split tunneling is on, and a fixed
     * footer. The switches reflect settings.desiredDnsFilters, and toggles go out through a
     * remembered per-category callback built around onUpdate.
     */
    public static final void ContentFilteringSettings(AppSettings settings, DnsFilteringState filtering,
            boolean enabled, Function1 onUpdate, Composer composer, int changed) {
        // These fields are read from the arguments before the restart group opens, so a rerun
        // through the restart object reads them again from the captured arguments.
        Set enabledFilters = settings.desiredDnsFilters;
        DnsVerificationState status = filtering.phase;
        composer.startRestartGroup(1852869959);
        // settings is compared here only when the caller left its bits 1-2 empty. DnsSettings
        // passes its own settings bits, and then those are trusted. filtering and enabled are
        // always compared, into the slots at bits 4-6 and 7-9.
        int dirty = ((changed & 6) == 0 ? (composer.changedInstance(settings) ? 4 : 2) | changed : changed)
                | (composer.changed(filtering) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128);
        // The same rule holds for onUpdate in bits 10-12. When the caller's bits 10-11 (0xc00) are
        // set, its answer stands; otherwise changedInstance adds 2048 for a new instance or 1024
        // for the same one.
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onUpdate) ? 2048 : 1024;
        }
        // 0x493 tests bit 0 and the low bit of four slots; 1170 = 2 + 16 + 128 + 1024 means all
        // four arguments are unchanged.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(Modifier.Companion, 16), composer, 0);
            String title = StringResources_androidKt.stringResource(R.string.ui_content_filtering, composer, 0);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            x5.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleMedium(), composer,
                    0, 65534);
            // With filtering disabled the rows are still drawn further down, greyed through
            // enabled. This branch only picks the explanation, one text when multiHopEnabled is
            // set and another otherwise; in DnsSettings the other case is a chosen custom
            // resolver.
            if (!enabled) {
                composer.startReplaceGroup(-70425839);
                int groupKey;
                int messageRes;
                if (settings.multiHopEnabled) {
                    groupKey = -1803386199;
                    messageRes = R.string.ui_sorn_dns_filters_are_not_qualified_for;
                } else {
                    groupKey = -1803383889;
                    messageRes = R.string.ui_sorn_dns_filters_are_unavailable_while_using;
                }
                String message = StringResources_androidKt.stringResource(messageRes, composer, 0);
                TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                x5.b(message, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
                composer.endReplaceGroup();
            } else {
                // The status order is as follows. An Error phase wins, even with unsaved filters.
                // Otherwise, an empty dirtyDnsFilters set and a phase other than Pending mean the
                // filters are settled, and pathVerified chooses between the applied summary and a
                // prompt to connect. Anything else shows the pending text. Example: one dirty
                // filter and any phase except Error give the pending message.
                composer.startReplaceGroup(-70140546);
                DnsVerificationState error = DnsVerificationState.Error;
                String message;
                if (status == error) {
                    message = StringResources_androidKt.stringResource(R.string.ui_filter_update_failed, composer, 0);
                } else if (settings.dirtyDnsFilters.isEmpty() && status != DnsVerificationState.Pending) {
                    if (filtering.pathVerified) {
                        // dnsFilterSummary is a composable call made only on this path, so it sits
                        // in its own replace group, which keeps the slots of the two paths apart.
                        composer.startReplaceGroup(-1803368431);
                        message = StringResources_androidKt.stringResource(R.string.ui_dns_filter_applied,
                                new Object[]{ProtectionTextsKt.dnsFilterSummary(filtering, composer)}, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        message = StringResources_androidKt.stringResource(R.string.ui_connect_to_apply_and_verify_your_filters, composer, 0);
                    }
                } else {
                    message = StringResources_androidKt.stringResource(R.string.ui_pending_applied_after_server_confirmation, composer, 0);
                }
                TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                // Only the Error phase colours the status line with Palette.warning; the other
                // three messages stay muted.
                x5.b(message, null, status == error ? Palette.warning : Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0,
                        0, bodyStyle, composer, 0, 65530);
                composer.endReplaceGroup();
            }
            // Rows follow DnsFilterCategory.getEntries() order. Each pass reads one remembered
            // callback per entry, so the entries and their order must be the same on every
            // composition, or callbacks would be read from the wrong slots.
            composer.startReplaceGroup(-1803356194);
            EnumEntries categories = DnsFilterCategory.getEntries();
            Iterator categoryIterator = categories.iterator();
            while (categoryIterator.hasNext()) {
                DnsFilterCategory category = (DnsFilterCategory) categoryIterator.next();
                Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                // A category shows as on when desiredDnsFilters holds it, whether or not the
                // filtering state reports it as applied.
                boolean checked = enabledFilters.contains(category);
                Role role = z1.g_2.getSwitch();
                // The callback is rebuilt when onUpdate changed (its slot reads 2048) or the
                // category in this loop position has a different ordinal. The plain | makes
                // composer.changed run on every pass, which keeps the slot reads after it in step.
                boolean invalid = (dirty & 0x1c00) == 2048 | composer.changed(category.ordinal());
                Object onToggle = composer.rememberedValue();
                if (invalid || onToggle == Composer.Companion.getEmpty()) {
                    // The stored callback is a ServiceLambda built with 8, onUpdate and the
                    // category; its Function1 form is what the row's modifier receives.
                    onToggle = new ServiceLambda(8, onUpdate, category);
                    composer.updateRememberedValue(onToggle);
                }
                Function1 toggleCallback = (Function1) onToggle;
                Modifier rowModifier = androidx.compose.foundation.layout.b_2.g(
                        fillMaxWidth.then(new v.b_2(checked, enabled, role, toggleCallback)), 0.0F, 6, 1);
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                h0.d_2.O(composer, rowPolicy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                h0.d_2.O(composer, rowLocalMap, setLocalMap);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setKeyHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                h0.d_2.O(composer, rowMaterialized, setModifier);
                // The text column takes all the width left after the Switch, through a weight of 1
                // with fill set, so the title and description share one flexible area.
                Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int columnKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
                h0.d_2.O(composer, columnLocalMap, setLocalMap);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setKeyHash);
                }
                h0.d_2.O(composer, columnMaterialized, setModifier);
                x5.b(ProtectionTextsKt.categoryLabel(category, composer), null,
                        enabled ? Palette.textPrimary : Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 131066);
                // The description is chosen by ordinal for exactly six categories, 0 to 5. An enum
                // entry beyond them reaches NoWhenBranchMatchedException, so a new category needs
                // its own branch here.
                int ordinal = category.ordinal();
                int descriptionRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    descriptionRes = R.string.ui_blocks_known_social_media_domains;
                                } else {
                                    descriptionRes = R.string.ui_blocks_known_adult_content_domains;
                                }
                            } else {
                                descriptionRes = R.string.ui_blocks_known_gambling_domains;
                            }
                        } else {
                            descriptionRes = R.string.ui_blocks_known_malicious_domains;
                        }
                    } else {
                        descriptionRes = R.string.ui_blocks_known_tracking_and_telemetry_domains;
                    }
                } else {
                    descriptionRes = R.string.ui_blocks_known_advertising_domains;
                }
                String description = StringResources_androidKt.stringResource(descriptionRes, composer, 0);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                x5.b(description, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0,
                        65530);
                // This endNode closes the text column; the Switch that follows is its sibling
                // inside the row, and the second endNode closes the row.
                composer.endNode();
                // null as onCheckedChange gives the Switch no handler of its own, so the callback
                // passed to v.b_2 on the row modifier is the only toggle callback built here.
                // dirty << 6 & 0xe000 moves enabled's slot from bits 7-9 to bits 13-15, the slot
                // of the Switch's fifth parameter, enabled; 0x30 fills the slot of the null second
                // argument.
                SwitchKt.Switch(enabledFilters.contains(category), null, null, null, enabled, null, null, composer, dirty << 6 & 0xe000 | 0x30, 108);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // The note shows only with split tunneling on. Both branches open a replace group with
            // their own key and share the endReplaceGroup below, so the group structure stays the
            // same either way.
            if (settings.splitTunneling) {
                composer.startReplaceGroup(-68484464);
                String note = StringResources_androidKt.stringResource(R.string.ui_excluded_apps_do_not_use_sorn_dns, composer, 0);
                TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                x5.b(note, null, Palette.warning, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
            } else {
                composer.startReplaceGroup(-71322917);
            }
            composer.endReplaceGroup();
            String footer = StringResources_androidKt.stringResource(R.string.ui_dns_filtering_blocks_known_domains_at_the, composer, 0);
            TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
            x5.b(footer, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object captures the four arguments and the caller's changed value, so a
            // rerun repeats the same change tests.
            scope.updateScope(new ContentFilteringRestart(settings, filtering, enabled, onUpdate, changed));
        }
    }

    /**
     * Renders the DNS block. It offers a radio choice between the default resolver and a custom
     * one, a form with primary and secondary IPv4 fields while custom is chosen, a confirmation
     * for a pending change, notes about multi-hop and reconnecting, and the
     * ContentFilteringSettings block. Local edits live in remembered MutableStates. They reach
     * onUpdate through the first row's action, SaveCustomAddressAction and the confirmation
     * content, each of which also gets pendingSettings.
     */
    public static final void DnsSettings(AppSettings settings, ConnectionSnapshot connection,
            DnsFilteringState filtering, Function1 onUpdate, Composer composer, int changed) {
        // One structural equality policy serves all states here, so writing a value equal to the
        // current one does not invalidate readers.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        boolean multiHop = settings.multiHopEnabled;
        DnsPolicyMode dnsMode = settings.dnsMode;
        CustomDnsConfig customDns = settings.customDns;
        composer.startRestartGroup(-532017179);
        // There are four slots: settings in bits 1-3, connection in 4-6, filtering in 7-9 and
        // onUpdate in 10-12. They read 4, 32, 256 and 2048 when changed and 2, 16, 128 and 1024
        // when not.
        int dirty = changed | (composer.changedInstance(settings) ? 4 : 2) | (composer.changedInstance(connection) ? 32 : 16)
                | (composer.changed(filtering) ? 256 : 128) | (composer.changedInstance(onUpdate) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // customEnabled starts as dnsMode == Custom and is recreated whenever the mode's
            // ordinal changes. A new mode from outside therefore overrides the local radio choice,
            // while a local toggle survives recompositions as long as the incoming mode stays the
            // same.
            boolean modeChanged = composer.changed(dnsMode.ordinal());
            Object customEnabledState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (modeChanged || customEnabledState == empty) {
                customEnabledState = SnapshotStateKt.mutableStateOf(dnsMode == DnsPolicyMode.Custom, policy);
                composer.updateRememberedValue(customEnabledState);
            }
            MutableState customEnabled = (MutableState) customEnabledState;
            boolean customDnsChanged = composer.changed(customDns);
            Object primaryState = composer.rememberedValue();
            if (customDnsChanged || primaryState == empty) {
                String primary;
                if (customDns != null) {
                    primary = customDns.primaryIpv4;
                } else {
                    primary = null;
                }
                primaryState = SnapshotStateKt.mutableStateOf(primary == null ? "" : primary, policy);
                composer.updateRememberedValue(primaryState);
            }
            MutableState primaryInput = (MutableState) primaryState;
            // composer.changed(customDns) is asked a second time because each call uses its own
            // slot. The secondary state needs its own reset test, and merging the two calls would
            // shift every slot read that follows.
            boolean customDnsChanged2 = composer.changed(customDns);
            Object secondaryState = composer.rememberedValue();
            if (customDnsChanged2 || secondaryState == empty) {
                String secondary;
                if (customDns != null) {
                    secondary = customDns.secondaryIpv4;
                } else {
                    secondary = null;
                }
                secondaryState = SnapshotStateKt.mutableStateOf(secondary == null ? "" : secondary, policy);
                composer.updateRememberedValue(secondaryState);
            }
            MutableState secondaryInput = (MutableState) secondaryState;
            // submitted starts false and has no key, so it keeps its value for as long as this
            // part of the composition lives. The field errors below show only once it is true, and
            // it is handed to the first row's action and to SaveCustomAddressAction.
            Object submittedState = composer.rememberedValue();
            if (submittedState == empty) {
                submittedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(submittedState);
            }
            MutableState submitted = (MutableState) submittedState;
            // pendingSettings holds an AppSettings copy that waits for confirmation, or null when
            // none waits; applyDnsMode is the method here that writes such a copy.
            Object pendingState = composer.rememberedValue();
            if (pendingState == empty) {
                pendingState = SnapshotStateKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(pendingState);
            }
            MutableState pendingSettings = (MutableState) pendingState;
            AppSettings pending = (AppSettings) pendingSettings.getValue();
            // With no pending change, an empty replace group whose key is one apart from the other
            // branch keeps the slot layout parallel.
            if (pending == null) {
                composer.startReplaceGroup(-893411594);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-893411593);
                boolean customChanged = composer.changed(customEnabled);
                // The dismiss action captures settings and customEnabled, so it is rebuilt when
                // either changes. settings counts as changed when its slot reads 4 or when
                // changedInstance reports a new instance.
                boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(settings)) | customChanged;
                Object onDismiss = composer.rememberedValue();
                if (invalid || onDismiss == empty) {
                    onDismiss = new ClearCustomAddressAction(settings, pendingSettings, customEnabled, 1);
                    composer.updateRememberedValue(onDismiss);
                }
                // h2_2.a receives the dismiss action, a remembered lambda over onUpdate, the
                // pending copy and pendingSettings, a null, a remembered lambda over
                // customEnabled, settings and pendingSettings, and the static lambda$205124882 and
                // lambda$328028819.
                h2_2.a((Function0) onDismiss,
                        ComposableLambdaKt.rememberComposableLambda(-286490866, true, new ComposableCallbacks(onUpdate, pending, pendingSettings, 3), composer, 54),
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-40682992, true, new ComposableCallbacks(customEnabled, settings, pendingSettings, 4),
                                composer, 54),
                        lambda$205124882, lambda$328028819, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
                composer.endReplaceGroup();
            }
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            x5.b("DNS", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleMedium(), composer,
                    6, 65534);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Role sornRole = z1.g_2.getRadioButton();
            boolean customChanged = composer.changed(customEnabled);
            int settingsBits = dirty & 0xe;
            // The first row's action is invalidated by a chain of three tests joined by
            // non-short-circuit |: settings or customEnabled, then connection, then onUpdate's
            // slot reading 2048. Any one of them rebuilds SwitchToSornAction, which captures all
            // six values it is given.
            boolean invalidSettings = (settingsBits == 4 || composer.changedInstance(settings)) | customChanged;
            int connectionBits = dirty & 0x70;
            boolean invalidConnection = (connectionBits == 32 || composer.changedInstance(connection)) | invalidSettings;
            int onUpdateBits = dirty & 0x1c00;
            boolean invalidSornAction = invalidConnection | onUpdateBits == 2048;
            Object onSelectSorn = composer.rememberedValue();
            if (invalidSornAction || onSelectSorn == empty) {
                onSelectSorn = new SwitchToSornAction(settings, customEnabled, submitted, connection, onUpdate,
                        pendingSettings);
                composer.updateRememberedValue(onSelectSorn);
            }
            // Clicks on the whole row go through a_2.d with the RadioButton role and the
            // remembered action, so the row, not the button, handles selection.
            Modifier sornRowModifier = androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, sornRole,
                    (Function0) onSelectSorn, 3);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal horizontalStart = Arrangement.INSTANCE.getStart();
            RowMeasurePolicy sornRowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(horizontalStart, centerVertically, composer, 48);
            int sornKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap sornLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier sornMaterialized = ComposedModifierKt.materializeModifier(composer, sornRowModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            h0.d_2.O(composer, sornRowPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            h0.d_2.O(composer, sornLocalMap, setLocalMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), sornKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(sornKeyHash)); composer.apply(Integer.valueOf(sornKeyHash), setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            h0.d_2.O(composer, sornMaterialized, setModifier);
            // This RadioButton is on exactly when customEnabled is false and gets a null onClick.
            // The custom row below mirrors it with the opposite value, so exactly one of the two
            // shows as selected.
            RadioButtonKt.RadioButton(!(Boolean) customEnabled.getValue(), null, null, true, null, null, composer, 48, 60);
            Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
            h0.d_2.O(composer, columnLocalMap, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setKeyHash);
            }
            h0.d_2.O(composer, columnMaterialized, setModifier);
            x5.b(StringResources_androidKt.stringResource(R.string.ui_sorn_dns, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    0, 131070);
            String recommended = StringResources_androidKt.stringResource(R.string.ui_recommended, composer, 0);
            // The label and subtitle sit in a weighted column that fills the rest of the row; the
            // first endNode below closes the column, and the second closes the row.
            TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            long muted = Palette.textMuted;
            x5.b(recommended, null, muted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
            composer.endNode();
            composer.endNode();
            // The resolver explanation shows only while custom is off.
            if (!(Boolean) customEnabled.getValue()) {
                composer.startReplaceGroup(-892140159);
                x5.b(StringResources_androidKt.stringResource(R.string.ui_uses_sorn_s_own_dns_resolver_through, composer, 0), null, muted, 0L, 0L, null,
                        0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65530);
            } else {
                composer.startReplaceGroup(-895020803);
            }
            composer.endReplaceGroup();
            Role customRole = z1.g_2.getRadioButton();
            boolean customChanged2 = composer.changed(customEnabled);
            Object onSelectCustom = composer.rememberedValue();
            // The custom row's action is a StateToggleCallback built from customEnabled and 12
            // alone, without settings, connection or onUpdate, and it is rebuilt only when the
            // customEnabled state object changes.
            if (customChanged2 || onSelectCustom == empty) {
                onSelectCustom = new StateToggleCallback(customEnabled, 12);
                composer.updateRememberedValue(onSelectCustom);
            }
            Modifier customRowModifier = androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, customRole,
                    (Function0) onSelectCustom, 3);
            RowMeasurePolicy customRowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(horizontalStart, centerVertically, composer, 48);
            int customKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap customLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier customMaterialized = ComposedModifierKt.materializeModifier(composer, customRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, customRowPolicy, setMeasurePolicy);
            h0.d_2.O(composer, customLocalMap, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), customKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(customKeyHash)); composer.apply(Integer.valueOf(customKeyHash), setKeyHash);
            }
            h0.d_2.O(composer, customMaterialized, setModifier);
            boolean customSelected = (Boolean) customEnabled.getValue();
            RadioButtonKt.RadioButton(customSelected, null, null, true, null, null, composer, 48, 60);
            x5.b(StringResources_androidKt.stringResource(R.string.ui_custom_dns, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 131070);
            // secondaryValid stays true unless the custom form below finds a problem, and
            // expectedPolicy stays null unless single-hop mode sets it further down.
            boolean secondaryValid = true;
            composer.endNode();
            DnsPolicy expectedPolicy = null;
            if ((Boolean) customEnabled.getValue()) {
                composer.startReplaceGroup(-891689295);
                boolean primaryValid = netutil.CloseHelper.isIpv4(StringsKt.trim((String) primaryInput.getValue()).toString());
                // The secondary server is optional, but must be a valid address different from the primary one.
                if (!StringsKt.isBlank((String) secondaryInput.getValue())
                        && (!netutil.CloseHelper.isIpv4(StringsKt.trim((String) secondaryInput.getValue()).toString())
                        || Intrinsics.areEqual(StringsKt.trim((String) secondaryInput.getValue()).toString(),
                        StringsKt.trim((String) primaryInput.getValue()).toString()))) {
                    secondaryValid = false;
                }
                String primaryValue = (String) primaryInput.getValue();
                // Errors appear only after a save attempt has set submitted; before that, an
                // invalid field is not marked.
                boolean primaryError = (Boolean) submitted.getValue() && !primaryValid;
                boolean primaryChanged = composer.changed(primaryInput);
                Object onPrimaryChange = composer.rememberedValue();
                if (primaryChanged || onPrimaryChange == empty) {
                    // The change handler is a StateUpdater over primaryInput built with 4, rebuilt
                    // when that state object changes; the secondary field uses 5 below.
                    onPrimaryChange = new StateUpdater(primaryInput, 4);
                    composer.updateRememberedValue(onPrimaryChange);
                }
                Function1 primaryCallback = (Function1) onPrimaryChange;
                // The supporting content gets primaryValid, submitted and 0; the secondary field's
                // gets 1, so one class serves both fields.
                ComposableLambda primarySupporting = ComposableLambdaKt.rememberComposableLambda(-637535668, true, new PublicIpHintContent(primaryValid, submitted, 0), composer, 54);
                // The primary field uses lambda$m1329063303 as its label, primarySupporting as its
                // supporting text and primaryError as its error flag, and it is single-line.
                OutlinedTextFieldKt.OutlinedTextField(primaryValue, primaryCallback, fillMaxWidth, false, false, null, (Function2) lambda$m1329063303, null, null, null, null, null, (Function2) primarySupporting, primaryError, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12583296, 0, 8245176);
                SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(Modifier.Companion, 8), composer, 0);
                String secondaryValue = (String) secondaryInput.getValue();
                boolean secondaryError;
                if ((Boolean) submitted.getValue() && !secondaryValid) {
                    secondaryError = true;
                } else {
                    secondaryError = false;
                }
                boolean secondaryChanged = composer.changed(secondaryInput);
                Object onSecondaryChange = composer.rememberedValue();
                if (secondaryChanged || onSecondaryChange == empty) {
                    onSecondaryChange = new StateUpdater(secondaryInput, 5);
                    composer.updateRememberedValue(onSecondaryChange);
                }
                Function1 secondaryCallback = (Function1) onSecondaryChange;
                ComposableLambda secondarySupporting = ComposableLambdaKt.rememberComposableLambda(1816809717, true, new PublicIpHintContent(secondaryValid, submitted, 1),
                        composer, 54);
                OutlinedTextFieldKt.OutlinedTextField(secondaryValue, secondaryCallback, fillMaxWidth, false, false, null, (Function2) lambda$m1316283934, null, null, null, null, null, (Function2) secondarySupporting, secondaryError, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12583296, 0, 8245176);
                x5.b(StringResources_androidKt.stringResource(R.string.ui_when_using_a_custom_dns_provider_dns, composer, 0), null, muted, 0L, 0L, null,
                        0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65530);
                // The save action is rebuilt when either validity result, settings, connection,
                // onUpdate or either input state changes. The plain | keeps every composer.changed
                // call running on each pass.
                boolean invalidSave = composer.changed(primaryValid) | composer.changed(secondaryValid)
                        | (settingsBits == 4 || composer.changedInstance(settings)) | (connectionBits == 32 || composer.changedInstance(connection))
                        | onUpdateBits == 2048 | composer.changed(primaryInput) | composer.changed(secondaryInput);
                Object onSave = composer.rememberedValue();
                if (invalidSave || onSave == empty) {
                    // SaveCustomAddressAction receives both validity flags, submitted, both
                    // inputs, settings, connection, onUpdate and pendingSettings; the last four
                    // are the same values applyDnsMode works with.
                    onSave = new SaveCustomAddressAction(primaryValid, secondaryValid, submitted, primaryInput,
                            secondaryInput, settings, connection, onUpdate, pendingSettings);
                    composer.updateRememberedValue(onSave);
                }
                // The save button's content is the static lambda$1421241334.
                ButtonKt.TextButton((Function0) onSave, null, false, null, null, null, null, null, null, (Function3) lambda$1421241334, composer, 805306368, 510);
            } else {
                composer.startReplaceGroup(-895020803);
            }
            composer.endReplaceGroup();
            // The single-hop note appears when either the settings enable multi-hop or the live
            // connection reports a multi-hop entry server; it is skipped only when both are
            // absent.
            if (!multiHop && connection.multiHopEntry == null) {
                composer.startReplaceGroup(-895020803);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-890271944);
                String singleHopNote = StringResources_androidKt.stringResource(R.string.ui_dns_selection_applies_to_single_hop_connections, composer, 0);
                TextStyle noteStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                x5.b(singleHopNote, null, Palette.warning, 0L, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0,
                        65530);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(-167258191);
            // Filtering is enabled only while neither custom DNS nor multi-hop is on, and a null
            // filtering is replaced by a new DnsFilteringState built with null and 15. The changed
            // value forwards this function's settings bits (1-3) and onUpdate bits (10-12), which
            // sit at the same positions in ContentFilteringSettings, so the callee uses them
            // instead of comparing again. Example: an unchanged settings gives settingsBits 2, so
            // changed & 6 is non-zero there.
            ContentFilteringSettings(settings, filtering == null ? new DnsFilteringState(null, 15) : filtering,
                    !(Boolean) customEnabled.getValue() && !multiHop, onUpdate, composer,
                    8 | settingsBits | onUpdateBits);
            composer.endReplaceGroup();
            // With multi-hop on, no expected policy is computed and it stays null.
            if (!multiHop) {
                expectedPolicy = DnsPolicyKt.dnsPolicyFor(settings);
            }
            VerifiedDns active;
            // The reconnect warning needs a ready tunnel, a verifiedDns report, and an active
            // policy that differs from the expected one. Example: with multi-hop on,
            // expectedPolicy is null, so any non-null active policy counts as different and the
            // warning shows.
            if (connection.isTunnelReady() && (active = connection.verifiedDns) != null
                    && !Intrinsics.areEqual(expectedPolicy, active.policy)) {
                composer.startReplaceGroup(-167246920);
                x5.b(StringResources_androidKt.stringResource(R.string.ui_reconnect_to_apply_your_saved_dns_setting, composer, 0), null, Palette.warning,
                        0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65530);
            } else {
                composer.startReplaceGroup(-895020803);
            }
            composer.endReplaceGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // A LocationPickerComposable built with 3 reruns this function from the same four
            // arguments and changed.
            scope.updateScope(new LocationPickerComposable(settings, connection, filtering, onUpdate, changed, 3));
        }
    }

    // While a connection is active the change is held back for confirmation; otherwise it is applied at once.
    public static final void applyDnsMode(AppSettings settings, ConnectionSnapshot connection, Function1 onUpdate,
            MutableState pendingSettings, DnsPolicyMode mode, CustomDnsConfig customDns) {
        // The candidate copy of settings carries the new mode and customDns; only the pending path
        // stores this whole copy, while the direct path passes mode and customDns on their own.
        AppSettings updated = AppSettings.copy$default(settings, false, false, false, null, null, null, false, false,
                null, false, 0, null, false, null, mode, customDns, null, null, null, 999423);
        // Four phases count as active: CONNECTED, CONNECTING, RECONNECTING and SWITCHING. Any
        // other phase, null included, takes the direct path, because the set does not contain it.
        ConnectionPhase[] activePhases = new ConnectionPhase[4];
        ConnectionPhase reconnecting = ConnectionPhase.RECONNECTING;
        ConnectionPhase switching = ConnectionPhase.SWITCHING;
        activePhases[0] = ConnectionPhase.CONNECTED;
        activePhases[1] = ConnectionPhase.CONNECTING;
        activePhases[2] = reconnecting;
        activePhases[3] = switching;
        // Example: with phase CONNECTED the copy goes into pendingSettings and onUpdate is not
        // called. With a phase outside the four, onUpdate gets a ServiceLambda built with 9, mode
        // and customDns, and pendingSettings keeps whatever it held.
        if (ArraysKt.toSet(activePhases).contains(connection.phase)) {
            pendingSettings.setValue(updated);
            return;
        }
        onUpdate.invoke(new ServiceLambda(9, mode, customDns));
    }

    /**
     * Shows a dropdown of the ports whose transport matches the chosen protocol, with the saved
     * port as the selection when it is among them; the menu content and selection handling live in
     * ExclusionListContent.
     */
    public static final void DnsServerPicker(AppSettings settings, List ports, Function1 onSelect, Composer composer,
            int changed) {
        composer.startRestartGroup(-1456567292);
        // This is the skip test written the other way round: the body runs unless bit 0 is clear
        // and all three slots (1, 16 and 128 in 0x93) read unchanged.
        if (((changed | (composer.changedInstance(settings) ? 4 : 2) | (composer.changedInstance(ports) ? 32 : 16)
                | (composer.changedInstance(onSelect) ? 256 : 128)) & 0x93) != 146 || !composer.getSkipping()) {
            // expanded has no key and starts false; the dropdown box reads it and writes it back
            // through the remembered StateUpdater built with 8.
            Object expandedState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (expandedState == empty) {
                expandedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expandedState);
            }
            MutableState expanded = (MutableState) expandedState;
            Protocol protocol = settings.protocol;
            TransportProtocol transport;
            // Only a protocol whose switch-map entry is 3 selects TCP; every other protocol
            // filters for UDP ports.
            switch (ActionTypeMapping.$SwitchMap$model$Protocol[protocol.ordinal()]) {
                case 3:
                    transport = TransportProtocol.TCP;
                    break;
                default:
                    transport = TransportProtocol.UDP;
                    break;
            }
            // The filter keeps list order and drops ports of the other transport; an empty ports
            // list gives an empty result.
            ArrayList matchingPorts = new ArrayList<>();
            Iterator portIterator = ports.iterator();
            while (portIterator.hasNext()) {
                Object port = portIterator.next();
                if (((PortOption) port).transport == transport) {
                    matchingPorts.add(port);
                }
            }
            int size = matchingPorts.size();
            int index = 0;
            Object candidate;
            // A linear search finds the first matching port whose opaqueId equals
            // settings.portOpaqueId. The index test comes before each read, so an empty list
            // yields null at once, and null also means the saved port is not offered for this
            // transport. areEqual treats two nulls as equal, so a null saved id matches the first
            // port whose id is null.
            do {
                if (index >= size) {
                    candidate = null;
                    break;
                }
                candidate = matchingPorts.get(index);
                index++;
            } while (!Intrinsics.areEqual(((PortOption) candidate).opaqueId, settings.portOpaqueId));
            PortOption selectedPort = (PortOption) candidate;
            // The automatic label is resolved here, in composable scope, and handed to the menu
            // content as a plain string.
            String automatic = StringResources_androidKt.stringResource(R.string.ui_automatic, composer, 0);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onExpandedChange = composer.rememberedValue();
            if (onExpandedChange == empty) {
                onExpandedChange = new StateUpdater(expanded, 8);
                composer.updateRememberedValue(onExpandedChange);
            }
            // ExposedDropdownMenuBox gets the expanded flag, its updater and a remembered content
            // lambda that captures the selected port (possibly null), the label, expanded,
            // onSelect and the filtered list.
            ExposedDropdownMenu_androidKt.ExposedDropdownMenuBox(isExpanded, (Function1) onExpandedChange, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-432274022, true, new ExclusionListContent(selectedPort, automatic, expanded, onSelect, matchingPorts),
                            composer, 54),
                    composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableCallbacks(settings, ports, onSelect, changed, 7));
        }
    }

    /**
     * Renders a title beside a status label for a ProtectionCheckState; the label is coloured by
     * StatusColors.colorFor and uses labelMedium, while the title uses titleMedium.
     */
    public static final void FilterStatusRow(String title, ProtectionCheckState state, Composer composer, int changed) {
        composer.startRestartGroup(-2073531004);
        // state is compared by its ordinal, an int, so the slot stores the ordinal rather than the
        // enum object.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(state.ordinal()) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0F,
                    10, 1);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The title and the status each get half of the row through equal weights, and the
            // title's slot bits are passed on as dirty & 0xe.
            x5.b(title, rowScope.weight(Modifier.Companion, 1.0f, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, dirty & 0xe,
                    65532);
            x5.b(ProtectionTextsKt.statusLabel(state, composer), rowScope.weight(Modifier.Companion, 1.0f, true), StatusColors.colorFor(state), 0L,
                    0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getLabelMedium(), composer, 0, 65528);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new VpnScreenLambda(changed, 4, title, state));
        }
    }

    /**
     * Offers a dropdown of protocols. AUTOMATIC always comes first, then WIREGUARD, OPENVPN_UDP
     * and OPENVPN_TCP in that order, each only when its capability flag is set. The menu content
     * receives selected even when it is not among the options.
     */
    public static final void ProtocolPicker(Protocol selected, AppCapabilities capabilities,
            TransportPolicy transportPolicy, Function1 onSelect, Composer composer, int changed) {
        composer.startRestartGroup(1599617171);
        // selected is compared by ordinal and the others by equality or instance, in slots at bits
        // 1, 4, 7 and 10; 0x493 with 1170 means all four are unchanged.
        if (((changed | (composer.changed(selected.ordinal()) ? 4 : 2) | (composer.changed(capabilities) ? 32 : 16)
                | (composer.changedInstance(transportPolicy) ? 256 : 128) | (composer.changedInstance(onSelect) ? 2048 : 1024)) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object expandedState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (expandedState == empty) {
                expandedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expandedState);
            }
            MutableState expanded = (MutableState) expandedState;
            // Example: vpnService true, openVpnUdp false and openVpnTcp true give [AUTOMATIC,
            // WIREGUARD, OPENVPN_TCP]. With all three flags false, only AUTOMATIC remains.
            List automatic = CollectionsKt.listOf(Protocol.AUTOMATIC);
            // The ListBuilder is sized for 10 but holds at most three entries; CollectionsKt.build
            // finishes it before it is appended after the automatic entry.
            ListBuilder available = new ListBuilder(10);
            if (capabilities.vpnService) {
                available.add(Protocol.WIREGUARD);
            }
            if (capabilities.openVpnUdp) {
                available.add(Protocol.OPENVPN_UDP);
            }
            if (capabilities.openVpnTcp) {
                available.add(Protocol.OPENVPN_TCP);
            }
            ArrayList options = (ArrayList) CollectionsKt.plus(automatic, CollectionsKt.build(available));
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onExpandedChange = composer.rememberedValue();
            if (onExpandedChange == empty) {
                onExpandedChange = new StateUpdater(expanded, 7);
                composer.updateRememberedValue(onExpandedChange);
            }
            ExposedDropdownMenu_androidKt.ExposedDropdownMenuBox(isExpanded, (Function1) onExpandedChange, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1528892477, true, new ExclusionListContent(selected, expanded, options, transportPolicy, onSelect),
                            composer, 54),
                    composer, 3120, 4);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LocationPickerComposable(selected, capabilities, transportPolicy, onSelect, changed, 4));
        }
    }

    /**
     * Shows a label and a muted value side by side in equal halves. Unlike InfoRow's centred row,
     * the children align to the top, so a wrapped value starts level with its label.
     */
    public static final void DetailRow(String label, String value, Composer composer, int changed) {
        composer.startRestartGroup(1275359789);
        int dirty = changed | (composer.changed(label) ? 4 : 2);
        // value is compared only when the caller left its bits 4-5 (0x30) empty; otherwise the
        // caller's answer is used.
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.changed(value) ? 32 : 16) : dirty;
        if ((dirtyAll & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0F,
                    10, 1);
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            x5.b(label, rowScope.weight(Modifier.Companion, 1.0f, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(),
                    composer, dirtyAll & 0xe, 65532);
            // The value's slot moves from bits 4-6 to bits 1-3 for its own call, with a null style
            // and Palette.textMuted as colour.
            x5.b(value, rowScope.weight(Modifier.Companion, 1.0f, true), Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    dirtyAll >> 3 & 0xe, 131064);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // DetailRowRestart receives value before label, the reverse of this method's parameter
            // order.
            scope.updateScope(new DetailRowRestart(changed, 1, value, label));
        }
    }

    /**
     * Hosts an interval dropdown around selectedValue. expanded is local and starts false, and the
     * menu content is a RotationMinutesDropdown that gets selectedValue, expanded and onSelect.
     */
    public static final void IntervalPicker(int selectedValue, Function1 onSelect, Composer composer, int changed) {
        composer.startRestartGroup(-779378731);
        // 0x13 with 18 tests bit 0 and the two slots at bits 1 and 4, for selectedValue and
        // onSelect.
        if ((((composer.changed(selectedValue) ? 4 : 2) | changed | (composer.changedInstance(onSelect) ? 32 : 16)) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object expandedState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (expandedState == empty) {
                expandedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expandedState);
            }
            MutableState expanded = (MutableState) expandedState;
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onExpandedChange = composer.rememberedValue();
            if (onExpandedChange == empty) {
                onExpandedChange = new StateUpdater(expanded, 6);
                composer.updateRememberedValue(onExpandedChange);
            }
            ExposedDropdownMenu_androidKt.ExposedDropdownMenuBox(isExpanded, (Function1) onExpandedChange, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1161979009, true, new RotationMinutesDropdown(selectedValue, expanded, onSelect), composer, 54),
                    composer, 3120, 4);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntervalPickerRestart(selectedValue, onSelect, changed));
        }
    }

    /**
     * A clickable full-width row with the Button role: a title and a muted subtitle stacked in a
     * weighted column, then the › character in Palette.chevron. onClick is attached to the row
     * modifier, so the whole row is the touch target.
     */
    public static final void NavigationRow(String title, String subtitle, Function0 onClick, Composer composer,
            int changed) {
        composer.startRestartGroup(-1765623432);
        // Three slots: title in bits 1-3, subtitle in 4-6 and onClick in 7-9; 0x93 with 146 means
        // all three are unchanged.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(
                    androidx.compose.foundation.a_2.d(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), false, null,
                            z1.g_2.getButton(), onClick, 3),
                    0.0F, 12, 1);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            RowMeasurePolicy rowPolicy = (RowMeasurePolicy) RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            h0.d_2.O(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            h0.d_2.O(composer, rowLocalMap, setLocalMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(rowKeyHash)); composer.apply(Integer.valueOf(rowKeyHash), setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            h0.d_2.O(composer, rowMaterialized, setModifier);
            Modifier columnModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
            h0.d_2.O(composer, columnLocalMap, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(columnKeyHash)); composer.apply(Integer.valueOf(columnKeyHash), setKeyHash);
            }
            h0.d_2.O(composer, columnMaterialized, setModifier);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // title passes its slot bits 1-3 as they are; subtitle's bits 4-6 are shifted down for
            // its own call.
            x5.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleMedium(), composer,
                    dirty & 0xe, 65534);
            x5.b(subtitle, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(typographyLocal)).getBodyMedium(), composer, dirty >> 3 & 0xe, 65530);
            // The column closes here, so the chevron becomes the row's last child after the
            // weighted column, which has already taken the free width.
            composer.endNode();
            x5.b("\u203a", null, Palette.chevron, 0L, 0L, null, 0L, 0, false, 0, 0,
                    ((Typography) composer.consume(typographyLocal)).getHeadlineMedium(), composer, 6, 65530);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableCallbacks(title, subtitle, onClick, changed));
        }
    }

    /**
     * Builds the main settings screen. Dialogs come first, each drawn only while its flag is true.
     * A scrolling column then holds the title bar, an optional account header, cards for general,
     * connection, privacy and about settings, and finally the account-switch button. The privacy
     * and about cards receive the MutableStates that gate some of these dialogs.
     */
    public static final void SettingsScreen(AccountSummary account, AppSettings settings, AppCapabilities capabilities,
            List locations, List ports, ConnectionSnapshot connection, AndroidProtectionStatus androidProtection,
            Function1 onUpdate, Function0 onOpenLocations, Function0 onOpenSplitTunneling, Function0 onLogout,
            Function0 onOpenVpnSettings, Function0 onBack, Function0 onOpenFeedback, Function1 onCheckPublicIp,
            Function0 onOpenProtection, Function0 onOpenPayment, Function0 onOpenInsights, Function0 onOpenTransportCapability,
            DnsFilteringState filtering, UpdateState updateState, Function0 onCheckUpdate, Function0 onStartUpdate,
            Function0 onConfirmUpdate, TransportPolicy transportPolicy, Composer composer, int changed) {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        composer.startRestartGroup(192957222);
        // Twenty-five arguments need more slots than one int holds, so the change flags are spread
        // over three ints. The first ten go into dirty together with the caller's changed, three
        // bits each from bit 1 upward. Example: onOpenSplitTunneling, the tenth, sits at bits
        // 28-30 and adds 536870912 (bit 29) when changed or 268435456 (bit 28) when not.
        int dirty1 = changed | (composer.changedInstance(account) ? 4 : 2) | (composer.changedInstance(settings) ? 32 : 16);
        int dirty2 = dirty1 | (composer.changed(capabilities) ? 256 : 128);
        int dirty3 = dirty2 | (composer.changedInstance(locations) ? 2048 : 1024);
        int dirty4 = dirty3 | (composer.changedInstance(ports) ? 16384 : 8192);
        int dirty5 = dirty4 | (composer.changedInstance(connection) ? 131072 : 65536);
        int dirty6 = dirty5 | (composer.changed(androidProtection) ? 1048576 : 524288);
        int dirty7 = dirty6 | (composer.changedInstance(onUpdate) ? 8388608 : 4194304);
        int dirty8 = dirty7 | (composer.changedInstance(onOpenLocations) ? 67108864 : 33554432);
        int dirty = dirty8 | (composer.changedInstance(onOpenSplitTunneling) ? 536870912 : 268435456);
        // dirtySecond covers the next ten arguments, starting again at bit 1 and without caller
        // bits, because only one changed int arrives.
        int dirtySecond = (composer.changedInstance(onLogout) ? 4 : 2) | (composer.changedInstance(onOpenVpnSettings) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | (composer.changedInstance(onOpenFeedback) ? 2048 : 1024)
                | (composer.changedInstance(onCheckPublicIp) ? 16384 : 8192) | (composer.changedInstance(onOpenProtection) ? 131072 : 65536)
                | (composer.changedInstance(onOpenPayment) ? 1048576 : 524288) | (composer.changedInstance(onOpenInsights) ? 8388608 : 4194304)
                | (!composer.changedInstance(onOpenTransportCapability) ? 33554432 : 67108864)
                | (composer.changed(filtering) ? 536870912 : 268435456);
        // dirtyThird holds the remaining slots, from updateState in bits 1-3 to transportPolicy in
        // bits 16-18.
        int dirtyThird = 0x40000 | (composer.changed(updateState) ? 4 : 2) | (composer.changedInstance(onCheckUpdate) ? 32 : 16)
                | (composer.changedInstance(onStartUpdate) ? 256 : 128) | (composer.changedInstance(onConfirmUpdate) ? 2048 : 1024)
                | (composer.changedInstance(null) ? 16384 : 8192) | (composer.changedInstance(transportPolicy) ? 131072 : 65536);
        // The screen is skipped only when all three ints pass. 0x12492493 tests bit 0 and the low
        // bit of ten slots, expecting 306783378; 0x12493 tests bit 0 and six slots, expecting
        // 74898.
        if ((dirty & 0x12492493) == 306783378 && (dirtySecond & 0x12492493) == 306783378
                && (dirtyThird & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            VpnLocation entryServer = connection.multiHopEntry;
            // features comes from settings.rotationSelection with the id of the multi-hop entry
            // server, or null when the connection has none, and it is handed to the connection
            // card.
            Set features = settings.rotationSelection(entryServer != null ? entryServer.id : null);
            // The factory objects are remembered, so the same Function0 reaches rememberSaveable
            // on each pass. rememberSaveable keeps its value in saved instance state, so these two
            // flags, unlike the plain mutableStateOf flags below, survive recreation of the
            // screen.
            Object confirmFactory = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (confirmFactory == empty) {
                confirmFactory = new DefaultValueSupplier(8);
                composer.updateRememberedValue(confirmFactory);
            }
            // The two factories give the initial values for the confirm and update dialog flags.
            // Those flags are held through rememberSaveable with no keys.
            MutableState confirmDialogVisible = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, (Function0<Object>) confirmFactory, composer, 0, 6);
            Object updateFactory = composer.rememberedValue();
            if (updateFactory == empty) {
                updateFactory = new DefaultValueSupplier(7);
                composer.updateRememberedValue(updateFactory);
            }
            MutableState updateDialogVisible = (MutableState) RememberSaveableKt.rememberSaveable(new Object[0], null, null, (Function0<Object>) updateFactory, composer, 0, 6);
            if ((Boolean) confirmDialogVisible.getValue()) {
                composer.startReplaceGroup(748346636);
                // onConfirm is rebuilt when the flag's state object or onUpdate changes. onUpdate
                // sits at bits 22-24 of dirty, and 8388608 is bit 23, its changed value.
                boolean invalid = composer.changed(confirmDialogVisible) | (dirty & 0x1c00000) == 8388608;
                Object onConfirm = composer.rememberedValue();
                if (invalid || onConfirm == empty) {
                    // DropdownDismissAction is built with 2, the flag and onUpdate.
                    // showConfirmDialog gets it as the confirm callback and a StateToggleCallback
                    // over the same flag, built with 14, as the dismiss callback.
                    onConfirm = new DropdownDismissAction(2, confirmDialogVisible, onUpdate);
                    composer.updateRememberedValue(onConfirm);
                }
                Function0 confirmCallback = (Function0) onConfirm;
                boolean stateChanged = composer.changed(confirmDialogVisible);
                Object onDismiss = composer.rememberedValue();
                if (stateChanged || onDismiss == empty) {
                    onDismiss = new StateToggleCallback(confirmDialogVisible, 14);
                    composer.updateRememberedValue(onDismiss);
                }
                ProtectionComposables.showConfirmDialog(confirmCallback, (Function0) onDismiss, composer, 0);
            } else {
                // Every closed dialog opens an empty group with the same key, 1721336796, and
                // closes it below, so the group count is the same whether the dialog shows or not.
                composer.startReplaceGroup(1721336796);
            }
            composer.endReplaceGroup();
            if ((Boolean) updateDialogVisible.getValue()) {
                composer.startReplaceGroup(748356195);
                boolean stateChanged = composer.changed(updateDialogVisible);
                Object onDismiss = composer.rememberedValue();
                if (stateChanged || onDismiss == empty) {
                    onDismiss = new StateToggleCallback(updateDialogVisible, 15);
                    composer.updateRememberedValue(onDismiss);
                }
                // The update dialog gets its dismiss action, an ActionContent over the flag and
                // onConfirmUpdate, a null, a ContentLambda over the flag built with 3, and the
                // static lambda$238828896 and lambda$559809697.
                h2_2.a((Function0) onDismiss,
                        ComposableLambdaKt.rememberComposableLambda(-1045094308, true, new ActionContent(updateDialogVisible, onConfirmUpdate), composer, 54), null,
                        ComposableLambdaKt.rememberComposableLambda(-403132706, true, new ContentLambda(updateDialogVisible, 3), composer, 54),
                        lambda$238828896, lambda$559809697, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
            } else {
                composer.startReplaceGroup(1721336796);
            }
            composer.endReplaceGroup();
            // protectionDialogVisible and accountDialogVisible use plain mutableStateOf with no
            // key, so they start false again whenever this part of the composition is recreated.
            // The first is passed to the privacy card, and the second to ToggleAction below.
            Object protectionState = composer.rememberedValue();
            if (protectionState == empty) {
                protectionState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(protectionState);
            }
            MutableState protectionDialogVisible = (MutableState) protectionState;
            Object accountState = composer.rememberedValue();
            if (accountState == empty) {
                accountState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(accountState);
            }
            MutableState accountDialogVisible = (MutableState) accountState;
            if ((Boolean) protectionDialogVisible.getValue()) {
                composer.startReplaceGroup(1724894883);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new StateToggleCallback(protectionDialogVisible, 16);
                    composer.updateRememberedValue(onDismiss);
                }
                Function0 dismissCallback = (Function0) onDismiss;
                // The protection dialog's confirm content captures onUpdate, onOpenVpnSettings and
                // the flag, and its text lambda is built from settings on each pass.
                ComposableLambda confirmButton = ComposableLambdaKt.rememberComposableLambda(-1758740101, true,
                        new ComposableCallbacks(onUpdate, onOpenVpnSettings, protectionDialogVisible, 5), composer, 54);
                ComposableLambda dismissButton = ComposableLambdaKt.rememberComposableLambda(-1116778499, true, new ContentLambda(protectionDialogVisible, 4),
                        composer, 54);
                ComposableLambda text = ComposableLambdaKt.rememberComposableLambda(-153836096, true, new VpnUiLambda(10, settings), composer, 54);
                h2_2.a(dismissCallback, confirmButton, null, dismissButton, lambda$m474816897, text, null, 0L, 0L, 0L,
                        0L, 0.0F, null, composer, 1772598, 16276);
            } else {
                composer.startReplaceGroup(1721336796);
            }
            composer.endReplaceGroup();
            if ((Boolean) accountDialogVisible.getValue()) {
                composer.startReplaceGroup(1725794999);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new StateToggleCallback(accountDialogVisible, 18);
                    composer.updateRememberedValue(onDismiss);
                }
                // The account dialog's confirm content combines onOpenVpnSettings with the flag;
                // its last two content arguments are the static lambda$m1188462690 and
                // lambda$m867481889.
                h2_2.a((Function0) onDismiss,
                        ComposableLambdaKt.rememberComposableLambda(1822581402, true, new ActionContent(onOpenVpnSettings, accountDialogVisible, 2), composer, 54),
                        null, ComposableLambdaKt.rememberComposableLambda(-1830424292, true, new ContentLambda(accountDialogVisible, 5), composer, 54),
                        lambda$m1188462690, lambda$m867481889, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598,
                        16276);
            } else {
                composer.startReplaceGroup(1721336796);
            }
            composer.endReplaceGroup();
            // The whole column scrolls vertically, with a remembered scroll state that starts at
            // 0, so the scroll position is kept across recompositions.
            Modifier insetsModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            float screenPadding = Dimens.screenPadding;
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(insetsModifier, screenPadding, 0.0F, 2);
            ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // showTitledSection gets the title and onBack. onBack's slot sits at bits 7-9 of
            // dirtySecond, and >> 3 & 0x70 moves it to bits 4-6, the callee's second slot, which
            // is where onBack sits there.
            ProtectionComposables.showTitledSection(StringResources_androidKt.stringResource(R.string.ui_settings, composer, 0), onBack, composer,
                    dirtySecond >> 3 & 0x70);
            // With no account the header is left out; the two branches open replace groups with
            // keys one apart, so composition can tell the two shapes apart.
            if (account == null) {
                composer.startReplaceGroup(410561306);
            } else {
                composer.startReplaceGroup(410561307);
                // 8 is passed as AccountHeader's changed value; its low bits 0-2 stay clear, so
                // AccountHeader still compares account itself.
                AccountHeader(account, composer, 8);
            }
            composer.endReplaceGroup();
            // The first section label is a fixed uppercase literal, while the others come from
            // string resources; the card under it is built from onOpenProtection and 1.
            ProtectionComposables.showUppercaseLabel("SORN", composer, 6);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            ProtectionComposables.showCardSurface(fillMaxWidth, null,
                    ComposableLambdaKt.rememberComposableLambda(-1161450519, true, new ProtectionSectionContent(onOpenProtection, 1), composer, 54), composer, 390,
                    2);
            ProtectionComposables.showUppercaseLabel(StringResources_androidKt.stringResource(R.string.ui_general, composer, 0), composer, 0);
            // The general card is always present and receives capabilities, settings and onUpdate.
            ProtectionComposables.showCardSurface(fillMaxWidth, null,
                    ComposableLambdaKt.rememberComposableLambda(1842226578, true, new SettingsCardContent(capabilities, settings, onUpdate), composer, 54),
                    composer, 390, 2);
            // The connection section appears only when at least one of openVpnUdp, openVpnTcp or
            // ports is available. Its card gets settings, capabilities, the transport policy,
            // onUpdate, the port and location lists, several navigation callbacks, connection and
            // features.
            if (!capabilities.openVpnUdp && !capabilities.openVpnTcp && !capabilities.ports) {
                composer.startReplaceGroup(405333746);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(412382495);
                ProtectionComposables.showUppercaseLabel(StringResources_androidKt.stringResource(R.string.ui_connection, composer, 0), composer, 0);
                ProtectionComposables.showCardSurface(fillMaxWidth, null,
                        ComposableLambdaKt.rememberComposableLambda(-654601234, true,
                                new ServerSettingsCard(settings, capabilities, transportPolicy, onUpdate, ports,
                                        locations, onOpenTransportCapability, connection, onOpenLocations,
                                        onCheckPublicIp, features, onOpenFeedback),
                                composer, 54),
                        composer, 390, 2);
                composer.endReplaceGroup();
            }
            // The privacy section needs at least one of dnsSettings, dnsProtection, splitTunneling
            // or alwaysOnStatus. Its card receives confirmDialogVisible and
            // protectionDialogVisible, the same MutableStates that the dialog blocks above read.
            // The empty branch reuses key 405333746 from the connection section's empty branch.
            if (!capabilities.dnsSettings && !capabilities.dnsProtection && !capabilities.splitTunneling
                    && !capabilities.alwaysOnStatus) {
                composer.startReplaceGroup(405333746);
            } else {
                composer.startReplaceGroup(417843300);
                ProtectionComposables.showUppercaseLabel(StringResources_androidKt.stringResource(R.string.ui_privacy_security, composer, 0), composer, 0);
                ProtectionComposables.showCardSurface(fillMaxWidth, null,
                        ComposableLambdaKt.rememberComposableLambda(-701882281, true,
                                new ProtectionCard(settings, onUpdate, confirmDialogVisible, capabilities,
                                        connection, filtering, onOpenSplitTunneling, androidProtection,
                                        onOpenVpnSettings, protectionDialogVisible),
                                composer, 54),
                        composer, 390, 2);
            }
            composer.endReplaceGroup();
            // The about card is always shown and gets the update state and callbacks together with
            // updateDialogVisible, the flag that gates the update dialog above.
            ProtectionComposables.showUppercaseLabel(StringResources_androidKt.stringResource(R.string.ui_about, composer, 0), composer, 0);
            ProtectionComposables.showCardSurface(fillMaxWidth, null,
                    ComposableLambdaKt.rememberComposableLambda(-1744714447, true,
                            new ScreenContent(updateState, onCheckUpdate, onStartUpdate, androidProtection,
                                    onConfirmUpdate, updateDialogVisible, onOpenPayment, onOpenInsights),
                            composer, 54),
                    composer, 390, 2);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifierCompanion, screenPadding), composer, 0);
            String switchAccount = StringResources_androidKt.stringResource(R.string.ui_switch_vpn_account, composer, 0);
            // The switch-account action is rebuilt when onLogout changes (dirtySecond bits 1-3
            // reading 4) or androidProtection changes (dirty bits 19-21 reading 1048576, bit 20).
            // It also captures accountDialogVisible.
            int invalidSwitch = ((dirtySecond & 0xe) == 4 ? 1 : 0) | ((dirty & 0x380000) == 1048576 ? 1 : 0);
            Object onSwitchAccount = composer.rememberedValue();
            if (invalidSwitch != 0 || onSwitchAccount == empty) {
                onSwitchAccount = new ToggleAction(androidProtection, onLogout, accountDialogVisible, 0);
                composer.updateRememberedValue(onSwitchAccount);
            }
            ProtectionComposables.showTextButton(switchAccount, (Function0) onSwitchAccount, fillMaxWidth, composer, 384);
            // A spacer of Dimens.bottomPadding ends the column, after the button and after a
            // spacer of screenPadding placed before it.
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(modifierCompanion, Dimens.bottomPadding), composer, 0);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object gets all twenty-five arguments and changed, in declaration order.
            scope.updateScope(new ExclusionScreenContent(account, settings, capabilities, locations, ports, connection,
                    androidProtection, onUpdate, onOpenLocations, onOpenSplitTunneling, onLogout, onOpenVpnSettings,
                    onBack, onOpenFeedback, onCheckPublicIp, onOpenProtection, onOpenPayment, onOpenInsights,
                    onOpenTransportCapability, filtering, updateState, onCheckUpdate, onStartUpdate, onConfirmUpdate,
                    transportPolicy, changed));
        }
    }

    /**
     * Writes checked into the given state; when the state uses structural equality, as the ones
     * created in this file do, writing the same value again does not notify readers.
     */
    public static final void setChecked(MutableState state, boolean checked) {
        state.setValue(checked);
    }

    /**
     * Lists apps for per-app exceptions. It merges the installed list with placeholders for
     * excluded packages that are not installed, filters by launcher presence, exclusion and the
     * search text, sorts the result, and hands it to a LazyColumn whose content is a
     * LazyListBuilder. A dialog gated by a local flag also receives onEnabledChange.
     */
    public static final void AppExceptionsScreen(AppSettings settings, List apps, Function1 onEnabledChange,
            Function1 onToggleApp, Function0 onBack, Composer composer, int changed) {
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        Set excludedApps = settings.excludedPackages;
        composer.startRestartGroup(1523590652);
        // Five slots at bits 1, 4, 7, 10 and 13; 0x2493 with 9362 means all five are unchanged and
        // no rerun is forced.
        int dirty = changed | (composer.changedInstance(settings) ? 4 : 2) | (composer.changedInstance(apps) ? 32 : 16)
                | (composer.changedInstance(onEnabledChange) ? 256 : 128) | (composer.changedInstance(onToggleApp) ? 2048 : 1024)
                | (composer.changedInstance(onBack) ? 16384 : 8192);
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Three local states with no key: the dialog flag, the search query starting as "",
            // and showAll starting false; all three are passed to LazyListBuilder.
            Object disableDialogState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (disableDialogState == empty) {
                disableDialogState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(disableDialogState);
            }
            MutableState disableDialogVisible = (MutableState) disableDialogState;
            Object queryState = composer.rememberedValue();
            if (queryState == empty) {
                queryState = SnapshotStateKt.mutableStateOf("", policy);
                composer.updateRememberedValue(queryState);
            }
            MutableState query = (MutableState) queryState;
            Object showAllState = composer.rememberedValue();
            if (showAllState == empty) {
                showAllState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(showAllState);
            }
            MutableState showAll = (MutableState) showAllState;
            if ((Boolean) disableDialogVisible.getValue()) {
                composer.startReplaceGroup(-413218819);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new StateToggleCallback(disableDialogVisible, 24);
                    composer.updateRememberedValue(onDismiss);
                }
                // The dialog's confirm content captures onEnabledChange and the flag, and its
                // dismiss content is a ContentLambda over the flag built with 8.
                h2_2.a((Function0) onDismiss,
                        ComposableLambdaKt.rememberComposableLambda(-1038719415, true, new VpnScreenLambda(5, onEnabledChange, disableDialogVisible), composer, 54), null,
                        ComposableLambdaKt.rememberComposableLambda(-390126645, true, new ContentLambda(disableDialogVisible, 8), composer, 54),
                        lambda$258466125, lambda$m1564721138, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598,
                        16276);
            } else {
                composer.startReplaceGroup(73860614);
            }
            composer.endReplaceGroup();
            // Excluded packages that are no longer installed are listed as placeholders.
            ArrayList missingPackages = new ArrayList<>();
            // For each excluded package the installed list is scanned, and a match jumps to the
            // next package through the label, so only packages with no installed entry are
            // collected. With an empty apps list every excluded package counts as missing. The
            // cost grows with the number of excluded packages times the number of installed apps.
            nextPackage: for (Object excluded : excludedApps) {
                String packageName = (String) excluded;
                if (!apps.isEmpty()) {
                    Iterator appIterator = apps.iterator();
                    while (appIterator.hasNext()) {
                        if (Intrinsics.areEqual(((InstalledApp) appIterator.next()).packageName, packageName)) {
                            continue nextPackage;
                        }
                    }
                }
                missingPackages.add(excluded);
            }
            ArrayList placeholders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missingPackages, 10));
            int missingCount = missingPackages.size();
            int missingIndex = 0;
            while (missingIndex < missingCount) {
                Object missing = missingPackages.get(missingIndex);
                missingIndex++;
                String packageName = (String) missing;
                // Each placeholder gets the package name for both of its first two constructor
                // arguments, plus fixed values for the rest.
                placeholders.add(new InstalledApp(packageName, packageName, true, false, null, true));
            }
            // Placeholders come after the installed apps; the sort below decides the final order.
            ArrayList allApps = (ArrayList) CollectionsKt.plus(apps, placeholders);
            ArrayList visibleApps = new ArrayList<>();
            int appCount = allApps.size();
            int appIndex = 0;
            while (appIndex < appCount) {
                Object item = allApps.get(appIndex);
                appIndex++;
                InstalledApp app = (InstalledApp) item;
                // An app passes the first test if showAll is on, it has a launcher, it is
                // excluded, or a search is typed. With a search it must also contain the query,
                // ignoring case, in displayName or packageName. Example: the query "mail" reaches
                // an app without a launcher that is not excluded, but the app is kept only if one
                // of its names contains "mail".
                if ((Boolean) showAll.getValue() || app.hasLauncher || excludedApps.contains(app.packageName)
                        || !StringsKt.isBlank((String) query.getValue())) {
                    if (!StringsKt.isBlank((String) query.getValue())
                            && (!StringsKt.contains(app.displayName, (String) query.getValue(), true)
                            && !StringsKt.contains(app.packageName, (String) query.getValue(), true))) {
                        continue;
                    }
                    visibleApps.add(item);
                }
            }
            // The order comes from a SortComparator built over settings with 8, wrapped in another
            // built with 9; sortedWith returns a new list and leaves visibleApps as it is.
            SortComparator baseComparator = new SortComparator(8, settings);
            List sortedApps = CollectionsKt.sortedWith(visibleApps, new SortComparator(9, baseComparator));
            Modifier modifier = androidx.compose.foundation.layout.b_2.g(SizeKt.fillMaxSize(Modifier.Companion, 1.0f),
                    Dimens.screenPadding, 0.0F, 2);
            ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // onBack's slot sits at bits 13-15 of dirty; >> 9 & 0x70 moves it to bits 4-6, the
            // second slot of showTitledSection.
            ProtectionComposables.showTitledSection(StringResources_androidKt.stringResource(R.string.ui_app_exceptions, composer, 0), onBack, composer,
                    dirty >> 9 & 0x70);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // The list takes the height left below the title through a weight of 1 with fill.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            PaddingValues contentPadding = androidx.compose.foundation.layout.b_2.b(Dimens.bottomPadding);
            // The list content is rebuilt when settings, onEnabledChange (bits 7-9 reading 256) or
            // onToggleApp (bits 10-12 reading 2048) changes, or when the sorted list or the apps
            // list is a different instance.
            boolean invalid = ((dirty & 0xe) == 4 || composer.changedInstance(settings)) | (dirty & 0x380) == 256
                    | composer.changedInstance(sortedApps) | composer.changedInstance(apps) | (dirty & 0x1c00) == 2048;
            Object listContent = composer.rememberedValue();
            if (invalid || listContent == empty) {
                // LazyListBuilder receives the sorted list, settings, both callbacks, the three
                // local states and the raw apps list. query and showAll are read above during
                // composition, so writes to them rerun this function and refilter.
                LazyListBuilder content = new LazyListBuilder(sortedApps, settings, onEnabledChange,
                        disableDialogVisible, query, showAll, onToggleApp, apps);
                composer.updateRememberedValue(content);
                listContent = content;
            }
            LazyDslKt.LazyColumn(weight, null, contentPadding, false, null, null, null, false, (Function1) listContent, composer, 0, 250);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenContentAction(settings, apps, onEnabledChange, onToggleApp, onBack, changed));
        }
    }

    /**
     * Shows the app's update status: a fixed title and note, then one block chosen by the type or
     * value of state, and a check button at the end. Each state maps to its own text, sometimes
     * with a progress call or a button. onDownload serves an available update, and onInstall
     * serves both a ready package and the install permission case.
     */
    public static final void UpdateScreen(UpdateState state, Function0 onCheck, Function0 onDownload, Function0 onInstall,
            Composer composer, int changed) {
        composer.startRestartGroup(-1165902849);
        // Four slots: state in bits 1-3, onCheck in 4-6, onDownload in 7-9 and onInstall in 10-12.
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onCheck) ? 32 : 16)
                | (composer.changedInstance(onDownload) ? 256 : 128) | (composer.changedInstance(onInstall) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            ColumnMeasurePolicy columnPolicy = (ColumnMeasurePolicy) ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            h0.d_2.O(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            h0.d_2.O(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash)); composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            h0.d_2.O(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            String title = StringResources_androidKt.stringResource(R.string.ui_app_updates, composer, 0);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            x5.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleMedium(), composer,
                    0, 65534);
            x5.b(StringResources_androidKt.stringResource(R.string.ui_only_verified_correctly_signed_sorn_apk_updates, composer, 0), null, 0L, 0L, 0L,
                    null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65534);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.b(Modifier.Companion, 8), composer, 0);
            // handedOff and verifying are read once and reused both by their branches and by the
            // enable test for the check button at the end.
            boolean notChecked = state.equals(NotCheckedState.INSTANCE);
            HandedOffState handedOff = HandedOffState.INSTANCE;
            VerifyingState verifying = VerifyingState.INSTANCE;
            // Singleton states are matched with equals and the others with instanceof, in a fixed
            // order; each branch opens its own replace group with a distinct key.
            if (notChecked) {
                composer.startReplaceGroup(797672218);
                x5.b(StringResources_androidKt.stringResource(R.string.ui_not_checked_yet, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 131070);
                composer.endReplaceGroup();
            } else if (state.equals(CheckingState.INSTANCE)) {
                composer.startReplaceGroup(-1041870621);
                x5.b(StringResources_androidKt.stringResource(R.string.ui_checking_verified_tuf_metadata, composer, 0), null, 0L, 0L, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 131070);
                // The checking state adds a b4_2.c call over the full width, the same call used
                // for downloads of unknown size and for verification.
                b4_2.c(0.0F, 0, 6, 30, 0L, 0L, composer, fillMaxWidth);
                composer.endReplaceGroup();
            } else {
                boolean isCurrent = state instanceof CurrentState;
                String noVersion = "";
                if (isCurrent) {
                    composer.startReplaceGroup(-1041703469);
                    CurrentState current = (CurrentState) state;
                    // A null latest version is formatted as an empty string.
                    String latestVersion = current.result.getLatestVersion();
                    String currentText = StringResources_androidKt.stringResource(R.string.ui_update_current,
                            new Object[]{latestVersion != null ? latestVersion : noVersion}, composer, 0);
                    Object[] checkedArgs = new Object[1];
                    x5.b(currentText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    long checkedAt = current.checkedAt;
                    // checkedAt is epoch milliseconds turned into a Date and formatted with
                    // DateFormat style 2, MEDIUM, for both date and time, in the locale from
                    // getCurrentLocale.
                    checkedArgs[0] = DateFormat.getDateTimeInstance(2, 2, ProtectionTextsKt.getCurrentLocale(composer))
                            .format(new Date(checkedAt));
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_update_checked, checkedArgs, composer, 0), null, 0L, 0L, 0L, null, 0L, 0,
                            false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65534);
                    composer.endReplaceGroup();
                } else if (state instanceof NoCompatibleReleaseState) {
                    composer.startReplaceGroup(797690706);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_no_compatible_staging_release_available, composer, 0), null, 0L, 0L, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    composer.endReplaceGroup();
                } else if (state instanceof AvailableState) {
                    composer.startReplaceGroup(-1041250032);
                    UpdateResultDto result = ((AvailableState) state).result;
                    String latestVersion = result.getLatestVersion();
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_update_available,
                            new Object[]{latestVersion != null ? latestVersion : noVersion}, composer, 0), null, 0L, 0L,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    // A mandatory release adds a line; the other branch opens an empty group with
                    // its own key.
                    if (result.getMandatory()) {
                        composer.startReplaceGroup(797699418);
                        x5.b(StringResources_androidKt.stringResource(R.string.ui_marked_mandatory_by_the_signed_release_metadata, composer, 0), null, 0L,
                                0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    } else {
                        composer.startReplaceGroup(-1043391047);
                    }
                    composer.endReplaceGroup();
                    // The minimum version line appears only when the metadata names one;
                    // getBelowMinimumSupportedVersion chooses the warning wording over the plain
                    // one.
                    String minimumSupportedVersion = result.getMinimumSupportedVersion();
                    if (minimumSupportedVersion == null) {
                        composer.startReplaceGroup(-1040982472);
                    } else {
                        composer.startReplaceGroup(-1040982471);
                        String minimumText;
                        if (result.getBelowMinimumSupportedVersion()) {
                            composer.startReplaceGroup(1451298532);
                            minimumText = StringResources_androidKt.stringResource(R.string.ui_update_minimum_warning,
                                    new Object[]{minimumSupportedVersion}, composer, 0);
                        } else {
                            composer.startReplaceGroup(1451300604);
                            minimumText = StringResources_androidKt.stringResource(R.string.ui_update_minimum, new Object[]{minimumSupportedVersion},
                                    composer, 0);
                        }
                        composer.endReplaceGroup();
                        x5.b(minimumText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(797713652);
                    // Release notes: full language tag first, then the language alone, then English.
                    Map<String, List<String>> releaseNotes = result.getReleaseNotes();
                    // Release notes are matched against resourceLocale, while the dates above and
                    // below are formatted with getCurrentLocale.
                    Locale locale = ProtectionTextsKt.resourceLocale(composer);
                    String languageTag = locale.toLanguageTag();
                    // Example: with the locale tag "pt-BR", the search looks for a key equal to
                    // "pt-BR" in any case, then "pt", then "en", and falls back to no notes.
                    Iterator tagIterator = releaseNotes.entrySet().iterator();
                    Iterable englishNotes;
                    Object tagMatch;
                    do {
                        boolean hasNext = tagIterator.hasNext();
                        englishNotes = null;
                        if (!hasNext) {
                            tagMatch = null;
                            break;
                        }
                        tagMatch = tagIterator.next();
                    } while (!StringsKt.equals((String) ((Map.Entry) tagMatch).getKey(), languageTag, true));
                    Map.Entry tagEntry = (Map.Entry) tagMatch;
                    Iterable notes;
                    // A tag match whose list is null is treated like no match and falls through to
                    // the language search.
                    if (tagEntry == null || (notes = (List) tagEntry.getValue()) == null) {
                        Iterator languageIterator = releaseNotes.entrySet().iterator();
                        Object languageMatch;
                        do {
                            if (!languageIterator.hasNext()) {
                                languageMatch = null;
                                break;
                            }
                            languageMatch = languageIterator.next();
                        } while (!StringsKt.equals((String) ((Map.Entry) languageMatch).getKey(), locale.getLanguage(), true));
                        Map.Entry languageEntry = (Map.Entry) languageMatch;
                        if (languageEntry != null) {
                            notes = (List) languageEntry.getValue();
                        } else {
                            Iterator englishIterator = releaseNotes.entrySet().iterator();
                            Object englishMatch;
                            do {
                                if (!englishIterator.hasNext()) {
                                    englishMatch = null;
                                    break;
                                }
                                englishMatch = englishIterator.next();
                            } while (!StringsKt.equals((String) ((Map.Entry) englishMatch).getKey(), "en", true));
                            Map.Entry englishEntry = (Map.Entry) englishMatch;
                            if (englishEntry != null) {
                                englishNotes = (List) englishEntry.getValue();
                            }
                            // When no "en" entry exists or its list is null, the fallback EmptyList.INSTANCE
                            // is used.
                            if (englishNotes == null) {
                                notes = EmptyList.INSTANCE;
                            } else {
                                notes = englishNotes;
                            }
                        }
                    }
                    // Each note line becomes its own text in bodyMedium style; an empty list adds
                    // nothing.
                    for (String line : (Iterable<String>) notes) {
                        x5.b(line, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer,
                                0, 65534);
                    }
                    composer.endReplaceGroup();
                    // onDownload's slot moves from bits 7-9 to bits 1-3, the onClick slot of
                    // Button; the content is the static lambda$1463684251.
                    ButtonKt.Button(onDownload, null, false, null, null, null, null, null, null, (Function3) lambda$1463684251, composer, dirty >> 6 & 0xe | 0x30000000, 510);
                    composer.endReplaceGroup();
                } else if (state instanceof DownloadingState) {
                    composer.startReplaceGroup(-1040442885);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_downloading_staging_apk, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 131070);
                    // A positive totalBytes means the size is known, so b4_2.b gets a progress
                    // supplier; zero or a negative size falls back to the b4_2.c call.
                    if (((DownloadingState) state).totalBytes > 0L) {
                        composer.startReplaceGroup(797724754);
                        // The progress supplier, a ResourceLoader built with 9 and state, is
                        // rebuilt when state's slot reads 4, so each new DownloadingState gets a
                        // supplier over that object.
                        int invalid = (dirty & 0xe) != 4 ? 0 : 1;
                        Object progress = composer.rememberedValue();
                        if (invalid != 0 || progress == Composer.Companion.getEmpty()) {
                            progress = new ResourceLoader(9, state);
                            composer.updateRememberedValue(progress);
                        }
                        b4_2.b((Function0) progress, fillMaxWidth, 0L, 0L, 0, 0.0F, null, composer, 48);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(797730233);
                        b4_2.c(0.0F, 0, 6, 30, 0L, 0L, composer, fillMaxWidth);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                } else if (state.equals(verifying)) {
                    composer.startReplaceGroup(-1040057958);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_verifying_signed_target_hash_and_length, composer, 0), null, 0L, 0L, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    b4_2.c(0.0F, 0, 6, 30, 0L, 0L, composer, fillMaxWidth);
                    composer.endReplaceGroup();
                } else if (state instanceof ReadyToInstallState) {
                    composer.startReplaceGroup(-1039877662);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_update_ready, new Object[]{((ReadyToInstallState) state).version},
                            composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    // onInstall's slot moves from bits 10-12 to bits 1-3; the ready and permission
                    // branches share onInstall but use different static content lambdas.
                    ButtonKt.Button(onInstall, null, false, null, null, null, null, null, null, (Function3) lambda$m240232418, composer, dirty >> 9 & 0xe | 0x30000000, 510);
                    composer.endReplaceGroup();
                } else if (state.equals(InstallPermissionState.INSTANCE)) {
                    composer.startReplaceGroup(-1039635118);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_allow_installation_from_sorn_vpn_in_android, composer, 0), null, 0L, 0L,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    ButtonKt.Button(onInstall, null, false, null, null, null, null, null, null, (Function3) lambda$m808204641, composer, dirty >> 9 & 0xe | 0x30000000, 510);
                    composer.endReplaceGroup();
                } else if (state.equals(handedOff)) {
                    composer.startReplaceGroup(797755093);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_update_handed_to_android_confirm_or_cancel, composer, 0), null, 0L, 0L, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    composer.endReplaceGroup();
                } else if (state.equals(InstalledState.INSTANCE)) {
                    composer.startReplaceGroup(797758939);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_update_installed, composer, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                    composer.endReplaceGroup();
                } else if (state.equals(CancelledState.INSTANCE)) {
                    composer.startReplaceGroup(797762240);
                    x5.b(StringResources_androidKt.stringResource(R.string.ui_installation_cancelled_the_installed_app_is_unchanged, composer, 0), null,
                            0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    composer.endReplaceGroup();
                } else {
                    // Any UpdateState outside the cases above closes an empty group and throws
                    // NoWhenBranchMatchedException, so a new state type needs its own branch here.
                    if (!(state instanceof FailedState)) {
                        composer.startReplaceGroup(797673721);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    composer.startReplaceGroup(-1039037655);
                    FailedState failed = (FailedState) state;
                    Set knownErrorCodes = ProtectionTextsKt.knownErrorCodes;
                    String errorCode = failed.category;
                    int messageRes;
                    // The failure category is matched as an exact, case-sensitive string; an
                    // unknown category, or one that differs only in case, falls to the generic
                    // message.
                    switch (errorCode) {
                        case "package_not_installed":
                            messageRes = R.string.ui_update_error_package_not_installed;
                            break;
                        case "local_storage_failure":
                            messageRes = R.string.ui_update_error_local_storage_failure;
                            break;
                        case "version_mismatch":
                            messageRes = R.string.ui_update_error_version_mismatch;
                            break;
                        case "unsupported_platform":
                            messageRes = R.string.ui_update_error_unsupported_platform;
                            break;
                        case "target_download_failure":
                            messageRes = R.string.ui_update_error_target_download_failure;
                            break;
                        case "version_rejected":
                            messageRes = R.string.ui_update_error_version_rejected;
                            break;
                        case "corrupt_apk":
                            messageRes = R.string.ui_update_error_corrupt_apk;
                            break;
                        case "metadata_expired":
                            messageRes = R.string.ui_update_error_metadata_expired;
                            break;
                        case "metadata_integrity_failure":
                            messageRes = R.string.ui_update_error_metadata_integrity_failure;
                            break;
                        case "trusted_root_update_failure":
                            messageRes = R.string.ui_update_error_trusted_root_update_failure;
                            break;
                        case "wrong_package":
                            messageRes = R.string.ui_update_error_wrong_package;
                            break;
                        case "invalid_signature":
                            messageRes = R.string.ui_update_error_invalid_signature;
                            break;
                        case "installer_failure":
                            messageRes = R.string.ui_update_error_installer_failure;
                            break;
                        case "unsupported_android":
                            messageRes = R.string.ui_update_error_unsupported_android;
                            break;
                        case "environment_mismatch":
                            messageRes = R.string.ui_update_error_environment_mismatch;
                            break;
                        case "install_permission":
                            messageRes = R.string.ui_update_error_install_permission;
                            break;
                        case "metadata_unavailable":
                            messageRes = R.string.ui_update_error_metadata_unavailable;
                            break;
                        case "dns_failure":
                            messageRes = R.string.ui_update_error_dns_failure;
                            break;
                        case "rollback_detected":
                            messageRes = R.string.ui_update_error_rollback_detected;
                            break;
                        case "insufficient_storage":
                            messageRes = R.string.ui_update_error_insufficient_storage;
                            break;
                        case "network_unavailable":
                            messageRes = R.string.ui_update_error_network_unavailable;
                            break;
                        case "invalid_metadata":
                            messageRes = R.string.ui_update_error_invalid_metadata;
                            break;
                        case "target_verification_failure":
                            messageRes = R.string.ui_update_error_target_verification_failure;
                            break;
                        case "unsupported_architecture":
                            messageRes = R.string.ui_update_error_unsupported_architecture;
                            break;
                        case "signature_mismatch":
                            messageRes = R.string.ui_update_error_signature_mismatch;
                            break;
                        case "tls_failure":
                            messageRes = R.string.ui_update_error_tls_failure;
                            break;
                        case "malformed_installed_version":
                            messageRes = R.string.ui_update_error_malformed_installed_version;
                            break;
                        case "invalid_request":
                            messageRes = R.string.ui_update_error_invalid_request;
                            break;
                        default:
                            messageRes = R.string.ui_update_error_generic;
                            break;
                    }
                    // The failure text uses the w colour from the ColorSchemeKt.getLocalColorScheme() local, instead of the
                    // muted or warning palette.
                    x5.b(StringResources_androidKt.stringResource(messageRes, composer, 0), null, e0.k0_2.getError((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 0, 131066);
                    // A null lastSuccessfulCheck drops the last-check line; otherwise the
                    // millisecond time is formatted like checkedAt above.
                    Number lastCheckedAt = failed.lastSuccessfulCheck;
                    if (lastCheckedAt == null) {
                        composer.startReplaceGroup(-1038910277);
                    } else {
                        composer.startReplaceGroup(-1038910276);
                        Object[] lastCheckArgs = new Object[1];
                        long lastCheckedMillis = lastCheckedAt.longValue();
                        lastCheckArgs[0] = DateFormat.getDateTimeInstance(2, 2, ProtectionTextsKt.getCurrentLocale(composer))
                                .format(new Date(lastCheckedMillis));
                        x5.b(StringResources_androidKt.stringResource(R.string.ui_update_last_check, lastCheckArgs, composer, 0), null, 0L, 0L, 0L, null,
                                0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 65534);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                }
            }
            // The check button is disabled while a check, download, verification or hand-off is in
            // progress, and enabled in every other state, failures included.
            boolean checkEnabled = !(state instanceof CheckingState) && !(state instanceof DownloadingState)
                    && !state.equals(verifying) && !state.equals(handedOff);
            // onCheck's slot moves from bits 4-6 to bits 1-3, the onClick slot of TextButton; the
            // content is lambda$2013055916.
            int checkChanged = dirty >> 3 & 0xe | 0x30000000;
            ButtonKt.TextButton(onCheck, null, checkEnabled, null, null, null, null, null, null, (Function3) lambda$2013055916, composer, checkChanged, 506);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // A LocationPickerComposable built with 5 reruns this function from the same four
            // arguments and changed.
            scope.updateScope(new LocationPickerComposable(state, onCheck, onDownload, onInstall, changed, 5));
        }
    }

    /**
     * Returns the label for a protocol. Ordinal 0 reads a string resource, ordinals 1 to 3 return
     * fixed literals that are not translated, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static final String protocolLabel(Protocol protocol, Composer composer) {
        int ordinal = protocol.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Each literal branch opens and closes an empty replace group with its own
                        // key before returning, and ordinal 0 opens no group of its own.
                        composer.startReplaceGroup(1383680);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    composer.startReplaceGroup(1076749726);
                    composer.endReplaceGroup();
                    return "WireGuard";
                }
                composer.startReplaceGroup(1228759815);
                composer.endReplaceGroup();
                return "OpenVPN TCP";
            }
            composer.startReplaceGroup(1228716167);
            composer.endReplaceGroup();
            return "OpenVPN UDP";
        }
        return StringResources_androidKt.stringResource(R.string.policy_automatic_recommended, composer, 0);
    }
}
