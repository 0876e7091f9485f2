package app.dispatch

import android.util.SparseArray

/**
 * A node of the codepoint tree of a kind 3 Dispatcher (the project's copy of emoji2's
 * MetadataRepo.Node): children are keyed by codepoint, and the node where an entry's codepoints
 * end holds that entry.
 */
class BufferStore(defaultChildrenSize: Int) {
    private val children = SparseArray<BufferStore>(defaultChildrenSize)

    var entry: BufferEntry? = null
        private set

    fun get(codepoint: Int): BufferStore? = children.get(codepoint)

    /**
     * Adds [entry] along its codepoints from [start] to [end], both included.
     */
    fun add(entry: BufferEntry, start: Int, end: Int) {
        val codepoint = entry.codepointAt(start)
        var node = get(codepoint)
        if (node == null) {
            // Nodes below the root start with room for one child.
            node = BufferStore(1)
            children.put(codepoint, node)
        }
        if (end > start) {
            node.add(entry, start + 1, end)
        } else {
            node.entry = entry
        }
    }
}
