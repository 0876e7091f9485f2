package app.scroll;

import graphics.n0_2;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;
import android.view.View;

import c2.j_2;

import h0.g1_2;
import h0.t0_2;

import k6.z_2;

import n2.i_2;

import q1.s0_2;

import s1.z0_2;

import z1.n_2;

import java.util.function.Consumer;

public final class ScrollCaptureCoordinator {
  public final g1_2 capturing = h0.d_2.H(Boolean.FALSE, t0_2.i);

  public final void requestScrollCapture(
      View anchor,
      n_2 owner,
      p5.h_2 context,
      Consumer<ScrollCaptureTarget> sink) {
    j0.d_2 candidates = new j0.d_2(new ScrollCaptureCandidate[16]);
    // Candidates are appended through the add method reference passed here. The array starts with
    // room for 16.
    a.a_2.X(
        owner.a(), 0, new q4.n_2(1, candidates, j0.d_2.class, "add", "add(Ljava/lang/Object;)Z", 8, 2));
    z5.c_2 depth = CandidateFunction.DEPTH;
    z5.c_2 bounds = CandidateFunction.BOUNDS;
    z5.c_2[] selectors = {depth, bounds};
    // Sorted by depth first, then by the viewport bounds' a().
    candidates.q(new n5.a_2(selectors));
    // After sorting, the last candidate is the one that gets captured.
    ScrollCaptureCandidate candidate =
        candidates.l() ? null : (ScrollCaptureCandidate) candidates.d[candidates.f - 1];
    // With no candidates the sink is never called.
    if (candidate == null) return;
    i_2 viewport = candidate.viewportBounds;
    p6.c_2 scope = z_2.a(context);
    CaptureSession session = new CaptureSession(candidate.node, viewport, scope, this);
    z0_2 coordinates = candidate.coordinates;
    z0.d_2 local =
        s0_2.f(coordinates).W(coordinates, true);
    long pair = f4.a_2.c(viewport.a, viewport.b);
    // Math.round rounds halves up: 10.5 becomes 11 and -0.5 becomes 0.
    Rect captureBounds =
        new Rect(
            Math.round(local.a_3),
            Math.round(local.b),
            Math.round(local.c),
            Math.round(local.d));
    ScrollCaptureTarget target =
        j_2.c(
            anchor,
            captureBounds,
            new Point((int) (pair >> 32), (int) (pair & 0xFFFFFFFFL)),
            session);
    target.setScrollBounds(n0_2.u(viewport));
    sink.accept(target);
  }
}
