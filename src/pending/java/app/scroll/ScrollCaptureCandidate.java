package app.scroll;

import n2.i_2;

import s1.z0_2;

import z1.m_2;

/**
 * Immutable candidate. depth and viewportBounds are the sort keys in ScrollCaptureCoordinator, and
 * the last candidate after sorting is captured.
 */
public final class ScrollCaptureCandidate {
  public final m_2 node;
  public final int depth;
  public final i_2 viewportBounds;
  public final z0_2 coordinates;

  public ScrollCaptureCandidate(
      m_2 node, int depth, i_2 viewportBounds, z0_2 coordinates) {
    this.node = node;
    this.depth = depth;
    this.viewportBounds = viewportBounds;
    this.coordinates = coordinates;
  }

  @Override
  public final String toString() {
    return "ScrollCaptureCandidate(node="
        + this.node
        + ", depth="
        + this.depth
        + ", viewportBoundsInWindow="
        + this.viewportBounds
        + ", coordinates="
        + this.coordinates
        + ")";
  }
}
