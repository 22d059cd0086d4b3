/*
 * Routes a downloaded stream to a file chosen by its type. Thumbnails and blank map images are
 * written under the given directory, and route data goes to the app cache for archive import. Each
 * target is first checked by isInsideDirectory, and only then does the worker read the stream;
 * otherwise the result is failure.
 */
package app.download

import com.belvotra.control.api.RunFileType
import com.belvotra.control.cloud.DownloadWorker
import androidx.work.ListenableWorker.Result
import java.io.File
import java.io.InputStream

suspend fun thumbnailDownloadJob(
    fileType: String,
    directory: File,
    fileName: String,
    worker: DownloadWorker,
    stream: InputStream,
    tag: String?,
): Result = when (fileType) {
    RunFileType.MAP_THUMBNAIL_IMAGE.toString() -> {
        // For fileName "a", the target is "<directory>/a-thumb".
        val thumbnailFile = File(directory.absolutePath + "/" + fileName + "-thumb")
        if (isInsideDirectory(directory, thumbnailFile)) {
            worker.writeStreamToFile(stream, thumbnailFile, tag)
        } else {
            Result.failure()
        }
    }
    RunFileType.MAP_BLANK_IMAGE.toString() -> {
        val mapImageFile = File(directory.absolutePath + "/" + fileName)
        if (isInsideDirectory(directory, mapImageFile)) {
            worker.writeStreamToFile(stream, mapImageFile, tag)
        } else {
            Result.failure()
        }
    }
    RunFileType.ROUTE_DATA_JSON.toString() -> {
        val cacheFile = File(worker.appContext.cacheDir, fileName)
        // This target is checked against the cache directory, not the directory parameter.
        if (isInsideDirectory(worker.appContext.cacheDir, cacheFile)) {
            worker.importArchive(stream, cacheFile, tag, fileName)
        } else {
            Result.failure()
        }
    }
    else -> {
        // Unknown file types fail without reading the stream.
        Result.failure()
    }
}

private fun isInsideDirectory(base: File, file: File): Boolean {
    val basePath = base.canonicalFile.toPath()
    val filePath = file.canonicalFile.toPath()
    // Canonical paths resolve ".." segments, so a fileName of "../x" lands outside the base and
    // fails. Path.startsWith compares whole name elements, so "/d/x2" is not inside "/d/x". The
    // base itself is also rejected.
    return filePath != basePath && filePath.startsWith(basePath)
}
