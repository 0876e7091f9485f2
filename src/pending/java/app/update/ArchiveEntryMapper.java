package app.update;

import java.util.Arrays;

import java.util.zip.ZipEntry;

public final class ArchiveEntryMapper implements z5.c_2 {
  public final int kind;

  public ArchiveEntryMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object k(Object p1) {
    // kind 0 maps a ZipEntry to its name, 1 tests an entry name, and any other kind formats a
    // byte.
    switch (this.kind) {
      case 0:
        return ((ZipEntry) p1).getName();
      case 1: {
        String name = (String) p1;
        a6.l_2.b(name);
        return i6.o_2.p0(name, "lib/", false) && i6.o_2.j0(name, ".so", false);
      }
      case 2: {
        Object[] args = new Object[1];
        args[0] = Byte.valueOf(((Byte) p1).byteValue());
        // Two lowercase hex digits per byte: 10 gives "0a", and -1 gives "ff".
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
