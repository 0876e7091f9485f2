package app.account.sync;

/** Namespace singleton grouping preference keys in one place. */
public abstract class PreferenceKeys {
  /**
   * Each key is found by its string, not its field name. Changing a string leaves values stored
   * under the old one unread, while renaming a field has no such effect.
   */
  public static final j3.d_2 protectionPreference =
      new j3.d_2("protection_preference");

  public static final j3.d_2 standardProtectionAcknowledged =
      new j3.d_2("standard_protection_acknowledged");

  public static final j3.d_2 dnsInstallationId = new j3.d_2("dns_installation_id");

  public static final j3.d_2 dnsFilterDesired = new j3.d_2("dns_filter_desired");

  public static final j3.d_2 dnsFilterDirty = new j3.d_2("dns_filter_dirty");

  public static final j3.d_2 dnsMode = new j3.d_2("dns_mode");

  public static final j3.d_2 customDnsPrimary = new j3.d_2("custom_dns_primary");

  public static final j3.d_2 customDnsSecondary = new j3.d_2("custom_dns_secondary");

  public static final j3.d_2 autoConnect = new j3.d_2("auto_connect");

  public static final j3.d_2 autoConnectSuppressed =
      new j3.d_2("auto_connect_suppressed");

  public static final j3.d_2 autoReconnect = new j3.d_2("auto_reconnect");

  public static final j3.d_2 notifications = new j3.d_2("notifications");

  /**
   * The "_v1" suffix is part of the stored name. A value saved under another suffix is a separate
   * entry that this key never reads.
   */
  public static final j3.d_2 transportPolicy = new j3.d_2("transport_policy_v1");

  public static final j3.d_2 transportPolicyFetchedAt =
      new j3.d_2("transport_policy_fetched_at");

  public static final j3.d_2 protocol = new j3.d_2("protocol");

  public static final j3.d_2 portOpaqueId = new j3.d_2("port_opaque_id");

  public static final j3.d_2 preferredLocationId =
      new j3.d_2("preferred_location_id");

  public static final j3.d_2 killSwitch = new j3.d_2("kill_switch");

  public static final j3.d_2 splitTunneling = new j3.d_2("split_tunneling");

  public static final j3.d_2 excludedPackages = new j3.d_2("excluded_packages");

  public static final j3.d_2 multihopEnabled = new j3.d_2("multihop_enabled");

  public static final j3.d_2 multihopEntryId = new j3.d_2("multihop_entry_id");

  public static final j3.d_2 rotationEnabled = new j3.d_2("rotation_enabled");

  public static final j3.d_2 rotationIntervalMinutes =
      new j3.d_2("rotation_interval_minutes");

  public static final j3.d_2 rotationLocationIds =
      new j3.d_2("rotation_location_ids");
}
