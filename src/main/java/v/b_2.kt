package v

import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Bridge for Java callers: `new v.b_2(value, enabled, role, onValueChange)` stands for
 * `Modifier.toggleable(value, enabled, role, onValueChange)`, whose JVM name is mangled (Role
 * parameter) and so cannot be called from Java. Java chains it with `modifier.then(...)`.
 * The role comes as the boxed Role Java holds (z1.g_2): a Role parameter would make this
 * constructor private to Java.
 */
class b_2(value: Boolean, enabled: Boolean, role: Any?, onValueChange: (Boolean) -> Unit) :
    Modifier by Modifier.toggleable(value = value, enabled = enabled, role = role as Role?, onValueChange = onValueChange)
