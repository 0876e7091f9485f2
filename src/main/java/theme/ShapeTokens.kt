package theme

/** Elevation of the app's cards, in dp. */
object ShapeTokens {
    const val CardElevation = 2f
}
