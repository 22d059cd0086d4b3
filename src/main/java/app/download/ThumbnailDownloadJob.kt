package app.download

import com.belvotra.control.api.RunFileType
import com.belvotra.control.cloud.DownloadWorker
import h4.m_2
import h4.p_2
import java.io.File
import java.io.InputStream

suspend fun thumbnailDownloadJob(
    fileType: String,
    directory: File,
    fileName: String,
    worker: DownloadWorker,
    stream: InputStream,
    tag: String,
): p_2 = when (fileType) {
    RunFileType.MAP_THUMBNAIL_IMAGE.toString() -> {
        // Stored beside the map image under the same name plus "-thumb".
        val thumbnailFile = File(directory.absolutePath + "/" + fileName + "-thumb")
        if (isInsideDirectory(directory, thumbnailFile)) {
            worker.writeStreamToFile(stream, thumbnailFile, tag)
        } else {
            m_2()
        }
    }
    RunFileType.MAP_BLANK_IMAGE.toString() -> {
        val mapImageFile = File(directory.absolutePath + "/" + fileName)
        if (isInsideDirectory(directory, mapImageFile)) {
            worker.writeStreamToFile(stream, mapImageFile, tag)
        } else {
            m_2()
        }
    }
    RunFileType.ROUTE_DATA_JSON.toString() -> {
        val cacheFile = File(worker.appContext.cacheDir, fileName)
        if (isInsideDirectory(worker.appContext.cacheDir, cacheFile)) {
            worker.importArchive(stream, cacheFile, tag, fileName)
        } else {
            m_2()
        }
    }
    else -> {
        // Unknown file types return m_2 without reading the stream.
        m_2()
    }
}

/**
 * Canonical paths resolve ".." and symlinks, so a fileName like "../x" that escapes base fails the
 * prefix check.
 */
private fun isInsideDirectory(base: File, file: File): Boolean {
    val basePath = base.canonicalFile.toPath()
    val filePath = file.canonicalFile.toPath()
    // The base directory itself is also rejected.
    return filePath != basePath && filePath.startsWith(basePath)
}
