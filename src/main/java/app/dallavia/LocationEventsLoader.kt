/*
 * Finds events that overlap a run in time and place and publishes them to the host's shared UI
 * state. It first stores the run id with progress raised, then reads the run's locations. It takes
 * the time window from the first and last timestamps and the box from all points, then queries the
 * events API with six strings. The returned list, plus one appended placeholder, replaces events
 * while progress clears and any error is set.
 */
package app.dallavia

import com.google.android.gms.maps.model.LatLng
import com.belvotra.control.R
import com.belvotra.control.api.DallaviaEvent
import com.belvotra.control.api.DallaviaEventResponse
import app.map.MapUtils
import java.time.format.DateTimeFormatter

class LocationEventsLoader(
    private val owner: UploadHost,
    private val runId: String
) {
    suspend operator fun invoke() {
        val syncer = owner.syncer
        val flow = owner.uiState
        var current = flow.value
        // When compareAndSet loses, the loop rereads the state, so concurrent changes to other
        // fields survive.
        while (true) {
            val copy = current.copy(runId = runId, showProgress = true)
            if (flow.compareAndSet(current, copy)) break
            current = flow.value
        }
        val locations = syncer.getLocations(runId)
        val points = locations.map { LatLng(it.lat, it.lng) }
        val bounds = MapUtils.boundsOf(points)
        val formatter = DateTimeFormatter.ISO_DATE_TIME
        // first() and last() need at least one location, and the list order decides which
        // timestamps bound the window.
        val startDate = formatter.format(locations.first().timestamp)
        val endDate = formatter.format(locations.last().timestamp)
        // Missing bounds are sent as the text "null"
        val southWest = bounds?.southwest
        val southLat = southWest?.latitude
        val southLatStr = southLat.toString()
        val northEast = bounds?.northeast
        val northLat = northEast?.latitude
        val northLatStr = northLat.toString()
        val southWest2 = bounds?.southwest
        val westLon = southWest2?.longitude
        val westLonStr = westLon.toString()
        val northEast2 = bounds?.northeast
        val eastLon = northEast2?.longitude
        val eastLonStr = eastLon.toString()
        val response = syncer.api.getDallaviaEvents(startDate, endDate, southLatStr, northLatStr, westLonStr, eastLonStr)
        val httpResponse = response.raw()
        // A failed call still publishes a list; with no body it holds only the placeholder.
        val error = if (!httpResponse.isSuccessful) DialogInfo.GENERIC else null
        val body = response.body() as DallaviaEventResponse?
        val list = body?.events
        val events = if (list != null) ArrayList(list) else ArrayList<DallaviaEvent>()
        // The placeholder has id 0 and a localized name and is always last, so three returned
        // events give four entries.
        events.add(DallaviaEvent(0, owner.context.resources.getString(R.string.dallavia_empty_event_name), "", null, null))
        while (true) {
            val old = flow.value
            val copy = old.copy(showProgress = false, events = events, displayError = error)
            if (flow.compareAndSet(old, copy)) break
        }
    }
}
