/*
 * A MotionDurationScale coroutine context element with a scale factor of 0, shared through
 * INSTANCE; fold, get, minusKey and plus use Kotlin's default element behavior, so it joins or
 * leaves a context like any other single-key element.
 */
package app.scroll;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ZeroFloatElement implements MotionDurationScale {
  public static final ZeroFloatElement INSTANCE = new ZeroFloatElement();

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return operation.invoke(initial, this);
  }

  @Override
  public final CoroutineContext minusKey(CoroutineContext.Key key) {
    return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
  }

  @Override
  public final CoroutineContext.Element get(CoroutineContext.Key key) {
    return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    return kotlin.coroutines.CoroutineContext.DefaultImpls.plus(this, context);
  }

  @Override
  public final float getScaleFactor() {
    // Code that reads this element multiplies motion durations by this factor, so 0 yields
    // zero-length motion.
    return 0.0f;
  }
}
