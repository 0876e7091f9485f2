package com.velnovel.sornvpn.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Reads and works the Compose screen of an activity under Robolectric (the host's part). */
class ScreenReader(private val activity: Activity) {

    private fun root(v: View = activity.window.decorView): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The merged semantics nodes, in the order they are drawn. */
    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        root()?.semanticsOwner?.rootSemanticsNode?.let(::walk)
        return out
    }

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())

    /** One line per node that shows something: its kind, its texts, a field's value. */
    fun describe(): String = nodes().mapNotNull { n ->
        val texts = texts(n)
        val field = n.config.getOrNull(SemanticsProperties.EditableText)
        val clickable = n.config.getOrNull(SemanticsActions.OnClick) != null
        if (texts.isEmpty() && field == null) return@mapNotNull null
        val kind = when {
            field != null -> "field"
            clickable -> "button"
            else -> "text"
        }
        val disabled = if (n.config.getOrNull(SemanticsProperties.Disabled) != null) " (disabled)" else ""
        "$kind: ${texts.joinToString(" | ")}" + (field?.let { " = \"${it.text}\"" } ?: "") + disabled
    }.joinToString("\n")

    private fun find(text: String, pick: (SemanticsNode) -> Boolean): SemanticsNode =
        nodes().firstOrNull { n -> pick(n) && texts(n).any { it == text } }
            ?: nodes().firstOrNull { n -> pick(n) && texts(n).any { it.contains(text, ignoreCase = true) } }
            ?: error("no node shows \"$text\"")

    fun click(text: String) {
        val node = find(text) { it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun type(label: String, value: String) {
        val node = find(label) { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Runs what the main looper holds, then lets background work land, for about [millis]. */
    fun idle(millis: Long = 0) {
        val end = System.currentTimeMillis() + millis
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        } while (System.currentTimeMillis() < end)
    }

    /** Draws the window into a PNG file. */
    fun savePng(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
