package theme

/** Corner radius of the download picker's buttons, in dp. */
object CornerRadii {
    const val cornerRadius = 12f
}
