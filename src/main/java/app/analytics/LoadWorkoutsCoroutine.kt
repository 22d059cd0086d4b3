package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class LoadWorkoutsCoroutine(
  val systemAccessor: SyncViewModel,
  val provider: DeviceBrand
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    // first() waits for the first emission, so this takes the stored summaries as of now rather
    // than observing later changes.
    val workouts = systemAccessor.dataRepository.observeSummaries(null).first()

    systemAccessor.summaries = workouts.map { it.id }

    when (provider) {
      DeviceBrand.SUUNTO -> {
        val token = systemAccessor.userPreferences.suuntoRefreshToken
        if (token != null) {
          val list = systemAccessor.workouts.value
          // Continue paging after the workouts already loaded.
          val start = list?.size ?: 0
          // Requests pages of 100 starting at the loaded count, e.g. 100 already shown gives start
          // 100; a start above 0 tells publishResults this is a further page.
          val response = systemAccessor.dataRepository.api.getSuuntoWorkouts(token, 100, start)
          systemAccessor.publishResults(response, provider, start > 0)
        }
      }

      DeviceBrand.POLAR -> {
        val token = systemAccessor.userPreferences.polarAccessToken
        if (token != null) {
          // Polar and Garmin are fetched whole, so their results always replace the list.
          val response = systemAccessor.dataRepository.api.getPolarWorkouts(token)
          systemAccessor.publishResults(response, provider, false)
        }
      }

      DeviceBrand.GARMIN -> {
        val userId = systemAccessor.userPreferences.garminUserId
        if (userId != null) {
          val garmin = systemAccessor.dataRepository.api.getGarminWorkouts(userId)
          systemAccessor.publishResults(garmin, provider, false)
        }
      }

      else -> {}
    }

    // Reached after any provider, including one without a login or an unhandled one, so loading
    // always ends unless a request throws.
    systemAccessor.loading.postValue(false)
  }
}
