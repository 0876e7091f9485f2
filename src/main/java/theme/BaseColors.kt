package theme

import androidx.compose.ui.graphics.Color

// The app's base colours. The objects in this package hand them to the screens; the theme builds
// its colour schemes from them.

// Dark navy backgrounds, from the window background up to raised surfaces.
internal val Navy900 = Color(0xFF0B1220)
internal val Navy800 = Color(0xFF131C2E)
internal val Navy700 = Color(0xFF1C2840)
internal val Navy600 = Color(0xFF2A3752)

// Text on the navy backgrounds.
internal val TextHigh = Color(0xFFE8EDF5)
internal val TextMedium = Color(0xFFA7B1C4)
internal val TextLow = Color(0xFF6E7A91)

// Status colours.
internal val Green = Color(0xFF2ECC71)
internal val Sage = Color(0xFF8CC9A4)
internal val Amber = Color(0xFFFFB020)
internal val Red = Color(0xFFFF5A5F)
internal val Blue = Color(0xFF4DA3FF)

// Light scheme backgrounds and text.
internal val Mist = Color(0xFFF4F6FA)
internal val InkText = Color(0xFF0B1220)
internal val InkTextMedium = Color(0xFF4A5568)
internal val GreenDark = Color(0xFF1E9E57)

/** The packed value of a colour, as Java callers pass it to Compose (a Color is a Long there). */
internal val Color.bits: Long get() = value.toLong()
