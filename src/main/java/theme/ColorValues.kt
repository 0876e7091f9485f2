package theme

/** Colours for the protection cards and their buttons, as packed Compose colours. */
object ColorValues {
    @JvmField val Background: Long = Navy900.bits
    @JvmField val Surface: Long = Navy800.bits
    // Card borders and the background of small caption chips.
    @JvmField val Ripple: Long = Navy600.bits
    @JvmField val Primary: Long = Green.bits
    // Disabled button container.
    @JvmField val Muted: Long = Navy700.bits
    @JvmField val Active: Long = TextHigh.bits
    @JvmField val Secondary: Long = TextMedium.bits
    @JvmField val TextSecondary: Long = TextMedium.bits
    // Labels and disabled text.
    @JvmField val Text: Long = TextLow.bits
}
