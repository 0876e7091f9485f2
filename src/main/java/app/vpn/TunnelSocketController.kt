/*
 * Holds the state and relays for a multi-hop UDP link reached through a loopback socket. Its
 * VpnOptions overrides accept an IPv4 remote address and an MTU from 1368 to 9000. getRetryCount
 * then hands the caller one end of an AF_UNIX datagram socket pair and keeps the other end as
 * peerFd. start must come after these calls. It records the entry target, binds a protected
 * loopback socket and starts two MultiHopRelay threads that share it. closeS stops the relays and
 * reports failure. close runs once, joins both threads and releases the socket, peerFd and entry.
 */
package app.vpn

import android.net.Network
import android.os.Build
import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import com.velnovel.sornvpn.vpn.SornVpnService
import java.io.FileDescriptor
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * Most of the VpnOptions overrides only accept or reject a value; addRouteEntry and isValidPort
 * also store state, getRetryCount stores peerFd, and checkVersion binds a socket.
 */
class MaybeMultiHopSocketController(
    val service: SornVpnService,
    val udpNetwork: Network,
    val failureCallback: () -> Unit,
) : VpnOptions, AutoCloseable {
    /**
     * Set only by isValidPort; start and getRetryCount both require at least 1368.
     */
    var mtu = 0
    /**
     * Set by addRouteEntry; start and getRetryCount both require it.
     */
    var remoteAddress: Inet4Address? = null
    /**
     * Replaced whole by setEntry and updateLocalEndpoint, never changed in place, and cleared by
     * close.
     */
    @Volatile
    var entry: EntryTarget? = null
    /**
     * The end of the socket pair kept here; isActive is true only while it is null, and close
     * closes it.
     */
    var peerFd: FileDescriptor? = null
    @Volatile
    @JvmField
    var running = true
    /**
     * Flips once from false to true, which lets close run its body only once.
     */
    val closed = AtomicBoolean(false)
    var socket: DatagramSocket? = null
    var toEntryThread: Thread? = null
    var fromEntryThread: Thread? = null
    @Volatile
    var outCounter = 0L
    @Volatile
    var inCounter = 0L
    val listenPort = 51821

    fun updateLocalEndpoint(descriptor: FileDescriptor) {
        val address = Os.getsockname(descriptor) as InetSocketAddress
        require(address.port in 1..65535)
        val current = checkNotNull(entry)
        entry = current.copy(localEndpoint = InetSocketAddress(InetAddress.getByName("127.0.0.1"), address.port))
    }

    /**
     * Does not set closed, so each call before close invokes failureCallback again; the socket and
     * threads stay until close.
     */
    fun closeS(error: Throwable) {
        if (!closed.get()) {
            running = false
            mapOf("error_kind" to error.javaClass.simpleName)
            failureCallback()
        }
    }

    /**
     * The local endpoint starts as null and is filled in by updateLocalEndpoint.
     */
    fun setEntry(destination: Inet4Address, port: Int) {
        require(port in 1..65535 && running && !closed.get())
        entry = EntryTarget(destination, port, null)
    }

    fun localPort(): Int = checkNotNull(socket).localPort

    fun start(destination: Inet4Address, port: Int) {
        // Requires getRetryCount, addRouteEntry and isValidPort to have succeeded first.
        check(peerFd != null && remoteAddress != null && mtu >= 1368 && port in 1..65535)
        setEntry(destination, port)

        // Bound to an ephemeral loopback port; the 500 ms timeout makes receive calls return
        // periodically instead of blocking without limit.
        val socket = DatagramSocket(null as SocketAddress?)
        try {
            socket.bind(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0))
            socket.soTimeout = 500
            // If protect fails, the check throws and the catch closes the socket before
            // rethrowing, so this.socket stays unset.
            check(service.protect(socket))
            this.socket = socket
        } catch (error: Throwable) {
            socket.close()
            throw error
        }

        // Both relays share one socket, and each gets its direction, 0 or 1, as the third
        // argument.
        toEntryThread = thread(name = "sorn-mh-to-entry", block = MultiHopRelay(this, socket, 0))
        fromEntryThread = thread(name = "sorn-mh-from-entry", block = MultiHopRelay(this, socket, 1))
    }

    override fun close() {
        // Only the first caller continues; later calls return at once.
        if (!closed.compareAndSet(false, true)) return

        running = false
        // Closing the socket first unblocks any receive in the relay threads before they are
        // joined.
        socket?.close()
        socket = null

        var interrupted = false
        val threads = listOfNotNull(toEntryThread, fromEntryThread)
        for (thread in threads) {
            // join is retried after each interruption until the thread ends, and the interrupt is
            // raised again at the end.
            while (thread.isAlive) {
                try {
                    thread.join()
                } catch (_: InterruptedException) {
                    interrupted = true
                }
            }
        }
        toEntryThread = null
        fromEntryThread = null

        peerFd?.let {
            // A close error is ignored so the rest of the cleanup still runs.
            runCatching { Os.close(it) }
        }
        peerFd = null
        entry = null

        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Returns a detached duplicate of one end of the pair, which the caller then owns, and keeps
     * the other end as peerFd; any failure returns -1.
     */
    override fun getRetryCount(): Int = runCatching {
        check(peerFd == null && !closed.get())
        check(remoteAddress != null && mtu >= 1368)

        val fds = FileDescriptor() to FileDescriptor()
        val socketType = OsConstants.SOCK_DGRAM or if (Build.VERSION.SDK_INT >= 29) OsConstants.SOCK_CLOEXEC else 524288
        Os.socketpair(OsConstants.AF_UNIX, socketType, 0, fds.first, fds.second)
        val detached = try {
            // peerFd is set only once the duplicate is detached; if dup fails, both ends are
            // closed and the error turns into -1.
            ParcelFileDescriptor.dup(fds.first).detachFd().also { peerFd = fds.second }
        } catch (error: Throwable) {
            try {
                Os.close(fds.second)
                throw error
            } finally {
                Os.close(fds.first)
            }
        }
        // The original first end is closed because the caller receives the detached duplicate
        // instead.
        Os.close(fds.first)
        detached
    }.getOrDefault(-1)

    override fun matchesPair(paired: Boolean, testApp: Boolean): Boolean = !testApp

    override fun setOption(address: String, level: Int, optionFlag: Boolean): Boolean = !optionFlag

    override fun addRouteEntry(prefixLength: Int, address: String, gateway: String, noAccept: Boolean): Boolean =
        runCatching {
            require(!noAccept && prefixLength in 1..32 && "[0-9.]{7,15}".toPattern().matcher(address).matches())
            remoteAddress = InetAddress.getByName(address) as Inet4Address
            true
        }.getOrDefault(false)

    override fun checkVersion(socketFd: Int, usesTcp: Boolean): Boolean = runCatching {
        require(!usesTcp)
        // The duplicate is bound to udpNetwork and closed by use, and the binding holds for the
        // underlying socket; the result is whatever protect returns.
        ParcelFileDescriptor.fromFd(socketFd).use { duplicated ->
            udpNetwork.bindSocket(duplicated.fileDescriptor)
        }
        service.protect(socketFd)
    }.getOrDefault(false)

    override fun setRunning(active: Boolean) {
        running = false
    }

    override fun applyOverride(address: String, level: Int, remove: Boolean): Boolean = !remove

    override fun isValidPort(portValue: Int): Boolean {
        // Example: 1420 becomes mtu and returns true, while 1280 returns false and keeps the old
        // mtu.
        if (portValue !in 1368..9000) return false
        mtu = portValue
        return true
    }

    override fun matchesFlag(address: String, netmask: Boolean): Boolean = !netmask

    override fun hasDirective(domain: String): Boolean = true

    /**
     * Rejects any address containing a colon, so IPv6 literals fail.
     */
    override fun isDirectiveSupported(address: String): Boolean = ':' !in address

    override fun requiresNetwork(name: String): Boolean = true

    override fun isActive(): Boolean = !closed.get() && peerFd == null

    /**
     * Only a mandatory IPv6 family is rejected.
     */
    override fun checkLevel(family: Int, mustBeMandatory: Boolean): Boolean =
        family != OsConstants.AF_INET6 || !mustBeMandatory
}
