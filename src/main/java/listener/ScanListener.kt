package listener

import errors.ScanErrorModel
import java.io.File

/** Told by the camera surface what happened to a capture. */
interface ScanListener {
    /** The photo is in [file]. */
    fun onPictureTaken(file: File)

    /** A capture ended (taken or failed): the progress goes. */
    fun g()

    /** A capture or the camera failed. */
    fun j(error: ScanErrorModel)
}
