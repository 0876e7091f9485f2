/*
 * An immutable record of one scroll-capture candidate: its semantics node, nesting depth, viewport
 * bounds and layout coordinates, with a readable toString.
 */
package app.scroll;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsNode;



public final class ScrollCaptureCandidate {
  public final SemanticsNode node;
  public final int depth;
  public final IntRect viewportBounds;
  public final LayoutCoordinates coordinates;

  public ScrollCaptureCandidate(
      SemanticsNode node, int depth, IntRect viewportBounds, LayoutCoordinates coordinates) {
    this.node = node;
    this.depth = depth;
    this.viewportBounds = viewportBounds;
    this.coordinates = coordinates;
  }

  @Override
  public final String toString() {
    // The bounds are printed under the label viewportBoundsInWindow, not under the field's own
    // name.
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
