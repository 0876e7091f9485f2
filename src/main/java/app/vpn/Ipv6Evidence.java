/*
 * Immutable record of nine boolean facts about IPv6 reachability and blocking. The constructor
 * takes a defaults bitmask that can force chosen arguments to false. equals compares the nine
 * stored fields. hashCode and toString also include two entries that are always false and are not
 * stored.
 */
package app.vpn;


public final class Ipv6Evidence {
    public final boolean directSocket;
    public final boolean directSocketTested;
    public final boolean dnsAaaa;
    public final boolean localBlockPolicy;
    public final boolean physicalBypassDetected;
    public final boolean physicalIpv6Available;
    public final boolean vpnDefaultRoute;
    public final boolean vpnSelected;
    public final boolean vpnSourceSelected;

    /**
     * Bits 1, 2, 8, 32, 64, 128, 256 and 1024 each force one argument to false; bits 16 and 512
     * are not read. For example, defaults = 65 (1 | 64) makes vpnSelected and directSocket false
     * whatever was passed, and every other argument passes through.
     */
    public Ipv6Evidence(boolean vpnSelected, boolean vpnDefaultRoute, boolean physicalBypassDetected, boolean dnsAaaa, boolean directSocket, boolean directSocketTested, boolean localBlockPolicy, boolean physicalIpv6Available, int defaults) {
        // a set bit in defaults replaces the matching argument with its default
        vpnSelected = (defaults & 1) != 0 ? false : vpnSelected;
        vpnDefaultRoute = (defaults & 2) != 0 ? false : vpnDefaultRoute;
        // vpnSourceSelected has no argument and comes only from the mask: defaults 0 gives true,
        // while any mask with bit 4 set gives false.
        boolean vpnSourceSelected = (defaults & 4) == 0;
        physicalBypassDetected = (defaults & 8) != 0 ? false : physicalBypassDetected;
        dnsAaaa = (defaults & 32) != 0 ? false : dnsAaaa;
        directSocket = (defaults & 64) != 0 ? false : directSocket;
        directSocketTested = (defaults & 128) != 0 ? false : directSocketTested;
        localBlockPolicy = (defaults & 256) != 0 ? false : localBlockPolicy;
        physicalIpv6Available = (defaults & 1024) != 0 ? false : physicalIpv6Available;
        this.vpnSelected = vpnSelected;
        this.vpnDefaultRoute = vpnDefaultRoute;
        this.vpnSourceSelected = vpnSourceSelected;
        this.physicalBypassDetected = physicalBypassDetected;
        this.dnsAaaa = dnsAaaa;
        this.directSocket = directSocket;
        this.directSocketTested = directSocketTested;
        this.localBlockPolicy = localBlockPolicy;
        this.physicalIpv6Available = physicalIpv6Available;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ipv6Evidence)) {
            return false;
        }
        Ipv6Evidence ipv6Evidence = (Ipv6Evidence) obj;
        // The comparison covers exactly the nine stored fields, so two instances built from
        // different masks are equal whenever their resulting flags match.
        if (this.vpnSelected == ipv6Evidence.vpnSelected && this.vpnDefaultRoute == ipv6Evidence.vpnDefaultRoute && this.vpnSourceSelected == ipv6Evidence.vpnSourceSelected && this.physicalBypassDetected == ipv6Evidence.physicalBypassDetected && this.dnsAaaa == ipv6Evidence.dnsAaaa && this.directSocket == ipv6Evidence.directSocket && this.directSocketTested == ipv6Evidence.directSocketTested && this.localBlockPolicy == ipv6Evidence.localBlockPolicy && this.physicalIpv6Available == ipv6Evidence.physicalIpv6Available) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Eleven booleans are folded in toString order, with two constant Boolean.hashCode(false)
        // slots (1237 each). Because those slots never vary, equal objects still hash alike.
        return Boolean.hashCode(this.physicalIpv6Available) + ((((((((((((((((((Boolean.hashCode(this.vpnSelected) * 31 + Boolean.hashCode(this.vpnDefaultRoute)) * 31) + Boolean.hashCode(this.vpnSourceSelected)) * 31) + Boolean.hashCode(this.physicalBypassDetected)) * 31) + Boolean.hashCode(false)) * 31) + Boolean.hashCode(this.dnsAaaa)) * 31) + Boolean.hashCode(this.directSocket)) * 31) + Boolean.hashCode(this.directSocketTested)) * 31) + Boolean.hashCode(this.localBlockPolicy)) * 31) + Boolean.hashCode(false)) * 31);
    }

    @Override
    public final String toString() {
        // physicalDnsFallbackDetected and safeBlockProven are printed as literal false, because no
        // field holds them.
        return "Ipv6Evidence(vpnSelected=" + this.vpnSelected + ", vpnDefaultRoute=" + this.vpnDefaultRoute + ", vpnSourceSelected=" + this.vpnSourceSelected + ", physicalBypassDetected=" + this.physicalBypassDetected + ", physicalDnsFallbackDetected=false, dnsAaaa=" + this.dnsAaaa + ", directSocket=" + this.directSocket + ", directSocketTested=" + this.directSocketTested + ", localBlockPolicy=" + this.localBlockPolicy + ", safeBlockProven=false, physicalIpv6Available=" + this.physicalIpv6Available + ')';
    }
}
