/*
 * Applies one update for a RouteShareViewModel, chosen by caseIndex at construction. Index 0 loads
 * the view model's current bitmap into a zoomable image view. Every other index writes its
 * argument into one field of the ShareUiState held in viewModel.uiState. The state branches read
 * the current value, build a copy and retry compareAndSet until it succeeds, so each write is
 * applied to the latest state. Every branch returns Unit.
 */
package app.ui.screens

import android.graphics.Bitmap
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.belvotra.control.api.DomaCategory
import kotlin.jvm.internal.Lambda

/** Обновление вида изображения (0) и полей состояния [RouteShareViewModel] (остальные индексы). */
class ViewModelUpdateLambda(
    @JvmField val viewModel: RouteShareViewModel,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Branches 1 to 6 and the default each replace one field of ShareUiState and leave the other
     * fields from the current state.
     */
    override fun invoke(p1: Any?): Any? {
        // The type of p1 follows caseIndex: 0 expects a ZoomImageView, 1, 2, 3 and 5 a Number, 4
        // and 6 a Boolean, and any other index a DomaCategory. An argument of the wrong type
        // throws at the cast.
        when (caseIndex) {
            0 -> {
                val view: SubsamplingScaleImageView = p1 as ZoomImageView
                val bitmap: Bitmap? = viewModel.currentBitmap()
                // If the bitmap is null the view is left unchanged, and the branch still returns
                // Unit.
                if (bitmap != null) {
                    // Passing the view's own current state to setImage keeps its scale and centre
                    // when the new bitmap is shown.
                    view.setImage(ImageSource.bitmap(bitmap), view.state)
                }
                return Unit
            }
            1 -> {
                // Any Number is accepted: an Int 1 becomes 1.0f and a Double 0.35 becomes 0.35f.
                val floatValue = (p1 as Number).toFloat()
                val stateFlow = viewModel.uiState
                // повтор, пока замена состояния не пройдёт без гонки
                do {
                    // compareAndSet succeeds only while the flow still holds a value equal to
                    // current. If another caller changes lineWidth from 2.0 to 4.0 after this
                    // read, the set fails. The loop then reads the state that has lineWidth 4.0
                    // and copies transparency onto it, so that change is kept.
                    val current = stateFlow.value
                    val state = current as ShareUiState
                } while (!stateFlow.compareAndSet(
                        current,
                        state.copy(transparency = floatValue)
                    )
                )
                return Unit
            }
            2 -> {
                val floatValue = (p1 as Number).toFloat()
                val stateFlow = viewModel.uiState
                do {
                    val current = stateFlow.value
                    val state = current as ShareUiState
                } while (!stateFlow.compareAndSet(
                        current,
                        state.copy(lineWidth = floatValue)
                    )
                )
                return Unit
            }
            3 -> {
                val floatValue = (p1 as Number).toFloat()
                val stateFlow = viewModel.uiState
                do {
                    val current = stateFlow.value
                    val state = current as ShareUiState
                } while (!stateFlow.compareAndSet(
                        current,
                        state.copy(borderWidth = floatValue)
                    )
                )
                return Unit
            }
            4 -> {
                // Only a Boolean passes this cast, so a null argument or a number throws here
                // instead of updating showPoints.
                val booleanValue = p1 as Boolean
                val stateFlow = viewModel.uiState
                do {
                    val current = stateFlow.value
                    val state = current as ShareUiState
                } while (!stateFlow.compareAndSet(
                        current,
                        state.copy(showPoints = booleanValue)
                    )
                )
                return Unit
            }
            5 -> {
                val floatValue = (p1 as Number).toFloat()
                val stateFlow = viewModel.uiState
                do {
                    val current = stateFlow.value
                    val state = current as ShareUiState
                } while (!stateFlow.compareAndSet(
                        current,
                        state.copy(pointSize = floatValue)
                    )
                )
                return Unit
            }
            6 -> {
                val booleanValue = p1 as Boolean
                val stateFlow = viewModel.uiState
                do {
                    val current = stateFlow.value
                    val state = current as ShareUiState
                } while (!stateFlow.compareAndSet(
                        current,
                        state.copy(showPointsTable = booleanValue)
                    )
                )
                return Unit
            }
            else -> {
                val category = p1 as DomaCategory
                val model = viewModel
                do {
                    // Unlike the other branches, this one reads model.uiState again on every pass
                    // of the loop before taking its value. The new category is copied onto
                    // whichever state that pass reads.
                    val stateFlow = model.uiState
                    val current = stateFlow.value
                    val state = current as ShareUiState
                } while (!stateFlow.compareAndSet(
                        current,
                        state.copy(domaSelectedCategory = category)
                    )
                )
                return Unit
            }
        }
    }
}
