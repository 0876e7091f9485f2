package app.vpn

import android.system.Os
import android.system.OsConstants
import android.system.StructPollfd
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

/**
 * Where MaybeMultiHopSocketController sends the inner tunnel's datagrams: the entry server, and
 * the loopback endpoint the local socket is bound to once known.
 */
data class EntryTarget(
    val destination: Inet4Address,
    val port: Int,
    val localEndpoint: InetSocketAddress?,
)

/**
 * Body of one relay thread of [MaybeMultiHopSocketController]. Direction 0 reads datagrams that
 * the inner tunnel wrote to its descriptor and sends them to the entry server; direction 1
 * receives the entry server's datagrams and writes them back to the descriptor. Both loops end
 * when the controller stops running; an error stops the controller through closeS.
 */
class MultiHopRelay(
    private val controller: MaybeMultiHopSocketController,
    private val socket: DatagramSocket,
    private val direction: Int,
) : () -> Unit {
    override fun invoke() {
        val buffer = ByteArray(65535)
        try {
            while (controller.running) {
                val peer = controller.peerFd ?: break
                val target = controller.entry ?: break
                if (direction == 0) {
                    // Polls with a timeout so the loop sees running turn false.
                    val poll = StructPollfd().apply {
                        fd = peer
                        events = OsConstants.POLLIN.toShort()
                    }
                    if (Os.poll(arrayOf(poll), 500) <= 0) continue
                    val read = Os.read(peer, buffer, 0, buffer.size)
                    if (read <= 0) continue
                    socket.send(DatagramPacket(buffer, read, target.destination, target.port))
                    controller.outCounter += read
                } else {
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (_: SocketTimeoutException) {
                        continue
                    }
                    // Only the entry server's datagrams are passed on.
                    if (packet.address != target.destination || packet.port != target.port) continue
                    Os.write(peer, buffer, 0, packet.length)
                    controller.inCounter += packet.length
                }
            }
        } catch (error: Throwable) {
            if (controller.running) controller.closeS(error)
        }
    }
}
