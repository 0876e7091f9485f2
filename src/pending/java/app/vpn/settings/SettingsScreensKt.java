package app.vpn.settings;

import app.account.sync.DefaultValueSupplier;
import app.account.sync.SortComparator;
import app.dns.filter.AccountSummary;
import app.dns.filter.ActiveConnection;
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
import app.dns.filter.ServerInfo;
import app.dns.filter.TransportPolicy;
import app.dns.filter.TransportProtocol;
import app.dns.policy.DnsPolicyKt;
import app.ui.actions.AccountAction;
import app.ui.actions.ProgressProvider;
import app.ui.actions.RowAction;
import app.ui.actions.UpdateAction;
import app.ui.buttons.ConfirmAction;
import app.ui.buttons.ProtectionSectionContent;
import app.ui.dialogs.DialogContent;
import app.ui.dialogs.StateSetterAction;
import app.ui.protection.ComposableCallbacks;
import app.ui.protection.DetailRowRestart;
import app.ui.protection.IntervalPickerRestart;
import app.ui.protection.ProtectionComposables;
import app.ui.screens.AboutSectionContent;
import app.ui.screens.DialogDismissButton;
import app.ui.screens.ScreenRestart;
import app.ui.screens.StateUpdateCallback;
import app.ui.shared.AccountCardContent;
import app.ui.shared.SharedContent;
import app.ui.theme.Dimens;
import app.ui.theme.Palette;
import app.ui.theme.StatusColors;
import app.ui.vpn.AppExceptionsRestart;
import app.ui.vpn.ProtectionTextsKt;
import app.ui.vpn.VpnContentLambda;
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

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.velnovel.sornvpn.R;
import com.velnovel.sornvpn.updates.UpdateResultDto;

import app.sheet.b4_2;
import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.e4_2;
import app.sheet.h2_2;
import app.sheet.p1;
import app.sheet.p3_2;
import app.sheet.x5;

import h0.k1_2;
import h0.l2_2;
import h0.q1_2;
import h0.t0_2;
import h0.z0_2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.ui.layout.g0_2;
import app.ui.layout.k0_2;
import app.ui.layout.l0_2;
import app.ui.layout.m0_2;

/**
 * Settings screens, rows and pickers, plus the content lambdas built once in the static block.
 * Each lambda field's suffix is its numeric key, with "m" marking a negative value.
 */
public abstract class SettingsScreensKt {
    public static final p0.a_2 lambda$268057099;
    public static final p0.a_2 lambda$513864973;
    public static final p0.a_2 lambda$205124882;
    public static final p0.a_2 lambda$328028819;
    public static final p0.a_2 lambda$m1329063303;
    public static final p0.a_2 lambda$m1316283934;
    public static final p0.a_2 lambda$1421241334;
    public static final p0.a_2 lambda$323337753;
    public static final p0.a_2 lambda$965299355;
    public static final p0.a_2 lambda$238828896;
    public static final p0.a_2 lambda$559809697;
    public static final p0.a_2 lambda$m390308040;
    public static final p0.a_2 lambda$251653562;
    public static final p0.a_2 lambda$m474816897;
    public static final p0.a_2 lambda$m1103953833;
    public static final p0.a_2 lambda$m461992231;
    public static final p0.a_2 lambda$m1188462690;
    public static final p0.a_2 lambda$m867481889;
    public static final p0.a_2 lambda$m1553973143;
    public static final p0.a_2 lambda$m1500685915;
    public static final p0.a_2 lambda$377401955;
    public static final p0.a_2 lambda$1952713780;
    public static final p0.a_2 lambda$626621830;
    public static final p0.a_2 lambda$1275214600;
    public static final p0.a_2 lambda$258466125;
    public static final p0.a_2 lambda$m1564721138;
    public static final p0.a_2 lambda$m1445750601;
    public static final p0.a_2 lambda$m642129704;
    public static final p0.a_2 lambda$m1521387337;
    public static final p0.a_2 lambda$1463684251;
    public static final p0.a_2 lambda$m240232418;
    public static final p0.a_2 lambda$m808204641;
    public static final p0.a_2 lambda$2013055916;

    static {
        VpnContentLambda vpnContent = new VpnContentLambda(29);
        lambda$268057099 = new p0.a_2(268057099, false, vpnContent);
        SettingsContent content0 = new SettingsContent(0);
        lambda$513864973 = new p0.a_2(513864973, false, content0);
        SharedContent shared19 = new SharedContent(19);
        lambda$205124882 = new p0.a_2(205124882, false, shared19);
        SharedContent shared20 = new SharedContent(20);
        lambda$328028819 = new p0.a_2(328028819, false, shared20);
        SharedContent shared21 = new SharedContent(21);
        lambda$m1329063303 = new p0.a_2(-1329063303, false, shared21);
        SharedContent shared22 = new SharedContent(22);
        lambda$m1316283934 = new p0.a_2(-1316283934, false, shared22);
        SettingsContent content1 = new SettingsContent(1);
        lambda$1421241334 = new p0.a_2(1421241334, false, content1);
        SettingsContent content2 = new SettingsContent(2);
        lambda$323337753 = new p0.a_2(323337753, false, content2);
        SettingsContent content7 = new SettingsContent(7);
        lambda$965299355 = new p0.a_2(965299355, false, content7);
        SharedContent shared29 = new SharedContent(29);
        lambda$238828896 = new p0.a_2(238828896, false, shared29);
        SettingsExtraContent extra0 = new SettingsExtraContent(0);
        lambda$559809697 = new p0.a_2(559809697, false, extra0);
        SettingsContent content8 = new SettingsContent(8);
        lambda$m390308040 = new p0.a_2(-390308040, false, content8);
        SettingsContent content3 = new SettingsContent(3);
        lambda$251653562 = new p0.a_2(251653562, false, content3);
        SharedContent shared23 = new SharedContent(23);
        lambda$m474816897 = new p0.a_2(-474816897, false, shared23);
        SettingsContent content4 = new SettingsContent(4);
        lambda$m1103953833 = new p0.a_2(-1103953833, false, content4);
        SettingsContent content5 = new SettingsContent(5);
        lambda$m461992231 = new p0.a_2(-461992231, false, content5);
        SharedContent shared24 = new SharedContent(24);
        lambda$m1188462690 = new p0.a_2(-1188462690, false, shared24);
        SharedContent shared25 = new SharedContent(25);
        lambda$m867481889 = new p0.a_2(-867481889, false, shared25);
        SettingsContent content6 = new SettingsContent(6);
        lambda$m1553973143 = new p0.a_2(-1553973143, false, content6);
        SharedContent shared26 = new SharedContent(26);
        lambda$m1500685915 = new p0.a_2(-1500685915, false, shared26);
        SharedContent shared27 = new SharedContent(27);
        lambda$377401955 = new p0.a_2(377401955, false, shared27);
        SharedContent shared28 = new SharedContent(28);
        lambda$1952713780 = new p0.a_2(1952713780, false, shared28);
        SettingsContent content9 = new SettingsContent(9);
        lambda$626621830 = new p0.a_2(626621830, false, content9);
        SettingsContent content10 = new SettingsContent(10);
        lambda$1275214600 = new p0.a_2(1275214600, false, content10);
        SettingsExtraContent extra1 = new SettingsExtraContent(1);
        lambda$258466125 = new p0.a_2(258466125, false, extra1);
        SettingsExtraContent extra2 = new SettingsExtraContent(2);
        lambda$m1564721138 = new p0.a_2(-1564721138, false, extra2);
        SettingsExtraContent extra3 = new SettingsExtraContent(3);
        lambda$m1445750601 = new p0.a_2(-1445750601, false, extra3);
        SettingsExtraContent extra4 = new SettingsExtraContent(4);
        lambda$m642129704 = new p0.a_2(-642129704, false, extra4);
        SettingsContent content11 = new SettingsContent(11);
        lambda$m1521387337 = new p0.a_2(-1521387337, false, content11);
        SettingsContent content12 = new SettingsContent(12);
        lambda$1463684251 = new p0.a_2(1463684251, false, content12);
        SettingsContent content13 = new SettingsContent(13);
        lambda$m240232418 = new p0.a_2(-240232418, false, content13);
        SettingsContent content14 = new SettingsContent(14);
        lambda$m808204641 = new p0.a_2(-808204641, false, content14);
        SettingsContent content15 = new SettingsContent(15);
        lambda$2013055916 = new p0.a_2(2013055916, false, content15);
    }

