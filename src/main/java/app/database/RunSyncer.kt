package app.database

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.room.withTransaction
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.DeviceBrand
import app.analytics.RunApi
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import app.unzip.zipFiles
import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.RunFile
import com.belvotra.control.api.RunFileType
import com.belvotra.control.api.User
import com.belvotra.control.cloud.DownloadWorker
import com.belvotra.control.cloud.UploadWorker
import com.belvotra.control.database.Database
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import com.belvotra.control.runimport.LocationModel
import com.belvotra.control.runimport.PointModel
import com.belvotra.control.runimport.RunModel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import android.graphics.PointF
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.zip.ZipInputStream

/**
 * The runs' repository: the Room tables, the files beside them, and their sync with the app's
 * backend. Run files go up through UploadWorker and come down through DownloadWorker, both tagged
 * "sync". A run's route data travels as a zip holding "<runId>.json" (its RunModel).
 */
class RunSyncer(
    val api: RunApi,
    val context: Context,
    val database: Database,
    val userPreferences: UserPreferences,
) : KoinComponent {
    /**
     * This is lazy, so WorkManager is first looked up when work is enqueued.
     */
    val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    /** The files that make a run on the server: its route data, map image and thumbnail. */
    val defaultFileTypes = listOf(RunFileType.ROUTE_DATA_JSON, RunFileType.MAP_BLANK_IMAGE, RunFileType.MAP_THUMBNAIL_IMAGE)

    private val formatter: DistanceFormatter by inject()
    private val runDao get() = database.getFileDao()
    private val locationDao get() = database.getRouteDao()
    private val pointDao get() = database.getPointDao()
    private val picturesDir get() = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    /* Local runs */

    suspend fun getRuns(): List<Run> = runDao.getRuns()

    /**
     * This throws NullPointerException when no run has the id. importRun and deleteRunById ask
     * runDao directly so they get null instead.
     */
    suspend fun getRunById(runId: String): Run = runDao.getRunById(runId)!!

    fun observeSummaries(tag: String?): Flow<List<ExportGpxContinuation>> = runDao.observeSummaries(tag)

    /** The run's locations in time order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getLocations(runId: String): List<Location> =
        (locationDao.loadLocations(runId) as List<Location>).sortedBy { it.timestamp }

    @Suppress("UNCHECKED_CAST")
    suspend fun getRunPoints(runId: String): List<Point> =
        (pointDao.findPointsByRunId(runId) as List<Point>).sortedBy { it.index }

    /** The locations from the START point to the END point, or the whole track without them. */
    suspend fun getRunRoute(runId: String): List<Location> {
        val locations = getLocations(runId)
        val points = getRunPoints(runId)
        // Point indexes are positions in the time-sorted locations. With START 3 and END 10 the
        // route is locations 3 to 10, eight entries. With no points and no locations the route is
        // empty.
        val start = points.firstOrNull { it.type == PointType.START }?.index ?: 0
        val end = points.firstOrNull { it.type == PointType.END }?.index ?: locations.lastIndex
        return locations.subList(start, end + 1)
    }

    /** The locations, each marked as a control point where a control point of the run lies. */
    suspend fun getRunLocationsAndPoints(runId: String): List<Location> {
        val controls = getRunPoints(runId).filter { it.type == PointType.CONTROL }.map { it.index }.toSet()
        return getLocations(runId).mapIndexed { index, location -> location.copy(isControlPoint = index in controls) }
    }

    suspend fun getRunModel(runId: String): RunModel =
        getRunById(runId).asModel(getRunPoints(runId).map { it.asModel() }, getLocations(runId).map { it.asModel() })

    /** The run as one route named "main", for the comparison screen. */
    suspend fun getShareSegments(runId: String): List<Route> {
        val run = getRunById(runId)
        // A run without a name gives the route an empty name.
        return listOf(Route("main", null, run.name ?: "", getRunModel(runId).getRoutePoints(formatter)))
    }

    suspend fun insertPoint(point: Point) = pointDao.insert(point)

    /** Stores a new run on this device only (the split's new run); syncRun sends it to the cloud. */
    suspend fun insertRun(run: Run) = runDao.insert(run)

    suspend fun insertLocation(location: Location) = locationDao.insert(location)

    /**
     * Stores [model] as run [runId] (replacing a stored run of that id) with [date] as its update
     * time; a run made on this device ([isUpdate]) then goes to the cloud.
     */
    suspend fun importRun(model: RunModel, runId: String, isUpdate: Boolean, date: ZonedDateTime): Run {
        val run = model.asRun(runId, null, date)
        // An existing run's locations and points are deleted before the new ones go in, so an
        // import replaces rather than merges. All of it commits together.
        database.withTransaction {
            if (runDao.getRunById(runId) != null) {
                runDao.update(run)
                locationDao.deleteLocations(runId)
                pointDao.deletePoints(runId)
            } else {
                runDao.insert(run)
            }
            // The model's points are used whenever the list is present, even when it is empty.
            // Only a missing list falls back to courseOf.
            model.locations?.forEach { locationDao.insert(it.asLocation(runId, DateTimeFormatter.ISO_DATE_TIME)) }
            (model.points ?: courseOf(model.locations.orEmpty())).forEach { pointDao.insert(it.asPoint(runId)) }
        }
        // The run is sent after the transaction commits, and syncRun writes it once more as an
        // update.
        if (isUpdate) syncRun(run, false)
        return run
    }

    /**
     * The course of a run read from a GPX or FIT file, which has none of its own: a start at its first location, a
     * finish at its last, and a control at each location marked as one.
     */
    private fun courseOf(locations: List<LocationModel>) = locations.mapIndexedNotNull { index, location ->
        when {
            // The first matching branch wins. Location 0 is the start even when it is marked as a
            // control, and a single location gives only a start.
            index == 0 -> PointModel(index, null, null, null, PointType.START)
            index == locations.lastIndex -> PointModel(index, null, null, null, PointType.END)
            location.isControlPoint -> PointModel(index, null, null, null, PointType.CONTROL)
            else -> null
        }
    }

    suspend fun saveRunNow(model: RunModel, runId: String, makeLocal: Boolean): Run =
        importRun(model, runId, makeLocal, ZonedDateTime.now())

    /** Saves a changed run as updated now and sends [runFiles] (all of them when null) to the cloud. */
    suspend fun updateRunNow(run: Run, runFiles: List<RunFileType>?) {
        val updated = run.copy(updated = ZonedDateTime.now())
        runDao.update(updated)
        // Without cloud sync or a user id, the change stays on this device.
        if (cloudSync()) uploadRunFiles(updated, runFiles ?: defaultFileTypes)
    }

    /**
     * Tags are stored comma-joined with no spaces, so ["trail", "night"] becomes "trail,night".
     * RunDao's tag search runs over this string.
     */
    suspend fun updateRunTags(runId: String, tags: List<String>) =
        updateRunNow(getRunById(runId).copy(tags = tags.joinToString(",")), listOf(RunFileType.ROUTE_DATA_JSON))

    /** Writes the calibrated map positions of the run's locations. */
    suspend fun updateLocationPositions(runId: String, locations: List<Location>): List<Location> {
        database.withTransaction { locations.forEach { locationDao.update(it.copy(runId = runId)) } }
        return locations
    }

    /** Replaces the run's points except the calibration points. */
    suspend fun syncRunPoints(runId: String, points: List<Point>) =
        syncRunWithServer(getRunById(runId), points + getRunPoints(runId).filter { it.type == PointType.CALIBRATION }, null)

    /** Replaces the run's calibration points. */
    suspend fun syncCalibrationPoints(runId: String, points: List<Point>) =
        syncRunWithServer(getRunById(runId), getRunPoints(runId).filter { it.type != PointType.CALIBRATION } + points, null)

    /** Stores [points] (and [locations] when given) as the run's own, then sends its route data. */
    suspend fun syncRunWithServer(run: Run, points: List<Point>, locations: List<Location>?) {
        // Points are always replaced, and locations only when they are given. Every row is
        // re-owned by run.id before it is inserted.
        database.withTransaction {
            pointDao.deletePoints(run.id)
            points.forEach { pointDao.insert(it.copy(runId = run.id)) }
            if (locations != null) {
                locationDao.deleteLocations(run.id)
                locations.forEach { locationDao.insert(it.copy(runId = run.id)) }
            }
        }
        // The upload starts only after the transaction commits, and it sends the route data alone.
        updateRunNow(run, listOf(RunFileType.ROUTE_DATA_JSON))
    }

    /** The edit-points reset: the control points are made again from the locations marked as controls. */
    suspend fun rebuildPoints(runId: String, locations: List<Location>) =
        rebuildRunPoints(getRunById(runId), locations, getRunPoints(runId).filter { it.type != PointType.CONTROL })

    suspend fun rebuildRunPoints(run: Run, locations: List<Location>, points: List<Point>) {
        // A list that already holds a control point means nothing is rebuilt. rebuildPoints always
        // passes a list without controls.
        if (points.any { it.type == PointType.CONTROL }) return
        // Each rebuild gives the controls new random ids. The index is the location's position in
        // the list.
        val controls = locations.mapIndexedNotNull { index, location ->
            if (location.isControlPoint) Point(UUID.randomUUID().toString(), run.id, index, null, null, null, PointType.CONTROL) else null
        }
        // With no marked location nothing is written, so the stored control points stay.
        if (controls.isNotEmpty()) syncRunWithServer(run, points + controls, null)
    }

    /** Each location with its distance from the first one and the pace since the one five back. */
    fun withPaceAndDistance(locations: List<Location>): List<Location> {
        var distance = 0.0
        val result = ArrayList<Location>(locations.size)
        locations.forEachIndexed { index, location ->
            if (index > 0) distance += metersBetween(locations[index - 1], location)
            // Pace spans up to five locations back. At index 7 it runs from location 2, and at
            // index 3 from location 0. At index 0 there is no earlier location, so createPace gets
            // 0.0 and 0.0.
            val from = result.getOrNull(index - 5) ?: result.firstOrNull()
            val pace = if (from == null || from.timestamp == null || location.timestamp == null) formatter.createPace(0.0, 0.0)
                else formatter.createPace(ChronoUnit.MILLIS.between(from.timestamp, location.timestamp) / 1000.0, distance - from.cumulatedDistance)
            result.add(location.copy(cumulatedDistance = distance, pace = pace))
        }
        return result
    }

    /** The rows of the route table: one per location, with the point that lies there. */
    fun buildLocationRows(locations: List<Location>, points: List<Point>): List<RoutePoint> {
        val first = locations.firstOrNull()?.timestamp
        return locations.mapIndexed { index, location ->
            val seconds = if (first == null || location.timestamp == null) 0 else ChronoUnit.SECONDS.between(first, location.timestamp).toInt()
            RoutePoint(
                index,
                seconds,
                location.cumulatedDistance,
                location.altitude,
                DistanceFormatter.formatTime(seconds.toDouble(), true),
                "${location.altitude.toInt()} m",
                formatter.formatDistance(location.cumulatedDistance, false),
                if (location.heartrate > 0) location.heartrate.toString() else "–",
                location.pace.formatted,
                if (location.hAccuracy > 0.0) "${location.hAccuracy.toInt()} m" else null,
                PointF(location.mapX ?: 0f, location.mapY ?: 0f),
                LatLng(location.lat, location.lng),
                location.pace.color,
                points.firstOrNull { it.index == index }?.type,
                null,
            )
        }
    }

    private fun metersBetween(a: Location, b: Location): Double {
        val result = FloatArray(1)
        // This fills result[0] with the distance in meters on the WGS84 ellipsoid.
        android.location.Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, result)
        return result[0].toDouble()
    }

    /* Files */

    /** A ".control" file of the run: its JSON and, [withImages], its map image and thumbnail. */
    suspend fun createShareZip(run: Run, withImages: Boolean, name: String?): File {
        // The entry is always named after the run id, whatever name the zip gets;
        // downloadRouteData reads any .json entry. The temporary JSON file is removed once it is
        // zipped.
        val json = File(context.cacheDir, "${run.id}.json").apply { writeText(Gson().toJson(getRunModel(run.id))) }
        // Images whose path is null are left out, and whether the files exist is not checked.
        val images = if (withImages) listOfNotNull(run.mapImagePath(context), run.mapThumbnailPath(context)).map { File(it) } else emptyList()
        val zip = File(context.cacheDir, "${name ?: run.id}.control")
        zipFiles(ArrayList(listOf(json) + images), zip)
        json.delete()
        return zip
    }

    suspend fun getFileUri(run: Run, name: String?): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", createShareZip(run, true, name))

    /** The file to upload as [fileType] of the run, or null when the run has none. */
    suspend fun createUploadData(run: Run, name: String?, fileType: RunFileType): File? = when (fileType) {
        RunFileType.ROUTE_DATA_JSON -> createShareZip(run, false, name ?: run.id)
        RunFileType.MAP_BLANK_IMAGE -> run.mapImagePath(context)?.let { File(it) }
        RunFileType.MAP_THUMBNAIL_IMAGE -> run.mapThumbnailPath(context)?.let { File(it) }
        else -> null
    }

    /* Cloud */

    private fun cloudSync() = userPreferences.isCloudSyncEnabled() && userPreferences.userId != null

    /**
     * Two-way sync: runs deleted here are deleted on the server, runs changed here since the last
     * sync go up, and the run files changed on the server since then come down.
     */
    suspend fun sync() {
        val userId = userPreferences.userId
        if (userId == null || !userPreferences.isCloudSyncEnabled()) return
        // Deletions go first. getRuns leaves out runs marked deleted, so those are never uploaded.
        deleteDeletedRuns(userId)
        val lastSync = userPreferences.cloudSyncLastUpdated
        val since = lastSync?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
        // Without a last sync every run goes up. After one, only runs updated later go up, and a
        // run with no update time is skipped. The "sample" run never goes up.
        getRuns().filterNot { run ->
            run.id == "sample" || (since != null && run.updated?.isAfter(since) != true)
        }.forEach { syncRun(it, false) }
        fetchRunFiles(userId, null, lastSync)
    }

    /** Stores the run (a new one when [isNew]) and sends all its files to the cloud. */
    suspend fun syncRun(run: Run, isNew: Boolean) {
        if (isNew) runDao.insert(run) else runDao.update(run)
        if (cloudSync()) uploadRunFiles(run, defaultFileTypes)
    }

    /** Queues one upload per file that the run has. */
    suspend fun uploadRunFiles(run: Run, fileTypes: List<RunFileType>) {
        // Without a user id nothing is queued.
        val userId = userPreferences.userId ?: return
        for (fileType in fileTypes) {
            // A file type the run has no file for is skipped.
            val file = createUploadData(run, null, fileType) ?: continue
            // The "sync" tag lets all upload and download work be queried or cancelled together.
            val request = OneTimeWorkRequestBuilder<UploadWorker>()
                .setInputData(workDataOf("filePath" to file.absolutePath, "fileType" to fileType.toString(), "runId" to run.id, "userId" to userId))
                .addTag("sync")
                .build()
            workManager.enqueue(request)
        }
    }

    /** UploadWorker's upload: success, retry on a server error, otherwise failure. */
    suspend fun uploadFile(filePath: String, fileType: String, userId: String, runId: String): ListenableWorker.Result {
        val response = api.putRunFile(userId, runId, fileType, File(filePath).asRequestBody())
        return when {
            response.isSuccessful -> ListenableWorker.Result.success()
            // Any other failure, including 4xx and 3xx codes, is final: a 503 retries and a 404
            // fails.
            response.code() >= 500 -> ListenableWorker.Result.retry()
            else -> ListenableWorker.Result.failure()
        }
    }

    suspend fun uploadFeedItem(run: Run, feedItem: FeedItem): Response<Void> =
        api.updateRun(feedItem.userId, run.id, feedItem)

    /**
     * Pages through the run files changed on the server since [lastUpdate]: a deleted file is
     * deleted here, any other is queued for DownloadWorker.
     */
    suspend fun fetchRunFiles(userId: String, paginationKey: String?, lastUpdate: String?) {
        // A page holds up to 100 files, and a null key asks for the first page.
        val response = api.getRunFiles(userId, paginationKey, 100, lastUpdate)
        // A response without a body ends the paging silently.
        val body = response.body() ?: return
        for (file in body.files) {
            if (file.fileDeleted) {
                deleteRunFile(file)
            } else if (file.fileType != null) {
                val request = OneTimeWorkRequestBuilder<DownloadWorker>()
                    .setInputData(workDataOf("fileType" to file.fileType.toString(), "runId" to file.runId, "userId" to userId, "lastUpdated" to file.lastUpdate))
                    .addTag("sync")
                    .build()
                workManager.enqueue(request)
            }
        }
        // Each further page is one more nested call, until the server sends no key.
        if (body.lastEvaluatedKey != null) fetchRunFiles(userId, body.lastEvaluatedKey, lastUpdate)
    }

    /** A file deleted on the server: its copy here goes, and with the route data the run. */
    suspend fun deleteRunFile(file: RunFile) {
        when (file.fileType) {
            // Losing the route data removes the whole run here, images included.
            RunFileType.ROUTE_DATA_JSON -> runDao.getRunById(file.runId)?.let { deleteLocalRun(it) }
            // Image files are named by run id, and the thumbnail adds "-thumb", as in
            // deleteLocalRun.
            RunFileType.MAP_BLANK_IMAGE -> File(picturesDir, file.runId).delete()
            RunFileType.MAP_THUMBNAIL_IMAGE -> File(picturesDir, "${file.runId}-thumb").delete()
            else -> Unit
        }
    }

    /** Fetches one of a user's run files, as for viewing another user's run. */
    private suspend fun downloadFile(userId: String, runId: String, fileType: RunFileType): ResponseBody? =
        api.getRunFileInfo(userId, runId, fileType.toString()).body()

    /** The run's map image, saved in the cache; null when the run has none. */
    suspend fun downloadMapImage(userId: String, runId: String): String? {
        val body = downloadFile(userId, runId, RunFileType.MAP_BLANK_IMAGE) ?: return null
        // There is one cache file per user and run, and a new download overwrites it.
        val file = File(context.cacheDir, "$userId-$runId")
        file.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
        return file.absolutePath
    }

    /** The run as the server holds it, read from its route data zip. */
    suspend fun downloadRouteData(userId: String, runId: String): RunModel? {
        val body = downloadFile(userId, runId, RunFileType.ROUTE_DATA_JSON) ?: return null
        // The first entry ending in ".json" is read and the entries before it are skipped. An
        // archive without such an entry gives null.
        ZipInputStream(body.byteStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: return null
                if (entry.name.endsWith(".json")) return Gson().fromJson(zip.reader(), RunModel::class.java)
            }
        }
    }

    /** Deletes the run here and, with cloud sync, on the server; a failed server delete keeps it marked unless [force]. */
    suspend fun deleteRunById(runId: String, sync: Boolean) {
        val run = runDao.getRunById(runId) ?: return
        // The run is marked deleted first, so if the server call fails, deleteDeletedRuns tries
        // again on the next sync.
        if (sync && cloudSync()) {
            runDao.update(run.copy(deleted = true, updated = ZonedDateTime.now()))
            deleteRun(run, false)
        } else {
            deleteLocalRun(run)
        }
    }

    suspend fun deleteRun(run: Run, force: Boolean): Boolean {
        // Without a user id nothing is deleted and the result is false.
        val userId = userPreferences.userId ?: return false
        val response = api.deleteRun(userId, run.id, DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(run.timestamp))
        // A 404 counts as deleted, since the server no longer has the run. force deletes the run
        // here whatever the response.
        val deleted = response.isSuccessful || response.code() == 404 || force
        if (deleted) deleteLocalRun(run)
        return deleted
    }

    suspend fun deleteDeletedRuns(userId: String) {
        for (run in runDao.getDeletedRuns()) deleteRun(run, false)
    }

    private suspend fun deleteLocalRun(run: Run) {
        // Locations, points and the run are deleted in one transaction, so either all of them go
        // or none.
        database.withTransaction {
            locationDao.deleteLocations(run.id)
            pointDao.deletePoints(run.id)
            runDao.delete(run)
        }
        // The image files are deleted after the commit, and File.delete returns false when a file
        // is absent.
        File(picturesDir, run.id).delete()
        File(picturesDir, "${run.id}-thumb").delete()
    }

    /** The user's profile; the signed-in user's ([forceRefresh]) is kept in the preferences. */
    suspend fun fetchUserProfile(userId: String, forceRefresh: Boolean): Response<User> {
        val response = api.getUser(userId)
        val user = response.body()
        // The profile is saved only for a forced, successful response with a body.
        if (forceRefresh && response.isSuccessful && user != null) userPreferences.saveUser(user)
        return response
    }

    /** A workout file from a watch provider, in FIT format. */
    suspend fun requestFileUrl(provider: DeviceBrand, refreshToken: String?, accessToken: String?, label: String): Response<ResponseBody> =
        api.getFitFile(refreshToken, accessToken, provider.name.lowercase(), label)
}
