/*
 * Routes ConnectivityManager network callbacks to one of two targets chosen by kind. Kind 0 drives
 * a NetworkSelector: capability changes and losses keep the selector's capabilities map of
 * qualifying networks current under a lock on that map, and each update asks the selector to
 * recompute its active network. Any other kind treats the target as a NetworkStateMonitor and
 * refreshes its state on availability, capability changes and loss.
 */
package app.vpn;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.account.sync.NetworkStateMonitor;

public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {

    /**
     * 0 means the target is a NetworkSelector; any other value means a NetworkStateMonitor, and a
     * mismatched target fails with ClassCastException at the first callback.
     */
    public final int kind;
    public final Object target;

    public NetworkCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onAvailable(Network network) {
        switch (kind) {
            case 0:
                // Availability goes to the selector's static onCapabilitiesChanged, the same call
                // used for link property changes.
                NetworkSelector.onCapabilitiesChanged((NetworkSelector) target, network);
                break;
            default:
                ((NetworkStateMonitor) target).refreshState();
                break;
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
        switch (kind) {
            case 0:
                NetworkSelector.onCapabilitiesChanged((NetworkSelector) target, network);
                break;
            default:
                // Non-selector kinds add nothing to link property changes beyond the base
                // callback.
                super.onLinkPropertiesChanged(network, properties);
                break;
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (kind) {
            case 0:

                NetworkSelector networkSelector = (NetworkSelector) target;
                // Locking on the map orders these updates against the other callbacks; while
                // started is false, callbacks leave the map untouched.
                synchronized (networkSelector.capabilities) {
                    if (networkSelector.started) {
                        // Internet-capable (12) and not a VPN (15).
                        boolean containsNet = capabilities.hasCapability(12) && capabilities.hasCapability(15);
                        if (containsNet) {
                            networkSelector.capabilities.put(network, capabilities);
                        } else {
                            networkSelector.capabilities.remove(network);
                        }
                        networkSelector.refreshActiveNetwork();
                    }
                }
                break;
            default:
                ((NetworkStateMonitor) target).refreshState();
                break;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {
            case 0:
                NetworkSelector networkSelector = (NetworkSelector) target;
                synchronized (networkSelector.capabilities) {
                    if (networkSelector.started) {
                        // A lost network is removed whether or not it ever qualified; removing an
                        // absent key changes nothing.
                        networkSelector.capabilities.remove(network);
                        networkSelector.refreshActiveNetwork();
                    }
                }
                break;
            default:
                ((NetworkStateMonitor) target).refreshState();
                break;
        }
    }

}
