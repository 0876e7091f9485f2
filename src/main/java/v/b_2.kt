package v

import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Bridge for Java callers: `new v.b_2(value, enabled, role, onValueChange)` stands for
 * `Modifier.toggleable(value, enabled, role, onValueChange)`, whose JVM name is mangled (Role
 * parameter) and so cannot be called from Java. Java chains it with `modifier.then(...)`.
 */
class b_2(value: Boolean, enabled: Boolean, role: Role?, onValueChange: (Boolean) -> Unit) :
    Modifier by Modifier.toggleable(value = value, enabled = enabled, role = role, onValueChange = onValueChange)
