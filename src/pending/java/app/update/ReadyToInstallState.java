package app.update;

import com.velnovel.sornvpn.updates.VerifiedTargetDto;

/**
 * version and target must be non-null, because hashCode dereferences them. Equality needs version,
 * path and target all to match.
 */
public final class ReadyToInstallState implements RotationState {
  public final String version;
  public final String path;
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
    return this.target.hashCode() + a0.e_2.e(this.version.hashCode() * 31, 31, this.path);
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ReadyToInstallState)) return false;
    ReadyToInstallState state = (ReadyToInstallState) other;
    if (!a6.l_2.a(this.version, state.version)) return false;
    if (!a6.l_2.a(this.path, state.path)) return false;
    if (!a6.l_2.a(this.target, state.target)) return false;
    return true;
  }
}
