package tun

import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.system.StructPollfd
import java.io.FileDescriptor
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowOs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/**
 * Stands in for the kernel's socket pairs and the TUN device under Robolectric, whose
 * android.system.Os reaches libcore's native Linux calls, which the JVM lacks: Os.socketpair makes
 * two connected ends on the JVM that carry whole packets (one write is one read, as SOCK_SEQPACKET
 * and SOCK_DGRAM pairs do), and Os.read, write, poll, shutdown and close work on them. The TUN that
 * VpnService.Builder.establish() hands out is one end of such a pair; the other is the device's
 * side, which stays open while the app holds its end. Each end is named by a descriptor number far
 * above the host's own; every other descriptor goes to Android's code as before.
 */
object TunSockets {
    /** One end: the packets its peer wrote, waiting to be read, and how many numbers hold it open. */
    class End {
        val packets = ArrayDeque<ByteArray>()
        lateinit var peer: End
        var numbers = 0
        var readShut = false
        var writeShut = false

        /** Nothing more can be read: shut down for reading, or the peer can write no more. */
        val atEnd get() = readShut || numbers == 0 || peer.writeShut || peer.numbers == 0
    }

    private val ends = HashMap<Int, End>()
    private var nextNumber = 1 shl 24
    private val lock = ReentrantLock()
    private val changed = lock.newCondition()

    fun number(fd: FileDescriptor): Int = ReflectionHelpers.getField(fd, "fd")

    /** A FileDescriptor holding [number], as libcore's setInt$ makes one. */
    fun descriptor(number: Int) = FileDescriptor().also { ReflectionHelpers.setField(it, "fd", number) }

    fun isEnd(fd: FileDescriptor?) = fd != null && lock.withLock { number(fd) in ends }

    private fun open(end: End): Int = lock.withLock { end.numbers++; nextNumber++.also { ends[it] = end } }

    private fun end(fd: FileDescriptor, call: String) = ends[number(fd)] ?: throw ErrnoException(call, OsConstants.EBADF)

    /** A connected pair: [first] and [second] are given its two ends' numbers. */
    fun pair(first: FileDescriptor, second: FileDescriptor) = lock.withLock {
        val a = End(); val b = End()
        a.peer = b; b.peer = a
        ReflectionHelpers.setField(first, "fd", open(a))
        ReflectionHelpers.setField(second, "fd", open(b))
    }

    /** A second number for the end [fd] names (dup). */
    fun dup(fd: FileDescriptor): FileDescriptor = lock.withLock { descriptor(open(end(fd, "dup"))) }

    fun close(fd: FileDescriptor) = lock.withLock {
        val end = ends.remove(number(fd)) ?: throw ErrnoException("close", OsConstants.EBADF)
        end.numbers--
        changed.signalAll()
    }

    fun shutdown(fd: FileDescriptor, how: Int) = lock.withLock {
        val end = end(fd, "shutdown")
        if (how != OsConstants.SHUT_WR) end.readShut = true
        if (how != OsConstants.SHUT_RD) end.writeShut = true
        changed.signalAll()
    }

    fun write(fd: FileDescriptor, bytes: ByteArray, offset: Int, count: Int): Int = lock.withLock {
        val end = end(fd, "write")
        if (end.writeShut || end.peer.numbers == 0 || end.peer.readShut) throw ErrnoException("write", OsConstants.EPIPE)
        end.peer.packets.addLast(bytes.copyOfRange(offset, offset + count))
        changed.signalAll()
        count
    }

    /** Blocks until a packet comes (its first [count] bytes are read, the rest dropped) or the end is reached (0). */
    fun read(fd: FileDescriptor, bytes: ByteArray, offset: Int, count: Int): Int {
        lock.lock()
        try {
            while (true) {
                val end = end(fd, "read")
                end.packets.removeFirstOrNull()?.let { packet ->
                    val length = minOf(count, packet.size)
                    System.arraycopy(packet, 0, bytes, offset, length)
                    return length
                }
                if (end.atEnd) return 0
                try { changed.await() } catch (e: InterruptedException) { throw InterruptedIOException() }
            }
        } finally {
            lock.unlock()
        }
    }

