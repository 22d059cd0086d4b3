package app.scan.crop

import B.CropRunnable
import M9.CropFiles
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.oblara.documentscanner.ui.scan.InternalScanActivity
import java.io.File

suspend fun cropSave(activity: InternalScanActivity) {
    val cropped = activity.cropped
    var croppedFile: File? = null
    var transformedFile: File? = null
    if (cropped != null) {
        // Written to filesDir only when a cropped image exists. The name prefix depends on
        // imageType.
        croppedFile = File(
            activity.filesDir,
            "${V9.d_2.c(activity.imageType)}cropped.",
        )
        V9.d_2.f(
            cropped,
            croppedFile,
            activity.imageType,
            activity.quality,
        )
    }

    val transformed = activity.transformed
    if (transformed != null) {
        transformedFile = File(
            activity.filesDir,
            "${V9.d_2.c(activity.imageType)}transformed.",
        )
        V9.d_2.f(
            transformed,
            transformedFile,
            activity.imageType,
            activity.quality,
        )
    }

    // originalNew is always rebuilt, even when cropped and transformed are both null.
    activity.originalNew = V9.b_2.a(activity, activity.originalToUse()) { config ->
        config.a.add(W9.d_2(activity.quality))
        // A maxLength of -1 skips the a0 limit step.
        if (activity.maxLength != -1L) {
            android.support.v4.media.session.b_2.a0(config, activity.maxLength)
        }
        u0_2.w(config, activity.imageType)
    }

    // A null file stays null, so CropFiles can carry an absent image.
    croppedFile = croppedFile?.let {
        V9.b_2.a(activity, it) { config ->
            config.a.add(W9.d_2(activity.quality))
            if (activity.maxLength != -1L) {
                android.support.v4.media.session.b_2.a0(config, activity.maxLength)
            }
            u0_2.w(config, activity.imageType)
        }
    }

    transformedFile = transformedFile?.let {
        V9.b_2.a(activity, it) { config ->
            config.a.add(W9.d_2(activity.quality))
            if (activity.maxLength != -1L) {
                android.support.v4.media.session.b_2.a0(config, activity.maxLength)
            }
            u0_2.w(config, activity.imageType)
        }
    }

    // CropFiles gets a fresh originalToUse() result, not originalNew.
    activity.runOnUiThread(
        CropRunnable(
            activity,
            24,
            CropFiles(activity.originalToUse(), croppedFile, transformedFile),
        ),
    )
}
