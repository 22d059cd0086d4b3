/*
 * Zoomable, pannable image view that reads user preferences through Koin and sets zoom and pan
 * limits when it is created.
 */
package app.ui.screens

import android.content.Context
import android.util.AttributeSet
import app.prefs.UserPreferences
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ZoomImageView(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs),
    KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    val userPreferences: UserPreferences by inject()

    init {
        setMinimumDpi(10)
        setPanLimit(3)
    }

}
