package app.ui.lambdas

import y0.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import K6.A_2
import R.V_2
import S.H_2
import S0.P_2
import S0.x_2
import android.content.Context
import com.canhub.cropper.CropImageView
import com.belvotra.control.preferences.promocode.PromoCodeActivity
import com.belvotra.control.profile.ProfileImageCropActivity
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipEntry
import app.render.J_2
import kotlin.jvm.internal.Lambda
import app.profile.t_2
import wa.D_2
import wa.z_2
import y0.p0
import y0.u0_2
import y1.S_2
import app.mainscreen.T_2

/**
 * The variants of ImageCropCallbacks that no app code builds: Compose draw, recomposer, font and frame-callback internals, a cropper result and a zip entry mapper. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class ImageCropCallbacksLibraryRoles(val variant: Int, val target: Any?) { fun invoke(o: Any?): Any? { {
    // Variants 0 and 5 reach the else branch, like any number not listed below. That branch reads
    // target as Z9.m_2 and o as an index.
    when (variant) {
            1 -> {
                val index = (o as Number).toInt()
                return (this.target as D0.l_2).d(index)
            }
            2 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                // Lowercasing with Locale.ROOT keeps the set lookup the same whatever the device
                // language. The predicate is still given the original key.
                val lowerKey = key.lowercase(Locale.ROOT)
                // A key in the lowercase set is always rejected, whatever the target's predicate
                // would return.
                return !v5.o_2.a.contains(lowerKey) &&
                    ((this.target as v5.i_2).d as (Any?) -> Any?).invoke(key) as Boolean
            }
            3 -> {
                // Draws the content, then a moving gradient over it inside its own layer
                val contentScope = o as U0.c_2
                val drawScope = contentScope as J_2
                val drawContext = drawScope.T
                val canvas = S0.d_2.a(drawContext.U.q())
                // The gradient is blended within this layer, so it only affects the content drawn
                // inside it and restoreToCount closes the layer.
                val saveLayer = canvas.saveLayer(null, null)
                val width = R0.f_2.d(drawContext.d())
                val edgeColor = x_2.e
                val centerColor = x_2.f
                // The seven stops are symmetric: edge colour, one fixed tone, three centre stops,
                // the same fixed tone, then the edge colour. The three centre stops keep the
                // middle of the band flat.
                val list = listOf(
                    x_2(edgeColor),
                    x_2(P_2.d(4292730333L)),
                    x_2(centerColor),
                    x_2(centerColor),
                    x_2(centerColor),
                    x_2(P_2.d(4292730333L)),
                    x_2(edgeColor)
                )
                val animation = this.target as H_2
                // Both endpoints scale with the animated value; at 0.5 on a width of 200 the
                // gradient spans 100 to 200.
                val brush = k8.e_2.C(
                    list,
                    (animation.W.getValue() as Number).toFloat() * width,
                    (animation.W.getValue() as Number).toFloat() * width * 2.0f,
                    8
                )
                // The content is drawn first, so the brush below lands on top of it inside the
                // layer.
                drawScope.b()
                U0.e_2.m0(contentScope, brush, 0L, 0L, 0.0f, null, 5, 62)
                canvas.restoreToCount(saveLayer)
                return Unit
            }
            4 -> {
                val result = o as A_2
                // The callback fires only when no error is set and a URI is present; otherwise the
                // result is dropped.
                if (result.V == null) {
                    val uri = result.U
                    if (uri != null) {
                        (this.target as t_2).invoke(uri)
                    }
                }
                return Unit
            }
            6 -> {
                val builder = o as V4.f_2
                val config = this.target as x4.c_2
                // Variant 7 below does the same for x4.H_2, where V and W supply e and c.
                builder.e = config.T
                builder.c = config.V
                return Unit
            }
            7 -> {
                val builder = o as V4.f_2
                val config = this.target as x4.H_2
                builder.e = config.V
                builder.c = config.W
                return Unit
            }
            8 -> {
                // This only removes the callback from the frame queue. It is not run here.
                y0.A_2.U.removeFrameCallback(this.target as l1.Z_2)
                return Unit
            }
            9 -> {
                val cause = o as Throwable?
                val cancellation = D_2.a("Recomposer effect job completed", cause)
                val recomposer = this.target as u0_2
                // The state change and the job handling happen under the recomposer's lock so they
                // cannot interleave with other state updates.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    // With a job the state goes to ShuttingDown and that job is cancelled. With
                    // none, the cancellation is kept in d and the state goes straight to ShutDown.
                    if (job != null) {
                        recomposer.r.i(p0.ShuttingDown)
                        job.h(cancellation)
                        recomposer.o = null
                        job.t(p9.u_2(recomposer, 17, cause))
                    } else {
                        recomposer.d = cancellation
                        recomposer.r.i(p0.ShutDown)
                    }
                }
                return Unit
            }
            10 -> {
                (this.target as y0.t_2).w(o)
                return Unit
            }
            11 -> {
                val request = o as S_2
                val fontFamily = request.b
                val fontSynthesis = request.d
                val resourceLoaderCacheKey = request.e
                val fontStyle = request.c
                // The copy keeps every field except the first, so requests that differ only in
                // that field share one cache entry.
                val copy = S_2(null, fontFamily, fontStyle, fontSynthesis, resourceLoaderCacheKey)
                return (this.target as y1.t_2).a(copy).getValue()
            }
            12 -> {
                val zipEntry = o as ZipEntry
                // The entry name is joined to the absolute base path before canonicalising, so a
                // name containing ".." is still checked below.
                val absolutePath = (this.target as File).absolutePath
                val separator = File.separator
                val file = File(absolutePath + separator + zipEntry.name)
                val basePath = (this.target as File).canonicalPath
                val entryPath = file.canonicalPath
                // Canonical paths resolve ".." and links, so an entry such as "../x" lands outside
                // the base directory and is refused.
                if (entryPath != basePath && !entryPath.startsWith(basePath + separator)) {
                    throw IOException("Zip entry is outside of the target directory: " + zipEntry.name)
                }
                // Only entries that resolve inside the directory reach this point.
                return y9.d_2(zipEntry, file)
            }
            else -> {
                // An index outside the list throws here. The same element is read twice, once for
                // a and once for l.
                val index = (o as Number).toInt()
                val pair = this.target as Z9.m_2
                return V_2.l(
                    ((pair.U as List<*>)[index] as T_2).a,
                    ((pair.U as List<*>)[index] as T_2).l
                )
            }
    }
}
}
}
