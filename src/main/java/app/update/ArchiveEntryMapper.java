/*
 * A Function1 whose kind picks the mapping: 0 turns a ZipEntry into its name, 1 tests whether a
 * name is a native library path, and 2 or any other kind renders a byte as two hex digits.
 */
package app.update;

import java.util.Arrays;

import java.util.zip.ZipEntry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ArchiveEntryMapper implements Function1 {
  public final int kind;

  public ArchiveEntryMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (this.kind) {
      case 0:
        return ((ZipEntry) p1).getName();
      case 1: {
        String name = (String) p1;
        Intrinsics.checkNotNull(name);
        // The match is case-sensitive: "lib/arm64-v8a/libx.so" gives true, while "assets/x.so" and
        // "LIB/x.so" give false.
        return StringsKt.startsWith(name, "lib/", false) && StringsKt.endsWith(name, ".so", false);
      }
      case 2: {
        Object[] args = new Object[1];
        args[0] = Byte.valueOf(((Byte) p1).byteValue());
        // Negative bytes print as unsigned, so the byte -1 becomes "ff" and 10 becomes "0a".
        return String.format("%02x", Arrays.copyOf(args, 1));
      }
      default: {
        Object[] args = new Object[1];
        args[0] = Byte.valueOf(((Byte) p1).byteValue());
        return String.format("%02x", Arrays.copyOf(args, 1));
      }
    }
  }
}
