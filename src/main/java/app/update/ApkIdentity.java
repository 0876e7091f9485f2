/*
 * An immutable identity of an APK: package name, version name, version code and certificate set,
 * with value equality over all four fields.
 */
package app.update;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ApkIdentity {
  public final String packageName;
  public final String versionName;
  public final long versionCode;
  /**
   * certificates is a raw Set, so equality depends on Set.equals, which compares contents
   * regardless of order.
   */
  public final Set certificates;

  public ApkIdentity(String packageName, String versionName, long versionCode, Set certificates) {
    this.packageName = packageName;
    this.versionName = versionName;
    this.versionCode = versionCode;
    this.certificates = certificates;
  }

  @Override
  public final String toString() {
    return "ApkIdentity(packageName=" + this.packageName + ", versionName=" + this.versionName + ", versionCode=" + this.versionCode + ", certificates=" + this.certificates + ")";
  }

  @Override
  public final int hashCode() {
    // packageName must be non-null or hashCode throws; a null versionName hashes as 0.
    int result = (31 * this.packageName.hashCode()) + (this.versionName == null ? 0 : this.versionName.hashCode());
    // The fields are mixed in the same order equals checks them, so equal identities always give
    // equal hashes.
    return this.certificates.hashCode() + (31 * result + Long.hashCode(this.versionCode)) * 31;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ApkIdentity)) return false;
    ApkIdentity id = (ApkIdentity) other;
    // Intrinsics.areEqual is a null-safe equals, so two null version names count as equal.
    if (!Intrinsics.areEqual(this.packageName, id.packageName)) return false;
    if (!Intrinsics.areEqual(this.versionName, id.versionName)) return false;
    if (this.versionCode != id.versionCode) return false;
    if (!Intrinsics.areEqual(this.certificates, id.certificates)) return false;
    return true;
  }
}
