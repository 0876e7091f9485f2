package theme

/** Corner radii of the app's shapes, in dp. */
object ColorTokens {
    const val ControlCorner = 12f
    const val RowCorner = 12f
    // Corner of the outlined search field.
    const val outline = 12f
    const val CardCorner = 16f
    const val cardCorner = 16f
}
