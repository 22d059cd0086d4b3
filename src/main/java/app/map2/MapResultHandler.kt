/*
 * Handles a result delivered to the map screen, taking the branch set by resultKind when the
 * handler is built. Kinds 0 and 3 import the returned Uri as a run, and kind 1 flags the run list
 * for reload and recreates the screen after an OK result. Kind 2 opens SyroVoActivity for the
 * returned route. Any other kind renders a PDF to a bitmap, saves it through mapViewModel and
 * imports the saved file.
 */
package app.map2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belvotra.control.syrovo.SyroVoActivity
import com.belvotra.control.map.MapActivity

class MapResultHandler(
    private val activity: MapActivity,
    private val resultKind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(index: Any?) {

        when (resultKind) {
            0 -> {
                // A null Uri returns without importing anything.
                val uri = index as Uri? ?: return
                activity.mapViewModel.importRun(uri, false)
            }

            1 -> {
                val result = index as ActivityResult
                if (result.resultCode != Activity.RESULT_OK) return

                // A saved calibration, point edit or split: the run list reloads, and this screen
                // is recreated so the run is loaded again with the new data.
                activity.preferences.runUpdated = true
                activity.recreate()
            }

            2 -> {
                val route = index as Uri? ?: return

                val intent = Intent(activity, SyroVoActivity::class.java)
                // The run id is copied from the intent that opened this screen, so the next screen
                // gets the same run; a missing id is passed on as null.
                intent.putExtra(
                    "com.belvotra.control.RUN_ID",
                    activity.intent.getStringExtra("com.belvotra.control.RUN_ID")
                )
                intent.putExtra("com.belvotra.control.ROUTE_URI", route.toString())

                activity.startActivity(intent)
            }

            3 -> {
                val uri = index as Uri? ?: return
                activity.mapViewModel.importRun(uri, false)
            }

            else -> {
                val pdf = index as Uri? ?: return
                // PDF page sizes are in points, 72 per inch, so they are scaled by densityDpi / 72
                // in integer division. At 420 dpi the factor is 5, so a 612 x 792 page becomes
                // 3060 x 3960 pixels.
                val bitmap = try {
                    // A null descriptor returns quietly, and so does any exception thrown while
                    // opening or rendering, through the catch below.
                    val descriptor = activity.contentResolver.openFileDescriptor(pdf, "r") ?: return

                    descriptor.use {
                        // Only the first page is rendered. The page is closed before the renderer,
                        // since the renderer cannot be closed while a page is open.
                        PdfRenderer(descriptor).use { renderer ->
                            renderer.openPage(0).use { page ->
                                val bitmap = Bitmap.createBitmap(
                                    page.width * (activity.resources.displayMetrics.densityDpi / 72),
                                    page.height * (activity.resources.displayMetrics.densityDpi / 72),
                                    Bitmap.Config.ARGB_8888
                                )

                                // The bitmap is filled with white first, so areas the page leaves
                                // unpainted come out white rather than transparent.
                                Canvas(bitmap).drawColor(Color.WHITE)

                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                                bitmap
                            }
                        }
                    }
                } catch (e: Exception) {
                    return
                }

                // If bitmapToFile gives null, nothing is imported. The saved file is imported with
                // true, while the Uri branches pass false.
                activity.mapViewModel.bitmapToFile(bitmap)?.also { result ->
                    activity.mapViewModel.importRun(Uri.fromFile(result), true)
                }
            }
        }
    }
}
