/*
 * The content of a status notification: a kind, an optional title and a required text. No field
 * stores the disconnect action. toString always reports showDisconnect=true and hashCode mixes in
 * a constant for it, so it never affects equality.
 */
package app.dns.filter;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPresentation {
   public final NotificationKind kind;
   public final String title;
   public final String text;

   public NotificationPresentation(NotificationKind kind, String title, String text) {
      // Only text is null-checked here, and title may be null.
      Intrinsics.checkNotNullParameter(text, "text");
      this.kind = kind;
      this.title = title;
      this.text = text;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof NotificationPresentation) {
            NotificationPresentation that = (NotificationPresentation)other;
            // title may be null and is compared null-safely. kind is
            // compared by reference.
            if (this.kind == that.kind && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.text, that.text)) {
               return true;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      // Folds kind, title and text in the order equals checks them, multiplying by 31 between
      // them. A null title adds 0.
      int result = ((((this.kind.hashCode() * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31) + this.text.hashCode()) * 31);
      // showDisconnect is always true
      return Boolean.hashCode(true) + result;
   }

   public String toString() {
      return "NotificationPresentation(kind=" + this.kind + ", title=" + this.title + ", text=" + this.text + ", showDisconnect=true)";
   }
}
