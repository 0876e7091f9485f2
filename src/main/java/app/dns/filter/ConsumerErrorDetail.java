package app.dns.filter;

/**
 * Finer error cause; ConsumerError uses Generic when none is given.
 */
public enum ConsumerErrorDetail {
   TransportUnavailable,
   MultiHopUnavailable,
   MultiHopRequiresUpdate,
   Generic,
   VerifiedTunnelMaximumMissing,
   SplitSetupRequired,
   CustomDnsUnavailable,
   SornDnsUnavailable;
}
