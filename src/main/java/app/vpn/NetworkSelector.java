/*
 * Tracks usable physical networks and picks one as active, telling the listener whenever the pick
 * changes. onCapabilitiesChanged fetches a network's capabilities, then updates the map under its
 * lock while started is true and recomputes the pick. refreshActiveNetwork keeps the current
 * network if it is still in the map. Otherwise it takes the first validated entry, then the first
 * entry of any kind. refreshActiveNetwork takes no lock itself; its shown caller holds the map's
 * lock.
 */
package app.vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class NetworkSelector {
    public final ConnectivityManager connectivityManager;
    /**
     * Maps each network to its capabilities in insertion order, which decides the fallback pick.
     * The map also serves as the lock object.
     */
    public final LinkedHashMap capabilities;
    public final NetworkCallbackAdapter callback;
    /**
     * While false, capability updates are dropped and the pick is not recomputed.
     */
    public volatile boolean started;
    public Network activeNetwork;
    public final VpnUiLambda listener;

    public NetworkSelector(ConnectivityManager connectivityManager, VpnUiLambda vpnUiLambda) {
        this.connectivityManager = connectivityManager;
        this.listener = vpnUiLambda;
        this.capabilities = new LinkedHashMap();
        this.callback = new NetworkCallbackAdapter(0, this);
    }

    public static final void onCapabilitiesChanged(NetworkSelector networkSelector, Network network) {
        // Capabilities are read outside the lock. A null result, as for a lost network, removes
        // the entry.
        NetworkCapabilities networkCapabilities = networkSelector.connectivityManager.getNetworkCapabilities(network);
        synchronized (networkSelector.capabilities) {
            if (networkSelector.started) {
                // Keep only networks with internet access (12) that are not VPNs (15)
                if (networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(15)) {
                    networkSelector.capabilities.put(network, networkCapabilities);
                } else {
                    networkSelector.capabilities.remove(network);
                }
                networkSelector.refreshActiveNetwork();
            }
        }
    }

    public final void refreshActiveNetwork() {
        LinkedHashMap capabilities = this.capabilities;
        Network network = null;
        ArrayList arrayList = new ArrayList(capabilities.size());
        for (Map.Entry entry : (Set<Map.Entry>) capabilities.entrySet()) {
            // Pair of the network and whether it is validated (16)
            arrayList.add(new Pair((Network) entry.getKey(), Boolean.valueOf(((NetworkCapabilities) entry.getValue()).hasCapability(16))));
        }
        // Stay on the current network while it is still usable
        if (this.activeNetwork != null && !arrayList.isEmpty()) {
            Pair match = null;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Pair next = (Pair) it.next();
                if (Intrinsics.areEqual(next.getFirst(), this.activeNetwork)) {
                    match = next;
                    break;
                }
            }
            // The match is the active network itself, so this yields it while it stays in the map,
            // else null.
            network = match != null ? (Network) match.getFirst() : null;
        }
        if (network == null) {
            // Otherwise prefer a validated network, then any network
            Pair validated = null;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Pair next2 = (Pair) it2.next();
                if ((Boolean) next2.getSecond()) {
                    validated = next2;
                    break;
                }
            }
            // Example: with A unvalidated then B validated and no current pick, B is chosen. If
            // neither were validated, A would be chosen as the first entry.
            if (validated != null && validated.getFirst() != null) {
                network = (Network) validated.getFirst();
            } else {
                Pair first = (Pair) CollectionsKt.firstOrNull(arrayList);
                network = first != null ? (Network) first.getFirst() : null;
            }
        }
        // An unchanged pick returns early, so repeated callbacks do not notify the listener again.
        if (Intrinsics.areEqual(this.activeNetwork, network)) {
            return;
        }
        this.activeNetwork = network;
        // The listener gets true with a one-element list, or false with an empty list when no
        // network remains.
        this.listener.invoke(Boolean.valueOf(network != null), network != null ? CollectionsKt.listOf(network) : EmptyList.INSTANCE);
    }
}
