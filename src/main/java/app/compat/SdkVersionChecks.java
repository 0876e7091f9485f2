/*
 * Holds DEFAULT_FLAGS, fixed at 0 by a static initializer that also queries four SDK extension
 * versions on API 30 and above and discards the results.
 */
package app.compat;

import android.os.Build;

import android.os.ext.SdkExtensions;

public abstract class SdkVersionChecks {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
    int sdk = Build.VERSION.SDK_INT;
    // SdkExtensions exists only from API 30, so each call is guarded by the SDK_INT check.
    if (sdk >= 30) SdkExtensions.getExtensionVersion(30);
    if (sdk >= 30) SdkExtensions.getExtensionVersion(31);
    if (sdk >= 30) SdkExtensions.getExtensionVersion(33);
    if (sdk >= 30) SdkExtensions.getExtensionVersion(1000000);
  }
}
