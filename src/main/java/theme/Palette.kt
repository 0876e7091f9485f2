package theme

/** Colours for the settings screens, as packed Compose colours. */
object Palette {
    @JvmField val accent: Long = Green.bits
    @JvmField val textPrimary: Long = TextHigh.bits
    @JvmField val textSecondary: Long = TextMedium.bits
    @JvmField val textMuted: Long = TextLow.bits
    @JvmField val chevron: Long = TextLow.bits
    // Initial letter drawn on an app's placeholder icon.
    @JvmField val iconText: Long = TextHigh.bits
    @JvmField val warning: Long = Amber.bits
    @JvmField val divider: Long = Navy600.bits
}
