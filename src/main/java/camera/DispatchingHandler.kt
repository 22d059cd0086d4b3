/*
 * Routes many unrelated callback interfaces through one class: the constructor's kind code picks
 * which branch of each method runs, and target carries that branch's object, which each branch
 * casts to the type it expects. Camera-side kinds acquire images into completers, count queued
 * images, run quad detection on analyzed frames and attach completers to their owners under locks.
 * Player kinds forward state to listeners or update counters, and activity-result kinds finish
 * cropping, gallery picks and permission requests. A kind paired with a target of another type
 * fails at the first cast, so each creator must pair them correctly.
 */
package camera

import android.net.Uri
import android.util.Log
import androidx.camera.core.impl.B_2
import androidx.camera.core.impl.J_2
import androidx.camera.core.impl.K_2
import checks.PermissionChecks
import codecs.CodecInfo
import codecs.CodecScorer
import codecs.CodecUtil
import collect.FrozenCollection
import collect.FrozenList
import com.canhub.cropper.CropImageActivity
import com.oblara.documentscanner.ui.components.ScanCanvasView
import com.oblara.documentscanner.ui.components.scansurface.ScanSurfaceView
import com.oblara.documentscanner.ui.scan.InternalScanActivity
import concurrent.Completer
import concurrent.CompleterResolver
import crop.CropPicker
import cropscreen.CropScreenFragment
import detection.QuadFinder
import errors.ScanError
import errors.ScanErrorModel
import events.ListenerEvent
import functions.ObserverFunction
import futureutil.AsyncTransform
import futureutil.FutureUtils
import geometry.Corner
import geometry.Quad
import holders.Holder
import imaging.ImageConverter
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Lambda
import media.PlayerInfo
import media.PlayerListener
import media.PlayerState
import media.StreamFormat
import media.TrackMetadata
import media.TrackSet
import metrics.Collector
import metrics.Counters
import paths.UriPaths
import pending.PendingResult
import permissions.PermissionCallback
import permissions.PermissionFragment
import permissionstatus.PermissionDenied
import permissionstatus.PermissionGranted
import permissionstatus.PermissionRationaleNeeded
import players.FrameCounts
import players.PlayerConfig
import players.PlayerCore
import preview.TexturePreview
import results.ActivityOutcome
import results.OutcomeCallback
import screens.CameraScreenFragment
import selection.SelectionParameters
import selection.TrackInfo
import selection.TrackInfoFactory
import snapshots.SnapshotState
import text.TextGroup
import threads.ExecutorProvider

