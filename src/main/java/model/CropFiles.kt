package model

import java.io.File

/** A finished scan: the original photo, and the cropped and the perspective-corrected image when made. */
class CropFiles(@JvmField val a: File, @JvmField val b: File?, @JvmField val c: File?)
