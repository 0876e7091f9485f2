package app.scroll;

import a6.m_2;

import k5.o_2;

/**
 * kind picks the behavior: 0 reads value as a Number and returns o_2.a, 1 returns the candidate's
 * depth, anything else its viewport bounds' a().
 */
public final class CandidateFunction extends m_2 implements z5.c_2 {
  public static final CandidateFunction UNIT = new CandidateFunction(1, 0);
  public static final CandidateFunction DEPTH = new CandidateFunction(1, 1);
  public static final CandidateFunction BOUNDS = new CandidateFunction(1, 2);
  public final int kind;

  public CandidateFunction(int arity, int kind) {
    super(arity);
    this.kind = kind;
  }

  @Override
  public final Object k(Object value) {
    switch (kind) {
      case 0:
        ((Number) value).longValue();
        return o_2.a;
      case 1:
        return ((ScrollCaptureCandidate) value).depth;
      default:
        return ((ScrollCaptureCandidate) value).viewportBounds.a();
    }
  }
}
