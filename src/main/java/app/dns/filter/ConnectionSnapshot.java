/*
 * An immutable snapshot of the VPN connection's state, from phase and setup step through
 * locations, addresses, protection, policy and error. isTunnelReady is the base test, and
 * protectionStatus and isStrictProtection both start from it before they look at the phase, the
 * protection preference and the split-tunnel policy. A snapshot is built in one of three ways: by
 * the full constructor, by the mask constructor, which fills chosen arguments with defaults, or by
 * copy$default, which keeps chosen fields of an existing snapshot. Every path ends in the full
 * constructor and its null checks. Equality and hashing cover all sixteen fields.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.time.Instant;

public final class ConnectionSnapshot {
   /**
    * The constructor rejects null here. masked() defaults it to DISCONNECTED.
    */
   public final ConnectionPhase phase;
   /**
    * May be null, and the mask constructor always leaves it null.
    */
   public final ConnectionStep step;
   public final VpnLocation location;
   public final VpnLocation switchingFrom;
   public final Protocol protocol;
   public final Instant connectedSince;
   public final String currentPublicIp;
   /**
    * The full constructor does not check this field for null, but masked() sets it to IDLE and
    * copy$default refuses null for it.
    */
   public final LoadState currentPublicIpState;
   /**
    * isTunnelReady holds only when this value is non-null and not blank.
    */
   public final String vpnPublicIp;
   /**
    * Never null. isTunnelReady requires isProtected() on it, and isStrictProtection may also need
    * its androidLockdownVerified flag.
    */
   public final ProtectionStatus2 protection;
   public final VpnLocation multiHopEntry;
   public final boolean transitionProtectionActive;
   /**
    * Never null. When it is enabled, isStrictProtection does not need lockdown verification.
    */
   public final SplitTunnelPolicy splitTunnelPolicy;
   public final ConsumerError error;
   public final VerifiedDns verifiedDns;
   /**
    * Never null. Standard relaxes isStrictProtection in the same way an enabled split policy does,
    * and masked() defaults this field to Maximum.
    */
   public final SpeedTestMode protectionPreference;

   public ConnectionSnapshot(ConnectionPhase phase, ConnectionStep step, VpnLocation location, VpnLocation switchingFrom, Protocol protocol, Instant connectedSince, String currentPublicIp, LoadState currentPublicIpState, String vpnPublicIp, ProtectionStatus2 protection, VpnLocation multiHopEntry, boolean transitionProtectionActive, SplitTunnelPolicy splitTunnelPolicy, ConsumerError error, VerifiedDns verifiedDns, SpeedTestMode protectionPreference) {
      // These four are the only reference fields checked. Every other reference field may be null.
      Intrinsics.checkNotNullParameter(phase, "phase");
      Intrinsics.checkNotNullParameter(protection, "protection");
      Intrinsics.checkNotNullParameter(splitTunnelPolicy, "splitTunnelPolicy");
      Intrinsics.checkNotNullParameter(protectionPreference, "protectionPreference");
      this.phase = phase;
      this.step = step;
      this.location = location;
      this.switchingFrom = switchingFrom;
      this.protocol = protocol;
      this.connectedSince = connectedSince;
      this.currentPublicIp = currentPublicIp;
      this.currentPublicIpState = currentPublicIpState;
      this.vpnPublicIp = vpnPublicIp;
      this.protection = protection;
      this.multiHopEntry = multiHopEntry;
      this.transitionProtectionActive = transitionProtectionActive;
      this.splitTunnelPolicy = splitTunnelPolicy;
      this.error = error;
      this.verifiedDns = verifiedDns;
      this.protectionPreference = protectionPreference;
   }

   // The disconnected snapshot with every default (Kotlin callers write ConnectionSnapshot()).
   public ConnectionSnapshot() {
      // Mask 65535 sets every bit from 1 to 32768, so masked() replaces all seven of its
      // arguments. The result has phase DISCONNECTED, null location, protocol and error, a fresh
      // ProtectionStatus2 and SplitTunnelPolicy, and preference Maximum. The nulls passed here are
      // never used.
      this(null, null, null, null, null, null, null, 65535);
   }

   // Set bits in mask replace the matching argument with its default value.
   public ConnectionSnapshot(ConnectionPhase phase, VpnLocation location, Protocol protocol, ProtectionStatus2 protection, SplitTunnelPolicy splitTunnelPolicy, ConsumerError error, SpeedTestMode protectionPreference, int mask) {
      // A constructor must call this(...) before anything else, so the defaulted snapshot is built
      // in a static helper and then copied field by field through the private constructor.
      this(masked(phase, location, protocol, protection, splitTunnelPolicy, error, protectionPreference, mask));
   }

   // Copies source; the mask constructor builds its snapshot in masked() and hands it here.
   private ConnectionSnapshot(ConnectionSnapshot source) {
      this(source.phase, source.step, source.location, source.switchingFrom, source.protocol, source.connectedSince, source.currentPublicIp, source.currentPublicIpState, source.vpnPublicIp, source.protection, source.multiHopEntry, source.transitionProtectionActive, source.splitTunnelPolicy, source.error, source.verifiedDns, source.protectionPreference);
   }

   /**
    * Applies the defaults for set bits, then gives every field that has no parameter a fixed
    * value. Step, switchingFrom, connectedSince, currentPublicIp, vpnPublicIp, multiHopEntry and
    * verifiedDns are null, currentPublicIpState is IDLE and transitionProtectionActive is false.
    * Because vpnPublicIp is null, a snapshot built this way never passes isTunnelReady.
    */
   private static ConnectionSnapshot masked(ConnectionPhase phase, VpnLocation location, Protocol protocol, ProtectionStatus2 protection, SplitTunnelPolicy splitTunnelPolicy, ConsumerError error, SpeedTestMode protectionPreference, int mask) {
      // Each bit matches its field's bit in copy$default: phase 1, location 4, protocol 16,
      // protection 512, split policy 4096, error 8192, preference 32768. For example, mask 32768
      // turns a null preference into Maximum. Without that bit, a null preference fails the
      // constructor's check.
      if ((mask & 1) != 0) {
         phase = ConnectionPhase.DISCONNECTED;
      }

      if ((mask & 4) != 0) {
         location = null;
      }

      if ((mask & 16) != 0) {
         protocol = null;
      }

      if ((mask & 512) != 0) {
         protection = new ProtectionStatus2();
      }

      if ((mask & 4096) != 0) {
         splitTunnelPolicy = new SplitTunnelPolicy();
      }

      if ((mask & 8192) != 0) {
         error = null;
      }

      if ((mask & 32768) != 0) {
         protectionPreference = SpeedTestMode.Maximum;
      }

      return new ConnectionSnapshot(phase, null, location, null, protocol, null, null, LoadState.IDLE, null, protection, null, false, splitTunnelPolicy, error, null, protectionPreference);
   }

   /**
    * A ready tunnel gives HIDDEN. Otherwise a phase of CONNECTED, PROTECTION_ISSUE or ERROR gives
    * PROTECTION_ISSUE, and any other phase gives CHECKING. For example, CONNECTED with a blank
    * vpnPublicIp gives PROTECTION_ISSUE, and CONNECTING gives CHECKING.
    */
   public final ProtectionStatus protectionStatus() {
      if (this.isTunnelReady()) {
         return ProtectionStatus.HIDDEN;
      } else if (CollectionsKt.listOf(new ConnectionPhase[]{ConnectionPhase.CONNECTED, ConnectionPhase.PROTECTION_ISSUE, ConnectionPhase.ERROR}).contains(this.phase)) {
         return ProtectionStatus.PROTECTION_ISSUE;
      } else {
         return ProtectionStatus.CHECKING;
      }
   }

   /**
    * Returns false unless the tunnel is ready. A ready tunnel is strict when the preference is
    * Standard or split tunnelling is enabled. Otherwise it also needs
    * protection.androidLockdownVerified. For example, a ready tunnel with Maximum, split off and
    * lockdown unverified gives false, and the same tunnel with split on gives true.
    */
   public final boolean isStrictProtection() {
      if (!this.isTunnelReady()) {
         return false;
      } else {
         if (this.protectionPreference != SpeedTestMode.Standard && !this.splitTunnelPolicy.enabled) {
            if (!this.protection.androidLockdownVerified) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * All four conditions must hold. The null test comes before isBlank, so the && short-circuit
    * keeps a null address from reaching it. isBlank also rejects an empty or whitespace-only
    * address such as "  ".
    */
   public final boolean isTunnelReady() {
      return this.phase == ConnectionPhase.CONNECTED && this.protection.isProtected() && this.vpnPublicIp != null && !StringsKt.isBlank(this.vpnPublicIp);
   }

   // Set bits in mask keep the source's value instead of the matching argument.
   public static ConnectionSnapshot copy$default(ConnectionSnapshot source, ConnectionPhase phase, ConnectionStep step, VpnLocation location, VpnLocation switchingFrom, Protocol protocol, Instant connectedSince, String currentPublicIp, LoadState currentPublicIpState, String vpnPublicIp, ProtectionStatus2 protection, VpnLocation multiHopEntry, boolean transitionProtectionActive, SplitTunnelPolicy splitTunnelPolicy, ConsumerError error, VerifiedDns verifiedDns, SpeedTestMode protectionPreference, int mask) {
      // Bit values follow the parameter order, from 1 for phase to 32768 for protectionPreference,
      // the same bits masked() uses. Mask 65534 keeps every field but phase, and mask 0 takes
      // every argument. An argument whose bit is set is ignored, so a caller may pass null there.
      ConnectionPhase newPhase;
      if ((mask & 1) != 0) {
         newPhase = source.phase;
      } else {
         newPhase = phase;
      }

      ConnectionStep newStep;
      if ((mask & 2) != 0) {
         newStep = source.step;
      } else {
         newStep = step;
      }

      VpnLocation newLocation;
      if ((mask & 4) != 0) {
         newLocation = source.location;
      } else {
         newLocation = location;
      }

      VpnLocation newSwitchingFrom;
      if ((mask & 8) != 0) {
         newSwitchingFrom = source.switchingFrom;
      } else {
         newSwitchingFrom = switchingFrom;
      }

      Protocol newProtocol;
      if ((mask & 16) != 0) {
         newProtocol = source.protocol;
      } else {
         newProtocol = protocol;
      }

      Instant newConnectedSince;
      if ((mask & 32) != 0) {
         newConnectedSince = source.connectedSince;
      } else {
         newConnectedSince = connectedSince;
      }

      String newCurrentPublicIp;
      if ((mask & 64) != 0) {
         newCurrentPublicIp = source.currentPublicIp;
      } else {
         newCurrentPublicIp = currentPublicIp;
      }

      LoadState newCurrentPublicIpState;
      if ((mask & 128) != 0) {
         newCurrentPublicIpState = source.currentPublicIpState;
      } else {
         newCurrentPublicIpState = currentPublicIpState;
      }

      String newVpnPublicIp;
      if ((mask & 256) != 0) {
         newVpnPublicIp = source.vpnPublicIp;
      } else {
         newVpnPublicIp = vpnPublicIp;
      }

      ProtectionStatus2 newProtection;
      if ((mask & 512) != 0) {
         newProtection = source.protection;
      } else {
         newProtection = protection;
      }

      VpnLocation newMultiHopEntry;
      if ((mask & 1024) != 0) {
         newMultiHopEntry = source.multiHopEntry;
      } else {
         newMultiHopEntry = multiHopEntry;
      }

      boolean newTransitionProtectionActive;
      if ((mask & 2048) != 0) {
         newTransitionProtectionActive = source.transitionProtectionActive;
      } else {
         newTransitionProtectionActive = transitionProtectionActive;
      }

      SplitTunnelPolicy newSplitTunnelPolicy;
      if ((mask & 4096) != 0) {
         newSplitTunnelPolicy = source.splitTunnelPolicy;
      } else {
         newSplitTunnelPolicy = splitTunnelPolicy;
      }

      ConsumerError newError;
      if ((mask & 8192) != 0) {
         newError = source.error;
      } else {
         newError = error;
      }

      VerifiedDns newVerifiedDns;
      if ((mask & 16384) != 0) {
         newVerifiedDns = source.verifiedDns;
      } else {
         newVerifiedDns = verifiedDns;
      }

      SpeedTestMode newProtectionPreference;
      if ((mask & 32768) != 0) {
         newProtectionPreference = source.protectionPreference;
      } else {
         newProtectionPreference = protectionPreference;
      }

      // The checks run on the chosen values, so they cover kept source fields as well as
      // arguments. Unlike the full constructor, this path also refuses a null
      // currentPublicIpState.
      Intrinsics.checkNotNullParameter(newPhase, "phase");
      Intrinsics.checkNotNullParameter(newCurrentPublicIpState, "currentPublicIpState");
      Intrinsics.checkNotNullParameter(newProtection, "protection");
      Intrinsics.checkNotNullParameter(newSplitTunnelPolicy, "splitTunnelPolicy");
      Intrinsics.checkNotNullParameter(newProtectionPreference, "protectionPreference");
      return new ConnectionSnapshot(newPhase, newStep, newLocation, newSwitchingFrom, newProtocol, newConnectedSince, newCurrentPublicIp, newCurrentPublicIpState, newVpnPublicIp, newProtection, newMultiHopEntry, newTransitionProtectionActive, newSplitTunnelPolicy, newError, newVerifiedDns, newProtectionPreference);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConnectionSnapshot)) {
         return false;
      } else {
         ConnectionSnapshot that = (ConnectionSnapshot)other;
         // phase, step, protocol, currentPublicIpState and protectionPreference are compared by
         // reference. The other references go through Intrinsics.areEqual, which treats two nulls
         // as equal.
         if (this.phase != that.phase) {
            return false;
         } else if (this.step != that.step) {
            return false;
         } else if (!Intrinsics.areEqual(this.location, that.location)) {
            return false;
         } else if (!Intrinsics.areEqual(this.switchingFrom, that.switchingFrom)) {
            return false;
         } else if (this.protocol != that.protocol) {
            return false;
         } else if (!Intrinsics.areEqual(this.connectedSince, that.connectedSince)) {
            return false;
         } else if (!Intrinsics.areEqual(this.currentPublicIp, that.currentPublicIp)) {
            return false;
         } else if (this.currentPublicIpState != that.currentPublicIpState) {
            return false;
         } else if (!Intrinsics.areEqual(this.vpnPublicIp, that.vpnPublicIp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.protection, that.protection)) {
            return false;
         } else if (!Intrinsics.areEqual(this.multiHopEntry, that.multiHopEntry)) {
            return false;
         } else if (this.transitionProtectionActive != that.transitionProtectionActive) {
            return false;
         } else if (!Intrinsics.areEqual(this.splitTunnelPolicy, that.splitTunnelPolicy)) {
            return false;
         } else if (!Intrinsics.areEqual(this.error, that.error)) {
            return false;
         } else if (!Intrinsics.areEqual(this.verifiedDns, that.verifiedDns)) {
            return false;
         } else {
            return this.protectionPreference == that.protectionPreference;
         }
      }
   }

   public int hashCode() {
      // Folds all sixteen fields in the order equals checks them, multiplying by 31 between them.
      // Guarded nullable fields add 0 when null.
      int result = this.phase.hashCode() * 31;
      ConnectionStep step = this.step;
      result = (result + (step == null ? 0 : step.hashCode())) * 31;
      VpnLocation location = this.location;
      result = (result + (location == null ? 0 : location.hashCode())) * 31;
      VpnLocation switchingFrom = this.switchingFrom;
      result = (result + (switchingFrom == null ? 0 : switchingFrom.hashCode())) * 31;
      Protocol protocol = this.protocol;
      result = (result + (protocol == null ? 0 : protocol.hashCode())) * 31;
      Instant connectedSince = this.connectedSince;
      result = (result + (connectedSince == null ? 0 : connectedSince.hashCode())) * 31;
      String currentPublicIp = this.currentPublicIp;
      result = (result + (currentPublicIp == null ? 0 : currentPublicIp.hashCode())) * 31;
      result = (this.currentPublicIpState.hashCode() + result) * 31;
      String vpnPublicIp = this.vpnPublicIp;
      result = (result + (vpnPublicIp == null ? 0 : vpnPublicIp.hashCode())) * 31;
      result = (this.protection.hashCode() + result) * 31;
      VpnLocation multiHopEntry = this.multiHopEntry;
      result = (((result + (multiHopEntry == null ? 0 : multiHopEntry.hashCode())) * 31 + Boolean.hashCode(this.transitionProtectionActive)) * 31);
      result = (this.splitTunnelPolicy.hashCode() + result) * 31;
      ConsumerError error = this.error;
      result = (result + (error == null ? 0 : error.hashCode())) * 31;
      VerifiedDns verifiedDns = this.verifiedDns;
      result = (result + (verifiedDns != null ? verifiedDns.hashCode() : 0)) * 31;
      return this.protectionPreference.hashCode() + result;
   }

   public String toString() {
      // Lists every field in declaration order, using each field's own toString.
      return "ConnectionSnapshot(phase=" + this.phase + ", step=" + this.step + ", location=" + this.location + ", switchingFrom=" + this.switchingFrom + ", protocol=" + this.protocol + ", connectedSince=" + this.connectedSince + ", currentPublicIp=" + this.currentPublicIp + ", currentPublicIpState=" + this.currentPublicIpState + ", vpnPublicIp=" + this.vpnPublicIp + ", protection=" + this.protection + ", multiHopEntry=" + this.multiHopEntry + ", transitionProtectionActive=" + this.transitionProtectionActive + ", splitTunnelPolicy=" + this.splitTunnelPolicy + ", error=" + this.error + ", verifiedDns=" + this.verifiedDns + ", protectionPreference=" + this.protectionPreference + ")";
   }
}
