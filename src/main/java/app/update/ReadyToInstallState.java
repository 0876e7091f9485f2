/*
 * An update state saying a verified release is ready to install, holding its version, an optional
 * file path and the verified target.
 */
package app.update;

import com.velnovel.sornvpn.updates.VerifiedTargetDto;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyToInstallState implements UpdateState {
  public final String version;
  public final String path;
  /**
   * target and version must be non-null for hashCode; path may be null and then hashes as 0.
   */
  public final VerifiedTargetDto target;

  public ReadyToInstallState(String version, String path, VerifiedTargetDto target) {
    this.version = version;
    this.path = path;
    this.target = target;
  }

  public final String toString() {
    return "ReadyToInstall(version=" + this.version + ", path=" + this.path + ", target=" + this.target + ")";
  }

  public final int hashCode() {
    // Version and path are mixed first and multiplied by 31, and target's hash is added last.
    return this.target.hashCode() + (this.version.hashCode() * 31 + (this.path == null ? 0 : this.path.hashCode())) * 31;
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ReadyToInstallState)) return false;
    ReadyToInstallState state = (ReadyToInstallState) other;
    if (!Intrinsics.areEqual(this.version, state.version)) return false;
    if (!Intrinsics.areEqual(this.path, state.path)) return false;
    if (!Intrinsics.areEqual(this.target, state.target)) return false;
    return true;
  }
}
