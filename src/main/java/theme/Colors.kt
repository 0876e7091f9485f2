package theme

/** Colours for the protection details, as packed Compose colours. */
object Colors {
    @JvmField val Success: Long = Green.bits
    @JvmField val Pending: Long = Amber.bits
    @JvmField val Danger: Long = Red.bits
    @JvmField val TextSecondary: Long = TextMedium.bits
    @JvmField val Muted: Long = TextLow.bits
    // The +/- sign that expands and collapses the details.
    @JvmField val Toggle: Long = Green.bits
}
