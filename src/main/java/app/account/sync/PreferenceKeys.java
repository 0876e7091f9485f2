/*
 * Declares the names under which settings are stored in a preferences DataStore, so readers and
 * writers can share one key object per setting.
 */
package app.account.sync;

import androidx.datastore.preferences.core.Preferences;

/** Namespace singleton grouping preference keys in one place. */
public abstract class PreferenceKeys {
  /**
   * The string is the stored name. Renaming it leaves earlier values unread under the new key, and
   * two keys with the same name would share one stored value. The keys are raw, so the value type
   * is set only by the code that reads and writes them.
   */
  public static final Preferences.Key protectionPreference =
      new Preferences.Key("protection_preference");

  public static final Preferences.Key standardProtectionAcknowledged =
      new Preferences.Key("standard_protection_acknowledged");

  public static final Preferences.Key dnsInstallationId = new Preferences.Key("dns_installation_id");

  public static final Preferences.Key dnsFilterDesired = new Preferences.Key("dns_filter_desired");

  public static final Preferences.Key dnsFilterDirty = new Preferences.Key("dns_filter_dirty");

  public static final Preferences.Key dnsMode = new Preferences.Key("dns_mode");

  public static final Preferences.Key customDnsPrimary = new Preferences.Key("custom_dns_primary");

  public static final Preferences.Key customDnsSecondary = new Preferences.Key("custom_dns_secondary");

  public static final Preferences.Key autoConnect = new Preferences.Key("auto_connect");

  public static final Preferences.Key autoConnectSuppressed =
      new Preferences.Key("auto_connect_suppressed");

  public static final Preferences.Key autoReconnect = new Preferences.Key("auto_reconnect");

  public static final Preferences.Key notifications = new Preferences.Key("notifications");

  /**
   * Changing the suffix starts this setting from empty, because anything stored under the old name
   * is no longer read.
   */
  public static final Preferences.Key transportPolicy = new Preferences.Key("transport_policy_v1");

  public static final Preferences.Key transportPolicyFetchedAt =
      new Preferences.Key("transport_policy_fetched_at");

  public static final Preferences.Key protocol = new Preferences.Key("protocol");

  public static final Preferences.Key portOpaqueId = new Preferences.Key("port_opaque_id");

  public static final Preferences.Key preferredLocationId =
      new Preferences.Key("preferred_location_id");

  public static final Preferences.Key killSwitch = new Preferences.Key("kill_switch");

  public static final Preferences.Key splitTunneling = new Preferences.Key("split_tunneling");

  public static final Preferences.Key excludedPackages = new Preferences.Key("excluded_packages");

  public static final Preferences.Key multihopEnabled = new Preferences.Key("multihop_enabled");

  public static final Preferences.Key multihopEntryId = new Preferences.Key("multihop_entry_id");

  public static final Preferences.Key rotationEnabled = new Preferences.Key("rotation_enabled");

  public static final Preferences.Key rotationIntervalMinutes =
      new Preferences.Key("rotation_interval_minutes");

  public static final Preferences.Key rotationLocationIds =
      new Preferences.Key("rotation_location_ids");
}
