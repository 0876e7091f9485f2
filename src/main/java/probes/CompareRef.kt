package probes

import app.account.sync.Progress
import app.account.sync.SpeedtestRunner
import app.dns.filter.VpnLocation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The download comparison's runner as the suspend function reference ConnectionGuard calls:
 * (locations, network handle, progress) plus the continuation, bound to a [SpeedtestRunner].
 */
class CompareRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    unused: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(locations: Any?, networkHandle: Any?, progress: Any?, continuation: Any?): Any? {
        val runner = boundReceiver as SpeedtestRunner
        val run: suspend () -> Unit = {
            runner.runSpeedtest(locations as List<VpnLocation>, networkHandle as Long, progress as Progress)
        }
        return run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
