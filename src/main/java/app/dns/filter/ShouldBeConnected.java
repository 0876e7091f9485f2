/*
 * A ConnectionIntent holding every setting of a requested connection: location, protocol, optional
 * port, auto-reconnect, split-tunnel policy, multi-hop choice, optional DNS policy and protection
 * preference. copy$default makes a new intent that differs only in its preference. The constructor
 * checks the four required references each time an intent is built. Equality and hashing cover all
 * nine fields, so a change to any one setting makes two intents unequal.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldBeConnected implements ConnectionIntent {
   public final VpnLocation location;
   public final Protocol protocol;
   public final PortOption port;
   public final boolean autoReconnect;
   public final SplitTunnelPolicy splitTunnelPolicy;
   public final boolean multiHopEnabled;
   /**
    * Stored separately from multiHopEnabled, and nothing in this class ties the two values
    * together.
    */
   public final String multiHopEntryId;
   public final DnsPolicy dnsPolicy;
   public final SpeedTestMode protectionPreference;

   public ShouldBeConnected(VpnLocation location, Protocol protocol, PortOption port, boolean autoReconnect, SplitTunnelPolicy splitTunnelPolicy, boolean multiHopEnabled, String multiHopEntryId, DnsPolicy dnsPolicy, SpeedTestMode protectionPreference) {
      // These four must be non-null. port, multiHopEntryId and dnsPolicy may be null.
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(protocol, "protocol");
      Intrinsics.checkNotNullParameter(splitTunnelPolicy, "splitTunnelPolicy");
      Intrinsics.checkNotNullParameter(protectionPreference, "protectionPreference");
      this.location = location;
      this.protocol = protocol;
      this.port = port;
      this.autoReconnect = autoReconnect;
      this.splitTunnelPolicy = splitTunnelPolicy;
      this.multiHopEnabled = multiHopEnabled;
      this.multiHopEntryId = multiHopEntryId;
      this.dnsPolicy = dnsPolicy;
      this.protectionPreference = protectionPreference;
   }

   // Copies source, replacing only the protection preference.
   public static ShouldBeConnected copy$default(ShouldBeConnected source, SpeedTestMode protectionPreference) {
      // Every field except protectionPreference comes from source. Copying with the same
      // preference therefore gives an intent equal to source.
      VpnLocation location = source.location;
      Protocol protocol = source.protocol;
      PortOption port = source.port;
      boolean autoReconnect = source.autoReconnect;
      SplitTunnelPolicy splitTunnelPolicy = source.splitTunnelPolicy;
      boolean multiHopEnabled = source.multiHopEnabled;
      String multiHopEntryId = source.multiHopEntryId;
      DnsPolicy dnsPolicy = source.dnsPolicy;
      // The copied values are checked again here. protectionPreference is not checked at this
      // point, but the constructor rejects null, so passing null still throws.
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(protocol, "protocol");
      Intrinsics.checkNotNullParameter(splitTunnelPolicy, "splitTunnelPolicy");
      return new ShouldBeConnected(location, protocol, port, autoReconnect, splitTunnelPolicy, multiHopEnabled, multiHopEntryId, dnsPolicy, protectionPreference);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShouldBeConnected)) {
         return false;
      } else {
         ShouldBeConnected that = (ShouldBeConnected)other;
         // location, port, splitTunnelPolicy, multiHopEntryId and dnsPolicy go through areEqual,
         // where two nulls count as equal. protocol and protectionPreference are compared by
         // reference.
         if (!Intrinsics.areEqual(this.location, that.location)) {
            return false;
         } else if (this.protocol != that.protocol) {
            return false;
         } else if (!Intrinsics.areEqual(this.port, that.port)) {
            return false;
         } else if (this.autoReconnect != that.autoReconnect) {
            return false;
         } else if (!Intrinsics.areEqual(this.splitTunnelPolicy, that.splitTunnelPolicy)) {
            return false;
         } else if (this.multiHopEnabled != that.multiHopEnabled) {
            return false;
         } else if (!Intrinsics.areEqual(this.multiHopEntryId, that.multiHopEntryId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dnsPolicy, that.dnsPolicy)) {
            return false;
         } else {
            return this.protectionPreference == that.protectionPreference;
         }
      }
   }

   public int hashCode() {
      // Folds the nine fields in the order equals checks them, multiplying by 31 between them.
      // port, multiHopEntryId and dnsPolicy add 0 when null, so equal intents hash alike.
      int result = this.location.hashCode() * 31;
      result = (this.protocol.hashCode() + result) * 31;
      PortOption port = this.port;
      result = (((result + (port == null ? 0 : port.hashCode())) * 31 + Boolean.hashCode(this.autoReconnect)) * 31);
      result = (((this.splitTunnelPolicy.hashCode() + result) * 31 + Boolean.hashCode(this.multiHopEnabled)) * 31);
      String multiHopEntryId = this.multiHopEntryId;
      result = (result + (multiHopEntryId == null ? 0 : multiHopEntryId.hashCode())) * 31;
      DnsPolicy dnsPolicy = this.dnsPolicy;
      result = (result + (dnsPolicy != null ? dnsPolicy.hashCode() : 0)) * 31;
      return this.protectionPreference.hashCode() + result;
   }

   public String toString() {
      // Lists every field in declaration order.
      return "ShouldBeConnected(location=" + this.location + ", protocol=" + this.protocol + ", port=" + this.port + ", autoReconnect=" + this.autoReconnect + ", splitTunnelPolicy=" + this.splitTunnelPolicy + ", multiHopEnabled=" + this.multiHopEnabled + ", multiHopEntryId=" + this.multiHopEntryId + ", dnsPolicy=" + this.dnsPolicy + ", protectionPreference=" + this.protectionPreference + ")";
   }
}
