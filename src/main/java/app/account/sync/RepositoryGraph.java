/*
 * An immutable bundle of the app's repositories and managers that can be passed as one value.
 * Equality, hashing and toString cover all fifteen fields in declaration order. They also cover
 * two slots, debugScenarios and networkDiagnostics, that hold no field and always show as null.
 * Two graphs are equal only when each component is equal by its own equals.
 */
package app.account.sync;

import a7.DataSource;
import app.dispatch.Dispatcher;
import app.dns.filter.AppCapabilities;
import app.update.UpdateManager;
import app.vpn.SessionHelper;
import app.vpn.TunnelController;
import app.session.ColorValue;

public final class RepositoryGraph {
   /**
    * Several fields share a type: locations and installedApps are DataSource, and settings and
    * tunnelMaterial are TunnelController. Swapping these constructor arguments still compiles.
    */
   public final AccountRepository auth;
   public final ColorValue account;
   public final DataSource locations;
   public final Dispatcher publicIp;
   public final VpnManager vpn;
   public final TunnelController settings;
   public final DataSource installedApps;
   public final SessionHelper secureSessionStore;
   public final AppCapabilities capabilities;
   public final SessionController transportPolicy;
   public final TunnelController tunnelMaterial;
   public final NetworkStateMonitor fastestServer;
   public final ConnectionGuard downloadComparison;
   public final DnsFilterManager dnsFiltering;
   public final UpdateManager stagingUpdates;

   /**
    * equals, hashCode and toString call methods on every field without null checks, so every
    * argument must be non-null.
    */
   public RepositoryGraph(AccountRepository auth, ColorValue account, DataSource locations, Dispatcher publicIp, VpnManager vpn, TunnelController settings, DataSource installedApps, SessionHelper secureSessionStore, AppCapabilities capabilities, SessionController transportPolicy, TunnelController tunnelMaterial, NetworkStateMonitor fastestServer, ConnectionGuard downloadComparison, DnsFilterManager dnsFiltering, UpdateManager stagingUpdates) {
      this.auth = auth;
      this.account = account;
      this.locations = locations;
      this.publicIp = publicIp;
      this.vpn = vpn;
      this.settings = settings;
      this.installedApps = installedApps;
      this.secureSessionStore = secureSessionStore;
      this.capabilities = capabilities;
      this.transportPolicy = transportPolicy;
      this.tunnelMaterial = tunnelMaterial;
      this.fastestServer = fastestServer;
      this.downloadComparison = downloadComparison;
      this.dnsFiltering = dnsFiltering;
      this.stagingUpdates = stagingUpdates;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RepositoryGraph)) {
         return false;
      } else {
         RepositoryGraph graph = (RepositoryGraph)other;
         // Fields are compared in declaration order, and the first mismatch returns false without
         // checking the rest.
         if (!this.auth.equals(graph.auth)) {
            return false;
         } else if (!this.account.equals(graph.account)) {
            return false;
         } else if (!this.locations.equals(graph.locations)) {
            return false;
         } else if (!this.publicIp.equals(graph.publicIp)) {
            return false;
         } else if (!this.vpn.equals(graph.vpn)) {
            return false;
         } else if (!this.settings.equals(graph.settings)) {
            return false;
         } else if (!this.installedApps.equals(graph.installedApps)) {
            return false;
         } else if (!this.secureSessionStore.equals(graph.secureSessionStore)) {
            return false;
         } else if (!this.capabilities.equals(graph.capabilities)) {
            return false;
         } else if (!this.transportPolicy.equals(graph.transportPolicy)) {
            return false;
         } else if (!this.tunnelMaterial.equals(graph.tunnelMaterial)) {
            return false;
         } else if (!this.fastestServer.equals(graph.fastestServer)) {
            return false;
         } else if (!this.downloadComparison.equals(graph.downloadComparison)) {
            return false;
         } else if (!this.dnsFiltering.equals(graph.dnsFiltering)) {
            return false;
         } else {
            return this.stagingUpdates.equals(graph.stagingUpdates);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each step adds the next component's hash and multiplies by 31, wrapping silently on int
      // overflow. With hashes 1 and 2 for the first two fields, the running value is (2 + 1*31) *
      // 31 = 1023.
      int result = this.auth.hashCode() * 31;
      result = (this.account.hashCode() + result) * 31;
      result = (this.locations.hashCode() + result) * 31;
      result = (this.publicIp.hashCode() + result) * 31;
      result = (this.vpn.hashCode() + result) * 31;
      result = (this.settings.hashCode() + result) * 31;
      result = (this.installedApps.hashCode() + result) * 31;
      result = (this.secureSessionStore.hashCode() + result) * 31;
      result = (this.capabilities.hashCode() + result) * 31;
      // 961 = 31 * 31: the always-null debugScenarios slot contributes 0
      result = (this.transportPolicy.hashCode() + result) * 961;
      result = (this.tunnelMaterial.hashCode() + result) * 31;
      result = (this.fastestServer.hashCode() + result) * 31;
      result = (this.downloadComparison.hashCode() + result) * 31;
      result = (this.dnsFiltering.hashCode() + result) * 31;
      // trailing factor for the always-null networkDiagnostics slot
      return (this.stagingUpdates.hashCode() + result) * 31;
   }

   @Override
   public final String toString() {
      // Each component is rendered by its own toString, and the two fixed slots always print as
      // null.
      return "RepositoryGraph(auth=" + this.auth + ", account=" + this.account + ", locations=" + this.locations + ", publicIp=" + this.publicIp + ", vpn=" + this.vpn + ", settings=" + this.settings + ", installedApps=" + this.installedApps + ", secureSessionStore=" + this.secureSessionStore + ", capabilities=" + this.capabilities + ", transportPolicy=" + this.transportPolicy + ", debugScenarios=null, tunnelMaterial=" + this.tunnelMaterial + ", fastestServer=" + this.fastestServer + ", downloadComparison=" + this.downloadComparison + ", dnsFiltering=" + this.dnsFiltering + ", stagingUpdates=" + this.stagingUpdates + ", networkDiagnostics=null)";
   }
}
