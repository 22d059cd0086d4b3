package app.importer

import android.content.Context
import android.os.Environment
import com.belvotra.control.runimport.RunModel
import com.google.gson.Gson
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Reads .control files: a zip holding one RunModel as JSON per run ("<id>.json"), and for each run
 * its map image "<id>" and thumbnail "<id>-thumb" when it has them.
 */
class RunStreamImporter {
    /** The runs of the file, as written; their map images are not kept. */
    fun readRuns(context: Context, inputStream: InputStream): List<RunModel> = read(inputStream).first

    /**
     * Reads the runs and puts their map images where the runs look for them. Without a
     * tempDataId every run keeps its own id, so an existing run with that id is replaced; with
     * one, the runs are imported as new: the first takes tempDataId, the next "tempDataId-1" and so on.
     */
    fun importRuns(context: Context, inputStream: InputStream, tempDataId: String?): List<RunModel> {
        val (runs, files) = read(inputStream)
        val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        runs.forEachIndexed { index, run ->
            val fileId = run.recordId
            // fileId was read before the rename, so images are found under the id in the file and
            // written under the new one.
            if (tempDataId != null) {
                // With tempDataId "x" and three runs, the ids become "x", "x-1" and "x-2".
                run.recordId = if (index == 0) tempDataId else "$tempDataId-$index"
            }
            for (suffix in listOf("", "-thumb")) {
                val bytes = files[fileId + suffix] ?: continue
                // When getExternalFilesDir returns null, as when storage is unavailable, the
                // images are dropped but the runs are still returned.
                if (pictures != null) File(pictures, run.recordId + suffix).writeBytes(bytes)
            }
        }
        return runs
    }

    private fun read(inputStream: InputStream): Pair<List<RunModel>, Map<String, ByteArray>> {
        val runs = ArrayList<RunModel>()
        val files = HashMap<String, ByteArray>()
        ZipInputStream(inputStream).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                // Folders are dropped, so two entries with the same file name collide and the
                // later one wins.
                val name = entry.name.substringAfterLast('/')
                val bytes = zip.readBytes()
                if (name.endsWith(".json")) {
                    runs.add(Gson().fromJson(String(bytes, Charsets.UTF_8), RunModel::class.java))
                } else {
                    files[name] = bytes
                }
            }
        }
        return runs to files
    }
}
