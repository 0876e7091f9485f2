/*
 * Hosts an exposed dropdown menu: Content shows a popup anchored to a field, and applyModifier
 * connects that field's focus, taps and accessibility click to onDismiss. The widthState and
 * heightState given to the constructor are read at layout time by exposedDropdownSize, so the menu
 * follows whatever the caller writes into them. The popup stays composed while its transition is
 * showing or heading to show. A soft-keyboard listener and a never-equal trigger make the position
 * provider recompute, and a lifecycle-bound accessibility listener picks the popup window flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sheet

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.DropdownMenuContent
import androidx.compose.material3.ExposedDropdownMenuPositionProvider
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.SoftKeyboardListener
import androidx.compose.material3.calculateTransformOrigin
import androidx.compose.material3.internal.Listener
import androidx.compose.material3.internal.ObserveState
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/**
 * Holds the field's focus requester, the enabled flag, the texts used for its accessibility state
 * and click label, and the mutable width and height the menu is sized from.
 */
class FilterMenuHost(
    val focusRequester: FocusRequester,
    val enabled: Boolean,
    val title: String,
    val subtitle: String,
    val helperText: String,
    val semantics: SoftwareKeyboardController?,
    val sheetState: MutableState<MenuAnchorType>,
    val onDismiss: (Boolean) -> Unit,
    val widthState: MutableIntState,
    val heightState: MutableIntState,
) {

    /**
     * The caller's onClick becomes the Popup's dismiss request, and content is placed inside the
     * menu column.
     */
    @Composable
    fun Content(
        visible: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        sheet: ScrollState = rememberScrollState(),
        showHelper: Boolean = true,
        shape: Shape = MenuDefaults.shape,
        elevation: Color = MenuDefaults.containerColor,
        width: Dp = MenuDimens.Width,
        height: Dp = MenuDimens.Height,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // Written to force the popup position to be recomputed
        val recomputeTrigger = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        val view = LocalView.current
        val density = LocalDensity.current
        // This status bar height in pixels and the density are the keys of the remembered position
        // provider, so a change in either rebuilds it.
        val topInset = WindowInsets.statusBars.getTop(density)

        if (visible) {
            // While visible, each keyboard change writes Unit into the trigger; the never-equal
            // policy makes every such write count as a change, so the menu is repositioned even
            // though the value never differs.
            SoftKeyboardListener(view, density) { recomputeTrigger.value = Unit }
        }

        val expandedState = remember { MutableTransitionState(false) }
        // The transition state is remembered and starts collapsed, so setting its target from
        // visible on each pass drives the enter and exit animation.
        expandedState.targetState = visible

        // Stays true from the moment visible turns true until the exit animation settles with
        // currentState false, so the popup is not removed mid-animation.
        if (expandedState.currentState || expandedState.targetState) {
            val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
            val positionProvider = remember(density, topInset) {
                // Every time the menu is positioned, the callback stores a transform origin
                // computed from the anchor and menu bounds, and the menu animates from that
                // origin.
                ExposedDropdownMenuPositionProvider(density, topInset, recomputeTrigger) { anchorBounds, menuBounds ->
                    transformOriginState.value = calculateTransformOrigin(anchorBounds, menuBounds)
                }
            }

            val accessibilityManager = LocalContext.current.getSystemService(
                Context.ACCESSIBILITY_SERVICE,
            ) as AccessibilityManager
            val accessibilityState = remember(true, true) { Listener(true, true) }
            val lifecycleOwner = LocalLifecycleOwner.current
            // The listener registers again on every ON_RESUME; onDispose unregisters it, and both
            // are handed to ObserveState with the lifecycle owner.
            val onEvent = remember(accessibilityState, accessibilityManager) {
                { event: Lifecycle.Event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        accessibilityState.register(accessibilityManager)
                    }
                }
            }
            val onDispose = remember(accessibilityState, accessibilityManager) {
                { accessibilityState.unregister(accessibilityManager) }
            }
            ObserveState(lifecycleOwner, onEvent, onDispose)

            // Window flags for the popup; one flag is left out while the accessibility state is active
            val popupFlags = if (!accessibilityState.value) 393248 else 393216
            Popup(positionProvider, onClick, PopupProperties(popupFlags, true)) {
                DropdownMenuContent(
                    modifier.exposedDropdownSize(showHelper),
                    expandedState,
                    transformOriginState,
                    sheet,
                    shape,
                    elevation,
                    width,
                    height,
                    null,
                    content,
                )
            }
        }
    }

    /** Sizes the menu to the anchor's width (when asked) and caps its height at heightState. */
    private fun Modifier.exposedDropdownSize(matchTextFieldWidth: Boolean): Modifier =
        layout { measurable, constraints ->
            val menuWidth = constraints.constrainWidth(widthState.intValue)
            // Example: with incoming constraints 0..400 wide and 0..800 high, widthState 300 and
            // heightState 1000 give menuWidth 300 and maxHeight 800; with matching on, the width
            // is pinned to exactly 300, otherwise the 0..400 range is kept.
            val menuConstraints = constraints.copy(
                maxHeight = constraints.constrainHeight(heightState.intValue),
                minWidth = if (matchTextFieldWidth) menuWidth else constraints.minWidth,
                maxWidth = if (matchTextFieldWidth) menuWidth else constraints.maxWidth,
            )
            val placeable = measurable.measure(menuConstraints)
            // The layout takes the child's measured size and places it with no offset.
            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
        }

    /**
     * Both the tap detector and the semantics click call onDismiss with the opposite of enabled,
     * so acting while enabled passes false.
     */
    fun applyModifier(base: Modifier): Modifier {
        val focused = base.focusRequester(focusRequester)
        val toggle: () -> Unit = { onDismiss(!enabled) }
        val pointer = Modifier.pointerInput(toggle) {
            detectTapGestures(onTap = { toggle() })
        }
        return focused.then(
            pointer.semantics(mergeDescendants = false) {
                // helperText becomes the label of the accessibility click action.
                stateDescription = if (enabled) title else subtitle
                onClick(label = helperText) {
                    toggle()
                    // Returning true reports the accessibility click as handled.
                    true
                }
            },
        )
    }
}
