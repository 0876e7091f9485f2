package com.velnovel.sornvpn.start

import android.app.Activity
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Reads and works what an activity's windows show under Robolectric (the host's part): the Compose
 * semantics tree of each Compose window, and the text views and buttons of plain dialogs.
 */
class ScreenReader(private val activity: Activity) {

    /** The shown windows' root views, the activity's first and dialogs above it after. */
    private fun windows(): List<View> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown }

    private fun composeRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The merged semantics nodes, in the order they are drawn. */
    fun nodes(): List<SemanticsNode> = nodesByWindow().flatten()

    /** The merged semantics nodes of each Compose window, the activity's first. */
    private fun nodesByWindow(): List<List<SemanticsNode>> = windows().mapNotNull { w ->
        composeRoot(w)?.semanticsOwner?.rootSemanticsNode?.let { root ->
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
            walk(root)
            out
        }
    }

    /** The shown text views (buttons among them) of windows that are not Compose. */
    private fun textViews(): List<TextView> {
        val out = mutableListOf<TextView>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().filter { composeRoot(it) == null }.forEach(::walk)
        return out
    }

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())

    /** One line per node that shows something: its kind, its texts, a field's value. */
    fun describe(): String = (composeLines() + textViews().map { v ->
        (if (v is Button || v.isClickable) "button: " else "text: ") + v.text + (if (v.isEnabled) "" else " (disabled)")
    }).joinToString("\n")

    private fun composeLines(): List<String> = nodes().mapNotNull { n ->
        val texts = texts(n)
        val field = n.config.getOrNull(SemanticsProperties.EditableText)
        val clickable = n.config.getOrNull(SemanticsActions.OnClick) != null
        // A switch or checkbox as on or off; a selected radio button, segment or tab.
        val state = when (n.config.getOrNull(SemanticsProperties.ToggleableState)) {
            ToggleableState.On -> " (on)"
            ToggleableState.Off -> " (off)"
            ToggleableState.Indeterminate -> " (partly on)"
            null -> if (n.config.getOrNull(SemanticsProperties.Selected) == true) " (selected)" else ""
        }
        if (texts.isEmpty() && field == null && state.isEmpty()) return@mapNotNull null
        val kind = when {
            field != null -> "field"
            texts.isEmpty() -> n.config.getOrNull(SemanticsProperties.Role)?.toString()?.lowercase() ?: "toggle"
            clickable -> "button"
            else -> "text"
        }
        val disabled = if (n.config.getOrNull(SemanticsProperties.Disabled) != null) " (disabled)" else ""
        "$kind:${if (texts.isEmpty()) "" else " "}${texts.joinToString(" | ")}" + (field?.let { " = \"${it.text}\"" } ?: "") + state + disabled
    }

    /** The node showing [text], in the topmost window first (a dialog over the screen); exact text first. */
    private fun find(text: String, pick: (SemanticsNode) -> Boolean): SemanticsNode {
        val windows = nodesByWindow().reversed()
        return windows.firstNotNullOfOrNull { w -> w.firstOrNull { n -> pick(n) && texts(n).any { it == text } } }
            ?: windows.firstNotNullOfOrNull { w -> w.firstOrNull { n -> pick(n) && texts(n).any { it.contains(text, ignoreCase = true) } } }
            ?: error("no node shows \"$text\"")
    }

    fun click(text: String) {
        // A dialog's button first: the windows above come last.
        val view = textViews().lastOrNull { (it is Button || it.isClickable) && it.text.toString() == text }
        if (view != null) {
            view.performClick()
            idle()
            return
        }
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
            runDue()
            Thread.sleep(20)
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            runDue()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Runs the main looper's tasks that are due, at most [MAX_TASKS] of them. While a popup is open
     * the looper never goes idle: Compose's Popup polls its anchor's place on the screen every
     * frame (a withInfiniteAnimationFrameNanos loop), so each frame asks for the next one.
     */
    private fun runDue() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(MAX_TASKS) {
            if (looper.isIdle) return
            looper.runOneTask()
        }
    }

    private companion object {
        const val MAX_TASKS = 400
    }

    /** Draws the activity's window, and any dialog centred over it, into a PNG file. */
    fun savePng(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        windows().filter { it !== view }.forEach { dialog ->
            canvas.save()
            canvas.translate((view.width - dialog.width) / 2f, (view.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
