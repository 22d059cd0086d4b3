/*
 * Returns one of two results, chosen by caseIndex: index 0 casts its argument to Context and
 * returns a new ZoomImageView with a null second argument, and any other index sets the content
 * description of a SemanticsPropertyReceiver to "Select category" and returns Unit.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda

/**
 * Фабрика просмотрщика изображений (0) и семантика выбора категории (1).
 */
class ContextViewLambda(
    arity: Int,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        /**
         * These are shared instances, one per branch, and both take the single argument that
         * invoke expects.
         */
        @JvmField
        val imageViewFactory = ContextViewLambda(1, 0)

        @JvmField
        val categorySemantics = ContextViewLambda(1, 1)
    }

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val context = p1 as Context
                ZoomImageView(context, null)
            }
            else -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = "Select category"
                Unit
            }
        }
    }
}
