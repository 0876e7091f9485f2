package graphics;

import kotlin.jvm.functions.Function1;
import java.util.function.DoubleUnaryOperator;

/**
 * Boxes each value and calls function. The callback's result must be a Number, or the cast throws
 * ClassCastException.
 */
public final class DoubleOperatorAdapter implements DoubleUnaryOperator {
    public final int kind;
    public final Function1 function;

    public DoubleOperatorAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        switch (this.kind) {
            case 0:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
