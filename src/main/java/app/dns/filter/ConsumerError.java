/*
 * An immutable error value with a kind, a title, a required message, a retry flag and a
 * ConsumerErrorDetail category. SafeErrorException wraps one of these values when it is thrown.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerError {
   public final LoginError kind;
   public final String title;
   public final String message;
   public final boolean retryable;
   public final ConsumerErrorDetail detail;

   public ConsumerError(LoginError kind, String title, String message, boolean retryable, ConsumerErrorDetail detail) {
      // Only message is null-checked here. kind and title are stored as given.
      Intrinsics.checkNotNullParameter(message, "message");
      this.kind = kind;
      this.title = title;
      this.message = message;
      this.retryable = retryable;
      this.detail = detail;
   }

   public ConsumerError(LoginError kind, String title, String message, boolean retryable) {
      // This shorter form sets detail to Generic, so only callers of the five-argument constructor
      // choose another category.
      this(kind, title, message, retryable, ConsumerErrorDetail.Generic);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConsumerError)) {
         return false;
      } else {
         ConsumerError that = (ConsumerError)other;
         // kind and detail are compared by reference. title and message go through areEqual, where
         // two nulls count as equal.
         if (this.kind != that.kind) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
         } else if (this.retryable != that.retryable) {
            return false;
         } else {
            return this.detail == that.detail;
         }
      }
   }

   public int hashCode() {
      // Hashing folds the five fields in the order equals checks them, multiplying by 31 between
      // them.
      int result = ((((((this.kind.hashCode() * 31 + this.title.hashCode()) * 31) + this.message.hashCode()) * 31) + Boolean.hashCode(this.retryable)) * 31);
      return this.detail.hashCode() + result;
   }

   public String toString() {
      return "ConsumerError(kind=" + this.kind + ", title=" + this.title + ", message=" + this.message + ", retryable=" + this.retryable + ", detail=" + this.detail + ")";
   }
}