    /**
     * This draws the account card only. SettingsScreen calls it only when an account is present.
     */
    public static final void AccountHeader(AccountSummary account, h0.p_2 composer, int changed) {
        composer.T(41819777);
        // The account check gives 4 or 2, and changed is OR'ed on top. Masking with 3 equal to 2
        // means bit 0 is clear and the account pair holds its low value. Only then, and if z()
        // also passes, is the card skipped.
        if ((((composer.h(account) ? 4 : 2) | changed) & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            ProtectionComposables.SettingsCard(androidx.compose.foundation.layout.c_2.a, null,
                    p0.f_2.b(873207528, new AccountCardContent(7, account), composer), composer, 390, 2);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new AccountAction(changed, 11, account);
        }
    }

    public static final void InfoRow(String label, String value, boolean highlighted, h0.p_2 composer, int changed,
            int defaults) {
        composer.T(257753784);
        // Label fills the first pair (2/4) and value the second (16/32). Highlighted goes in the
        // third (128/256), and the text calls further down read back from these positions.
        int dirty = changed | (composer.f(label) ? 4 : 2) | (composer.f(value) ? 32 : 16);
        int highlightedDefault = defaults & 4;
        int dirtyAll;
        // When bit 4 of defaults is set, highlighted is treated as defaulted. Its pair is then
        // filled with 0x180 instead of testing the argument.
        if (highlightedDefault != 0) {
            dirtyAll = dirty | 0x180;
        } else {
            dirtyAll = dirty | (composer.g(highlighted) ? 256 : 128);
        }
        // 0x93 keeps bit 0 and the low bit of the three pairs, and 146 is 0x92. The row is skipped
        // only when all three pairs hold their low value.
        if ((dirtyAll & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            // The default is applied only on the path that draws. The flag is passed on to the
            // restart object below, so that object receives false with the same defaults bits.
            if (highlightedDefault != 0) {
                highlighted = false;
            }
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 0.0F, 6,
                    1);
            t0.h_2 centerVertically = t0.b_2.n;
            l0_2 rowPolicy = k0_2.a(r.j_2.a, centerVertically, composer, 48);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, rowPolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            long muted = Palette.textMuted;
            m0_2 rowScope = m0_2.a;
            // dirtyAll & 0xe hands the label's pair to the first text call. The second call uses
            // dirtyAll >> 3 & 0xe, which brings the value's pair from 0x70 down to the same
            // position.
            x5.b(label, m0_2.a(rowScope), muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, dirtyAll & 0xe,
                    131064);
            // The value turns to the warning colour only when highlighted is true. When the caller
            // left it defaulted, it always uses the primary text colour.
            x5.b(value, m0_2.a(rowScope), highlighted ? Palette.warning : Palette.textPrimary, 0L, 0L, null, 0L, 0,
                    false, 0, 0, ((b6_2) composer.k(c6_2.a)).h, composer, dirtyAll >> 3 & 0xe, 65528);
            composer.q(true);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new InfoRowRestart(label, value, highlighted, changed, defaults);
        }
    }

    /**
     * These are the filter toggles, with a status line above them and notes below. Rows are drawn
     * even when disabled so that the current choices stay visible.
     */
    public static final void ContentFilteringSettings(AppSettings settings, DnsFilteringState filtering,
            boolean enabled, z5.c_2 onUpdate, h0.p_2 composer, int changed) {
        Set enabledFilters = settings.enabledFilters;
        DnsVerificationState status = filtering.status;
        composer.T(1852869959);
        // The settings argument is tested only when the caller left bits 1–2 of changed empty.
        // When the caller already set them, they are taken as they are.
        int dirty = ((changed & 6) == 0 ? (composer.h(settings) ? 4 : 2) | changed : changed)
                | (composer.f(filtering) ? 32 : 16) | (composer.g(enabled) ? 256 : 128);
        // onUpdate is tested only when the caller left the 0xc00 bits clear. This is the same rule
        // the settings check above follows.
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onUpdate) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.z()) {
            composer.N();
        } else {
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(t0.n_2.a, 16));
            String title = h4.b_2.y(R.string.ui_content_filtering, composer);
            l2_2 typographyLocal = c6_2.a;
            x5.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).h, composer,
                    0, 65534);
            // The message that explains why filters are off depends on multiHop. DnsSettings
            // passes enabled as false when multi-hop is on or when custom DNS is selected.
            if (!enabled) {
                composer.S(-70425839);
                int groupKey;
                int messageRes;
                if (settings.multiHop) {
                    groupKey = -1803386199;
                    messageRes = R.string.ui_sorn_dns_filters_are_not_qualified_for;
                } else {
                    groupKey = -1803383889;
                    messageRes = R.string.ui_sorn_dns_filters_are_unavailable_while_using;
                }
                String message = a0.e_2.i(composer, groupKey, messageRes, composer, false);
                b2.k0_2 bodyStyle = ((b6_2) composer.k(typographyLocal)).l;
                x5.b(message, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
                composer.q(false);
            } else {
                composer.S(-70140546);
                DnsVerificationState error = DnsVerificationState.Error;
                String message;
                // The message has a fixed priority. A verification error comes first. Next comes
                // pending, meaning pending filters are not empty or the status is Pending. Last
                // comes the applied or not-yet-applied text.
                if (status == error) {
                    message = a0.e_2.i(composer, -1803376425, R.string.ui_filter_update_failed, composer, false);
                } else if (settings.pendingFilters.isEmpty() && status != DnsVerificationState.Pending) {
                    // The summary text is shown only once filtering reports applied. Otherwise the
                    // user is asked to connect, so the filters get applied and checked.
                    if (filtering.applied) {
                        composer.S(-1803368431);
                        message = h4.b_2.z(R.string.ui_dns_filter_applied,
                                new Object[]{ProtectionTextsKt.filteringSummary(filtering, composer)}, composer);
                        composer.q(false);
                    } else {
                        message = a0.e_2.i(composer, -1803365525, R.string.ui_connect_to_apply_and_verify_your_filters,
                                composer, false);
                    }
                } else {
                    message = a0.e_2.i(composer, -1803371764, R.string.ui_pending_applied_after_server_confirmation,
                            composer, false);
                }
                b2.k0_2 bodyStyle = ((b6_2) composer.k(typographyLocal)).l;
                // The body text uses the warning colour only for the Error status. Every other
                // message stays muted.
                x5.b(message, null, status == error ? Palette.warning : Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0,
                        0, bodyStyle, composer, 0, 65530);
                composer.q(false);
            }
            composer.S(-1803356194);
            // Categories are listed in their declaration order, and one row is drawn for each
            // entry.
            s5.a_2 categories = DnsFilterCategory.$ENTRIES;
            a6.b_2 categoryIterator = new a6.b_2(2, categories);
            while (categoryIterator.hasNext()) {
                DnsFilterCategory category = (DnsFilterCategory) categoryIterator.next();
                FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                boolean checked = enabledFilters.contains(category);
                z1.g_2 role = new z1.g_2(2);
                // The toggle action is rebuilt when onUpdate's pair reads 2048 (mask 0x1c00), or
                // when the category ordinal differs from the last pass. The ordinal check keeps
                // each row's cached action tied to its own category.
                boolean invalid = (dirty & 0x1c00) == 2048 | composer.d(category.ordinal());
                Object onToggle = composer.I();
                if (invalid || onToggle == h0.l_2.a) {
                    onToggle = new UpdateAction(8, onUpdate, category);
                    composer.b0(onToggle);
                }
                z5.c_2 toggleCallback = (z5.c_2) onToggle;
                // The whole row carries the toggle, built from checked, enabled and the toggle
                // callback. That is why the trailing switch below gets no callback of its own.
                t0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.g(
                        t0.a_2.a(fillMaxWidth, new v.b_2(checked, enabled, role, toggleCallback)), 0.0F, 6, 1);
                t0.h_2 centerVertically = t0.b_2.n;
                l0_2 rowPolicy = k0_2.a(r.j_2.a, centerVertically, composer, 48);
                int rowKeyHash = composer.P;
                k1_2 rowLocalMap = composer.m();
                t0.q_2 rowMaterialized = t0.a_2.c(composer, rowModifier);
                s1.n_2 nodeFactory = s1.i_2.b;
                composer.V();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.e0();
                }
                s1.h_2 setMeasurePolicy = s1.i_2.e;
                h0.d_2.O(composer, rowPolicy, setMeasurePolicy);
                s1.h_2 setLocalMap = s1.i_2.d;
                h0.d_2.O(composer, rowLocalMap, setLocalMap);
                s1.h_2 setKeyHash = s1.i_2.f;
                if (composer.O || !a6.l_2.a(composer.I(), rowKeyHash)) {
                    a0.e_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                s1.h_2 setModifier = s1.i_2.c;
                h0.d_2.O(composer, rowMaterialized, setModifier);
                t0.q_2 columnModifier = m0_2.a(m0_2.a);
                r.r_2 columnPolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
                int columnKeyHash = composer.P;
                k1_2 columnLocalMap = composer.m();
                t0.q_2 columnMaterialized = t0.a_2.c(composer, columnModifier);
                composer.V();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.e0();
                }
                h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
                h0.d_2.O(composer, columnLocalMap, setLocalMap);
                if (composer.O || !a6.l_2.a(composer.I(), columnKeyHash)) {
                    a0.e_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash);
                }
                h0.d_2.O(composer, columnMaterialized, setModifier);
                x5.b(ProtectionTextsKt.categoryLabel(category, composer), null,
                        enabled ? Palette.textPrimary : Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 131066);
                int ordinal = category.ordinal();
                int descriptionRes;
                // Ordinals 0 through 5 each map to a description. Any other ordinal throws, so
                // adding a DnsFilterCategory needs a matching branch here and in categoryLabel.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        throw new b5.j_2(0);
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
                String description = h4.b_2.y(descriptionRes, composer);
                b2.k0_2 bodyStyle = ((b6_2) composer.k(c6_2.a)).l;
                x5.b(description, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0,
                        65530);
                composer.q(true);
                // The switch reads enabledFilters again, so it always agrees with the checked flag
                // the row modifier was built with. dirty << 6 & 0xe000 moves enabled's bits from
                // 0x380 into the 0xe000 slot of this call, and 0x30 is OR'ed in beside them.
                androidx.compose.material3.a_2.a(enabledFilters.contains(category), null, null, enabled, null, composer,
                        dirty << 6 & 0xe000 | 0x30, 108);
                composer.q(true);
            }
            composer.q(false);
            // The warning about excluded apps appears only while app exceptions are on. Those apps
            // do not use the built-in DNS, so their traffic is not filtered.
            if (settings.appExceptionsEnabled) {
                composer.S(-68484464);
                String note = h4.b_2.y(R.string.ui_excluded_apps_do_not_use_sorn_dns, composer);
                b2.k0_2 bodyStyle = ((b6_2) composer.k(c6_2.a)).l;
                x5.b(note, null, Palette.warning, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
            } else {
                composer.S(-71322917);
            }
            composer.q(false);
            String footer = h4.b_2.y(R.string.ui_dns_filtering_blocks_known_domains_at_the, composer);
            b2.k0_2 bodyStyle = ((b6_2) composer.k(c6_2.a)).l;
            x5.b(footer, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ContentFilteringRestart(settings, filtering, enabled, onUpdate, changed);
        }
    }

    /**
     * This is the DNS mode choice: the built-in resolver or custom servers with a primary and an
     * optional secondary. It is followed by content filtering and a reconnect hint.
     */
    public static final void DnsSettings(AppSettings settings, ConnectionSnapshot connection,
            DnsFilteringState filtering, z5.c_2 onUpdate, h0.p_2 composer, int changed) {
        t0_2 policy = t0_2.i;
        boolean multiHop = settings.multiHop;
        DnsPolicyMode dnsMode = settings.dnsMode;
        CustomDnsConfig customDns = settings.customDns;
        composer.T(-532017179);
        int dirty = changed | (composer.h(settings) ? 4 : 2) | (composer.h(connection) ? 32 : 16)
                | (composer.f(filtering) ? 256 : 128) | (composer.h(onUpdate) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.z()) {
            composer.N();
        } else {
            // The custom-mode flag is reseeded from settings whenever dnsMode's ordinal differs
            // from the last pass. An external mode change therefore discards an unsaved radio
            // choice.
            boolean modeChanged = composer.d(dnsMode.ordinal());
            Object customEnabledState = composer.I();
            t0_2 empty = h0.l_2.a;
            if (modeChanged || customEnabledState == empty) {
                // The initial value is true only for DnsPolicyMode.Custom.
                customEnabledState = h0.d_2.H(dnsMode == DnsPolicyMode.Custom, policy);
                composer.b0(customEnabledState);
            }
            z0_2 customEnabled = (z0_2) customEnabledState;
            // Each input field is reseeded from customDns whenever customDns differs from the last
            // pass. This throws away any text typed but not yet saved.
            boolean customDnsChanged = composer.f(customDns);
            Object primaryState = composer.I();
            if (customDnsChanged || primaryState == empty) {
                String primary;
                if (customDns != null) {
                    primary = customDns.primary;
                } else {
                    primary = null;
                }
                // When customDns is null, or its field is null, the field starts as an empty
                // string rather than null.
                primaryState = h0.d_2.H(primary == null ? "" : primary, policy);
                composer.b0(primaryState);
            }
            z0_2 primaryInput = (z0_2) primaryState;
            boolean customDnsChanged2 = composer.f(customDns);
            Object secondaryState = composer.I();
            if (customDnsChanged2 || secondaryState == empty) {
                String secondary;
                if (customDns != null) {
                    secondary = customDns.secondary;
                } else {
                    secondary = null;
                }
                secondaryState = h0.d_2.H(secondary == null ? "" : secondary, policy);
                composer.b0(secondaryState);
            }
            z0_2 secondaryInput = (z0_2) secondaryState;
            // The submitted flag and the pending settings are created only once, with no key. They
            // survive settings changes and are cleared only by the actions that own them.
            Object submittedState = composer.I();
            if (submittedState == empty) {
                submittedState = h0.d_2.H(Boolean.FALSE, policy);
                composer.b0(submittedState);
            }
            z0_2 submitted = (z0_2) submittedState;
            Object pendingState = composer.I();
            if (pendingState == empty) {
                pendingState = h0.d_2.H(null, policy);
                composer.b0(pendingState);
            }
            z0_2 pendingSettings = (z0_2) pendingState;
            // A non-null pending value means a DNS change is waiting for confirmation while
            // connected. The dialog is shown only in that case.
            AppSettings pending = (AppSettings) pendingSettings.getValue();
            if (pending == null) {
                composer.S(-893411594);
                composer.q(false);
            } else {
                composer.S(-893411593);
                boolean customChanged = composer.f(customEnabled);
                // The dismiss action is rebuilt when the settings pair reads 4, when settings
                // differ from the last pass, or when customEnabled changes. It needs the current
                // settings so the radio can be put back.
                boolean invalid = ((dirty & 0xe) == 4 || composer.h(settings)) | customChanged;
                Object onDismiss = composer.I();
                if (invalid || onDismiss == empty) {
                    onDismiss = new PendingDnsDismiss(settings, pendingSettings, customEnabled, 1);
                    composer.b0(onDismiss);
                }
                // The confirm content applies the pending settings through onUpdate. The dismiss
                // content restores the radio from settings and clears the pending value.
                h2_2.a((z5.a_2) onDismiss,
                        p0.f_2.b(-286490866, new ComposableCallbacks(onUpdate, pending, pendingSettings, 3), composer),
                        null,
                        p0.f_2.b(-40682992, new ComposableCallbacks(customEnabled, settings, pendingSettings, 4),
                                composer),
                        lambda$205124882, lambda$328028819, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
                composer.q(false);
            }
            l2_2 typographyLocal = c6_2.a;
            x5.b("DNS", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).h, composer,
                    6, 65534);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            z1.g_2 sornRole = new z1.g_2(3);
            boolean customChanged = composer.f(customEnabled);
            int settingsBits = dirty & 0xe;
            // Each flag below folds in the ones before it. The Sorn action is rebuilt when
            // settings, customEnabled, connection or onUpdate change.
            boolean invalidSettings = (settingsBits == 4 || composer.h(settings)) | customChanged;
            int connectionBits = dirty & 0x70;
            boolean invalidConnection = (connectionBits == 32 || composer.h(connection)) | invalidSettings;
            int onUpdateBits = dirty & 0x1c00;
            boolean invalidSornAction = invalidConnection | onUpdateBits == 2048;
            Object onSelectSorn = composer.I();
            if (invalidSornAction || onSelectSorn == empty) {
                // Choosing the built-in resolver goes through the same action path as a custom
                // save. That path holds the change in pendingSettings while a connection is
                // active.
                onSelectSorn = new SelectSornDnsAction(settings, customEnabled, submitted, connection, onUpdate,
                        pendingSettings);
                composer.b0(onSelectSorn);
            }
            t0.q_2 sornRowModifier = androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, sornRole,
                    (z5.a_2) onSelectSorn, 3);
            t0.h_2 centerVertically = t0.b_2.n;
            r.b_2 horizontalStart = r.j_2.a;
            l0_2 sornRowPolicy = k0_2.a(horizontalStart, centerVertically, composer, 48);
            int sornKeyHash = composer.P;
            k1_2 sornLocalMap = composer.m();
            t0.q_2 sornMaterialized = t0.a_2.c(composer, sornRowModifier);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            s1.h_2 setMeasurePolicy = s1.i_2.e;
            h0.d_2.O(composer, sornRowPolicy, setMeasurePolicy);
            s1.h_2 setLocalMap = s1.i_2.d;
            h0.d_2.O(composer, sornLocalMap, setLocalMap);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), sornKeyHash)) {
                a0.e_2.r(sornKeyHash, composer, sornKeyHash, setKeyHash);
            }
            s1.h_2 setModifier = s1.i_2.c;
            h0.d_2.O(composer, sornMaterialized, setModifier);
            // The built-in option is shown as selected exactly when the custom flag is false. The
            // two radios are always opposites.
            e4_2.a(!(Boolean) customEnabled.getValue(), null, null, false, null, composer, 48);
            t0.q_2 columnModifier = m0_2.a(m0_2.a);
            r.r_2 columnPolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int columnKeyHash = composer.P;
            k1_2 columnLocalMap = composer.m();
            t0.q_2 columnMaterialized = t0.a_2.c(composer, columnModifier);
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
            h0.d_2.O(composer, columnLocalMap, setLocalMap);
            if (composer.O || !a6.l_2.a(composer.I(), columnKeyHash)) {
                a0.e_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            h0.d_2.O(composer, columnMaterialized, setModifier);
            x5.b(h4.b_2.y(R.string.ui_sorn_dns, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    0, 131070);
            String recommended = h4.b_2.y(R.string.ui_recommended, composer);
            b2.k0_2 bodyStyle = ((b6_2) composer.k(typographyLocal)).l;
            long muted = Palette.textMuted;
            x5.b(recommended, null, muted, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 65530);
            composer.q(true);
            composer.q(true);
            // The explanation under the built-in option appears only while that option is
            // selected.
            if (!(Boolean) customEnabled.getValue()) {
                composer.S(-892140159);
                x5.b(h4.b_2.y(R.string.ui_uses_sorn_s_own_dns_resolver_through, composer), null, muted, 0L, 0L, null,
                        0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65530);
            } else {
                composer.S(-895020803);
            }
            composer.q(false);
            z1.g_2 customRole = new z1.g_2(3);
            boolean customChanged2 = composer.f(customEnabled);
            Object onSelectCustom = composer.I();
            if (customChanged2 || onSelectCustom == empty) {
                // Choosing custom only flips the local flag. Nothing is saved until the save
                // button below runs.
                onSelectCustom = new StateSetterAction(customEnabled, 12);
                composer.b0(onSelectCustom);
            }
            t0.q_2 customRowModifier = androidx.compose.foundation.a_2.d(fillMaxWidth, false, null, customRole,
                    (z5.a_2) onSelectCustom, 3);
            l0_2 customRowPolicy = k0_2.a(horizontalStart, centerVertically, composer, 48);
            int customKeyHash = composer.P;
            k1_2 customLocalMap = composer.m();
            t0.q_2 customMaterialized = t0.a_2.c(composer, customRowModifier);
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, customRowPolicy, setMeasurePolicy);
            h0.d_2.O(composer, customLocalMap, setLocalMap);
            if (composer.O || !a6.l_2.a(composer.I(), customKeyHash)) {
                a0.e_2.r(customKeyHash, composer, customKeyHash, setKeyHash);
            }
            h0.d_2.O(composer, customMaterialized, setModifier);
            boolean customSelected = (Boolean) customEnabled.getValue();
            e4_2.a(customSelected, null, null, false, null, composer, 48);
            x5.b(h4.b_2.y(R.string.ui_custom_dns, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 131070);
            // Secondary starts as valid and is cleared only inside the custom branch. When custom
            // is off, it stays true for the rest of this pass.
            boolean secondaryValid = true;
            composer.q(true);
            DnsPolicy expectedPolicy = null;
            if ((Boolean) customEnabled.getValue()) {
                composer.S(-891689295);
                boolean primaryValid = k1.c_2.U(i6.h_2.P0((String) primaryInput.getValue()).toString());
                // The secondary server is optional, but must be a valid address different from the primary one.
                if (!i6.h_2.B0((String) secondaryInput.getValue())
                        && (!k1.c_2.U(i6.h_2.P0((String) secondaryInput.getValue()).toString())
                        || a6.l_2.a(i6.h_2.P0((String) secondaryInput.getValue()).toString(),
                        i6.h_2.P0((String) primaryInput.getValue()).toString()))) {
                    secondaryValid = false;
                }
                String primaryValue = (String) primaryInput.getValue();
                // Field errors appear only after a save has been attempted. Before that, an
                // invalid address shows no error.
                boolean primaryError = (Boolean) submitted.getValue() && !primaryValid;
                boolean primaryChanged = composer.f(primaryInput);
                Object onPrimaryChange = composer.I();
                if (primaryChanged || onPrimaryChange == empty) {
                    onPrimaryChange = new StateUpdateCallback(primaryInput, 4);
                    composer.b0(onPrimaryChange);
                }
                z5.c_2 primaryCallback = (z5.c_2) onPrimaryChange;
                // The supporting text gets the same validity flag and the submitted state, so its
                // message follows the error highlight.
                p0.a_2 primarySupporting = p0.f_2.b(-637535668, new DnsFieldError(primaryValid, submitted, 0), composer);
                p3_2.a(primaryValue, primaryCallback, fillMaxWidth, false, false, null, lambda$m1329063303, null, null,
                        primarySupporting, primaryError, null, null, null, true, 0, 0, null, null, composer, 1573248,
                        12583296, 8245176);
                r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(t0.n_2.a, 8));
                String secondaryValue = (String) secondaryInput.getValue();
                boolean secondaryError;
                // The secondary field shows an error only after a save attempt, and only when it
                // is not valid under the rule stated above.
                if ((Boolean) submitted.getValue() && !secondaryValid) {
                    secondaryError = true;
                } else {
                    secondaryError = false;
                }
                boolean secondaryChanged = composer.f(secondaryInput);
                Object onSecondaryChange = composer.I();
                if (secondaryChanged || onSecondaryChange == empty) {
                    onSecondaryChange = new StateUpdateCallback(secondaryInput, 5);
                    composer.b0(onSecondaryChange);
                }
                z5.c_2 secondaryCallback = (z5.c_2) onSecondaryChange;
                p0.a_2 secondarySupporting = p0.f_2.b(1816809717, new DnsFieldError(secondaryValid, submitted, 1),
                        composer);
                p3_2.a(secondaryValue, secondaryCallback, fillMaxWidth, false, false, null, lambda$m1316283934, null,
                        null, secondarySupporting, secondaryError, null, null, null, true, 0, 0, null, null, composer,
                        1573248, 12583296, 8245176);
                x5.b(h4.b_2.y(R.string.ui_when_using_a_custom_dns_provider_dns, composer), null, muted, 0L, 0L, null,
                        0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65530);
                // The save action is rebuilt whenever either validity result or any input it reads
                // changes. A cached action would otherwise save with stale validity flags.
                boolean invalidSave = composer.g(primaryValid) | composer.g(secondaryValid)
                        | (settingsBits == 4 || composer.h(settings)) | (connectionBits == 32 || composer.h(connection))
                        | onUpdateBits == 2048 | composer.f(primaryInput) | composer.f(secondaryInput);
                Object onSave = composer.I();
                if (invalidSave || onSave == empty) {
                    // Both validity flags go into the action so that a failed save can mark
                    // submitted. The action can also refuse to write invalid input.
                    onSave = new SaveCustomDnsAction(primaryValid, secondaryValid, submitted, primaryInput,
                            secondaryInput, settings, connection, onUpdate, pendingSettings);
                    composer.b0(onSave);
                }
                h2_2.h((z5.a_2) onSave, null, false, null, null, null, lambda$1421241334, composer, 805306368, 510);
            } else {
                composer.S(-895020803);
            }
            composer.q(false);
            // The single-hop note is shown when multi-hop is on or when an entry server is set. It
            // is hidden only when both are absent.
            if (!multiHop && connection.entryServer == null) {
                composer.S(-895020803);
                composer.q(false);
            } else {
                composer.S(-890271944);
                String singleHopNote = h4.b_2.y(R.string.ui_dns_selection_applies_to_single_hop_connections, composer);
                b2.k0_2 noteStyle = ((b6_2) composer.k(typographyLocal)).l;
                x5.b(singleHopNote, null, Palette.warning, 0L, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0,
                        65530);
                composer.q(false);
            }
            composer.S(-167258191);
            // A null filtering state is replaced by a fresh DnsFilteringState. Filters are enabled
            // only when custom DNS is off and multi-hop is off.
            ContentFilteringSettings(settings, filtering == null ? new DnsFilteringState(null, 15) : filtering,
                    !(Boolean) customEnabled.getValue() && !multiHop, onUpdate, composer,
                    8 | settingsBits | onUpdateBits);
            composer.q(false);
            // With multi-hop on, expectedPolicy stays null. The reconnect warning then appears
            // whenever the active connection reports any non-null DNS policy.
            if (!multiHop) {
                expectedPolicy = DnsPolicyKt.dnsPolicyFor(settings);
            }
            ActiveConnection active;
            // The warning needs an active connection, and its policy must differ from the one
            // dnsPolicyFor derives from the saved settings. Until the user reconnects, the tunnel
            // keeps the old policy.
            if (connection.isConnected() && (active = connection.activeConnection) != null
                    && !a6.l_2.a(expectedPolicy, active.dnsPolicy)) {
                composer.S(-167246920);
                x5.b(h4.b_2.y(R.string.ui_reconnect_to_apply_your_saved_dns_setting, composer), null, Palette.warning,
                        0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65530);
            } else {
                composer.S(-895020803);
            }
            composer.q(false);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ScreenRestart(settings, connection, filtering, onUpdate, changed, 3);
        }
    }

    // While a connection is active the change is held back for confirmation; otherwise it is applied at once.
    public static final void applyDnsMode(AppSettings settings, ConnectionSnapshot connection, z5.c_2 onUpdate,
            z0_2 pendingSettings, DnsPolicyMode mode, CustomDnsConfig customDns) {
        // Only mode and customDns are passed as new values. The mask 999423 tells the copy to keep
        // every other field of settings.
        AppSettings updated = AppSettings.copy$default(settings, false, false, false, null, null, null, false, false,
                null, false, 0, null, false, null, mode, customDns, null, null, null, 999423);
        // These four phases count as having a live or forming tunnel. Any other phase applies the
        // change at once through onUpdate.
        ConnectionPhase[] activePhases = new ConnectionPhase[4];
        ConnectionPhase reconnecting = ConnectionPhase.RECONNECTING;
        ConnectionPhase switching = ConnectionPhase.SWITCHING;
        activePhases[0] = ConnectionPhase.CONNECTED;
        activePhases[1] = ConnectionPhase.CONNECTING;
        activePhases[2] = reconnecting;
        activePhases[3] = switching;
        if (l5.j_2.w0(activePhases).contains(connection.phase)) {
            // The held value is a full copy of settings, but the immediate path sends only mode
            // and customDns. Confirming later applies the whole held copy.
            pendingSettings.setValue(updated);
            return;
        }
        onUpdate.k(new UpdateAction(9, mode, customDns));
    }

    /**
     * This is the port menu for the selected protocol. The ports offered depend on whether that
     * protocol uses TCP or UDP.
     */
    public static final void DnsServerPicker(AppSettings settings, List ports, z5.c_2 onSelect, h0.p_2 composer,
            int changed) {
        composer.T(-1456567292);
        if (((changed | (composer.h(settings) ? 4 : 2) | (composer.h(ports) ? 32 : 16)
                | (composer.h(onSelect) ? 256 : 128)) & 0x93) != 146 || !composer.z()) {
            Object expandedState = composer.I();
            t0_2 empty = h0.l_2.a;
            if (expandedState == empty) {
                expandedState = h0.d_2.H(Boolean.FALSE, t0_2.i);
                composer.b0(expandedState);
            }
            z0_2 expanded = (z0_2) expandedState;
            Protocol protocol = settings.protocol;
            TransportProtocol transport;
            // Only switch-map case 3 selects TCP. Every other protocol, including automatic, lists
            // the UDP ports.
            switch (SettingsSwitchMaps.$SwitchMap$app$dns$filter$Protocol[protocol.ordinal()]) {
                case 3:
                    transport = TransportProtocol.TCP;
                    break;
                default:
                    transport = TransportProtocol.UDP;
                    break;
            }
            // Ports whose transport does not match are dropped. The menu then offers only ports
            // that the selected protocol can use.
            ArrayList matchingPorts = new ArrayList<>();
            Iterator portIterator = ports.iterator();
            while (portIterator.hasNext()) {
                Object port = portIterator.next();
                if (((PortOption) port).protocol == transport) {
                    matchingPorts.add(port);
                }
            }
            int size = matchingPorts.size();
            int index = 0;
            Object candidate;
            // This finds the first matching port whose id equals settings.port. With an empty list
            // or no match, selectedPort is null and the automatic label is used.
            do {
                if (index >= size) {
                    candidate = null;
                    break;
                }
                candidate = matchingPorts.get(index);
                index++;
            } while (!a6.l_2.a(((PortOption) candidate).id, settings.port));
            PortOption selectedPort = (PortOption) candidate;
            String automatic = h4.b_2.y(R.string.ui_automatic, composer);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onExpandedChange = composer.I();
            if (onExpandedChange == empty) {
                onExpandedChange = new StateUpdateCallback(expanded, 8);
                composer.b0(onExpandedChange);
            }
            p1.a(isExpanded, (z5.c_2) onExpandedChange, null,
                    p0.f_2.b(-432274022, new PickerMenuContent(selectedPort, automatic, expanded, onSelect, matchingPorts),
                            composer),
                    composer, 3120);
        } else {
            composer.N();
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ComposableCallbacks(settings, ports, onSelect, changed, 7);
        }
    }

    public static final void FilterStatusRow(String title, ProtectionCheckState state, h0.p_2 composer, int changed) {
        composer.T(-2073531004);
        // The state is compared by ordinal, so any state with the same ordinal counts as
        // unchanged.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.d(state.ordinal()) ? 32 : 16);
        // 0x13 keeps bit 0 and the low bits of the two pairs, and 18 is 0x12. The row is skipped
        // only when both title and state are unchanged.
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.N();
        } else {
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 0.0F,
                    10, 1);
            t0.h_2 centerVertically = t0.b_2.n;
            l0_2 rowPolicy = k0_2.a(r.j_2.a, centerVertically, composer, 48);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, rowPolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            l2_2 typographyLocal = c6_2.a;
            b2.k0_2 titleStyle = ((b6_2) composer.k(typographyLocal)).h;
            m0_2 rowScope = m0_2.a;
            x5.b(title, m0_2.a(rowScope), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, dirty & 0xe,
                    65532);
            // The status text takes its colour from StatusColors.colorFor, so each check state
            // keeps the same colour wherever it appears.
            x5.b(ProtectionTextsKt.checkStateLabel(state, composer), m0_2.a(rowScope), StatusColors.colorFor(state), 0L,
                    0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).n, composer, 0, 65528);
            composer.q(true);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new RowAction(changed, 4, title, state);
        }
    }

    public static final void ProtocolPicker(Protocol selected, AppCapabilities capabilities,
            TransportPolicy transportPolicy, z5.c_2 onSelect, h0.p_2 composer, int changed) {
        composer.T(1599617171);
        if (((changed | (composer.d(selected.ordinal()) ? 4 : 2) | (composer.f(capabilities) ? 32 : 16)
                | (composer.h(transportPolicy) ? 256 : 128) | (composer.h(onSelect) ? 2048 : 1024)) & 0x493) == 1170
                && composer.z()) {
            composer.N();
        } else {
            Object expandedState = composer.I();
            t0_2 empty = h0.l_2.a;
            if (expandedState == empty) {
                expandedState = h0.d_2.H(Boolean.FALSE, t0_2.i);
                composer.b0(expandedState);
            }
            z0_2 expanded = (z0_2) expandedState;
            // The options always start with AUTOMATIC. Only then come WireGuard, OpenVPN UDP and
            // OpenVPN TCP, in that order, each included only if capabilities allow it.
            List automatic = h4.a_2.H(Protocol.AUTOMATIC);
            m5.c_2 available = new m5.c_2(10);
            if (capabilities.wireguard) {
                available.add(Protocol.WIREGUARD);
            }
            if (capabilities.openVpnUdp) {
                available.add(Protocol.OPENVPN_UDP);
            }
            if (capabilities.openVpnTcp) {
                available.add(Protocol.OPENVPN_TCP);
            }
            // Automatic stays first even when no other protocol is available. In that case it is
            // the only option.
            ArrayList options = l5.k_2.v0(automatic, h4.a_2.h(available));
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onExpandedChange = composer.I();
            if (onExpandedChange == empty) {
                onExpandedChange = new StateUpdateCallback(expanded, 7);
                composer.b0(onExpandedChange);
            }
            p1.a(isExpanded, (z5.c_2) onExpandedChange, null,
                    p0.f_2.b(1528892477, new PickerMenuContent(selected, expanded, options, transportPolicy, onSelect),
                            composer),
                    composer, 3120);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ScreenRestart(selected, capabilities, transportPolicy, onSelect, changed, 4);
        }
    }

    public static final void DetailRow(String label, String value, h0.p_2 composer, int changed) {
        composer.T(1275359789);
        int dirty = changed | (composer.f(label) ? 4 : 2);
        // The value is tested only when the caller left its 0x30 bits clear. The label is always
        // tested.
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.f(value) ? 32 : 16) : dirty;
        if ((dirtyAll & 0x13) == 18 && composer.z()) {
            composer.N();
        } else {
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 0.0F,
                    10, 1);
            l0_2 rowPolicy = k0_2.a(r.j_2.a, t0.b_2.m, composer, 0);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, rowPolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            m0_2 rowScope = m0_2.a;
            x5.b(label, m0_2.a(rowScope), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(c6_2.a)).h,
                    composer, dirtyAll & 0xe, 65532);
            x5.b(value, m0_2.a(rowScope), Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    dirtyAll >> 3 & 0xe, 131064);
            composer.q(true);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            // The restart object takes value before label. Keep that order if either side changes.
            scope.d = new DetailRowRestart(changed, 1, value, label);
        }
    }

    public static final void IntervalPicker(int selectedValue, z5.c_2 onSelect, h0.p_2 composer, int changed) {
        composer.T(-779378731);
        // The selected value is compared as an int, in the first pair. onSelect is in the second.
        if ((((composer.d(selectedValue) ? 4 : 2) | changed | (composer.h(onSelect) ? 32 : 16)) & 0x13) == 18
                && composer.z()) {
            composer.N();
        } else {
            // The expanded flag is created once per call site and starts closed.
            Object expandedState = composer.I();
            t0_2 empty = h0.l_2.a;
            if (expandedState == empty) {
                expandedState = h0.d_2.H(Boolean.FALSE, t0_2.i);
                composer.b0(expandedState);
            }
            z0_2 expanded = (z0_2) expandedState;
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onExpandedChange = composer.I();
            if (onExpandedChange == empty) {
                onExpandedChange = new StateUpdateCallback(expanded, 6);
                composer.b0(onExpandedChange);
            }
            p1.a(isExpanded, (z5.c_2) onExpandedChange, null,
                    p0.f_2.b(-1161979009, new IntervalMenuContent(selectedValue, expanded, onSelect), composer),
                    composer, 3120);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new IntervalPickerRestart(selectedValue, onSelect, changed);
        }
    }

    public static final void NavigationRow(String title, String subtitle, z5.a_2 onClick, h0.p_2 composer,
            int changed) {
        composer.T(-1765623432);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16)
                | (composer.h(onClick) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.z()) {
            composer.N();
        } else {
            // The click handler wraps the whole width before padding is added. Taps on the
            // vertical padding therefore count as clicks too.
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(
                    androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.c_2.a, false, null,
                            new z1.g_2(0), onClick, 3),
                    0.0F, 12, 1);
            t0.h_2 centerVertically = t0.b_2.n;
            l0_2 rowPolicy = k0_2.a(r.j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            k1_2 rowLocalMap = composer.m();
            t0.q_2 rowMaterialized = t0.a_2.c(composer, modifier);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            s1.h_2 setMeasurePolicy = s1.i_2.e;
            h0.d_2.O(composer, rowPolicy, setMeasurePolicy);
            s1.h_2 setLocalMap = s1.i_2.d;
            h0.d_2.O(composer, rowLocalMap, setLocalMap);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), rowKeyHash)) {
                a0.e_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            s1.h_2 setModifier = s1.i_2.c;
            h0.d_2.O(composer, rowMaterialized, setModifier);
            t0.q_2 columnModifier = m0_2.a(m0_2.a);
            r.r_2 columnPolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int columnKeyHash = composer.P;
            k1_2 columnLocalMap = composer.m();
            t0.q_2 columnMaterialized = t0.a_2.c(composer, columnModifier);
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, columnPolicy, setMeasurePolicy);
            h0.d_2.O(composer, columnLocalMap, setLocalMap);
            if (composer.O || !a6.l_2.a(composer.I(), columnKeyHash)) {
                a0.e_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            h0.d_2.O(composer, columnMaterialized, setModifier);
            l2_2 typographyLocal = c6_2.a;
            x5.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).h, composer,
                    dirty & 0xe, 65534);
            x5.b(subtitle, null, Palette.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0,
                    ((b6_2) composer.k(typographyLocal)).k, composer, dirty >> 3 & 0xe, 65530);
            composer.q(true);
            x5.b("\u203a", null, Palette.chevron, 0L, 0L, null, 0L, 0, false, 0, 0,
                    ((b6_2) composer.k(typographyLocal)).e, composer, 6, 65530);
            composer.q(true);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ComposableCallbacks(title, subtitle, onClick, changed);
        }
    }

    /**
     * This is the top-level settings screen. Sections are shown or left out by capability, and
     * four dialogs are driven by local flags.
     */
    public static final void SettingsScreen(AccountSummary account, AppSettings settings, AppCapabilities capabilities,
            List locations, List ports, ConnectionSnapshot connection, AndroidProtectionStatus androidProtection,
            z5.c_2 onUpdate, z5.a_2 onOpenLocations, z5.a_2 onOpenSplitTunneling, z5.a_2 onLogout,
            z5.a_2 onOpenVpnSettings, z5.a_2 onBack, z5.a_2 onOpenFeedback, z5.c_2 onCheckPublicIp,
            z5.a_2 onOpenProtection, z5.a_2 onOpenPayment, z5.a_2 onOpenInsights, z5.a_2 onOpenTransportCapability,
            DnsFilteringState filtering, UpdateState updateState, z5.a_2 onCheckUpdate, z5.a_2 onStartUpdate,
            z5.a_2 onConfirmUpdate, TransportPolicy transportPolicy, h0.p_2 composer, int changed) {
        t0_2 policy = t0_2.i;
        composer.T(192957222);
        int dirty1 = changed | (composer.h(account) ? 4 : 2) | (composer.h(settings) ? 32 : 16);
        int dirty2 = dirty1 | (composer.f(capabilities) ? 256 : 128);
        int dirty3 = dirty2 | (composer.h(locations) ? 2048 : 1024);
        int dirty4 = dirty3 | (composer.h(ports) ? 16384 : 8192);
        int dirty5 = dirty4 | (composer.h(connection) ? 131072 : 65536);
        int dirty6 = dirty5 | (composer.f(androidProtection) ? 1048576 : 524288);
        int dirty7 = dirty6 | (composer.h(onUpdate) ? 8388608 : 4194304);
        int dirty8 = dirty7 | (composer.h(onOpenLocations) ? 67108864 : 33554432);
        int dirty = dirty8 | (composer.h(onOpenSplitTunneling) ? 536870912 : 268435456);
        // This second word restarts at the 2/4 pair for onLogout, because the first word is full
        // after ten arguments. Later masks read from it, such as dirtySecond & 0xe for onLogout
        // and dirtySecond >> 3 & 0x70 for onBack, so the argument order here must not change.
        int dirtySecond = (composer.h(onLogout) ? 4 : 2) | (composer.h(onOpenVpnSettings) ? 32 : 16)
                | (composer.h(onBack) ? 256 : 128) | (composer.h(onOpenFeedback) ? 2048 : 1024)
                | (composer.h(onCheckPublicIp) ? 16384 : 8192) | (composer.h(onOpenProtection) ? 131072 : 65536)
                | (composer.h(onOpenPayment) ? 1048576 : 524288) | (composer.h(onOpenInsights) ? 8388608 : 4194304)
                | (!composer.h(onOpenTransportCapability) ? 33554432 : 67108864)
                | (composer.f(filtering) ? 536870912 : 268435456);
        // The third word fills slots of its own, starting again at 2/4. The fixed 0x40000 sits in
        // the same slot as transportPolicy's 65536/131072 pair. The null is checked in slot five
        // so that transportPolicy keeps slot six.
        int dirtyThird = 0x40000 | (composer.f(updateState) ? 4 : 2) | (composer.h(onCheckUpdate) ? 32 : 16)
                | (composer.h(onStartUpdate) ? 256 : 128) | (composer.h(onConfirmUpdate) ? 2048 : 1024)
                | (composer.h(null) ? 16384 : 8192) | (composer.h(transportPolicy) ? 131072 : 65536);
        // The three masks cover ten, ten and six argument slots of three bits each. For example,
        // 0x12492493 keeps bit 0 plus the low bit of every slot, and 306783378 is 0x12492492. So
        // the screen body is skipped only when bit 0 is clear, every slot holds its low value, and
        // z() also passes. Adding a parameter means widening the matching word and its constant
        // together.
        if ((dirty & 0x12492493) == 306783378 && (dirtySecond & 0x12492493) == 306783378
                && (dirtyThird & 0x12493) == 74898 && composer.z()) {
            composer.N();
        } else {
            composer.P();
            if ((changed & 1) != 0 && !composer.y()) {
                composer.N();
            }
            composer.r();
            ServerInfo entryServer = connection.entryServer;
            // Features are looked up by the entry server's id. With no entry server, null is
            // passed.
            Set features = settings.featuresFor(entryServer != null ? entryServer.id : null);
            Object confirmFactory = composer.I();
            t0_2 empty = h0.l_2.a;
            if (confirmFactory == empty) {
                confirmFactory = new DefaultValueSupplier(8);
                composer.b0(confirmFactory);
            }
            // The two factories give the initial values for the confirm and update dialog flags.
            // Those flags are held through k1.c_2.O with no keys.
            z0_2 confirmDialogVisible = (z0_2) k1.c_2.O(new Object[0], null, (z5.a_2) confirmFactory, composer, 0, 6);
            Object updateFactory = composer.I();
            if (updateFactory == empty) {
                updateFactory = new DefaultValueSupplier(7);
                composer.b0(updateFactory);
            }
            z0_2 updateDialogVisible = (z0_2) k1.c_2.O(new Object[0], null, (z5.a_2) updateFactory, composer, 0, 6);
            if ((Boolean) confirmDialogVisible.getValue()) {
                composer.S(748346636);
                // The confirm action is rebuilt when the dialog state object changes or when
                // onUpdate's pair in slot eight reads 8388608 (mask 0x1c00000). Otherwise the
                // action would keep an onUpdate from an earlier pass.
                boolean invalid = composer.f(confirmDialogVisible) | (dirty & 0x1c00000) == 8388608;
                Object onConfirm = composer.I();
                if (invalid || onConfirm == empty) {
                    onConfirm = new ConfirmAction(2, confirmDialogVisible, onUpdate);
                    composer.b0(onConfirm);
                }
                z5.a_2 confirmCallback = (z5.a_2) onConfirm;
                boolean stateChanged = composer.f(confirmDialogVisible);
                Object onDismiss = composer.I();
                if (stateChanged || onDismiss == empty) {
                    onDismiss = new StateSetterAction(confirmDialogVisible, 14);
                    composer.b0(onDismiss);
                }
                ProtectionComposables.ConfirmDialog(confirmCallback, (z5.a_2) onDismiss, composer, 0);
            } else {
                composer.S(1721336796);
            }
            composer.q(false);
            if ((Boolean) updateDialogVisible.getValue()) {
                composer.S(748356195);
                boolean stateChanged = composer.f(updateDialogVisible);
                Object onDismiss = composer.I();
                if (stateChanged || onDismiss == empty) {
                    onDismiss = new StateSetterAction(updateDialogVisible, 15);
                    composer.b0(onDismiss);
                }
                h2_2.a((z5.a_2) onDismiss,
                        p0.f_2.b(-1045094308, new DialogContent(updateDialogVisible, onConfirmUpdate), composer), null,
                        p0.f_2.b(-403132706, new DialogDismissButton(updateDialogVisible, 3), composer),
                        lambda$238828896, lambda$559809697, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
            } else {
                composer.S(1721336796);
            }
            composer.q(false);
            // The protection and account dialog flags are created once and start false. They are
            // opened from the privacy section and the switch-account button.
            Object protectionState = composer.I();
            if (protectionState == empty) {
                protectionState = h0.d_2.H(Boolean.FALSE, policy);
                composer.b0(protectionState);
            }
            z0_2 protectionDialogVisible = (z0_2) protectionState;
            Object accountState = composer.I();
            if (accountState == empty) {
                accountState = h0.d_2.H(Boolean.FALSE, policy);
                composer.b0(accountState);
            }
            z0_2 accountDialogVisible = (z0_2) accountState;
            if ((Boolean) protectionDialogVisible.getValue()) {
                composer.S(1724894883);
                Object onDismiss = composer.I();
                if (onDismiss == empty) {
                    onDismiss = new StateSetterAction(protectionDialogVisible, 16);
                    composer.b0(onDismiss);
                }
                z5.a_2 dismissCallback = (z5.a_2) onDismiss;
                p0.a_2 confirmButton = p0.f_2.b(-1758740101,
                        new ComposableCallbacks(onUpdate, onOpenVpnSettings, protectionDialogVisible, 5), composer);
                p0.a_2 dismissButton = p0.f_2.b(-1116778499, new DialogDismissButton(protectionDialogVisible, 4),
                        composer);
                p0.a_2 text = p0.f_2.b(-153836096, new AccountAction(10, settings), composer);
                h2_2.a(dismissCallback, confirmButton, null, dismissButton, lambda$m474816897, text, null, 0L, 0L, 0L,
                        0L, 0.0F, null, composer, 1772598, 16276);
            } else {
                composer.S(1721336796);
            }
            composer.q(false);
            if ((Boolean) accountDialogVisible.getValue()) {
                composer.S(1725794999);
                Object onDismiss = composer.I();
                if (onDismiss == empty) {
                    onDismiss = new StateSetterAction(accountDialogVisible, 18);
                    composer.b0(onDismiss);
                }
                h2_2.a((z5.a_2) onDismiss,
                        p0.f_2.b(1822581402, new DialogContent(onOpenVpnSettings, accountDialogVisible, 2), composer),
                        null, p0.f_2.b(-1830424292, new DialogDismissButton(accountDialogVisible, 5), composer),
                        lambda$m1188462690, lambda$m867481889, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598,
                        16276);
            } else {
                composer.S(1721336796);
            }
            composer.q(false);
            t0.q_2 insetsModifier = e7.g_2.I(androidx.compose.foundation.layout.c_2.b, e7.g_2.B(composer));
            float screenPadding = Dimens.screenPadding;
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(insetsModifier, screenPadding, 0.0F, 2);
            r.r_2 columnPolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, columnPolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            // Shifting right by 3 moves onBack's bits from 0x380 in the second word down into
            // 0x70, the second slot of TopBar, which is where onBack sits in that call.
            ProtectionComposables.TopBar(h4.b_2.y(R.string.ui_settings, composer), onBack, composer,
                    dirtySecond >> 3 & 0x70);
            // The header is drawn only when account is non-null. The group keys 410561306 and
            // 410561307 differ so the two shapes stay apart.
            if (account == null) {
                composer.S(410561306);
            } else {
                composer.S(410561307);
                AccountHeader(account, composer, 8);
            }
            composer.q(false);
            ProtectionComposables.SectionHeader("SORN", composer, 6);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            ProtectionComposables.SettingsCard(fillMaxWidth, null,
                    p0.f_2.b(-1161450519, new ProtectionSectionContent(onOpenProtection, 1), composer), composer, 390,
                    2);
            ProtectionComposables.SectionHeader(h4.b_2.y(R.string.ui_general, composer), composer, 0);
            ProtectionComposables.SettingsCard(fillMaxWidth, null,
                    p0.f_2.b(1842226578, new GeneralSectionContent(capabilities, settings, onUpdate), composer),
                    composer, 390, 2);
            // The connection section appears only if at least one of OpenVPN UDP, OpenVPN TCP or
            // server selection is available. WireGuard alone does not show it.
            if (!capabilities.openVpnUdp && !capabilities.openVpnTcp && !capabilities.serverSelection) {
                composer.S(405333746);
                composer.q(false);
            } else {
                composer.S(412382495);
                ProtectionComposables.SectionHeader(h4.b_2.y(R.string.ui_connection, composer), composer, 0);
                ProtectionComposables.SettingsCard(fillMaxWidth, null,
                        p0.f_2.b(-654601234,
                                new ConnectionSectionContent(settings, capabilities, transportPolicy, onUpdate, ports,
                                        locations, onOpenTransportCapability, connection, onOpenLocations,
                                        onCheckPublicIp, features, onOpenFeedback),
                                composer),
                        composer, 390, 2);
                composer.q(false);
            }
            // The privacy section appears when any of its four capabilities is present. Without
            // any of them, the section and its header are left out.
            if (!capabilities.dnsControl && !capabilities.contentFiltering && !capabilities.appExceptions
                    && !capabilities.androidProtection) {
                composer.S(405333746);
            } else {
                composer.S(417843300);
                ProtectionComposables.SectionHeader(h4.b_2.y(R.string.ui_privacy_security, composer), composer, 0);
                ProtectionComposables.SettingsCard(fillMaxWidth, null,
                        p0.f_2.b(-701882281,
                                new PrivacySectionContent(settings, onUpdate, confirmDialogVisible, capabilities,
                                        connection, filtering, onOpenSplitTunneling, androidProtection,
                                        onOpenVpnSettings, protectionDialogVisible),
                                composer),
                        composer, 390, 2);
            }
            composer.q(false);
            ProtectionComposables.SectionHeader(h4.b_2.y(R.string.ui_about, composer), composer, 0);
            ProtectionComposables.SettingsCard(fillMaxWidth, null,
                    p0.f_2.b(-1744714447,
                            new AboutSectionContent(updateState, onCheckUpdate, onStartUpdate, androidProtection,
                                    onConfirmUpdate, updateDialogVisible, onOpenPayment, onOpenInsights),
                            composer),
                    composer, 390, 2);
            t0.n_2 modifierCompanion = t0.n_2.a;
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifierCompanion, screenPadding));
            String switchAccount = h4.b_2.y(R.string.ui_switch_vpn_account, composer);
            // The switch-account action is rebuilt when onLogout's pair reads 4 in the second
            // word, or when androidProtection's pair reads 1048576 in the first word (mask
            // 0x380000). Otherwise the cached instance from an earlier pass is reused.
            int invalidSwitch = ((dirtySecond & 0xe) == 4 ? 1 : 0) | ((dirty & 0x380000) == 1048576 ? 1 : 0);
            Object onSwitchAccount = composer.I();
            if (invalidSwitch != 0 || onSwitchAccount == empty) {
                // Switching account receives androidProtection and the account dialog flag. The
                // action decides whether to ask first or log out directly.
                onSwitchAccount = new SwitchAccountAction(androidProtection, onLogout, accountDialogVisible, 0);
                composer.b0(onSwitchAccount);
            }
            ProtectionComposables.PrimaryButton(switchAccount, (z5.a_2) onSwitchAccount, fillMaxWidth, composer, 384);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifierCompanion, Dimens.bottomPadding));
            composer.q(true);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new SettingsScreenRestart(account, settings, capabilities, locations, ports, connection,
                    androidProtection, onUpdate, onOpenLocations, onOpenSplitTunneling, onLogout, onOpenVpnSettings,
                    onBack, onOpenFeedback, onCheckPublicIp, onOpenProtection, onOpenPayment, onOpenInsights,
                    onOpenTransportCapability, filtering, updateState, onCheckUpdate, onStartUpdate, onConfirmUpdate,
                    transportPolicy, changed);
        }
    }

    public static final void setChecked(z0_2 state, boolean checked) {
        state.setValue(checked);
    }

    /**
     * This lists installed apps together with excluded packages that are no longer installed. A
     * search box and a show-all switch control the list.
     */
    public static final void AppExceptionsScreen(AppSettings settings, List apps, z5.c_2 onEnabledChange,
            z5.c_2 onToggleApp, z5.a_2 onBack, h0.p_2 composer, int changed) {
        t0_2 policy = t0_2.i;
        Set excludedApps = settings.excludedApps;
        composer.T(1523590652);
        int dirty = changed | (composer.h(settings) ? 4 : 2) | (composer.h(apps) ? 32 : 16)
                | (composer.h(onEnabledChange) ? 256 : 128) | (composer.h(onToggleApp) ? 2048 : 1024)
                | (composer.h(onBack) ? 16384 : 8192);
        if ((dirty & 0x2493) == 9362 && composer.z()) {
            composer.N();
        } else {
            Object disableDialogState = composer.I();
            t0_2 empty = h0.l_2.a;
            if (disableDialogState == empty) {
                disableDialogState = h0.d_2.H(Boolean.FALSE, policy);
                composer.b0(disableDialogState);
            }
            z0_2 disableDialogVisible = (z0_2) disableDialogState;
            Object queryState = composer.I();
            if (queryState == empty) {
                queryState = h0.d_2.H("", policy);
                composer.b0(queryState);
            }
            z0_2 query = (z0_2) queryState;
            Object showAllState = composer.I();
            if (showAllState == empty) {
                showAllState = h0.d_2.H(Boolean.FALSE, policy);
                composer.b0(showAllState);
            }
            z0_2 showAll = (z0_2) showAllState;
            if ((Boolean) disableDialogVisible.getValue()) {
                composer.S(-413218819);
                Object onDismiss = composer.I();
                if (onDismiss == empty) {
                    onDismiss = new StateSetterAction(disableDialogVisible, 24);
                    composer.b0(onDismiss);
                }
                h2_2.a((z5.a_2) onDismiss,
                        p0.f_2.b(-1038719415, new RowAction(5, onEnabledChange, disableDialogVisible), composer), null,
                        p0.f_2.b(-390126645, new DialogDismissButton(disableDialogVisible, 8), composer),
                        lambda$258466125, lambda$m1564721138, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598,
                        16276);
            } else {
                composer.S(73860614);
            }
            composer.q(false);
            // Excluded packages that are no longer installed are listed as placeholders.
            ArrayList missingPackages = new ArrayList<>();
            // An excluded package counts as installed as soon as any app has the same package
            // name. The search is linear, so the cost grows as excluded count times app count.
            nextPackage: for (Object excluded : excludedApps) {
                String packageName = (String) excluded;
                if (!apps.isEmpty()) {
                    Iterator appIterator = apps.iterator();
                    while (appIterator.hasNext()) {
                        if (a6.l_2.a(((InstalledApp) appIterator.next()).packageName, packageName)) {
                            continue nextPackage;
                        }
                    }
                }
                missingPackages.add(excluded);
            }
            ArrayList placeholders = new ArrayList<>(l5.l_2.h0(missingPackages));
            int missingCount = missingPackages.size();
            int missingIndex = 0;
            while (missingIndex < missingCount) {
                Object missing = missingPackages.get(missingIndex);
                missingIndex++;
                String packageName = (String) missing;
                // Placeholders use the package name as both label and package name, so they can be
                // found by either in the search.
                placeholders.add(new InstalledApp(packageName, packageName, true, false, null, true));
            }
            ArrayList allApps = l5.k_2.v0(apps, placeholders);
            ArrayList visibleApps = new ArrayList<>();
            int appCount = allApps.size();
            int appIndex = 0;
            while (appIndex < appCount) {
                Object item = allApps.get(appIndex);
                appIndex++;
                InstalledApp app = (InstalledApp) item;
                // An app is a candidate when show-all is on, when it is visible by default, when
                // it is excluded, or when a query is typed. Excluded apps are therefore never
                // hidden by the default view.
                if ((Boolean) showAll.getValue() || app.visibleByDefault || excludedApps.contains(app.packageName)
                        || !i6.h_2.B0((String) query.getValue())) {
                    // A non-blank query then narrows the list to apps whose label or package name
                    // match it. A blank query lets every candidate through.
                    if (!i6.h_2.B0((String) query.getValue())
                            && (!i6.h_2.s0(app.label, (String) query.getValue(), true)
                            && !i6.h_2.s0(app.packageName, (String) query.getValue(), true))) {
                        continue;
                    }
                    visibleApps.add(item);
                }
            }
            SortComparator baseComparator = new SortComparator(8, settings);
            // The comparator uses settings, so the order can depend on the excluded set. It is
            // wrapped in a second comparator.
            List sortedApps = l5.k_2.z0(visibleApps, new SortComparator(9, baseComparator));
            t0.q_2 modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.b,
                    Dimens.screenPadding, 0.0F, 2);
            r.r_2 columnPolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, modifier);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, columnPolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            ProtectionComposables.TopBar(h4.b_2.y(R.string.ui_app_exceptions, composer), onBack, composer,
                    dirty >> 9 & 0x70);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            g0_2 contentPadding = androidx.compose.foundation.layout.b_2.b(Dimens.bottomPadding);
            // The list content is rebuilt when settings, apps or sortedApps change, when
            // onEnabledChange's pair reads 256, or when onToggleApp's pair reads 2048. onBack is
            // not among them because the list does not use it.
            boolean invalid = ((dirty & 0xe) == 4 || composer.h(settings)) | (dirty & 0x380) == 256
                    | composer.h(sortedApps) | composer.h(apps) | (dirty & 0x1c00) == 2048;
            Object listContent = composer.I();
            if (invalid || listContent == empty) {
                AppExceptionsListContent content = new AppExceptionsListContent(sortedApps, settings, onEnabledChange,
                        disableDialogVisible, query, showAll, onToggleApp, apps);
                composer.b0(content);
                listContent = content;
            }
            k1.c_2.e(0, 250, composer, null, null, contentPadding, null, null, weight, (z5.c_2) listContent, false);
            composer.q(true);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new AppExceptionsRestart(settings, apps, onEnabledChange, onToggleApp, onBack, changed);
        }
    }

    /**
     * This shows one status block per UpdateState and its action button. A check button is always
     * at the bottom.
     */
    public static final void UpdateScreen(UpdateState state, z5.a_2 onCheck, z5.a_2 onDownload, z5.a_2 onInstall,
            h0.p_2 composer, int changed) {
        composer.T(-1165902849);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onCheck) ? 32 : 16)
                | (composer.h(onDownload) ? 256 : 128) | (composer.h(onInstall) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.z()) {
            composer.N();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            r.r_2 columnPolicy = r.q_2.a(r.j_2.c, t0.b_2.p, composer, 0);
            int keyHash = composer.P;
            k1_2 localMap = composer.m();
            t0.q_2 materialized = t0.a_2.c(composer, fillMaxWidth);
            s1.n_2 nodeFactory = s1.i_2.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            h0.d_2.O(composer, columnPolicy, s1.i_2.e);
            h0.d_2.O(composer, localMap, s1.i_2.d);
            s1.h_2 setKeyHash = s1.i_2.f;
            if (composer.O || !a6.l_2.a(composer.I(), keyHash)) {
                a0.e_2.r(keyHash, composer, keyHash, setKeyHash);
            }
            h0.d_2.O(composer, materialized, s1.i_2.c);
            String title = h4.b_2.y(R.string.ui_app_updates, composer);
            l2_2 typographyLocal = c6_2.a;
            x5.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).h, composer,
                    0, 65534);
            x5.b(h4.b_2.y(R.string.ui_only_verified_correctly_signed_sorn_apk_updates, composer), null, 0L, 0L, 0L,
                    null, 0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65534);
            r.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(t0.n_2.a, 8));
            // The branches go from the first check through download and install to failure. Any
            // state not listed throws, so a new UpdateState type needs its own branch.
            boolean notChecked = state.equals(NotCheckedState.INSTANCE);
            HandedOffState handedOff = HandedOffState.INSTANCE;
            VerifyingState verifying = VerifyingState.INSTANCE;
            if (notChecked) {
                composer.S(797672218);
                x5.b(h4.b_2.y(R.string.ui_not_checked_yet, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 131070);
                composer.q(false);
            } else if (state.equals(CheckingState.INSTANCE)) {
                composer.S(-1041870621);
                x5.b(h4.b_2.y(R.string.ui_checking_verified_tuf_metadata, composer), null, 0L, 0L, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 131070);
                b4_2.c(0.0F, 0, 6, 30, 0L, 0L, composer, fillMaxWidth);
                composer.q(false);
            } else {
                boolean isCurrent = state instanceof CurrentState;
                // A null latest version is shown as an empty string, not as the text "null".
                String noVersion = "";
                if (isCurrent) {
                    composer.S(-1041703469);
                    CurrentState current = (CurrentState) state;
                    String latestVersion = current.result.getLatestVersion();
                    String currentText = h4.b_2.z(R.string.ui_update_current,
                            new Object[]{latestVersion != null ? latestVersion : noVersion}, composer);
                    Object[] checkedArgs = new Object[1];
                    x5.b(currentText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    long checkedAt = current.checkedAt;
                    // Style 2 is DateFormat.MEDIUM for both date and time. The text is formatted
                    // in the locale from dateLocale, not the default locale.
                    checkedArgs[0] = DateFormat.getDateTimeInstance(2, 2, ProtectionTextsKt.dateLocale(composer))
                            .format(new Date(checkedAt));
                    x5.b(h4.b_2.z(R.string.ui_update_checked, checkedArgs, composer), null, 0L, 0L, 0L, null, 0L, 0,
                            false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65534);
                    composer.q(false);
                } else if (state instanceof NoCompatibleReleaseState) {
                    composer.S(797690706);
                    x5.b(h4.b_2.y(R.string.ui_no_compatible_staging_release_available, composer), null, 0L, 0L, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    composer.q(false);
                } else if (state instanceof AvailableState) {
                    composer.S(-1041250032);
                    UpdateResultDto result = ((AvailableState) state).result;
                    String latestVersion = result.getLatestVersion();
                    x5.b(h4.b_2.z(R.string.ui_update_available,
                            new Object[]{latestVersion != null ? latestVersion : noVersion}, composer), null, 0L, 0L,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    // The mandatory line appears only when the signed release metadata marks the
                    // update as mandatory.
                    if (result.getMandatory()) {
                        composer.S(797699418);
                        x5.b(h4.b_2.y(R.string.ui_marked_mandatory_by_the_signed_release_metadata, composer), null, 0L,
                                0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    } else {
                        composer.S(-1043391047);
                    }
                    composer.q(false);
                    String minimumSupportedVersion = result.getMinimumSupportedVersion();
                    // The minimum-version line appears only when a minimum is set. Its warning
                    // form is used when the installed version is below it.
                    if (minimumSupportedVersion == null) {
                        composer.S(-1040982472);
                    } else {
                        composer.S(-1040982471);
                        String minimumText;
                        if (result.getBelowMinimumSupportedVersion()) {
                            composer.S(1451298532);
                            minimumText = h4.b_2.z(R.string.ui_update_minimum_warning,
                                    new Object[]{minimumSupportedVersion}, composer);
                        } else {
                            composer.S(1451300604);
                            minimumText = h4.b_2.z(R.string.ui_update_minimum, new Object[]{minimumSupportedVersion},
                                    composer);
                        }
                        composer.q(false);
                        x5.b(minimumText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    }
                    composer.q(false);
                    composer.S(797713652);
                    // Release notes: full language tag first, then the language alone, then English.
                    Map<String, List<String>> releaseNotes = result.getReleaseNotes();
                    Locale locale = ProtectionTextsKt.resourceLocale(composer);
                    String languageTag = locale.toLanguageTag();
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
                    } while (!i6.o_2.k0((String) ((Map.Entry) tagMatch).getKey(), languageTag));
                    Map.Entry tagEntry = (Map.Entry) tagMatch;
                    Iterable notes;
                    // A null list under a matching tag falls through to the language search, just
                    // as if nothing matched.
                    if (tagEntry == null || (notes = (List) tagEntry.getValue()) == null) {
                        Iterator languageIterator = releaseNotes.entrySet().iterator();
                        Object languageMatch;
                        do {
                            if (!languageIterator.hasNext()) {
                                languageMatch = null;
                                break;
                            }
                            languageMatch = languageIterator.next();
                        } while (!i6.o_2.k0((String) ((Map.Entry) languageMatch).getKey(), locale.getLanguage()));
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
                            } while (!i6.o_2.k0((String) ((Map.Entry) englishMatch).getKey(), "en"));
                            Map.Entry englishEntry = (Map.Entry) englishMatch;
                            if (englishEntry != null) {
                                englishNotes = (List) englishEntry.getValue();
                            }
                            // When no "en" entry exists or its list is null, the fallback l5.p_2.d
                            // is used.
                            if (englishNotes == null) {
                                notes = l5.p_2.d;
                            } else {
                                notes = englishNotes;
                            }
                        }
                    }
                    for (String line : (Iterable<String>) notes) {
                        x5.b(line, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((b6_2) composer.k(c6_2.a)).k, composer,
                                0, 65534);
                    }
                    composer.q(false);
                    // Shifting right by 6 moves onDownload's pair from 0x380 down to the first
                    // slot of the button call.
                    h2_2.b(onDownload, null, false, null, null, null, null, null, lambda$1463684251, composer,
                            dirty >> 6 & 0xe | 0x30000000, 510);
                    composer.q(false);
                } else if (state instanceof DownloadingState) {
                    composer.S(-1040442885);
                    x5.b(h4.b_2.y(R.string.ui_downloading_staging_apk, composer), null, 0L, 0L, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 131070);
                    // A progress bar based on a provider is used only when the total size is
                    // known, meaning greater than zero. With unknown size, the same bar as the
                    // checking state is shown.
                    if (((DownloadingState) state).totalBytes > 0L) {
                        composer.S(797724754);
                        // The progress provider is rebuilt only when state's pair reads 4. A new
                        // DownloadingState then gives a provider that reads the new byte counts.
                        int invalid = (dirty & 0xe) != 4 ? 0 : 1;
                        Object progress = composer.I();
                        if (invalid != 0 || progress == h0.l_2.a) {
                            progress = new ProgressProvider(9, state);
                            composer.b0(progress);
                        }
                        b4_2.b((z5.a_2) progress, fillMaxWidth, 0L, 0L, 0, 0.0F, null, composer, 48);
                        composer.q(false);
                    } else {
                        composer.S(797730233);
                        b4_2.c(0.0F, 0, 6, 30, 0L, 0L, composer, fillMaxWidth);
                        composer.q(false);
                    }
                    composer.q(false);
                } else if (state.equals(verifying)) {
                    composer.S(-1040057958);
                    x5.b(h4.b_2.y(R.string.ui_verifying_signed_target_hash_and_length, composer), null, 0L, 0L, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    b4_2.c(0.0F, 0, 6, 30, 0L, 0L, composer, fillMaxWidth);
                    composer.q(false);
                } else if (state instanceof ReadyToInstallState) {
                    composer.S(-1039877662);
                    x5.b(h4.b_2.z(R.string.ui_update_ready, new Object[]{((ReadyToInstallState) state).version},
                            composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    // Shifting right by 9 moves onInstall's pair from 0x1c00 down to the first
                    // slot. The same shift is used for the permission button below.
                    h2_2.b(onInstall, null, false, null, null, null, null, null, lambda$m240232418, composer,
                            dirty >> 9 & 0xe | 0x30000000, 510);
                    composer.q(false);
                } else if (state.equals(InstallPermissionState.INSTANCE)) {
                    composer.S(-1039635118);
                    x5.b(h4.b_2.y(R.string.ui_allow_installation_from_sorn_vpn_in_android, composer), null, 0L, 0L,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    h2_2.b(onInstall, null, false, null, null, null, null, null, lambda$m808204641, composer,
                            dirty >> 9 & 0xe | 0x30000000, 510);
                    composer.q(false);
                } else if (state.equals(handedOff)) {
                    composer.S(797755093);
                    x5.b(h4.b_2.y(R.string.ui_update_handed_to_android_confirm_or_cancel, composer), null, 0L, 0L, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    composer.q(false);
                } else if (state.equals(InstalledState.INSTANCE)) {
                    composer.S(797758939);
                    x5.b(h4.b_2.y(R.string.ui_update_installed, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                    composer.q(false);
                } else if (state.equals(CancelledState.INSTANCE)) {
                    composer.S(797762240);
                    x5.b(h4.b_2.y(R.string.ui_installation_cancelled_the_installed_app_is_unchanged, composer), null,
                            0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                    composer.q(false);
                } else {
                    // The group is closed before the throw, so an unknown state leaves the group
                    // calls balanced.
                    if (!(state instanceof FailedState)) {
                        composer.S(797673721);
                        composer.q(false);
                        throw new b5.j_2(0);
                    }
                    composer.S(-1039037655);
                    FailedState failed = (FailedState) state;
                    Set knownErrorCodes = ProtectionTextsKt.knownErrorCodes;
                    String errorCode = failed.errorCode;
                    int messageRes;
                    // Codes with no case here show the generic message. The switch matches exact
                    // strings, so case or spelling differences end up generic too.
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
                    // The failure text uses the w colour from the e0.m0_2.a local, instead of the
                    // muted or warning palette.
                    x5.b(h4.b_2.y(messageRes, composer), null, ((e0.k0_2) composer.k(e0.m0_2.a)).w, 0L, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 0, 131066);
                    Number lastCheckedAt = failed.lastCheckedAt;
                    // The last-check line appears only when a time was recorded. It uses the same
                    // MEDIUM date and time style as the current state.
                    if (lastCheckedAt == null) {
                        composer.S(-1038910277);
                    } else {
                        composer.S(-1038910276);
                        Object[] lastCheckArgs = new Object[1];
                        long lastCheckedMillis = lastCheckedAt.longValue();
                        lastCheckArgs[0] = DateFormat.getDateTimeInstance(2, 2, ProtectionTextsKt.dateLocale(composer))
                                .format(new Date(lastCheckedMillis));
                        x5.b(h4.b_2.z(R.string.ui_update_last_check, lastCheckArgs, composer), null, 0L, 0L, 0L, null,
                                0L, 0, false, 0, 0, ((b6_2) composer.k(typographyLocal)).l, composer, 0, 65534);
                    }
                    composer.q(false);
                    composer.q(false);
                }
            }
            // Checking is blocked while a check, download or verification is running, and after
            // the install has been handed off. In every other state, including failure, a new
            // check is allowed.
            boolean checkEnabled = !(state instanceof CheckingState) && !(state instanceof DownloadingState)
                    && !state.equals(verifying) && !state.equals(handedOff);
            // Shifting right by 3 moves onCheck's pair from 0x70 down to the first slot.
            // 0x30000000 is OR'ed in as fixed bits.
            int checkChanged = dirty >> 3 & 0xe | 0x30000000;
            h2_2.h(onCheck, null, checkEnabled, null, null, null, lambda$2013055916, composer, checkChanged, 506);
            composer.q(true);
        }
        q1_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ScreenRestart(state, onCheck, onDownload, onInstall, changed, 5);
        }
    }

    /**
     * The ordinals map as follows: 0 is automatic, shown through a string resource, 1 is OpenVPN
     * UDP, 2 is OpenVPN TCP and 3 is WireGuard. Any other ordinal throws, so reordering or
     * extending Protocol means updating this mapping.
     */
    public static final String protocolLabel(Protocol protocol, h0.p_2 composer) {
        int ordinal = protocol.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        composer.S(1383680);
                        composer.q(false);
                        throw new b5.j_2(0);
                    }
                    composer.S(1076749726);
                    composer.q(false);
                    return "WireGuard";
                }
                composer.S(1228759815);
                composer.q(false);
                return "OpenVPN TCP";
            }
            composer.S(1228716167);
            composer.q(false);
            return "OpenVPN UDP";
        }
        // Only the automatic entry is translated. The protocol names stay as fixed product names
        // in every language.
        return a0.e_2.i(composer, 1385004, R.string.policy_automatic_recommended, composer, false);
    }
}
