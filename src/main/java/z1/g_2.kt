package z1

import androidx.compose.ui.semantics.Role

/** Java callers: Role is a value class whose constants are read through mangled getters. */
object g_2 {
    /** Role.Button */
    @JvmStatic
    fun getButton(): Role = Role.Button

    /** Role.Switch */
    @JvmStatic
    fun getSwitch(): Role = Role.Switch

    /** Role.RadioButton */
    @JvmStatic
    fun getRadioButton(): Role = Role.RadioButton
}
