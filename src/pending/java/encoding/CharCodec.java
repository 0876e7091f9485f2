package encoding;

import graphics.CharTable;

public abstract class CharCodec {
  public static final CharTable table = new CharTable(6);

  /**
   * Combines the characters at {@code index} and {@code index + 1} into one value, the first
   * shifted left by 7 bits.
   */
  public static final int readCharPair(int index, String text) {
    return (text.charAt(index) << 7) + text.charAt(index + 1);
  }
}
