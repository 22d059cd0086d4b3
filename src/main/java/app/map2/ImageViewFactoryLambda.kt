/*
 * Serves three jobs for a map image view, chosen by variant. Variant 0 creates the view from the
 * UI state. Variant 1 forwards a selected index to the state's selection listener. Any other
 * variant looks up the label of a summary entry by index.
 */
package app.map2

import android.content.Context
import app.details.SummaryInfo
import com.davemorrissey.labs.subscaleview.ImageSource
import kotlin.jvm.internal.Lambda

class ImageViewFactoryLambda(
    private val state: MapUiState,
    private val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(
        p0: Any?
    ): Any? {
        when (variant) {
            0 -> {
                val context = p0 as Context
                val view = TrackImageView(context, null)
                val uri = state.mapImagePath
                // A full image path takes priority, and the thumbnail is used only when no path is
                // set, in which case it is flagged as a placeholder. With neither, the view gets
                // no image but still receives the points, track and listener.
                if (uri != null) {
                    view.setImage(ImageSource.uri(uri))
                } else {
                    val bitmap = state.thumbnail
                    if (bitmap != null) {
                        view.setImage(ImageSource.bitmap(bitmap))
                        view.setShowingPlaceholder(true)
                    }
                }
                view.setControlPoints(state.points)
                view.setTrack(state.locations)
                view.setSelectionListener(state.selectionListener)
                return view
            }

            1 -> {
                val index = (p0 as Number).toInt()
                val listener = state.selectionListener
                listener?.onIndexChanged(index)
                return Unit
            }

            else -> {
                val index = (p0 as Number).toInt()
                return (state.basicInfos[index] as SummaryInfo).label
            }
        }
    }


}
