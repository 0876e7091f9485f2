package app.update;

/**
 * A singleton update state saying install permission is needed; every instance is equal and shares
 * one fixed hash.
 */
public final class InstallPermissionState implements UpdateState {
  public static final InstallPermissionState INSTANCE = new InstallPermissionState();

  public final String toString() {
    return "InstallPermissionRequired";
  }

  public final int hashCode() {
    return 97156057;
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InstallPermissionState)) return false;
    return true;
  }
}
