package app.update;

/**
 * PostUpdateMarker.equals compares these by reference, which is exact for enum constants.
 */
public enum ConnectionIntent {
  DISCONNECTED,
  SINGLE_HOP,
  MULTI_HOP;

  ConnectionIntent() {
  }
}
