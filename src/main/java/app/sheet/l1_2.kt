package app.sheet

import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Bridge for Java callers: `new l1_2(mask, role, onClick, selected)` stands for
 * `Modifier.selectable(selected, role = role, onClick = onClick)`, whose JVM name is mangled (Role
 * parameter) and so cannot be called from Java. The shrunk call passes the `$default` mask of the real
 * function (bit 2 = enabled left out, so it keeps its default of true). Java chains it with
 * `modifier.then(...)`. The role comes in as Any? (a boxed Role): a Role parameter would make the
 * constructor private on the JVM.
 */
class l1_2(mask: Int, role: Any?, onClick: () -> Unit, selected: Boolean) :
    Modifier by Modifier.selectable(selected = selected, enabled = true, role = role as Role?, onClick = onClick)
