/*
 * Pairs crop settings with a uri that can only be null.
 */
package app.media

import com.canhub.cropper.CropImageOptions

data class CropImageContractOptions(
    val uri: Nothing? = null,
    val cropImageOptions: CropImageOptions
)
