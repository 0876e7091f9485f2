package app.vpn.settings;

import b2.k0_2;

import com.velnovel.sornvpn.R;

import app.sheet.b6_2;
import app.sheet.c6_2;
import app.sheet.h2_2;
import app.sheet.x5;

import h0.t0_2;

import app.util2.StringResources;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.dns.filter.AppCapabilities;
import app.dns.filter.AppSettings;
import app.dns.filter.ConnectionSnapshot;
import app.dns.filter.Protocol;
import app.dns.filter.TransportPolicy;
import app.dns.filter.VpnLocation;

import app.ui.vpn.ProtectionTextsKt;

import app.ui.protection.ProtectionComposables;

import x4.SornColors;

/**
 * Fills the server section of a settings card from settings, capabilities, transport policy and
 * location lists. Handlers are used as follows: focusChangeHandler is wrapped in EventCallback for
 * the picker, port, multi-hop and interval rows; dragStartHandler opens the entry server row;
 * dragMovedHandler opens the exit or preferred location row; dragEndHandler is passed to the
 * rotation switch; onResume opens the rotation locations row.
 */
public final class ServerSettingsCard implements z5.f_2 {
    public final AppSettings appSettings;

    public final AppCapabilities appCapabilities;

    public final TransportPolicy transportPolicy;

    public final z5.c_2 focusChangeHandler;

    /**
     * Passed only to DnsServerPicker.
     */
    public final List list;

    /**
     * Locations searched by id for both the entry and the exit label.
     */
    public final List list2;

    public final z5.a_2 dragStartHandler;

    public final ConnectionSnapshot connectionSnapshot;

    public final z5.a_2 dragMovedHandler;

    public final z5.c_2 dragEndHandler;

    /**
     * Only its size is read: it is shown as a count and checked against the minimum of 2.
     */
    public final Set set;

    public final z5.a_2 onResume;

