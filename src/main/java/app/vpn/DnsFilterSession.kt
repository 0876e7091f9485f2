package app.vpn

import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import android.system.StructPollfd
import app.account.sync.DnsFilterManager
import java.io.FileDescriptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * DNS-filter relay between the TUN descriptor and the OpenVPN native side. bind() takes over the
 * TUN descriptor and returns one end of a socketpair for the native side to use as its TUN. IPv4
 * packets pass both ways unchanged, except UDP queries to port 53 read from the TUN: their payload
 * goes, framed as a 4-byte id plus the query, to ConfigSyncCoroutine kind 0, whose PacketWriters
 * answer it through [DnsFilterManager.resolveQuery]; the reply comes back as an IPv4/UDP packet.
 */
class DnsFilterSession(private val manager: DnsFilterManager) : AutoCloseable {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val processor = PacketProcessor(PacketHandler { manager.resolveQuery(it) })
    private val closed = AtomicBoolean(false)
    private val nextId = AtomicInteger()
    /** Query id -> the query's IPv4 and UDP headers, to address the reply. */
    private val pending = ConcurrentHashMap<Int, ByteArray>()
    private var tunOwner: ParcelFileDescriptor? = null
    private var tun: FileDescriptor? = null
    private var tunThread: Thread? = null
    private var nativeOurs: FileDescriptor? = null
    private var dnsOurs: FileDescriptor? = null
    private var dnsTheirs: FileDescriptor? = null

    /** Starts the relay on [tunFd] (now owned by this session) and returns the native side's descriptor. */
    @Synchronized
    fun bind(tunFd: Int): Int {
        check(!closed.get() && tun == null)
        val owner = ParcelFileDescriptor.adoptFd(tunFd)
        tunOwner = owner
        val tunDescriptor = owner.fileDescriptor
        tun = tunDescriptor
        // SEQPACKET keeps one packet per read, as a TUN does.
        val native0 = FileDescriptor(); val native1 = FileDescriptor()
        Os.socketpair(OsConstants.AF_UNIX, OsConstants.SOCK_SEQPACKET, 0, native0, native1)
        nativeOurs = native0
        val dns0 = FileDescriptor(); val dns1 = FileDescriptor()
        Os.socketpair(OsConstants.AF_UNIX, OsConstants.SOCK_SEQPACKET, 0, dns0, dns1)
        dnsOurs = dns0; dnsTheirs = dns1
        // The frame reader launches one PacketWriter per query; replies come back on dns1.
        @Suppress("UNCHECKED_CAST")
        val reader = ConfigSyncCoroutine(dns1, processor, null, 0) as suspend CoroutineScope.() -> Unit
        scope.launch(block = reader)
        // Each thread keeps one buffer. The TUN thread closes the TUN when it stops, so the
        // descriptor number is not reused while it may still poll it.
        tunThread = thread(isDaemon = true, name = "dns-filter-tun") {
            val buffer = ByteArray(65535)
            loop { tunToNative(tunDescriptor, native0, dns0, buffer) }
            runCatching { owner.close() }
        }
        thread(isDaemon = true, name = "dns-filter-native") { val b = ByteArray(65535); loop { copy(native0, tunDescriptor, b) } }
        thread(isDaemon = true, name = "dns-filter-replies") { val b = ByteArray(65539); loop { replyToTun(dns0, tunDescriptor, b) } }
        // The native side gets its own descriptor number; our copy of that end is closed.
        val handedOver = ParcelFileDescriptor.dup(native1).detachFd()
        Os.close(native1)
        return handedOver
    }

    /** Runs [step] until the session closes or a read/write fails. */
    private inline fun loop(step: () -> Unit) {
        try {
            while (!closed.get()) step()
        } catch (e: Exception) {
            if (!closed.get()) close()
        }
    }

