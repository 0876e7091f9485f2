/*
 * Acts as one flow collector for several unrelated jobs, chosen by kind, with target cast to
 * whatever that job needs. Each emitted value takes one branch: tracking active interactions,
 * forwarding into a producer channel, starting the VPN flow, refreshing the DNS filter, keeping a
 * single value and stopping the flow, setting a duration scale, or starting stylus handwriting.
 * The filter refresh waits first and then works under the manager's mutex, so it cannot overlap
 * other holders of that lock.
 */
package app.sheet

import android.os.Build
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dns.filter.DnsVerificationState
import app.dns.filter.DnsPolicyMode
import app.account.sync.DnsFilterManager
import app.dns.filter.copy
import com.velnovel.sornvpn.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.text.input.internal.Api34StartStylusHandwriting
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import app.ui.WindowDurationScale

class FilterUpdater(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {

    /**
     * Waits 350 ms before taking the lock, then acts only when the manager is enabled and the
     * pair's first element is DnsPolicyMode.Sorn; otherwise it returns without touching state.
     */
    suspend fun refreshFilter(update: Pair<*, *>) {
        delay(350)
        val controller = target as DnsFilterManager
        controller.mutex.withLock {
            if (!controller.enabled || update.first != DnsPolicyMode.Sorn) {
                return
            }
            try {
                controller.syncProfile()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled refresh ends without being shown as an
                // error.
                throw e
            } catch (e: Exception) {
                // Any other failure leaves the current profile in place and only moves the UI
                // state to Error with a message.
                val uiState = controller.state
                uiState.value = uiState.value.copy(
                    phase = DnsVerificationState.Error,
                    message = "Filter update failed. The last confirmed profile is still in use.",
                )
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Tracks the interactions that are currently active
                val interaction = value as Interaction
                val interactions = target as SnapshotStateList<Interaction>
                // Exit, Unfocus, Release and Cancel remove the start interaction they carry, so
                // the list holds only hover, focus and press interactions still in progress; other
                // interaction types are ignored.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
            1 -> {
                (target as ProducerScope<Any?>).send(value)
            }
            2 -> {
                // A copy of library internals (shrunk classes nobody identified) that nothing constructs.
                throw IllegalStateException("kind 2 is not used")
            }
            3 -> {
                val activity = target as MainActivity
                // Each start request runs the disclosure and consent steps before the VPN starts.
                activity.startVpnFlow()
            }
            4 -> refreshFilter(value as Pair<*, *>)
            5 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Aborting right after storing keeps only the first emitted value.
                throw AbortFlowException(this)
            }
            6 -> {
                // Any Number is accepted and narrowed to Float.
                val floatValue = (value as Number).toFloat()
                (target as WindowDurationScale).scaleFactor = floatValue
            }
            else -> {
                val helper = target as InputMethodManagerImpl
                // Below API 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    // Its input method manager and view are private; this public member makes the
                    // same API 34 call.
                    helper.startStylusHandwriting()
                }
            }
        }
    }
}
