package z1

import androidx.compose.ui.semantics.Role

/**
 * Java callers: Role is a value class whose constants are read through mangled getters. Each getter
 * returns the boxed Role (nullable type) under a plain JVM name, so Java can hold and pass it on.
 */
object g_2 {
    /** Role.Button */
    @JvmStatic
    @JvmName("getButton")
    fun getButton(): Role? = Role.Button

    /** Role.Switch */
    @JvmStatic
    @JvmName("getSwitch")
    fun getSwitch(): Role? = Role.Switch

    /** Role.RadioButton */
    @JvmStatic
    @JvmName("getRadioButton")
    fun getRadioButton(): Role? = Role.RadioButton
}
