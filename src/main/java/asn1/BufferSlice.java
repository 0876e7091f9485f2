package asn1;

import java.nio.ByteBuffer;

/**
 * Wrapper that takes a shallow copy of the provided buffer and bases the coordinates on the
 * existing position and limit inherited from the copied buffer.
 */
public final class BufferSlice {
  public final ByteBuffer slice;

  public BufferSlice(ByteBuffer buffer) {
    slice = buffer.slice();
  }
}
