package theme

/** Colours for the connection screens, as packed Compose colours. */
object ColorPalette {
    @JvmField val connectedColor: Long = Green.bits
    @JvmField val protectedColor: Long = Sage.bits
    @JvmField val progressColor: Long = Blue.bits
    @JvmField val warningColor: Long = Amber.bits
    @JvmField val errorColor: Long = Red.bits
    @JvmField val exceptionColor: Long = Amber.bits
    @JvmField val secondaryTextColor: Long = TextMedium.bits
    @JvmField val mutedColor: Long = TextLow.bits
}