    /** POLLIN where a packet waits or the end is reached (with POLLHUP then); waits up to [timeoutMs] (forever when negative). */
    fun poll(fds: Array<StructPollfd>, timeoutMs: Int): Int {
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs.toLong())
        lock.lock()
        try {
            while (true) {
                var ready = 0
                for (poll in fds) {
                    val end = poll.fd?.let { ends[number(it)] }
                    poll.revents = when {
                        end == null -> OsConstants.POLLNVAL
                        end.packets.isNotEmpty() -> OsConstants.POLLIN
                        end.atEnd -> OsConstants.POLLIN or OsConstants.POLLHUP
                        else -> 0
                    }.toShort()
                    if (poll.revents.toInt() != 0) ready++
                }
                val left = deadline - System.nanoTime()
                if (ready > 0 || timeoutMs == 0 || timeoutMs > 0 && left <= 0) return ready
                try {
                    if (timeoutMs < 0) changed.await() else changed.awaitNanos(left)
                } catch (e: InterruptedException) { throw ErrnoException("poll", OsConstants.EINTR) }
            }
        } finally {
            lock.unlock()
        }
    }
}

/** android.system.Os for [TunSockets]' ends; Robolectric's own ShadowOs answers sysconf and lseek, as before. */
@Implements(Os::class)
class ShadowTunOs {
    companion object {
        @JvmStatic @Implementation
        fun socketpair(domain: Int, type: Int, protocol: Int, first: FileDescriptor, second: FileDescriptor) = TunSockets.pair(first, second)

        @JvmStatic @Implementation
        fun read(fd: FileDescriptor, bytes: ByteArray, offset: Int, count: Int): Int =
            if (TunSockets.isEnd(fd)) TunSockets.read(fd, bytes, offset, count) else os().read(fd, bytes, offset, count)

        @JvmStatic @Implementation
        fun write(fd: FileDescriptor, bytes: ByteArray, offset: Int, count: Int): Int =
            if (TunSockets.isEnd(fd)) TunSockets.write(fd, bytes, offset, count) else os().write(fd, bytes, offset, count)

        @JvmStatic @Implementation
        fun poll(fds: Array<StructPollfd>, timeoutMs: Int): Int =
            if (fds.any { TunSockets.isEnd(it.fd) }) TunSockets.poll(fds, timeoutMs) else os().poll(fds, timeoutMs)

        @JvmStatic @Implementation
        fun shutdown(fd: FileDescriptor, how: Int) = if (TunSockets.isEnd(fd)) TunSockets.shutdown(fd, how) else os().shutdown(fd, how)

        @JvmStatic @Implementation
        fun close(fd: FileDescriptor) = if (TunSockets.isEnd(fd)) TunSockets.close(fd) else os().close(fd)

        @JvmStatic @Implementation
        fun sysconf(name: Int): Long =
            ReflectionHelpers.callStaticMethod(ShadowOs::class.java, "sysconf", ClassParameter.from(Int::class.javaPrimitiveType, name))

        @JvmStatic @Implementation
        fun lseek(fd: FileDescriptor, offset: Long, whence: Int): Long =
            ReflectionHelpers.callStaticMethod(ShadowOs::class.java, "lseek", ClassParameter.from(FileDescriptor::class.java, fd),
                ClassParameter.from(Long::class.javaPrimitiveType, offset), ClassParameter.from(Int::class.javaPrimitiveType, whence))

        private fun os() = reflector(OsReflector::class.java)
    }

    /** Os's own bodies, for every other descriptor. */
    @ForType(Os::class)
    interface OsReflector {
        @Static @Direct fun read(fd: FileDescriptor, bytes: ByteArray, offset: Int, count: Int): Int
        @Static @Direct fun write(fd: FileDescriptor, bytes: ByteArray, offset: Int, count: Int): Int
        @Static @Direct fun poll(fds: Array<StructPollfd>, timeoutMs: Int): Int
        @Static @Direct fun shutdown(fd: FileDescriptor, how: Int)
        @Static @Direct fun close(fd: FileDescriptor)
    }
}
