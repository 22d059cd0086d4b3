/*
 * Uploads one run file in a background worker: doWork reads the file path, type, run id and user
 * id from its input data and hands them to RunSyncer.uploadFile.
 */
package com.belvotra.control.cloud

import app.database.RunSyncer
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import org.koin.core.component.KoinComponent

class UploadWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), KoinComponent {
    private val uploadService by lazy {
        getKoin().get<RunSyncer>()
    }

    override suspend fun doWork(): Result {
        val filePath = inputData.getString("filePath")
        val format = inputData.getString("fileType")
        val runId = inputData.getString("runId")
        val userId = inputData.getString("userId")
        // If any of the four inputs is missing, the work fails without retry.
        if (filePath == null || format == null || runId == null || userId == null) {
            return Result.failure()
        }

        // The worker's outcome is whatever uploadFile returns.
        return uploadService.uploadFile(filePath, format, userId, runId)
    }

}
