package com.belvotra.control.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.profile.CropScreenContent

/** The crop screen: the top bar with the close and crop actions over the crop view. */
@Composable
fun CropScreen(activity: ProfileImageCropActivity) {
    // The content lambda is called in its compiled form, with the current composer and no changed
    // flags.
    CropScreenContent(activity, 2)(currentComposer, 0)
}
