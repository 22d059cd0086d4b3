package databinding

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of the video screen's layout. */
class ActivityVideoShareBinding(private val root: ConstraintLayout, val shareComposeView: ComposeView) : ViewBinding {
    /**
     * This returns the root the binding was built with.
     */
    override fun getRoot() = root
}
