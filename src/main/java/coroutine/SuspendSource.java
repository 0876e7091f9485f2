/*
 * Supplies long values. Only resolve and collect must be implemented; by default fallback returns
 * a boxed 0 and count returns 0.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public interface SuspendSource {
    long resolve(long key, long fallback, int mode);

    default Object fallback(long key, Continuation continuation) {
        return VelocityBox.box(0L);
    }

    default long count(long key, int mode) {
        return 0L;
    }

    Object collect(long key, long fallback, Continuation continuation);
}
