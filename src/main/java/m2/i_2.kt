package m2

import androidx.compose.ui.text.style.TextAlign

/**
 * Bridge for Java callers: `TextAlign` is a value class, so Java can neither box one (`new TextAlign(3)`)
 * nor call `TextAlign.Companion.getCenter-e0LSkKk()`. This hands out the boxed value that a nullable
 * `TextAlign?` parameter takes.
 */
object i_2 {
    /** `TextAlign.Center` (value 3), boxed. */
    @JvmStatic
    fun getCenter(): TextAlign? = TextAlign.Center
}