// One class serving several callback roles; [kind] selects the role and [target] holds its state.
class DispatchingHandler : J_2, CompleterResolver, OutcomeCallback, AsyncTransform, ListenerEvent, CodecScorer,
    TrackInfoFactory {
    /**
     * Selects the branch in analyzeFrame, d, invoke, onActivityResult and attachCompleter; a value
     * with no explicit case falls to that method's else branch, so kind 3 in d is handled as the
     * queue-reader case.
     */
    @JvmField
    val kind: Int

    /**
     * Owner object for the chosen branch; typed Any? so one field can serve every kind.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The collector is not stored; kind and target are kept as given.
     */
    constructor(collector: Collector, target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always produces kind 20; neither the collector nor value is kept.
     */
    constructor(collector: Collector, target: Any?, value: Long) {
        this.kind = 20
        this.target = target
    }

    /**
     * Kind 7 with the observer as target, which removeObserver later casts back to Lambda to find
     * it in SnapshotState.observers.
     */
    constructor(observer: ObserverFunction) {
        this.kind = 7
        this.target = observer as Lambda<*>
    }

    /**
     * Builds one TrackInfo per track of the group, in index order, pairing track i with
     * supports[i] and the SelectionParameters in target. supports needs at least group.length
     * entries or indexing throws, and a group of length 0 yields an empty collection.
     */
    override fun create(rendererIndex: Int, group: TrackSet, supports: IntArray): FrozenCollection {
        val builder = FrozenList.builder()
        for (i in 0 until group.length) {
            val support = supports[i]
            val parameters = target as SelectionParameters
            builder.add(TrackInfo(rendererIndex, group, i, parameters, support))
        }
        return builder.build()
    }

    /**
     * Ignores its input and the kind, and returns the close future of the SessionState in target.
     */
    override fun apply(o: Any?): PendingResult {
        return (target as SessionState).closeFuture
    }

    /**
     * Scores a codec 1 when its MIME type equals the format's sample MIME type or the alternate
     * type CodecUtil derives from the format, and isFormatSupported with false accepts the format;
     * otherwise 0. A codec whose type matches but rejects the format still scores 0.
     */
    override fun score(o: Any?): Int {
        val codecInfo = o as CodecInfo
        val format = target as StreamFormat
        val sampleMimeType = format.sampleMimeType
        val mimeType = codecInfo.mimeType
        return if ((mimeType == sampleMimeType || mimeType == CodecUtil.alternateMimeType(format)) &&
            codecInfo.isFormatSupported(format, false)
        ) 1 else 0
    }

    fun analyzeFrame(image: AnalyzedImage) {
        val owner = target
        when (kind) {
            // Kind 0 forwards the same image to another handler held in target, which runs its own
            // branch and closes the image there.
            0 -> {
                (owner as DispatchingHandler).analyzeFrame(image)
                return
            }

            else -> {
                val view = owner as ScanSurfaceView
                // When k0 is false no detection runs and only the delayed canvas callback is
                // scheduled.
                if (view.k0) {
                    try {
                        val mat = ImageConverter.toMat(image)
                        // The size is captured before mat.l() is called and is passed to the view
                        // along with the detection result.
                        val size = mat.n()
                        val result = QuadFinder.findLargestQuad(mat)
                        mat.l()
                        // A found quad passes its shape, corner array and the frame size to the
                        // view; no quad schedules canvas.g0 after 600 ms instead.
                        if (result != null) {
                            @Suppress("UNCHECKED_CAST")
                            view.d(result.first as Quad, result.second as Array<Corner>, size)
                        } else {
                            val canvas = view.a(2131362340) as ScanCanvasView
                            canvas.V.postDelayed(canvas.g0, 600L)
                        }
                    } catch (e: Exception) {
                        // Detection errors are logged and reported to the view's listener as a
                        // ScanErrorModel, then the same 600 ms callback is scheduled, so this
                        // branch reschedules on every outcome except a found quad.
                        val error = ScanError.DETECT_LARGEST_QUADRILATERAL_FAILED
                        Log.e(ScanSurfaceView.o0, error.error, e)
                        val listener = view.listener
                        (listener as CameraScreenFragment).onError(ScanErrorModel(error, e))
                        val canvas = view.a(2131362340) as ScanCanvasView
                        canvas.V.postDelayed(canvas.g0, 600L)
                    }
                } else {
                    val canvas = view.a(2131362340) as ScanCanvasView
                    canvas.V.postDelayed(canvas.g0, 600L)
                }
                // The image is closed after every outcome of this branch, including a caught
                // exception.
                image.close()
                return
            }
        }
    }

    override fun d(reader: K_2) {
        when (kind) {
            1 -> {
                val completer = target as Completer
                try {
                    val closeable: AutoCloseable? = reader.e()
                    if (closeable != null) {
                        // A false return means the completer already holds an outcome, so the
                        // image is closed here rather than left open.
                        if (!completer.set(closeable)) {
                            closeable.close()
                        }
                    } else {
                        // A null acquisition completes the future exceptionally instead of leaving
                        // it pending.
                        completer.setException(IllegalStateException("Unable to acquire image"))
                    }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException thrown during acquisition is also routed to the
                    // completer.
                    completer.setException(e)
                }
                return
            }

            else -> {
                val queueReader = target as ImageQueueReader
                // The count is raised under the reader's lock, and processImage runs only after
                // that lock is released.
                synchronized(queueReader.lock) {
                    queueReader.availableCount++
                }
                queueReader.processImage(reader)
                return
            }
        }
    }

    fun removeObserver() {
        val observer = target as Lambda<*>
        // Replaces the list with a new one lacking the observer instead of mutating it, so code
        // holding the previous list still sees it unchanged; minus removes only the first equal
        // element.
        synchronized(SnapshotState.lock) {
            @Suppress("UNCHECKED_CAST")
            SnapshotState.observers = (SnapshotState.observers as List<Any?>).minus(observer)
        }
    }

    override fun invoke(o: Any?) {
        when (kind) {
            // Kinds 10 to 15 forward fixed payloads to a PlayerListener; kind 13 alone reads the
            // info from the PlayerCore at call time, so it reports the core's state at that
            // moment.
            10 -> (o as PlayerListener).onInfoChanged(target as PlayerInfo)
            11 -> (o as PlayerListener).onStateChanged(target as PlayerState)
            12 -> (o as PlayerListener).onTextChanged(target as TextGroup)
            13 -> (o as PlayerListener).onInfoChanged((target as PlayerCore).state.info)
            14 -> (o as PlayerListener).onMetadataChanged(target as TrackMetadata)
            15 -> (o as PlayerListener).onListChanged(target as List<*>)
            18 -> {
                (o as Counters).config = target as PlayerConfig
            }

            // Adds the FrameCounts increments to the counters, for example x of 5 with xIncrement
            // 2 becomes 7; kinds without a case, such as 20, do nothing.
            19 -> {
                val counters = o as Counters
                val x = counters.x
                val counts = target as FrameCounts
                counters.x = x + counts.xIncrement
                counters.y += counts.yIncrement
            }

            else -> {}
        }
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            8 -> {
                val result = o as ActivityOutcome
                val picker = target as CropPicker
                val resultCode = result.resultCode
                val activity = (picker.host as Holder).value as CropImageActivity
                // A result code of -1 (Activity.RESULT_OK) passes the returned data URI to k, or
                // the picker's fallbackUri when the intent or its data is null; any other code
                // calls m.
                if (resultCode == -1) {
                    val data = result.intent?.data ?: picker.fallbackUri as Uri?
                    activity.k(data)
                } else {
                    activity.m()
                }
                return
            }

            // Gallery pick: any result code other than -1 is ignored without an error report.
            22 -> {
                val result = o as ActivityOutcome
                val tag = CameraScreenFragment.TAG
                val fragment = target as CameraScreenFragment
                if (result.resultCode == -1) {
                    try {
                        val uri = result.intent?.data
                        if (uri != null) {
                            // A null URI and an unresolvable path both report
                            // TAKE_IMAGE_FROM_GALLERY_ERROR with no cause.
                            val path = UriPaths.resolvePath(fragment.requireActivity() as InternalScanActivity, uri)
                            if (path != null) {
                                (fragment.requireActivity() as InternalScanActivity).n()
                                val activity = fragment.requireActivity() as InternalScanActivity
                                // The chosen file is stored on the activity before the crop screen
                                // is shown, and the crop fragment is added only while this
                                // fragment is still attached.
                                activity.U = File(path)
                                if (fragment.isAdded) {
                                    val scanActivity = fragment.requireActivity() as InternalScanActivity
                                    scanActivity.i(CropScreenFragment(), "ImageCropFragmentTag")
                                }
                            } else {
                                val error = ScanError.TAKE_IMAGE_FROM_GALLERY_ERROR
                                Log.e(tag, error.error)
                                fragment.onError(ScanErrorModel(error, null))
                            }
                        } else {
                            val error = ScanError.TAKE_IMAGE_FROM_GALLERY_ERROR
                            Log.e(tag, error.error)
                            fragment.onError(ScanErrorModel(error, null))
                        }
                    } catch (e: FileNotFoundException) {
                        // A FileNotFoundException anywhere in the block reports the same error
                        // code but keeps the exception as its cause.
                        Log.e(tag, "FileNotFoundException", e)
                        fragment.onError(ScanErrorModel(ScanError.TAKE_IMAGE_FROM_GALLERY_ERROR, e))
                    }
                }
                return
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val results = o as Map<String, Boolean>
                // Every kind other than 8 and 22 is handled as a permission-request result.
                val fragment = target as PermissionFragment
                val requested = fragment.pendingPermissions
                if (requested != null) {
                    // Clearing pendingPermissions before dispatch means a repeated result for the
                    // same request finds null and is dropped.
                    fragment.pendingPermissions = null
                    // Callbacks are keyed by the set of requested permissions, so the lookup
                    // ignores their order.
                    val callback = fragment.callbacks[requested.toSet()] as PermissionCallback?
                    if (callback != null) {
                        val context = fragment.requireContext()
                        val statuses = ArrayList<Any>(requested.size)
                        for (permission in requested) {
                            // A permission absent from the result map falls back to the current
                            // grant check; an ungranted one becomes RationaleNeeded if the
                            // fragment should show a rationale, else Denied. For example
                            // {CAMERA=false} with a rationale due yields PermissionRationaleNeeded
                            // for CAMERA, and statuses keep the requested order.
                            val granted = results[permission] ?: PermissionChecks.isGranted(context, permission)
                            statuses.add(
                                if (granted) PermissionGranted(permission)
                                else if (fragment.shouldShowRequestPermissionRationale(permission)) PermissionRationaleNeeded(permission)
                                else PermissionDenied(permission)
                            )
                        }
                        callback.onResult(statuses)
                    }
                }
                return
            }
        }
    }

    /**
     * Stores or links the given completer for the kind's owner and returns a descriptive label for
     * that completer.
     */
    override fun attachCompleter(completer: Completer): String {
        when (kind) {
            5 -> {
                val reader = target as ImageProcessingReader
                // Kind 5 stores the close completer under the reader's lock.
                synchronized(reader.lock) {
                    reader.closeCompleter = completer
                    return "ProcessingImageReader-close"
                }
            }

            6 -> {
                val executor = ExecutorProvider.directExecutor()
                val future = target as PendingResult
                // Kind 6 passes false, the given future, the completer and a direct executor to
                // FutureUtils.propagate; the label embeds the future's string form.
                FutureUtils.propagate(false, future, completer, executor)
                return "nonCancellationPropagating[$future]"
            }

            17 -> {
                (target as TexturePreview).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }

            else -> {
                // Every other kind treats target as a B_2 and assigns the completer to its d field
                // while synchronized on its a field; the label includes the surface's string form.
                val surface = target as B_2
                synchronized(surface.a) {
                    surface.d = completer
                }
                return "DeferrableSurface-termination($surface)"
            }
        }
    }
}
