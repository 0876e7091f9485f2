/*
 * Renders the server part of a settings card as a Compose lambda over a ColumnScope. While
 * multi-hop is off, it shows the protocol picker with TransportPolicy warnings and, for protocols
 * other than WireGuard, a DnsServerPicker gated by the ports capability. With the vpnService
 * capability it adds a multi-hop switch and, while multi-hop is on, an entry-server row. The exit
 * or preferred location row is always shown, and the vpnRotation capability adds rotation
 * controls. Location labels come from a linear search of list2 by id, with fixed strings as
 * fallbacks. Setting changes go through SettingEventEmitter objects that wrap the event callback
 * with a mode number and are cached in composer slots.
 */
package app.vpn.settings;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;


import com.velnovel.sornvpn.R;

import app.sheet.h2_2;
import app.sheet.x5;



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

import theme.SornColors;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Holds captured screen values as final fields; invoke reads them on every composition.
 */
public final class ServerSettingsCard implements Function3 {
    public final AppSettings appSettings;

    public final AppCapabilities appCapabilities;

    public final TransportPolicy transportPolicy;

    /**
     * Each SettingEventEmitter (modes 0 to 3) wraps this callback, and a change to it is the only
     * thing that rebuilds them.
     */
    public final Function1 focusChangeHandler;

    /**
     * Passed only to DnsServerPicker.
     */
    public final List list;

    /**
     * Locations searched by id for both the entry server and the exit or preferred location.
     */
    public final List list2;

    /**
     * Handler for the entry-server row.
     */
    public final Function0 dragStartHandler;

    public final ConnectionSnapshot connectionSnapshot;

    /**
     * Handler for the exit or preferred location row.
     */
    public final Function0 dragMovedHandler;

    /**
     * Passed straight to the rotation switch, with no caching.
     */
    public final Function1 dragEndHandler;

    /**
     * Rotation locations; the row shows its size, and a size below 2 adds a warning.
     */
    public final Set set;

    /**
     * Handler for the rotation locations row.
     */
    public final Function0 onResume;

