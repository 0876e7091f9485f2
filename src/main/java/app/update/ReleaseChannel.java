/*
 * Lists the release channels, each with a storage name and a fixed digest, and derives per-channel
 * install action and tag strings and a release track from them.
 */
package app.update;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum ReleaseChannel {
  STAGING("staging", "b498bf589e5f0f5b39cb16a2eccbea03ea910d937e7845590757cef7442c5bc7"),
  PRODUCTION("production", "308728be4f0bfadc77ae4f17db18a3b179f3df13af3a64109cd7d3c23ac34fe2");

  public final String name;
  public final String digest;

  ReleaseChannel(String name, String digest) {
    this.name = name;
    this.digest = digest;
  }

  /** The channel this build updates from: production. */
  public static ReleaseChannel source() {
    return PRODUCTION;
  }

  /** The channel's folder and environment name in the update metadata, e.g. "production". */
  public final String getStorageName() {
    return this.name;
  }

  public final String releaseTrack() {
    // Returns "beta" only for a channel other than PRODUCTION when the literal "0.6.2" contains
    // "-beta."; otherwise it returns "stable".
    if (this != PRODUCTION && StringsKt.contains("0.6.2", "-beta.", false)) {
      return "beta";
    }
    return "stable";
  }

  public final String installAction() {
    // Locale.ROOT keeps upper-casing independent of the device locale, so the action string is the
    // same on every device.
    Locale root = Locale.ROOT;
    Intrinsics.checkNotNullExpressionValue(root, "ROOT");
    String upper = this.name.toUpperCase(root);
    Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
    // For STAGING this yields the action ending in "STAGING_INSTALL".
    return "com.velnovel.sornvpn." + upper + "_INSTALL";
  }

  public final String installTag() {
    // The tag embeds the lower-case channel name as stored, unlike installAction, which
    // upper-cases it.
    return "sorn-" + this.name + "-install";
  }
}
