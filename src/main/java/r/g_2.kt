package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/**
 * Bridge for Java callers: `new r.g_2(space)` stands for `Arrangement.spacedBy(space.dp)`, whose JVM
 * name is mangled (Dp parameter) and so cannot be called from Java.
 */
class g_2(space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)
