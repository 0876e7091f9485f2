/*
 * Tracks one tunnel file descriptor for a SornVpnService and whether that tunnel is being shut
 * down. All three state methods lock the instance, so isActive sees consistent values while
 * another thread marks or closes the session. close releases the descriptor and resets every
 * field, so the object can be reused.
 */
package app.vpn;

import android.os.ParcelFileDescriptor;

import com.velnovel.sornvpn.vpn.SornVpnService;

import app.util2.SharedHelpers;

public final class TunnelSession2 implements AutoCloseable {

    public final SornVpnService service;

    public final VpnServiceProvider networkSupplier;

    public ParcelFileDescriptor tunnelFd;

    public boolean closing;

    public ResolvedSplitTunnelPolicy retryPolicy;

    public TunnelSession2(SornVpnService service, VpnServiceProvider networkSupplier) {
        this.service = service;
        this.networkSupplier = networkSupplier;
    }

    public final synchronized boolean isActive() {
        return tunnelFd != null && !closing;
    }

    @Override
    public final synchronized void close() {
        if (tunnelFd != null) {
            try {
                tunnelFd.close();
            } catch (Throwable e) {
                // A failure while closing is caught and passed to SharedHelpers.failure, so the
                // fields below are still reset and close doesn't throw from this step.
                SharedHelpers.failure(e);
            }
        }
        tunnelFd = null;
        closing = false;
        retryPolicy = null;
    }

    public final synchronized void markClosing() {
        // With no descriptor there is nothing to shut down, so the flag stays false.
        if (tunnelFd != null) {
            closing = true;
        }
    }
}
