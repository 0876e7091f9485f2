/*
 * Runs one packet through a tunnel handler as a resumable coroutine state machine and writes the
 * framed reply to a file descriptor. invoke builds a fresh instance through create, storing the
 * scope, and then drives invokeSuspend, where label records which suspension point the next resume
 * continues from. State 0 takes a permit from the controller's write semaphore. State 1 runs the
 * handler on the packet body, and state 2 writes the packet's first four bytes followed by the
 * reply. Once the permit is held, each path that finishes or throws releases it.
 */
package app.vpn

import android.system.Os

import java.io.FileDescriptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.intrinsics.intercepted

/**
 * Passes a packet (minus its 4-byte header) to the tunnel's handler while holding the
 * tunnel's write semaphore, then writes the header plus the reply to [writeFd].
 */
internal class PacketWriter(
    @JvmField val `fun`: PacketProcessor?,
    @JvmField val packet: ByteArray?,
    @JvmField val writeFd: FileDescriptor?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The held fields keep the semaphore, controller, packet and descriptor across suspensions,
     * because locals are lost each time invokeSuspend returns COROUTINE_SUSPENDED.
     */
    @JvmField
    var heldSemaphore: Semaphore? = null

    @JvmField
    var heldController: PacketProcessor? = null

    @JvmField
    var heldPacket: ByteArray? = null

    @JvmField
    var heldFd: FileDescriptor? = null

    /**
     * 0 before the first run, 1 while waiting for a permit and 2 while waiting for the handler;
     * any other value is rejected.
     */
    @JvmField
    var label: Int = 0

    /**
     * Set by create from the value passed to invoke, and checked so that the write is skipped once
     * the scope is no longer active.
     */
    @JvmField
    var coroutineScope: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome = result.value
        val scope = coroutineScope as CoroutineScope
        val coroutine_suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val fd: FileDescriptor?
        val bytes: ByteArray?
        val controller: PacketProcessor?
        val semaphore: Semaphore?

        if (label == 2) {
            fd = heldFd
            bytes = heldPacket
            controller = heldController
            semaphore = heldSemaphore
            // Resumed after the handler: the permit is already held, so a failed handler result
            // must release it before rethrowing.
            try {
                result.throwOnFailure()
            } catch (throwable: Throwable) {
                (semaphore as Semaphore).release()
                throw throwable
            }
        } else {
            // Resumed once the permit wait ends; a failure here means no permit was taken, so
            // nothing is released.
            if (label == 1) {
                fd = heldFd
                bytes = heldPacket
                controller = heldController
                semaphore = heldSemaphore
                result.throwOnFailure()
            } else if (label == 0) {
                result.throwOnFailure()
                // Everything the later states need is saved before the first suspension point.
                controller = `fun`!!
                val permits = controller.writeSemaphore
                heldSemaphore = permits
                heldController = controller
                bytes = packet
                heldPacket = bytes
                fd = writeFd
                heldFd = fd
                label = 1

                // Take a permit, or suspend until one is released.
                val acquired: Any?
                // The semaphore's own permit counter and wait queue are private: the public acquire()
                // takes the permit, suspending until one is released.
                acquired = callSuspend(this) { permits.acquire() }
                if (acquired === coroutine_suspended) {
                    return coroutine_suspended
                }
                semaphore = permits
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // From here a permit is held, so any exception releases it before propagating.
            try {
                val handler = controller!!.packetHandler
                // Example: a 24-byte packet yields a 20-byte payload, indices 4 to 23; a 4-byte
                // packet gives an empty payload and a shorter one throws, which releases the
                // permit.
                val payload = bytes!!.copyOfRange(4, bytes.size)
                // label is set before the call so that a suspended handler resumes into the
                // state-2 branch.
                label = 2
                outcome = handler.process(payload, this)
                if (outcome === coroutine_suspended) {
                    return coroutine_suspended
                }
            } catch (throwable: Throwable) {
                (semaphore as Semaphore).release()
                throw throwable
            }
        }

        try {
            var response = outcome as ByteArray?
            if (response == null) {
                // A null reply still leads to a write of just the 4-byte header.
                response = ByteArray(0)
            }
            // The write is skipped when the scope was cancelled or the controller's closed flag is
            // set; the permit is still released below.
            if (scope.isActive && !controller!!.closed.get()) {
                // Example: a 4-byte header plus a 10-byte reply gives a 14-byte frame, written in
                // one call.
                val framed = bytes!!.copyOfRange(0, 4) + response
                try {
                    Os.write(fd, framed, 0, framed.size)
                } catch (throwable: Throwable) {
                    Result.failure<Unit>(throwable)
                }
            }
        } catch (throwable: Throwable) {
            (semaphore as Semaphore).release()
            throw throwable
        }
        (semaphore as Semaphore).release()
        return Unit
    }

    /**
     * Copies the constructor arguments into a new instance starting at label 0 and stores the
     * invoke value as its scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created = PacketWriter(`fun`, packet, writeFd, completion as Continuation<Any?>)
        created.coroutineScope = value
        return created
    }

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value as CoroutineScope?, completion as Continuation<*>) as PacketWriter).invokeSuspend(UnitResult)
}

/** Runs the handler from the state machine above, with it as the continuation (see SuspendCalls.kt). */
private fun PacketHandler.process(payload: ByteArray, completion: Continuation<*>): Any? =
    callSuspend(completion) { process(payload) }