    public ServerSettingsCard(AppSettings appSettings, AppCapabilities appCapabilities, TransportPolicy transportPolicy, Function1 focusChangeHandler, List list, List list2, Function0 dragStartHandler, ConnectionSnapshot connectionSnapshot, Function0 dragMovedHandler, Function1 dragEndHandler, Set set, Function0 onResume) {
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
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        ColumnScope SornCard = (ColumnScope) receiver;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        Intrinsics.checkNotNullParameter(SornCard, "$this$SornCard");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppSettings settings = this.appSettings;
            // These settings values are read once here and used by every section below.
            boolean multiHopEnabled = settings.multiHopEnabled;
            String multiHopEntryId = settings.multiHopEntryId;
            boolean splitTunneling = settings.splitTunneling;
            Protocol protocol2 = settings.protocol;
            AppCapabilities capabilities = this.appCapabilities;
            TransportPolicy policy = this.transportPolicy;
            Function1 onEvent = this.focusChangeHandler;
            Object empty = Composer.Companion.getEmpty();
            // The whole protocol section is left out while multi-hop is enabled.
            if (!multiHopEnabled) {
                composer.startReplaceGroup(-2073754893);
                Protocol protocol = settings.protocol;
                boolean changedHandler = composer.changed(onEvent);
                Object focusChange = composer.rememberedValue();
                // Rebuilt when the callback changes or on first composition, when the slot still
                // holds the empty marker.
                if (changedHandler || focusChange == empty) {
                    focusChange = new SettingEventEmitter(onEvent, 0);
                    composer.updateRememberedValue(focusChange);
                }
                SettingsScreensKt.ProtocolPicker(protocol, capabilities, policy, (Function1) focusChange, composer, 512);
                // Choosing AUTOMATIC adds a description in the warning colour.
                if (protocol2 == Protocol.AUTOMATIC) {
                    composer.startReplaceGroup(-2073514581);
                    String stringResource1 = StringResources_androidKt.stringResource(R.string.policy_automatic_description, composer, 0);
                    TextStyle fontFamily = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    x5.b(stringResource1, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily, composer, 0, 65530);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-2080833836);
                    composer.endReplaceGroup();
                }
                // A protocol that the policy reports as unavailable gets an error line, but it
                // stays selected.
                if (!policy.isProtocolAvailable(protocol2)) {
                    composer.startReplaceGroup(-2006543579);
                    x5.b(StringResources_androidKt.stringResource(R.string.policy_transport_unavailable, composer, 0), null, SornColors.error, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                } else {
                    composer.startReplaceGroup(-2080833836);
                }
                composer.endReplaceGroup();
                Protocol protocol3 = Protocol.WIREGUARD;
                // The WireGuard warning appears only when that protocol's constraints list
                // contains the single-active-connection key.
                if (protocol2 == protocol3) {
                    // A protocol with no constraints entry falls back to EmptyList.INSTANCE, so contains
                    // never runs on null.
                    List list = (List) policy.constraints.get(protocol3);
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    if (list.contains("same_key_same_server_single_active_connection")) {
                        composer.startReplaceGroup(-2073112945);
                        String stringResource2 = StringResources_androidKt.stringResource(R.string.policy_wireguard_warning, composer, 0);
                        TextStyle fontFamily2 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        x5.b(stringResource2, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily2, composer, 0, 65530);
                    } else {
                        composer.startReplaceGroup(-2080833836);
                    }
                } else {
                    composer.startReplaceGroup(-2080833836);
                }
                composer.endReplaceGroup();
                // WireGuard never gets the DnsServerPicker, even when the ports capability is
                // present.
                if (capabilities.ports && protocol2 != protocol3) {
                    composer.startReplaceGroup(-2072888629);
                    h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
                    boolean changed2 = composer.changed(onEvent);
                    Object focusChange2 = composer.rememberedValue();
                    if (changed2 || focusChange2 == empty) {
                        focusChange2 = new SettingEventEmitter(onEvent, 1);
                        composer.updateRememberedValue(focusChange2);
                    }
                    SettingsScreensKt.DnsServerPicker(settings, this.list, (Function1) focusChange2, composer, 8);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-2080833836);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-2080833836);
            }
            composer.endReplaceGroup();
            Iterable locations = this.list2;
            ConnectionSnapshot snapshot = this.connectionSnapshot;
            // Filled in by the exit location search below; it stays null when nothing matches.
            String str = null;
            // The multi-hop section needs the vpnService capability.
            if (capabilities.vpnService) {
                composer.startReplaceGroup(-2072539910);
                h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
                String stringResource3 = StringResources_androidKt.stringResource(R.string.ui_multi_hop_beta, composer, 0);
                int descriptionKey;
                int descriptionRes;
                // With split tunneling on, the description asks the user to turn off app
                // exceptions; otherwise it explains the two-server route.
                if (splitTunneling) {
                    descriptionKey = -2006515154;
                    descriptionRes = R.string.ui_turn_off_app_exceptions_to_use_multi;
                } else {
                    descriptionKey = -2006512914;
                    descriptionRes = R.string.ui_send_traffic_through_two_vpn_servers;
                }
                String description = StringResources_androidKt.stringResource(descriptionRes, composer, 0);
                boolean z3 = settings.multiHopEnabled;
                // Example: split tunneling on means the switch is disabled; off with multi-hop on
                // keeps it enabled even when unusable, so it can be turned off; off, off and
                // usable means enabled.
                boolean z = !splitTunneling && (z3 || policy.isMultiHopUsable());
                boolean changed3 = composer.changed(onEvent);
                Object focusChange3 = composer.rememberedValue();
                if (changed3 || focusChange3 == empty) {
                    focusChange3 = new SettingEventEmitter(onEvent, 2);
                    composer.updateRememberedValue(focusChange3);
                }
                ProtectionComposables.showSwitchRow(stringResource3, description, z3, z, (Function1) focusChange3, composer, 0, 0);
                if (!policy.isMultiHopUsable()) {
                    composer.startReplaceGroup(-2071981476);
                    // When the server pair is unsupported, the message asks for an update;
                    // otherwise it reports multi-hop as unavailable.
                    String unavailableText = StringResources_androidKt.stringResource(!policy.isMultiHopPairSupported() ? R.string.policy_multihop_update_required : R.string.policy_multihop_unavailable, composer, 0);
                    TextStyle fontFamily5 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    x5.b(unavailableText, null, SornColors.error, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily5, composer, 0, 65530);
                } else {
                    composer.startReplaceGroup(-2080833836);
                }
                composer.endReplaceGroup();
                // Entry-server controls appear only while multi-hop is on.
                if (multiHopEnabled) {
                    composer.startReplaceGroup(-2071698074);
                    String stringResource5 = StringResources_androidKt.stringResource(R.string.ui_openvpn_udp_wireguard_included_apps_use_both, composer, 0);
                    TextStyle fontFamily4 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    x5.b(stringResource5, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily4, composer, 0, 65530);
                    String stringResource6 = StringResources_androidKt.stringResource(R.string.ui_entry_server, composer, 0);
                    // Takes the first location whose id equals multiHopEntryId; if none matches,
                    // the result is null.
                    Iterator it = locations.iterator();
                    Object entryMatch;
                    while (true) {
                        if (!it.hasNext()) {
                            entryMatch = null;
                            break;
                        }
                        entryMatch = it.next();
                        if (Intrinsics.areEqual(((VpnLocation) entryMatch).id, multiHopEntryId)) {
                            break;
                        }
                    }
                    VpnLocation vpnLocation = (VpnLocation) entryMatch;
                    String entryLabel;
                    // A missing match still opens and closes its own group so that the group
                    // structure stays stable.
                    if (vpnLocation == null) {
                        composer.startReplaceGroup(-2071373443);
                        composer.endReplaceGroup();
                        entryLabel = null;
                    } else {
                        composer.startReplaceGroup(-2006481148);
                        entryLabel = ProtectionTextsKt.countryWithDetail(vpnLocation, composer, 8);
                        composer.endReplaceGroup();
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
                        entryLabel = StringResources_androidKt.stringResource(entryRes, composer, 0);
                    }
                    // The entry row shows the resolved label and calls the entry handler.
                    SettingsScreensKt.NavigationRow(stringResource6, entryLabel, this.dragStartHandler, composer, 0);
                    String reconnectHint = StringResources_androidKt.stringResource(R.string.ui_changes_apply_when_you_reconnect_or_choose, composer, 0);
                    TextStyle fontFamily6 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    x5.b(reconnectHint, null, SornColors.hint, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily6, composer, 0, 65530);
                    composer.endReplaceGroup();
                } else if (snapshot.multiHopEntry != null && snapshot.isStrictProtection()) {
                    composer.startReplaceGroup(-2070815194);
                    String stringResource4 = StringResources_androidKt.stringResource(R.string.ui_multi_hop_is_still_active_on_this, composer, 0);
                    TextStyle fontFamily3 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    x5.b(stringResource4, null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, fontFamily3, composer, 0, 65530);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-2080833836);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-2080833836);
            }
            composer.endReplaceGroup();
            h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
            int titleRes;
            int titleKey;
            // The same row is titled exit server under multi-hop and preferred location otherwise.
            if (multiHopEnabled) {
                titleRes = R.string.ui_exit_server;
                titleKey = -2006451883;
            } else {
                titleRes = R.string.ui_preferred_location;
                titleKey = -2006450436;
            }
            String stringResourceKeyed = StringResources_androidKt.stringResource(titleRes, composer, 0);
            // Resolves preferredLocationId to the first matching location, or to null when none
            // matches.
            Iterator it2 = locations.iterator();
            Object exitMatch;
            while (true) {
                if (!it2.hasNext()) {
                    exitMatch = null;
                    break;
                } else {
                    exitMatch = it2.next();
                    if (Intrinsics.areEqual(((VpnLocation) exitMatch).id, settings.preferredLocationId)) {
                        break;
                    }
                }
            }
            VpnLocation vpnLocation2 = (VpnLocation) exitMatch;
            if (vpnLocation2 == null) {
                composer.startReplaceGroup(-2070290179);
            } else {
                composer.startReplaceGroup(-2006446204);
                str = ProtectionTextsKt.countryWithDetail(vpnLocation2, composer, 8);
            }
            composer.endReplaceGroup();
            // No match falls back to the automatic label.
            if (str == null) {
                str = StringResources_androidKt.stringResource(R.string.ui_automatic, composer, 0);
            } else {
                composer.startReplaceGroup(-2006448178);
                composer.endReplaceGroup();
            }
            SettingsScreensKt.NavigationRow(stringResourceKeyed, str, this.dragMovedHandler, composer, 0);
            // The rotation controls need the vpnRotation capability.
            if (capabilities.vpnRotation) {
                composer.startReplaceGroup(-2070081176);
                h2_2.d(null, 0.0F, SornColors.divider, composer, 0, 3);
                String stringResource7 = StringResources_androidKt.stringResource(R.string.ui_vpn_rotation, composer, 0);
                int rotationKey;
                int rotationRes;
                // The general description applies only when neither the setting nor the live
                // connection uses multi-hop; otherwise rotation changes only the exit server.
                if (!multiHopEnabled && snapshot.multiHopEntry == null) {
                    rotationKey = -2006430338;
                    rotationRes = R.string.ui_automatically_change_your_vpn_location_while_staying;
                } else {
                    rotationKey = -2006432594;
                    rotationRes = R.string.ui_change_only_the_exit_server_keep_the;
                }
                ProtectionComposables.showSwitchRow(stringResource7, StringResources_androidKt.stringResource(rotationRes, composer, 0), settings.rotationEnabled, false, this.dragEndHandler, composer, 0, 8);
                // The interval picker appears only while rotation is on and gets a cached emitter
                // (mode 3).
                if (settings.rotationEnabled) {
                    composer.startReplaceGroup(-2069530988);
                    int i2 = settings.rotationIntervalMinutes;
                    boolean changed4 = composer.changed(onEvent);
                    Object focusChange4 = composer.rememberedValue();
                    if (changed4 || focusChange4 == empty) {
                        focusChange4 = new SettingEventEmitter(onEvent, 3);
                        composer.updateRememberedValue(focusChange4);
                    }
                    SettingsScreensKt.IntervalPicker(i2, (Function1) focusChange4, composer, 0);
                } else {
                    composer.startReplaceGroup(-2080833836);
                }
                composer.endReplaceGroup();
                String stringResource8 = StringResources_androidKt.stringResource(R.string.ui_rotation_locations_2, composer, 0);
                Object[] objArr = new Object[1];
                Set rotationLocations = this.set;
                // The count is boxed as the single format argument; for example 1 selected
                // location shows 1.
                objArr[0] = rotationLocations.size();
                SettingsScreensKt.NavigationRow(stringResource8, StringResources_androidKt.stringResource(R.string.ui_locations_selected_count, objArr, composer, 0), this.onResume, composer, 0);
                // Example: 0 or 1 rotation locations adds the warning, 2 or more does not; the
                // wording depends on multi-hop in the same way as above.
                if (rotationLocations.size() < 2) {
                    composer.startReplaceGroup(-2068979467);
                    int warningKey;
                    int warningRes;
                    if (!multiHopEnabled && snapshot.multiHopEntry == null) {
                        warningKey = -2006398803;
                        warningRes = R.string.ui_select_at_least_2_locations_for_vpn;
                    } else {
                        warningKey = -2006401042;
                        warningRes = R.string.ui_select_at_least_2_exit_locations_the;
                    }
                    x5.b(StringResources_androidKt.stringResource(warningRes, composer, 0), null, SornColors.warning, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 131066);
                } else {
                    composer.startReplaceGroup(-2080833836);
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2080833836);
            }
            // Closes the rotation group or the empty group opened for the capability check.
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
