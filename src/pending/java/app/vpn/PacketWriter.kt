package app.vpn

import android.system.Os

import java.io.FileDescriptor

/**
 * Passes a packet (minus its 4-byte header) to the tunnel's handler while holding the
 * tunnel's write semaphore, then writes the header plus the reply to [writeFd].
 */
class PacketWriter(
    @JvmField val `fun`: TunnelController?,
    @JvmField val packet: ByteArray?,
    @JvmField val writeFd: FileDescriptor?,
    completion: p5.c_2?
) : r5.i_2(2, completion), z5.e_2 {
    /**
     * The held fields keep the locals across suspension, because r is entered again on resume.
     */
    @JvmField
    var heldSemaphore: s6.e_2? = null

    @JvmField
    var heldController: TunnelController? = null

    @JvmField
    var heldPacket: ByteArray? = null

    @JvmField
    var heldFd: FileDescriptor? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var coroutineScope: Any? = null

    override fun r(result: Any?): Any? {
        var outcome = result
        val scope = coroutineScope as k6.w_2?
        val coroutine_suspended = q5.a_2.COROUTINE_SUSPENDED
        val fd: FileDescriptor?
        val bytes: ByteArray?
        val controller: TunnelController?
        val semaphore: s6.e_2?

        if (label == 2) {
            // Label 2: the handler has finished, so only writing the reply and releasing the
            // permit are left.
            fd = heldFd
            bytes = heldPacket
            controller = heldController
            semaphore = heldSemaphore
            try {
                h4.a_2.d0(outcome)
            } catch (throwable: Throwable) {
                (semaphore as s6.h_2).b()
                throw throwable
            }
        } else {
            if (label == 1) {
                fd = heldFd
                bytes = heldPacket
                controller = heldController
                semaphore = heldSemaphore
                h4.a_2.d0(outcome)
            } else if (label == 0) {
                h4.a_2.d0(outcome)
                controller = `fun`!!
                val permits = controller.writeSemaphore
                heldSemaphore = permits
                heldController = controller
                bytes = packet
                heldPacket = bytes
                fd = writeFd
                heldFd = fd
                // label 1 is set before trying to take a permit, so a resume after the permit is
                // granted skips the acquisition.
                label = 1

                // Take a permit, or suspend until one is released.
                val permitLimit = permits.a
                var available: Int
                // The decrement is retried while the returned count is above permits.a.
                do {
                    available = s6.h_2.g.getAndDecrement(permits)
                } while (available > permitLimit)
                val acquired: Any?
                if (available <= 0) {
                    val waiter = k6.z_2.n(c6.a_2.B(this))
                    try {
                        if (!permits.a(waiter)) {
                            while (true) {
                                val next = s6.h_2.g.getAndDecrement(permits)
                                if (next <= permitLimit) {
                                    if (next > 0) {
                                        waiter.v(Unit, permits.b)
                                        break
                                    }
                                    if (permits.a(waiter)) {
                                        break
                                    }
                                }
                            }
                        }
                    } catch (throwable: Throwable) {
                        waiter.D()
                        throw throwable
                    }
                    acquired = if (waiter.s() !== coroutine_suspended) Unit else coroutine_suspended
                } else {
                    acquired = Unit
                }
                if (acquired === coroutine_suspended) {
                    return coroutine_suspended
                }
                semaphore = permits
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            try {
                val handler = controller!!.packetHandler
                // The first 4 bytes are the header; the handler receives only the bytes after it.
                val payload = l5.j_2.k0(bytes!!, 4, bytes.size)
                // label 2 is set before the handler runs, so a resume lands at writing the reply.
                label = 2
                outcome = handler.process(payload, this)
                if (outcome === coroutine_suspended) {
                    return coroutine_suspended
                }
            } catch (throwable: Throwable) {
                (semaphore as s6.h_2).b()
                throw throwable
            }
        }

        try {
            var response = outcome as ByteArray?
            if (response == null) {
                // A null reply becomes empty, so only the 4-byte header is written.
                response = ByteArray(0)
            }
            // The reply is dropped when the scope is no longer active or the controller is closed;
            // the permit is still released.
            if (k6.z_2.q(scope) && !controller!!.closed.get()) {
                // Example: a 4-byte header plus a 60-byte reply gives one 64-byte write.
                val framed = l5.j_2.u0(l5.j_2.k0(bytes!!, 0, 4), response)
                try {
                    Os.write(fd, framed, 0, framed.size)
                } catch (throwable: Throwable) {
                    h4.a_2.q(throwable)
                }
            }
        } catch (throwable: Throwable) {
            (semaphore as s6.h_2).b()
            throw throwable
        }
        (semaphore as s6.h_2).b()
        return Unit
    }

    override fun p(value: Any?, completion: p5.c_2?): p5.c_2 {
        val created = PacketWriter(`fun`, packet, writeFd, completion)
        // The scope is kept for the check made before writing.
        created.coroutineScope = value
        return created
    }

    override fun h(value: Any?, completion: Any?): Any? =
        (p(value as k6.w_2?, completion as p5.c_2?) as PacketWriter).r(Unit)
}
