package app.sheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Bridge for Java callers of material3 `Scaffold(...)`, whose JVM name is mangled (FabPosition and
 * Color parameters). The shrunk call passes every parameter and no `$default` mask: a null slot or a
 * 0L content colour means the real default. Colours come in as their packed Long.
 */
object m4_2 {
    @JvmStatic
    @Composable
    fun a(
        modifier: Modifier?,
        topBar: (@Composable () -> Unit)?,
        bottomBar: (@Composable () -> Unit)?,
        snackbarHost: (@Composable () -> Unit)?,
        floatingActionButton: (@Composable () -> Unit)?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets?,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        val container = Color(containerColor.toULong())
        // A FabPosition's hash code is its Int value.
        val fabPosition = listOf(FabPosition.Start, FabPosition.End, FabPosition.Center, FabPosition.EndOverlay)
            .firstOrNull { it.hashCode() == floatingActionButtonPosition } ?: FabPosition.End
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = topBar ?: {},
            bottomBar = bottomBar ?: {},
            snackbarHost = snackbarHost ?: {},
            floatingActionButton = floatingActionButton ?: {},
            floatingActionButtonPosition = fabPosition,
            containerColor = container,
            contentColor = if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
            contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
            content = content,
        )
    }
}
