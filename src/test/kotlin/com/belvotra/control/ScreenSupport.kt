package com.belvotra.control

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog

/** What a user sees and taps: the Compose nodes of the activity's window and of the dialogs shown over it. */
fun Activity.nodes(): List<SemanticsNode> =
    (listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
        .flatMap(::composeRoots).flatMap { root ->
            root.measureAndLayoutForTest() // Robolectric draws no frame that would lay out lazy lists
            allNodes(root.semanticsOwner.unmergedRootSemanticsNode)
        }

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::allNodes)

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

/** The texts on screen. */
fun Activity.texts(): List<String> = nodes().flatMap { it.texts() }

/** Taps what shows [text] (or, for null, the last switch on screen); over a dialog, the dialog's. */
fun Activity.tap(text: String?) {
    var node: SemanticsNode? = nodes().last { if (text == null) SemanticsProperties.ToggleableState in it.config else text in it.texts() }
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
}

/** Types [text] into the field that shows [current]. */
fun Activity.type(current: String, text: String) {
    nodes().first { current in it.texts() && SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
}
