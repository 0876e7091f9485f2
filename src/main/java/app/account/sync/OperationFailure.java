/*
 * A checked exception that carries a non-null failure code such as "network_changed"; getMessage
 * stays null because the code is not passed to the superclass.
 */
package app.account.sync;

import kotlin.jvm.internal.Intrinsics;

public final class OperationFailure extends Exception {
   public final String code;

   public OperationFailure(String code) {
      Intrinsics.checkNotNullParameter(code, "code");
      this.code = code;
   }
}
