package n

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.util.CoreUtilsKt

/** Restarts CoreUtilsKt.drawLabeledIcon with the arguments of its last composition. */
class e0_2(
    private val painter: Painter,
    private val label: String?,
    private val modifier: Modifier,
    private val alignment: Alignment,
    private val alpha: Float,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        CoreUtilsKt.drawLabeledIcon(painter, label, modifier, alignment, alpha, composer, updateChangedFlags(changed or 1))
    }
}
