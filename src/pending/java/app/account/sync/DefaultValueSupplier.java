package app.account.sync;

import k5.Unit;
import z5.Function0;

/**
 * Returns a value chosen by $$dispatchSwitching; ConnectionGuard uses mode 0 as its clock.
 */
public final class DefaultValueSupplier implements Function0 {
   public final int $$dispatchSwitching;

   public DefaultValueSupplier(int dispatchSwitching) {
      this.$$dispatchSwitching = dispatchSwitching;
   }

   @Override
   public final Object invoke() {
      switch(this.$$dispatchSwitching) {
      case 0:
         // monotonic clock in milliseconds
         return System.nanoTime() / 1000000;
      case 1:
         // Same clock as mode 0: 2_500_000_000 ns gives 2500, and the sub-millisecond remainder is
         // dropped.
         return System.nanoTime() / 1000000;
      case 2:
         return h0.d_2.H(Boolean.FALSE, h0.t0_2.i);
      case 3:
         return h0.d_2.H(Boolean.FALSE, h0.t0_2.i);
      case 4:
         return h0.d_2.H("", h0.t0_2.i);
      case 5:
         return h0.d_2.H(l5.j_2.c0(new String[]{"", ""}), h0.t0_2.i);
      case 6:
         return Unit.INSTANCE;
      case 7:
         return h0.d_2.H(Boolean.FALSE, h0.t0_2.i);
      // Modes 2, 3, 7 and any other value make the same call.
      default:
         return h0.d_2.H(Boolean.FALSE, h0.t0_2.i);
      }
   }
}
