/*
 * Carries the outcome of an image crop into CropResultBase through either constructor and flattens
 * it into a Parcel. writeToParcel writes eight values in a fixed order, and the CREATOR made from
 * ParcelCreator rebuilds instances, so the two must agree on that order.
 */
package app.media

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

/** Parcelable result of an image crop. */
class CropResult : CropResultBase, Parcelable {

    /**
     * A null cropPoints throws NullPointerException here, before the base constructor runs.
     */
    constructor(
        rotation: Int,
        sampleSize: Int,
        cropRect: Rect?,
        wholeImageRect: Rect?,
        originalUri: Uri?,
        uriContent: Uri?,
        error: Exception?,
        cropPoints: FloatArray?
    ) : super(rotation, sampleSize, cropRect, wholeImageRect, originalUri, uriContent, error, cropPoints!!)

    constructor(
        rotation: Int,
        sampleSize: Int,
        cropRect: Rect?,
        wholeImageRect: Rect?,
        originalUri: Uri?,
        uriContent: Uri?,
        error: Exception?,
        cropPoints: FloatArray,
        marker: Int
    ) : super(rotation, sampleSize, cropRect, wholeImageRect, originalUri, uriContent, error, cropPoints)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is both Uris, the error, the points, both Rects, then rotation and sampleSize;
     * reordering breaks reading back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originalUri, flags)
        dest.writeParcelable(uriContent, flags)
        dest.writeSerializable(error)
        dest.writeFloatArray(cropPoints)
        dest.writeParcelable(cropRect, flags)
        dest.writeParcelable(wholeImageRect, flags)
        dest.writeInt(rotation)
        dest.writeInt(sampleSize)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CropResult> = ParcelCreator(8) as Parcelable.Creator<CropResult>
    }
}
