/*
 * Loads a run's locations, points and saved map image, then replaces the whole share state;
 * finishAfterLoad turns on DOMA mode and only then fetches categories once the state is set.
 */
package app.ui.screens

import android.graphics.BitmapFactory

suspend fun ShareStateLoader(
  viewModel: RouteShareViewModel,
  trackId: String,
  finishAfterLoad: Boolean
) {
  val tracks = viewModel.repository?.getRunLocationsAndPoints(trackId).orEmpty()
  val mapBitmap = viewModel.repository?.let { repository ->
    repository.getRunById(trackId)?.mapImagePath(viewModel.context)?.let { BitmapFactory.decodeFile(it) }
  }
  viewModel.uiState.value = ShareUiState(trackId, tracks, mapBitmap, domaMode = finishAfterLoad)
  // Categories are fetched only for a DOMA share.
  if (finishAfterLoad) {
    viewModel.fetchCategories()
  }
}
