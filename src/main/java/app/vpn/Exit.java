/*
 * Immutable value holding an IPv4 address, a port and an optional client socket address. equals
 * and hashCode cover all three fields. copyWithClient builds a new Exit that keeps the address and
 * port but replaces the client.
 */
package app.vpn;

import java.net.Inet4Address;
import java.net.InetSocketAddress;
import kotlin.jvm.internal.Intrinsics;

public final class Exit {
    public final Inet4Address address;
    /**
     * May be null: the constructor does not check it, equals compares it with areEqual, and
     * hashCode counts null as 0.
     */
    public final InetSocketAddress client;
    public final int port;

    public Exit(Inet4Address address, int port, InetSocketAddress client) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.port = port;
        this.client = client;
    }

    /**
     * The exit argument is dereferenced at once, so it must not be null; the client argument may
     * be null.
     */
    public static Exit copyWithClient(Exit exit, InetSocketAddress client) {
        Inet4Address address = exit.address;
        int port = exit.port;
        Intrinsics.checkNotNullParameter(address, "address");
        return new Exit(address, port, client);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Exit)) {
            return false;
        }
        Exit exit = (Exit) obj;
        if (!Intrinsics.areEqual(this.address, exit.address) || this.port != exit.port || !Intrinsics.areEqual(this.client, exit.client)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold, e.g. address hash h and port 443 give (h*31 + 443)*31, to
        // which the client's hash is added.
        int combine = ((this.address.hashCode() * 31 + this.port) * 31);
        InetSocketAddress inetSocketAddress = this.client;
        return combine + (inetSocketAddress == null ? 0 : inetSocketAddress.hashCode());
    }

    @Override
    public final String toString() {
        return "Exit(address=" + this.address + ", port=" + this.port + ", client=" + this.client + ')';
    }
}
