package com.belvotra.control

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.ControlBackend
import com.belvotra.control.runlist.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README), not a test: launches the Application and an activity by name (`-Dactivity`, the
 * launcher by default) with string extras (`-Dextras=key=value,...`) under Robolectric, with the backend stand-in
 * at the app's base URL, and writes what the screen shows to target/screen.txt and, where Robolectric draws
 * (`-Drobolectric.graphicsMode=NATIVE`; its native graphics have no Linux Arm build), its pixels to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The backend listens on the base URL's port, so the app's requests reach it unchanged.
        val backend = ControlBackend(Uri.parse(app.getString(R.string.base_url)).port).start()
        // The backend is stopped even when the activity fails to start, which frees its port for
        // the next run.
        try {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(System.getProperty("activity") ?: MainActivity::class.java.name) as Class<Activity>
            val intent = Intent(app, type)
            // Entries without '=' are dropped. Key and value split at the first '=', so "a=b=c"
            // gives key a and value "b=c". No value can hold a comma.
            System.getProperty("extras")?.split(',')?.filter { '=' in it }
                ?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // 300 rounds of 10 ms of looper time plus 10 ms of real time. The sleep gives
            // background threads, such as network replies, a chance to deliver.
            repeat(300) { // three seconds for the screen's data to arrive
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            val root = activity.window.decorView
            File("target/screen.txt").writeText(buildString { describe(root, 0) })
            val draws = System.getProperty("robolectric.graphicsMode") == "NATIVE"
            if (draws) {
                // createBitmap throws on a zero width or height, so the root has to be laid out by
                // now.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("${type.name}: target/screen.txt" + if (draws) ", target/screen.png" else "")
        } finally {
            backend.stop()
        }
    }

    /**
     * Invisible views are skipped along with their children. Each depth indents two spaces, and a
     * Compose host's nodes start at the host's own depth.
     */
    private fun StringBuilder.describe(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) append("  ".repeat(depth)).append(view.text).append('\n')
        if (view is ViewRootForTest) {
            view.measureAndLayoutForTest() // Robolectric draws no frame that would lay out lazy lists
            describe(view.semanticsOwner.unmergedRootSemanticsNode, depth)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1)
    }

    /**
     * A node's text, edited text and bracketed description make one line. Nodes without any are
     * left out, but their children are still described.
     */
    private fun StringBuilder.describe(node: SemanticsNode, depth: Int) {
        val words = listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.EditableText)?.text,
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" },
        )
        if (words.isNotEmpty()) append("  ".repeat(depth)).append(words.joinToString(" ")).append('\n')
        node.children.forEach { describe(it, depth + 1) }
    }
}
