package app.ui.vpn

import app.dns.filter.VpnLocation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A reference to one of [VpnViewModel]'s one-argument actions, bound to the view model and handed
 * to the screens as their callback. [kind] picks the action; name and signature describe it for
 * reflection and equality, as for any Kotlin function reference.
 */
class MethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    unused: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        val viewModel = boundReceiver as VpnViewModel
        when (kind) {
            3 -> viewModel.login(argument as String)
            4 -> viewModel.selectLocation(argument as VpnLocation)
            5 -> viewModel.connectFastest(argument as String)
            7 -> viewModel.toggleRotationLocation(argument as VpnLocation)
            8 -> viewModel.setRotationEnabled(argument as Boolean)
            9 -> viewModel.toggleExcludedApp(argument as String)
        }
        return Unit
    }
}
