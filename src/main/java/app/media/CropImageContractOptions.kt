package app.media

data class CropImageContractOptions(
    val uri: Nothing? = null,
    val cropImageOptions: CropImageOptions
)
