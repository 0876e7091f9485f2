/*
 * A single Function0 class serves several zero-argument factories, and the index given at
 * construction picks which one runs. ConnectionGuard uses index 0 as its clock.
 */
package app.account.sync;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
   public final int $$dispatchSwitching;

   public DefaultValueSupplier(int dispatchSwitching) {
      this.$$dispatchSwitching = dispatchSwitching;
   }

   @Override
   public final Object invoke() {
      // The state-producing indexes build a new Compose state object on every call, so no two
      // callers share one. Index 6 returns Unit.
      switch(this.$$dispatchSwitching) {
      case 0:
         // monotonic clock in milliseconds
         return System.nanoTime() / 1000000;
      case 1:
         // Integer division drops sub-millisecond precision: a nanoTime of 3_500_000_999 yields
         // 3500.
         return System.nanoTime() / 1000000;
      case 2:
         return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
      case 3:
         return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
      case 4:
         return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
      case 5:
         return SnapshotStateKt.mutableStateOf(ArraysKt.asList(new String[]{"", ""}), SnapshotStateKt.structuralEqualityPolicy());
      case 6:
         return Unit.INSTANCE;
      case 7:
         return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
      // Every index outside 0 to 7 lands here and gets a fresh false Boolean state.
      default:
         return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
      }
   }
}
