package app.dispatch

import buffer.BufferTable

/**
 * One entry of a kind 3 Dispatcher (the project's copy of emoji2's metadata repository): the
 * [index]th item of the metadata list that the Dispatcher keeps in its value field.
 */
class BufferEntry(private val repo: Dispatcher, private val index: Int) {
    /**
     * The entry's metadata item, read again from the list's buffer on every call.
     */
    fun metadata(): BufferTable {
        val list = repo.value as BufferTable
        val item = object : BufferTable() {}
        // Field 6 of the list is a vector of item offsets: the vector's first int is its length,
        // and each offset counts from its own position.
        val field = list.bb_pos + list.offset(6)
        val slot = field + list.bb.getInt(field) + 4 + index * 4
        item.bb = list.bb
        item.bb_pos = slot + list.bb.getInt(slot)
        // An item starts with the distance back to its vtable, whose first short is its size.
        item.vtable_start = item.bb_pos - item.bb.getInt(item.bb_pos)
        item.vtableSize = item.bb.getShort(item.vtable_start).toInt()
        return item
    }

    /**
     * The codepoint at [position] in the item's codepoint list (field 16), or 0 when the item has
     * no list.
     */
    fun codepointAt(position: Int): Int {
        val item = metadata()
        val field = item.offset(16)
        if (field == 0) {
            return 0
        }
        val vector = item.bb_pos + field
        return item.bb.getInt(vector + item.bb.getInt(vector) + 4 + position * 4)
    }
}
