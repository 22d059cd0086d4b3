// Stand-in name: picker.ImageSourceChooser is the cropper's image-source callback ((CropImageActivity.Source) -> Unit)
// under a renamed name.
package picker

typealias ImageSourceChooser = (com.canhub.cropper.CropImageActivity.Source) -> Unit
