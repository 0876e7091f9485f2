package theme

/** Spacing and padding, in dp (Java callers read a Dp as its Float value). */
object Dimens {
    const val spacingSmall = 8f
    const val SpacingSmall = 8f
    const val Spacing = 8f
    const val spacing = 12f
    const val itemSpacing = 12f
    const val mediumSpacing = 12f
    const val rowPadding = 12f
    const val spacingMedium = 16f
    const val Padding = 16f
    const val contentPadding = 16f
    const val screenPadding = 16f
    const val pagePadding = 16f
    const val listPadding = 16f
    const val horizontalPadding = 16f
    const val buttonPadding = 16f
    const val spacingLarge = 24f
    const val sectionSpacing = 24f
    const val bottomPadding = 24f
    const val spacingExtraLarge = 32f
    const val emptyPadding = 32f
}