    public ServerSettingsCard(AppSettings appSettings, AppCapabilities appCapabilities, TransportPolicy transportPolicy, z5.c_2 focusChangeHandler, List list, List list2, z5.a_2 dragStartHandler, ConnectionSnapshot connectionSnapshot, z5.a_2 dragMovedHandler, z5.c_2 dragEndHandler, Set set, z5.a_2 onResume) {
        this.appSettings = appSettings;
        this.appCapabilities = appCapabilities;
        this.transportPolicy = transportPolicy;
        this.focusChangeHandler = focusChangeHandler;
        this.list = list;
        this.list2 = list2;
        this.dragStartHandler = dragStartHandler;
        this.connectionSnapshot = connectionSnapshot;
        this.dragMovedHandler = dragMovedHandler;
        this.dragEndHandler = dragEndHandler;
        this.set = set;
        this.onResume = onResume;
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
            // Settings values are read once here, so every row in this pass sees the same protocol
            // and multi-hop state.
            AppSettings settings = this.appSettings;
            boolean multiHopEnabled = settings.multiHopEnabled;
            String multiHopEntryId = settings.multiHopEntryId;
            boolean splitTunneling = settings.splitTunneling;
            Protocol protocol2 = settings.protocol;
            AppCapabilities capabilities = this.appCapabilities;
            TransportPolicy policy = this.transportPolicy;
            z5.c_2 onEvent = this.focusChangeHandler;
            t0_2 empty = h0.l_2.a;
            // With multi-hop on, the protocol, availability, WireGuard and port rows are all
            // skipped. The single S call in the else branch still pairs with the q(false) after
            // this if.
            if (!multiHopEnabled) {
                composer.S(-2073754893);
                Protocol protocol = settings.protocol;
                boolean changedHandler = composer.f(onEvent);
                Object focusChange = composer.I();
                if (changedHandler || focusChange == empty) {
                    // Index 0 is for the protocol picker. Indexes 1, 2 and 3 are used below for
                    // the port, multi-hop and interval callbacks.
                    focusChange = new EventCallback(onEvent, 0);
                    composer.b0(focusChange);
                }
                SettingsScreensKt.ProtocolPicker(protocol, capabilities, policy, (z5.c_2) focusChange, composer, 512);
                if (protocol2 == Protocol.AUTOMATIC) {
                    composer.S(-2073514581);
                    String stringResource1 = StringResources.stringResource(R.string.policy_automatic_description, composer);
                    k0_2 fontFamily = ((b6_2) composer.k(c6_2.a)).l;
                    x5.b(stringResource1, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily, composer, 0, 65530);
                    composer.q(false);
                } else {
                    composer.S(-2080833836);
                    composer.q(false);
                }
                // Neither branch closes its group here. The shared q(false) below closes whichever
                // S ran.
                if (!policy.isProtocolAvailable(protocol2)) {
                    composer.S(-2006543579);
                    x5.b(StringResources.stringResource(R.string.policy_transport_unavailable, composer), null, SornColors.error, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                } else {
                    composer.S(-2080833836);
                }
                composer.q(false);
                Protocol protocol3 = Protocol.WIREGUARD;
                if (protocol2 == protocol3) {
                    // A protocol with no constraints entry falls back to l5.p_2.d, so contains
                    // never runs on null.
                    List list = (List) policy.constraints.get(protocol3);
                    if (list == null) {
                        list = l5.p_2.d;
                    }
                    // The constraint is matched with List.contains against this exact literal, so
                    // spelling and case must match the policy data.
                    if (list.contains("same_key_same_server_single_active_connection")) {
                        composer.S(-2073112945);
                        String stringResource2 = StringResources.stringResource(R.string.policy_wireguard_warning, composer);
                        k0_2 fontFamily2 = ((b6_2) composer.k(c6_2.a)).l;
                        x5.b(stringResource2, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily2, composer, 0, 65530);
                    } else {
                        composer.S(-2080833836);
                    }
                } else {
                    composer.S(-2080833836);
                }
                composer.q(false);
                // The port row is shown only when the capability is present and the protocol is
                // not WireGuard.
                if (capabilities.ports && protocol2 != protocol3) {
                    composer.S(-2072888629);
                    h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
                    boolean changed2 = composer.f(onEvent);
                    Object focusChange2 = composer.I();
                    if (changed2 || focusChange2 == empty) {
                        focusChange2 = new EventCallback(onEvent, 1);
                        composer.b0(focusChange2);
                    }
                    SettingsScreensKt.DnsServerPicker(settings, this.list, (z5.c_2) focusChange2, composer, 8);
                    composer.q(false);
                } else {
                    composer.S(-2080833836);
                    composer.q(false);
                }
            } else {
                composer.S(-2080833836);
            }
            composer.q(false);
            Iterable locations = this.list2;
            ConnectionSnapshot snapshot = this.connectionSnapshot;
            String str = null;
            // The whole multi-hop block, including the entry server row, depends on
            // capabilities.vpnService.
            if (capabilities.vpnService) {
                composer.S(-2072539910);
                h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
                String stringResource3 = StringResources.stringResource(R.string.ui_multi_hop_beta, composer);
                int descriptionKey;
                int descriptionRes;
                if (splitTunneling) {
                    descriptionKey = -2006515154;
                    descriptionRes = R.string.ui_turn_off_app_exceptions_to_use_multi;
                } else {
                    descriptionKey = -2006512914;
                    descriptionRes = R.string.ui_send_traffic_through_two_vpn_servers;
                }
                String description = a0.e_2.i(composer, descriptionKey, descriptionRes, composer, false);
                boolean z3 = settings.multiHopEnabled;
                // The switch is always disabled while split tunneling is on. Otherwise it stays
                // enabled while multi-hop is on even if the policy says it is unusable, so it can
                // still be switched off. Example: split off, multi-hop on, not usable gives true.
                boolean z = !splitTunneling && (z3 || policy.isMultiHopUsable());
                boolean changed3 = composer.f(onEvent);
                Object focusChange3 = composer.I();
                if (changed3 || focusChange3 == empty) {
                    focusChange3 = new EventCallback(onEvent, 2);
                    composer.b0(focusChange3);
                }
                ProtectionComposables.showSwitchRow(stringResource3, description, z3, z, (z5.c_2) focusChange3, composer, 0, 0);
                if (!policy.isMultiHopUsable()) {
                    composer.S(-2071981476);
                    // An unsupported pair gets the update-required text. A supported but unusable
                    // pair gets the plain unavailable text.
                    String unavailableText = StringResources.stringResource(!policy.isMultiHopPairSupported() ? R.string.policy_multihop_update_required : R.string.policy_multihop_unavailable, composer);
                    k0_2 fontFamily5 = ((b6_2) composer.k(c6_2.a)).l;
                    x5.b(unavailableText, null, SornColors.error, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily5, composer, 0, 65530);
                } else {
                    composer.S(-2080833836);
                }
                composer.q(false);
                if (multiHopEnabled) {
                    composer.S(-2071698074);
                    String stringResource5 = StringResources.stringResource(R.string.ui_openvpn_udp_wireguard_included_apps_use_both, composer);
                    k0_2 fontFamily4 = ((b6_2) composer.k(c6_2.a)).k;
                    x5.b(stringResource5, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily4, composer, 0, 65530);
                    String stringResource6 = StringResources.stringResource(R.string.ui_entry_server, composer);
                    // Linear search for the first location whose id matches multiHopEntryId. With
                    // duplicate ids the earliest wins. With no match the result is null.
                    Iterator it = locations.iterator();
                    Object entryMatch;
                    while (true) {
                        if (!it.hasNext()) {
                            entryMatch = null;
                            break;
                        }
                        entryMatch = it.next();
                        if (a6.l_2.a(((VpnLocation) entryMatch).id, multiHopEntryId)) {
                            break;
                        }
                    }
                    VpnLocation vpnLocation = (VpnLocation) entryMatch;
                    String entryLabel;
                    if (vpnLocation == null) {
                        composer.S(-2071373443);
                        composer.q(false);
                        entryLabel = null;
                    } else {
                        composer.S(-2006481148);
                        entryLabel = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8);
                        composer.q(false);
                    }
                    // No matching entry location: automatic when none chosen, otherwise unavailable.
                    if (entryLabel == null) {
                        int entryKey;
                        int entryRes;
                        if (multiHopEntryId == null) {
                            entryKey = -2006478161;
                            entryRes = R.string.ui_automatic_compares_up_to_3_handshakes;
                        } else {
                            entryKey = -2006475900;
                            entryRes = R.string.ui_unavailable_choose_another;
                        }
                        entryLabel = a0.e_2.i(composer, entryKey, entryRes, composer, false);
                    }
                    SettingsScreensKt.NavigationRow(stringResource6, entryLabel, this.dragStartHandler, composer, 0);
                    String reconnectHint = StringResources.stringResource(R.string.ui_changes_apply_when_you_reconnect_or_choose, composer);
                    k0_2 fontFamily6 = ((b6_2) composer.k(c6_2.a)).l;
                    x5.b(reconnectHint, null, SornColors.hint, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily6, composer, 0, 65530);
                    composer.q(false);
                } else if (snapshot.multiHopEntry != null && snapshot.isStrictProtection()) {
                    composer.S(-2070815194);
                    String stringResource4 = StringResources.stringResource(R.string.ui_multi_hop_is_still_active_on_this, composer);
                    k0_2 fontFamily3 = ((b6_2) composer.k(c6_2.a)).k;
                    x5.b(stringResource4, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily3, composer, 0, 65530);
                    composer.q(false);
                } else {
                    composer.S(-2080833836);
                    composer.q(false);
                }
            } else {
                composer.S(-2080833836);
            }
            composer.q(false);
            h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
            int titleRes;
            int titleKey;
            if (multiHopEnabled) {
                titleRes = R.string.ui_exit_server;
                titleKey = -2006451883;
            } else {
                titleRes = R.string.ui_preferred_location;
                titleKey = -2006450436;
            }
            String stringResourceKeyed = a0.e_2.i(composer, titleKey, titleRes, composer, false);
            // Same first-match search, keyed by preferredLocationId. The label is the exit server
            // with multi-hop on and the preferred location otherwise.
            Iterator it2 = locations.iterator();
            Object exitMatch;
            while (true) {
                if (!it2.hasNext()) {
                    exitMatch = null;
                    break;
                } else {
                    exitMatch = it2.next();
                    if (a6.l_2.a(((VpnLocation) exitMatch).id, settings.preferredLocationId)) {
                        break;
                    }
                }
            }
            VpnLocation vpnLocation2 = (VpnLocation) exitMatch;
            if (vpnLocation2 == null) {
                composer.S(-2070290179);
            } else {
                composer.S(-2006446204);
                str = ProtectionTextsKt.countryWithDetail(vpnLocation2, composer, 8);
            }
            // This one q(false) closes whichever of the two S calls above ran.
            composer.q(false);
            // With no matching location, the row falls back to the automatic label.
            if (str == null) {
                str = a0.e_2.i(composer, -2006445357, R.string.ui_automatic, composer, false);
            } else {
                composer.S(-2006448178);
                composer.q(false);
            }
            SettingsScreensKt.NavigationRow(stringResourceKeyed, str, this.dragMovedHandler, composer, 0);
            if (capabilities.vpnRotation) {
                composer.S(-2070081176);
                h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
                String stringResource7 = StringResources.stringResource(R.string.ui_vpn_rotation, composer);
                int rotationKey;
                int rotationRes;
                // The rotation text speaks of exit-only changes whenever multi-hop is on in
                // settings or still present in the snapshot.
                if (!multiHopEnabled && snapshot.multiHopEntry == null) {
                    rotationKey = -2006430338;
                    rotationRes = R.string.ui_automatically_change_your_vpn_location_while_staying;
                } else {
                    rotationKey = -2006432594;
                    rotationRes = R.string.ui_change_only_the_exit_server_keep_the;
                }
                ProtectionComposables.showSwitchRow(stringResource7, a0.e_2.i(composer, rotationKey, rotationRes, composer, false), settings.rotationEnabled, false, this.dragEndHandler, composer, 0, 8);
                // The interval selector is shown only while rotation is on. The locations row
                // below is shown either way.
                if (settings.rotationEnabled) {
                    composer.S(-2069530988);
                    int i2 = settings.rotationIntervalMinutes;
                    boolean changed4 = composer.f(onEvent);
                    Object focusChange4 = composer.I();
                    if (changed4 || focusChange4 == empty) {
                        focusChange4 = new EventCallback(onEvent, 3);
                        composer.b0(focusChange4);
                    }
                    SettingsScreensKt.ItemSelector(i2, (z5.c_2) focusChange4, composer, 0);
                } else {
                    composer.S(-2080833836);
                }
                composer.q(false);
                String stringResource8 = StringResources.stringResource(R.string.ui_rotation_locations_2, composer);
                Object[] objArr = new Object[1];
                Set rotationLocations = this.set;
                objArr[0] = rotationLocations.size();
                SettingsScreensKt.NavigationRow(stringResource8, StringResources.stringResource(R.string.ui_locations_selected_count, objArr, composer), this.onResume, composer, 0);
                // A selection of 0 or 1 locations triggers the warning. Its wording uses the same
                // multi-hop test as the rotation description.
                if (rotationLocations.size() < 2) {
                    composer.S(-2068979467);
                    int warningKey;
                    int warningRes;
                    if (!multiHopEnabled && snapshot.multiHopEntry == null) {
                        warningKey = -2006398803;
                        warningRes = R.string.ui_select_at_least_2_locations_for_vpn;
                    } else {
                        warningKey = -2006401042;
                        warningRes = R.string.ui_select_at_least_2_exit_locations_the;
                    }
                    x5.b(a0.e_2.i(composer, warningKey, warningRes, composer, false), null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                } else {
                    composer.S(-2080833836);
                }
                composer.q(false);
            } else {
                composer.S(-2080833836);
            }
            composer.q(false);
        }
        return k5.o_2.a;
    }
}
