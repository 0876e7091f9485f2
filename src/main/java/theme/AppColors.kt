package theme

/** Colours for the main screen and the location picker, as packed Compose colours. */
object AppColors {
    @JvmField val background: Long = Navy900.bits
    @JvmField val accent: Long = Green.bits
    @JvmField val primaryText: Long = TextHigh.bits
    @JvmField val textColor: Long = TextHigh.bits
    @JvmField val secondaryText: Long = TextMedium.bits
    @JvmField val labelColor: Long = TextMedium.bits
    @JvmField val mutedText: Long = TextLow.bits
    @JvmField val hintText: Long = TextLow.bits
    @JvmField val hintColor: Long = TextLow.bits
}
