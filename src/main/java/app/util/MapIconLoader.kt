package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The marker icons drawn on map images. */
object MapIconLoader {
    /**
     * The drawable is loaded with the context's theme, so theme attributes in it resolve.
     */
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
