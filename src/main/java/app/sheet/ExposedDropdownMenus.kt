package app.sheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * Bridge for Java callers of `ExposedDropdownMenuBoxScope.ExposedDropdownMenu(...)`: the overload
 * the shrunk calls name (expanded, onDismissRequest, modifier, scrollState, content) is hidden from
 * Java, and the current one has a mangled JVM name (Color and Dp parameters). A null modifier or
 * scroll state means the real default. As in [x5], the composer comes in as a plain argument and the
 * real function runs inside a composable lambda invoked with it.
 */
@OptIn(ExperimentalMaterial3Api::class)
object ExposedDropdownMenus {
    @JvmStatic
    fun menu(
        scope: ExposedDropdownMenuBoxScope,
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier?,
        scrollState: ScrollState?,
        content: Function3<ColumnScope, Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // Called as Java calls it: a cast to a composable function type would check the arity, and a
        // ComposableLambda answers 2 to that check.
        val items: @Composable ColumnScope.() -> Unit = { content.invoke(this, currentComposer, 0) }
        val body: @Composable () -> Unit = {
            with(scope) {
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = onDismissRequest,
                    modifier = modifier ?: Modifier,
                    scrollState = scrollState ?: rememberScrollState(),
                    content = items,
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
