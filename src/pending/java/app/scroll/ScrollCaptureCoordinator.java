/*
 * Picks one scrollable semantics node to serve a platform scroll-capture request and hands it to
 * the platform as a ScrollCaptureTarget. requestScrollCapture collects candidates from the
 * unmerged root semantics tree, orders them by depth and then by viewport height, and takes the
 * last one. It wraps that candidate in a capture callback tied to a new coroutine scope and to
 * this coordinator, then reports the target once through the sink.
 */
package app.scroll;

import androidx.compose.runtime.collection.MutableVector;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.graphics.RectHelper_androidKt;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;
import android.view.View;

import androidx.compose.ui.scrollcapture.ScrollCapture_androidKt;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback;

import androidx.compose.runtime.MutableState;


import androidx.compose.ui.unit.IntRect;




import java.util.function.Consumer;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.unit.IntOffsetKt;
import kotlin.comparisons.ComparisonsKt;

public final class ScrollCaptureCoordinator {
  /**
   * Observable flag that starts false; under structural equality, writing an equal Boolean is not
   * recorded as a change.
   */
  public final MutableState capturing = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

  public final void requestScrollCapture(
      View anchor,
      SemanticsOwner owner,
      CoroutineContext context,
      Consumer<ScrollCaptureTarget> sink) {
    MutableVector candidates = new MutableVector(new ScrollCaptureCandidate[16], 0);
    // Candidates are appended through the add method reference passed here. The array starts with
    // room for 16.
    ScrollCapture_androidKt.visitScrollCaptureCandidates(
        owner.getUnmergedRootSemanticsNode(), 0, new androidx.compose.ui.scrollcapture.ScrollCapture$onScrollCaptureSearch$1(1, candidates, MutableVector.class, "add", "add(Ljava/lang/Object;)Z", 8, 2));
    Function1 depth = CandidateFunction.DEPTH;
    Function1 bounds = CandidateFunction.BOUNDS;
    Function1[] selectors = {depth, bounds};
    // Sorted by depth first, then by the viewport bounds' getHeight().
    candidates.sortWith(ComparisonsKt.compareBy(selectors));
    // After sorting, the last candidate is the one that gets captured.
    ScrollCaptureCandidate candidate =
        candidates.isEmpty() ? null : (ScrollCaptureCandidate) candidates.getContent()[candidates.getSize() - 1];
    // With no candidates the sink is never called.
    if (candidate == null) return;
    IntRect viewport = candidate.viewportBounds;
    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
    ComposeScrollCaptureCallback session = new ComposeScrollCaptureCallback(candidate.node, viewport, scope, this);
    LayoutCoordinates coordinates = candidate.coordinates;
    // Bounding box of the candidate's layout in root coordinates, clipped to its ancestors' bounds
    // because clipBounds is true.
    androidx.compose.ui.geometry.Rect local =
        LayoutCoordinatesKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);
    // Packs the viewport's top-left into one long, with left in the high 32 bits and top in the
    // low 32; the Point below unpacks it, so left 5 and top 7 give Point(5, 7).
    long pair = IntOffsetKt.IntOffset(viewport.getLeft(), viewport.getTop());
    // Math.round rounds halves up: 10.5 becomes 11 and -0.5 becomes 0.
    Rect captureBounds =
        new Rect(
            Math.round(local.getLeft()),
            Math.round(local.getTop()),
            Math.round(local.getRight()),
            Math.round(local.getBottom()));
    ScrollCaptureTarget target =
        new ScrollCaptureTarget(
            anchor,
            captureBounds,
            new Point((int) (pair >> 32), (int) (pair & 0xFFFFFFFFL)),
            session);
    // The scroll bounds are the viewport converted to an Android Rect, while the capture bounds
    // above come from the layout coordinates.
    target.setScrollBounds(RectHelper_androidKt.toAndroidRect(viewport));
    sink.accept(target);
  }
}
