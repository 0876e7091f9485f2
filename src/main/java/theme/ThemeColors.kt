package theme

/** Colours for the settings screen scaffold, as packed Compose colours. */
object ThemeColors {
    @JvmField val background: Long = Navy900.bits
}
