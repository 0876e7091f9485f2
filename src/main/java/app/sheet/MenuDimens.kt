package app.sheet

import androidx.compose.material3.MenuDefaults
import androidx.compose.ui.unit.Dp

/** Defaults of the filter menu popup, passed on as its tonal (Width) and shadow (Height) elevation. */
object MenuDimens {
    val Width: Dp = MenuDefaults.TonalElevation
    val Height: Dp = MenuDefaults.ShadowElevation
}
