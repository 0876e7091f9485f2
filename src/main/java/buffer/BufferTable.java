/*
 * Base for tables read from a ByteBuffer through a vtable. offset returns the 16-bit entry at
 * vtable_start plus the given offset, or 0 when that offset is at or past vtableSize, so fields
 * beyond the vtable read as 0.
 */
package buffer;

import java.nio.ByteBuffer;

import androidx.emoji2.text.flatbuffer.Utf8;

public abstract class BufferTable {
    public ByteBuffer bb;
    public int bb_pos;
    public int vtableSize;
    public int vtable_start;

    public BufferTable() {
        // Creates the shared defaults on first use.
        Utf8.getDefault();
    }

    public final int offset(int vtableOffset) {
        if (vtableOffset < this.vtableSize) {
            return this.bb.getShort(this.vtable_start + vtableOffset);
        }
        return 0;
    }
}
