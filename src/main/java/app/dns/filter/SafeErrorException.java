/*
 * An unchecked exception that wraps a ConsumerError. Its message is the name of the error's kind,
 * and the full error stays in safeError.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class SafeErrorException extends RuntimeException {
   public final ConsumerError safeError;

   public SafeErrorException(ConsumerError safeError) {
      super(safeError.kind.name());
      Intrinsics.checkNotNullParameter(safeError, "safeError");
      this.safeError = safeError;
   }
}
