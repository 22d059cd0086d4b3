package errors

/** What went wrong in the document scanner; [error] is the text that is logged. */
enum class ScanError(val error: String) {
    /**
     * These texts are plain strings, not string resources, so they are never translated.
     */
    OPEN_CAMERA_ERROR("Could not open the camera"),
    PHOTO_CAPTURE_FAILED("Could not take the photo"),
    TAKE_IMAGE_FROM_GALLERY_ERROR("Could not read the image"),
    CROP_ERROR("Could not crop the image"),
}

/** A scanner failure: its kind and the exception behind it, if any. */
class ScanErrorModel(val error: ScanError, val exception: Throwable?)
