package com.belvotra.control

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Follows the ContextWrapper chain to the activity. It gives null when the chain holds none, for
 * example the application context.
 */
private tailrec fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

/** What a user sees and taps: the Compose nodes of the activity's windows (its own, and its dialogs and sheets). */
fun Activity.nodes(): List<SemanticsNode> =
    WindowManagerGlobal.getInstance().windowViews.filter { it === window.decorView || it.context.activity() === this }
        .flatMap(::composeRoots).flatMap { root ->
            root.measureAndLayoutForTest() // Robolectric draws no frame that would lay out lazy lists
            allNodes(root.semanticsOwner.unmergedRootSemanticsNode)
        }

/**
 * The search stops at a Compose root and does not look inside it.
 */
private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Parents come before their children, so the lastOrNull in find prefers the later and deeper node.
 */
private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::allNodes)

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

/** The texts on screen. */
fun Activity.texts(): List<String> = nodes().flatMap { it.texts() }

/**
 * What shows [text] or has it as its description (for null, a switch), once the frames of at most five seconds have
 * brought it on screen; the last such, so over a dialog the dialog's.
 */
fun Activity.find(text: String?): SemanticsNode {
    // 300 rounds of 16 ms is 4.8 s of frames, the "at most five seconds" above.
    repeat(300) {
        nodes().lastOrNull {
            if (text == null) SemanticsProperties.ToggleableState in it.config
            else text in it.texts() || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }?.let { return it }
        // State written outside a composition only reaches recomposition after the apply
        // notifications are sent.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
    throw AssertionError("not on screen: $text")
}

/** Taps what [find] finds. */
fun Activity.tap(text: String?) {
    var node: SemanticsNode? = find(text)
    // Climbs to the nearest clickable ancestor, since a text is often inside its button. The !!
    // below throws when there is none.
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
}

/** Types [text] into the field that shows [current]. */
fun Activity.type(current: String, text: String) {
    // Throws NoSuchElementException when no editable node shows current. SetText replaces the
    // whole text.
    nodes().first { current in it.texts() && SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
}