    private fun tunToNative(tun: FileDescriptor, native: FileDescriptor, dns: FileDescriptor, buffer: ByteArray) {
        // Polls so that close() is noticed within 500 ms even when the TUN is idle.
        val poll = StructPollfd().apply { fd = tun; events = OsConstants.POLLIN.toShort() }
        if (Os.poll(arrayOf(poll), 500) <= 0) return
        val read = Os.read(tun, buffer, 0, buffer.size)
        if (read <= 0) return
        val headerLength = (buffer[0].toInt() and 0x0f) * 4
        val isDnsQuery = read >= headerLength + 8 + 12 && (buffer[0].toInt() shr 4) == 4 &&
            buffer[9].toInt() == 17 && u16(buffer, headerLength + 2) == 53
        if (!isDnsQuery) {
            Os.write(native, buffer, 0, read)
            return
        }
        val id = nextId.incrementAndGet()
        pending[id] = buffer.copyOf(headerLength + 8)
        // Frame: 4-byte id, then the DNS message.
        val frame = ByteArray(4 + read - headerLength - 8)
        putInt(frame, 0, id)
        System.arraycopy(buffer, headerLength + 8, frame, 4, frame.size - 4)
        Os.write(dns, frame, 0, frame.size)
    }

    private fun copy(from: FileDescriptor, to: FileDescriptor, buffer: ByteArray) {
        val read = Os.read(from, buffer, 0, buffer.size)
        if (read <= 0) throw java.io.EOFException()
        Os.write(to, buffer, 0, read)
    }

    private fun replyToTun(dns: FileDescriptor, tun: FileDescriptor, frame: ByteArray) {
        val read = Os.read(dns, frame, 0, frame.size)
        if (read <= 0) throw java.io.EOFException()
        if (read < 4) return
        val query = pending.remove(getInt(frame, 0)) ?: return
        // A header-only frame means no answer: the query is dropped.
        if (read == 4) return
        val queryHeader = (query[0].toInt() and 0x0f) * 4
        val payload = read - 4
        val packet = ByteArray(28 + payload)
        // IPv4 header: version 4, length 5 words, DF, TTL 64, UDP; addresses swapped.
        packet[0] = 0x45
        putShort(packet, 2, packet.size)
        packet[6] = 0x40
        packet[8] = 64
        packet[9] = 17
        System.arraycopy(query, 16, packet, 12, 4)
        System.arraycopy(query, 12, packet, 16, 4)
        putShort(packet, 10, checksum(packet, 20))
        // UDP header: ports swapped, checksum 0 (optional over IPv4).
        putShort(packet, 20, u16(query, queryHeader + 2))
        putShort(packet, 22, u16(query, queryHeader))
        putShort(packet, 24, 8 + payload)
        System.arraycopy(frame, 4, packet, 28, payload)
        Os.write(tun, packet, 0, packet.size)
    }

    /** Stops the relay and closes every descriptor, the TUN included; a second call does nothing. */
    @Synchronized
    override fun close() {
        if (!closed.compareAndSet(false, true)) return
        processor.closed.set(true)
        scope.cancel()
        // shutdown wakes the threads blocked in read on the socket ends.
        for (fd in listOf(nativeOurs, dnsOurs, dnsTheirs)) runCatching { Os.shutdown(fd, OsConstants.SHUT_RDWR) }
        // The native side's end is its own to close; the TUN is closed by its thread, or here
        // if bind failed before that thread started.
        for (fd in listOf(nativeOurs, dnsOurs, dnsTheirs)) runCatching { Os.close(fd) }
        if (tunThread == null) runCatching { tunOwner?.close() }
        pending.clear()
    }

    private companion object {
        fun u16(b: ByteArray, at: Int) = ((b[at].toInt() and 0xff) shl 8) or (b[at + 1].toInt() and 0xff)
        fun putShort(b: ByteArray, at: Int, v: Int) { b[at] = (v shr 8).toByte(); b[at + 1] = v.toByte() }
        fun putInt(b: ByteArray, at: Int, v: Int) { putShort(b, at, v ushr 16); putShort(b, at + 2, v) }
        fun getInt(b: ByteArray, at: Int) = (u16(b, at) shl 16) or u16(b, at + 2)

        fun checksum(b: ByteArray, length: Int): Int {
            var sum = 0
            for (i in 0 until length step 2) sum += u16(b, i)
            while (sum shr 16 != 0) sum = (sum and 0xffff) + (sum shr 16)
            return sum.inv() and 0xffff
        }
    }
}
