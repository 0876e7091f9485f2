package app.update;

import java.util.Set;

/**
 * packageName and certificates must be non-null, because hashCode dereferences them. versionName
 * may be null.
 */
public final class ApkIdentity {
  public final String packageName;
  public final String versionName;
  public final long versionCode;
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
    int result = (31 * this.packageName.hashCode()) + (this.versionName == null ? 0 : this.versionName.hashCode());
    return this.certificates.hashCode() + a0.e_2.d(31 * result, 31, this.versionCode);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ApkIdentity)) return false;
    ApkIdentity id = (ApkIdentity) other;
    if (!a6.l_2.a(this.packageName, id.packageName)) return false;
    if (!a6.l_2.a(this.versionName, id.versionName)) return false;
    if (this.versionCode != id.versionCode) return false;
    // certificates is a Set, and the Set equals contract ignores iteration order.
    if (!a6.l_2.a(this.certificates, id.certificates)) return false;
    return true;
  }
}
