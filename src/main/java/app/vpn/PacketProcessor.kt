package app.vpn

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Semaphore

/**
 * Answers the packets read from a tunnel descriptor (ConfigSyncCoroutine reads them, PacketWriter
 * answers each one): [packetHandler] turns a packet's payload into the reply, at most
 * [maxConcurrentPackets] packets are handled at once, and no reply is written once [closed] is set.
 */
class PacketProcessor(
    @JvmField val packetHandler: PacketHandler,
    maxConcurrentPackets: Int = 16,
) {
    /** One permit per packet being handled. */
    @JvmField
    val writeSemaphore = Semaphore(maxConcurrentPackets)

    @JvmField
    val closed = AtomicBoolean(false)
}

/** Turns one packet's payload (without its 4-byte header) into the reply, or null for no reply. */
fun interface PacketHandler {
    suspend fun process(payload: ByteArray): ByteArray?
}
