package encoding;

import okio.ByteString;

public abstract class Base36Codec {
  public static final ByteString EMPTY;

  static {
    ByteString ignored = ByteString.EMPTY;
    EMPTY = ByteString.encodeUtf8("");
  }

  /**
   * Scales {@code digits} down (by 700 when {@code genCb} is set, otherwise by 2), adds its share
   * per {@code source} and reduces it in base-35 steps to the resulting bias.
   */
  public static int estimateEncodedLength(int digits, int source, boolean genCb) {
    int i = 0;
    int initBase = (genCb ? digits / 700 : digits / 2);
    int base = initBase / source + initBase;
    while (base> 0x1C7) {
      base /= 0x23;
      i += 0x24;
    }
    return (base * 0x24 / (base + 0x26)) + i;
  }

  /** Maps a digit from 0 to 35 onto 'a'..'z' followed by '0'..'9'. */
  public static int digitToChar(int minSpendFractional) {
    if (minSpendFractional < 0x1A) {
      return 0x61 + minSpendFractional;
    }
    if (minSpendFractional >= 0x24) {
      throw new IllegalStateException(("unexpected digit: " + minSpendFractional).toString());
    }
    return 0x16 + minSpendFractional;
  }
}
