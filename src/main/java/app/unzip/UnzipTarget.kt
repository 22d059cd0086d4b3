package app.unzip

import java.io.File
import java.util.zip.ZipEntry

/** An archive entry and the file it is extracted to. */
data class UnzipTarget(val entry: ZipEntry, val file: File)
