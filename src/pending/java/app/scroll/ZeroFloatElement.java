package app.scroll;

import t0.r_2;

/**
 * Stateless singleton whose y() is always 0.0f. C hands initial and this element to the operation
 * once.
 */
public final class ZeroFloatElement implements r_2 {
  public static final ZeroFloatElement INSTANCE = new ZeroFloatElement();

  @Override
  public final Object C(Object initial, z5.e_2 operation) {
    return operation.h(initial, this);
  }

  @Override
  public final p5.h_2 e(p5.g_2 key) {
    return h4.a_2.K(this, key);
  }

  @Override
  public final p5.f_2 k(p5.g_2 key) {
    return h4.a_2.u(this, key);
  }

  @Override
  public final p5.h_2 n(p5.h_2 context) {
    return h4.a_2.R(this, context);
  }

  @Override
  public final float y() {
    return 0.0f;
  }
}
