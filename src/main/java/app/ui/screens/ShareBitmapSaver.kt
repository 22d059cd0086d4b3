/*
 * Gathers the run, a route bitmap and a rendered share image from the view model, and uploads them
 * only when all three are present; otherwise nothing is sent.
 */
package app.ui.screens

import android.graphics.Bitmap

suspend fun ShareBitmapSaver(viewModel: RouteShareViewModel) {
  val run = viewModel.repository?.getRunById(viewModel.uiState.value.runId)
  val routeBitmap = viewModel.createRouteBitmap()
  val mapBitmap = viewModel.uiState.value.originalBitmap?.run {
    viewModel.renderShareImage(copy(config ?: Bitmap.Config.ARGB_8888, true), viewModel.uiState.value)
  }
  if (run != null && routeBitmap != null && mapBitmap != null) {
    viewModel.uploadRun(run, routeBitmap, mapBitmap)
  }
}
