@file:JvmName("VelocityBox")

package coroutine

import androidx.compose.ui.unit.Velocity

// Java callers (SuspendSource): Velocity is a value class, so Java can neither box one (box-impl is
// a mangled name) nor call its constructor; this boxes a Velocity given as its packed Long.

/** The Velocity whose packed value is [packed], boxed. */
fun box(packed: Long): Any = Velocity(packed)
