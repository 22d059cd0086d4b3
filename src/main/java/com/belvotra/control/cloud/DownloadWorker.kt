/*
 * Fetches one run file for a user from the server on a background worker and stores or imports it.
 * doWork checks the input, asks RunApi for the file and turns a missing body into failure or
 * retry. It then hands the body stream and this worker to thumbnailDownloadJob on the IO
 * dispatcher. importArchive and writeStreamToFile are public, so that job can call back into the
 * worker, and both record the last-updated text in UserPreferences.
 */
package com.belvotra.control.cloud

import app.download.thumbnailDownloadJob
import app.unzip.unzip
import com.google.gson.Gson
import app.prefs.UserPreferences
import com.belvotra.control.runimport.RunModel
import app.analytics.RunApi
import app.database.RunSyncer
import app.common.support.CursorQueries
import android.content.Context
import android.os.Environment
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class DownloadWorker(val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), KoinComponent {
    /**
     * Each service is resolved from Koin only on first use, so a run that fails the input checks
     * never resolves any of them.
     */
    private val importService by lazy {
        getKoin().get<RunSyncer>()
    }

    private val downloadService by lazy {
        getKoin().get<RunApi>()
    }

    private val syncStore by lazy {
        getKoin().get<UserPreferences>()
    }

    override suspend fun doWork(): Result {
        val fileType = inputData.getString("fileType")
        val runId = inputData.getString("runId")
        val userId = inputData.getString("userId")
        val fileUpdated = inputData.getString("lastUpdated")
        val filesDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Any missing input, or external storage that is not available (getExternalFilesDir
        // returns null), ends the work for good with failure rather than retry.
        if (fileType == null || runId == null || userId == null || filesDir == null) {
            return Result.failure()
        }
        val response = downloadService.getRunFileInfo(userId, runId, fileType)
        val content = response.body()
        // For example, code 503 gives "503", which starts with "5", so the work is retried; 404
        // fails. A successful response with no body also fails.
        if (content == null) {
            // Only failed responses with a server error (5xx) are retried
            if (!response.isSuccessful && response.code().toString().startsWith("5")) {
                return Result.retry()
            }
            return Result.failure()
        }

        val fileStream: InputStream = content.byteStream()

        // The response body is read, written to disk and imported here, so the blocking file and
        // stream work runs on the IO dispatcher.
        // The file types are the server's RunFileType names; any other is a permanent failure.
        return withContext(Dispatchers.IO) {
            // The worker itself is passed in so the job can call importArchive or
            // writeStreamToFile.
            thumbnailDownloadJob(fileType, filesDir, runId, this@DownloadWorker, fileStream, fileUpdated)
        }
    }

    suspend fun importArchive(fileStream: InputStream, zip: File, fileUpdated: String?, runId: String): Result {
        zip.outputStream().use {
            try {
                it.write(fileStream.readBytes())
            } catch (e: IOException) {
                return Result.failure()
            }
        }

        // For runId "r1" the archive is extracted to <filesDir>/import/r1 in app-internal storage.
        val path = "${appContext.filesDir.absolutePath}/import/$runId"
        val directory = File(path)
        unzip(zip, directory)
        val files = directory.walk()
        // walk goes top-down from the directory itself, so the first JSON file in walk order is
        // the one imported.
        val jsonFile = files.firstOrNull { extractedFile -> extractedFile.absolutePath.endsWith(".json") }
        if (jsonFile == null) {
            return Result.failure()
        }
        val content = jsonFile.inputStream().bufferedReader().use { it.readText() }
        val run = Gson().fromJson(content, RunModel::class.java)
        // With a timestamp, the text must be in ISO date-time form because it is parsed with
        // ISO_DATE_TIME before importRun is called; without one, the run is saved through
        // saveRunNow.
        if (fileUpdated != null) {
            syncStore.saveLastUpdated(fileUpdated)
            val updateTime = ZonedDateTime.parse(fileUpdated, DateTimeFormatter.ISO_DATE_TIME)
            importService.importRun(run, runId, false, updateTime)
        } else {
            importService.saveRunNow(run, runId, false)
        }
        jsonFile.deleteRecursively()
        return Result.success()
    }

    /**
     * Saves the downloaded bytes as they are, with no import, reading the whole stream into memory
     * first; lastUpdated is stored only after the write succeeds.
     */
    fun writeStreamToFile(fileStream: InputStream, destinationFile: File, fileUpdated: String?): Result  {
        CursorQueries.log(this, "Saving file")
        destinationFile.outputStream().use {
            try {
                it.write(fileStream.readBytes())
            } catch (e: IOException) {
                return Result.failure()
            }
        }

        if (fileUpdated != null) {
            syncStore.saveLastUpdated(fileUpdated)
        }
        return Result.success()
    }

}
