package app.scroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/**
 * kind picks the behavior: 0 reads value as a Number and returns Unit.INSTANCE, 1 returns the candidate's
 * depth, anything else its viewport bounds' a().
 */
public final class CandidateFunction extends Lambda implements Function1 {
  public static final CandidateFunction UNIT = new CandidateFunction(1, 0);
  public static final CandidateFunction DEPTH = new CandidateFunction(1, 1);
  public static final CandidateFunction BOUNDS = new CandidateFunction(1, 2);
  public final int kind;

  public CandidateFunction(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {
    switch (kind) {
      case 0:
        ((Number) value).longValue();
        return Unit.INSTANCE;
      case 1:
        return ((ScrollCaptureCandidate) value).depth;
      default:
        return ((ScrollCaptureCandidate) value).viewportBounds.getHeight();
    }
  }
}
