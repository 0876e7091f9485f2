package app.sheet

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * Bridge for Java callers of material3 functions whose JVM names are mangled (Color and Dp
 * parameters). Colors come in as their packed Long, sizes as plain floats (dp values).
 */
object h2_2 {
    /** `HorizontalDivider(modifier, thickness.dp, Color(color))`; the parameters keep the real order, so `$default` lines up. */
    @JvmStatic
    @Composable
    fun d(
        modifier: Modifier? = Modifier,
        thickness: Float = DividerDefaults.Thickness.value,
        color: Long = DividerDefaults.color.value.toLong(),
    ) {
        HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong()))
    }

    /**
     * `AlertDialog(...)`. The shrunk call leaves out `icon` (always the default) and passes the real
     * `$default` mask (bit positions of the real parameters: 0 onDismissRequest, 1 confirmButton,
     * 2 modifier, 3 dismissButton, 4 icon, 5 title, 6 text, 7 shape, 8-11 colors, 12 tonalElevation,
     * 13 properties). As that mask cannot reach a `@Composable` bridge, the composer comes in as a
     * plain argument and the real function runs inside a composable lambda invoked with it. The slot
     * lambdas are typed as the plain functions they are on the JVM, so Java can pass a
     * `ComposableLambda` without a cast.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        onDismissRequest: () -> Unit,
        confirmButton: Function2<Composer, Int, Any?>,
        modifier: Modifier?,
        dismissButton: Function2<Composer, Int, Any?>?,
        title: Function2<Composer, Int, Any?>?,
        text: Function2<Composer, Int, Any?>?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        tonalElevation: Float,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(position: Int) = default and (1 shl position) == 0
        val content: @Composable () -> Unit = {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = confirmButton as @Composable () -> Unit,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                dismissButton = if (given(3)) dismissButton as (@Composable () -> Unit)? else null,
                icon = null,
                title = if (given(5)) title as (@Composable () -> Unit)? else null,
                text = if (given(6)) text as (@Composable () -> Unit)? else null,
                shape = if (given(7) && shape != null) shape else AlertDialogDefaults.shape,
                containerColor = if (given(8)) Color(containerColor.toULong()) else AlertDialogDefaults.containerColor,
                iconContentColor = if (given(9)) Color(iconContentColor.toULong()) else AlertDialogDefaults.iconContentColor,
                titleContentColor = if (given(10)) Color(titleContentColor.toULong()) else AlertDialogDefaults.titleContentColor,
                textContentColor = if (given(11)) Color(textContentColor.toULong()) else AlertDialogDefaults.textContentColor,
                tonalElevation = if (given(12)) tonalElevation.dp else AlertDialogDefaults.TonalElevation,
                properties = if (given(13) && properties != null) properties else DialogProperties(),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
