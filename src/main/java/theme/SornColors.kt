package theme

/** Colours for the settings cards, as packed Compose colours. */
object SornColors {
    @JvmField val warning: Long = Amber.bits
    @JvmField val error: Long = Red.bits
    @JvmField val hint: Long = TextLow.bits
    @JvmField val captionColor: Long = TextLow.bits
    @JvmField val divider: Long = Navy600.bits
    @JvmField val dividerColor: Long = Navy600.bits
}
