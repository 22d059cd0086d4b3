package app.share.screens

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.UserPreferences
import app.util.createControlPreview
import com.belvotra.control.database.PointType
import controls.ControlMarker
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The replay player of the video screen, under the name its controls use. */
typealias AccountActionLambda = ShareViewModel

/** A change of a clip index: the index, and whether the preview is drawn anew. */
typealias IndexCallback = (Int, Boolean) -> Unit

/**
 * The replay video of a run: one frame per track point, following the runner over the map with
 * the path run so far. The user picks the clip, plays it, and shares it as MP4.
 */
class ShareViewModel(val repository: RunSyncer, val context: Application, val userPreferences: UserPreferences) : ViewModel() {

    /** Every frame's runner, from the run's start. */
    val items = MutableStateFlow<List<ControlMarker>>(emptyList())

    /** The clip's first and last frame. */
    val currentIndex = MutableStateFlow(0)
    val endIndex = MutableStateFlow(0)

    /** The run's map image, and the frame shown. */
    var previewBitmap: Bitmap? = null
    val previewImage = mutableStateOf<Bitmap?>(null)

    /** How far the playback is through the clip, 0..1. */
    val progress = mutableStateOf(0f)
    var job: Job? = null

    /** The side of the square frames, in px. */
    var density = FRAME_SIZE

    /** The finished video; a new one is made when the clip changes. */
    val shareLiveData = MutableLiveData<Uri?>()
    private var exporting = false

    suspend fun loadData(runId: String) {
        val run = repository.getRunById(runId)
        // decodeFile gives null for a missing or unreadable file, and then loading stops with
        // items, indexes and previews left as they were.
        val map = run.mapImagePath(context)?.let { BitmapFactory.decodeFile(it) } ?: return
        previewBitmap = map
        // Frame side: the smallest of 480 and the map's sides, rounded down to a multiple of 16.
        // That keeps it even for the 2 x 2 chroma blocks of toYuv420. A 1000 x 450 map gives 448.
        density = minOf(FRAME_SIZE, map.width, map.height) / 16 * 16
        // Points without map coordinates are dropped here, so the !! below cannot fail.
        val track = repository.getRunRoute(runId).filter { it.mapX != null && it.mapY != null }
        val start = track.firstOrNull()?.timestamp
        items.value = track.map {
            // Seconds since the first kept point, 0 when either timestamp is null. The label is
            // m:ss, so 125 s shows "2:05".
            val seconds = if (start != null && it.timestamp != null) Duration.between(start, it.timestamp).seconds else 0
            // Distance is divided by 1000 and shown with two decimals, so 1500 shows "1.50".
            // Altitude has no decimals.
            ControlMarker(
                PointF(it.mapX!!, it.mapY!!), if (it.isControlPoint) PointType.CONTROL else null, "%.0f".format(it.altitude),
                it.heartrate.toString(), "%.2f".format(it.cumulatedDistance / 1000), "%d:%02d".format(seconds / 60, seconds % 60),
            )
        }
        // An empty track leaves endIndex at -1, and clipFrames then raises the end to the start.
        endIndex.value = items.value.lastIndex
        // This is the same callback as the clip picker's second handler, here with frame 0 and a
        // redraw.
        ScreenUpdateLambda(this, 1)(0, true)
    }

    /** Plays the clip: each frame in turn, with the progress bar along its bottom. */
    fun start() {
        // A running playback is cancelled first, so only one loop writes previewImage and
        // progress.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Default).launch(ShareCoroutineContext) {
            val frames = clipFrames()
            frames.forEachIndexed { n, index ->
                val fraction = n / maxOf(1f, frames.size - 1f)
                previewImage.value = framesAt(this@ShareViewModel, items.value, index, currentIndex.value).let {
                    previewBitmap?.createControlPreview(it, fraction, density, context)
                }
                progress.value = fraction
                // 1000 / 25 = 40 ms per frame, the same rate the export uses.
                delay(1000L / FPS)
            }
        }
    }

    /** Encodes the clip to MP4 and hands it to [shareLiveData]; a second call meanwhile does nothing. */
    fun prepareVideo() {
        // Set before the coroutine starts, so a tap while encoding returns at once.
        if (exporting) return
        exporting = true
        CoroutineScope(Dispatchers.Default).launch(ShareCoroutineContext) {
            try {
                // There is one fixed file in the cache, and each export overwrites the last.
                val file = File(context.cacheDir, "replay.mp4")
                encodeVideo(file)
                // getUriForFile needs a FileProvider declared with this authority and a path that
                // covers the cache folder.
                shareLiveData.postValue(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
            } finally {
                // Reset even when encoding throws, so a later call can try again. The error itself
                // goes to ShareCoroutineContext.
                exporting = false
            }
        }
    }

    /** The clip's frame indexes, thinned so the video lasts at most [MAX_FRAMES] frames. */
    private fun clipFrames(): List<Int> {
        val first = currentIndex.value
        val last = maxOf(first, endIndex.value)
        // The step is (last - first) / 500, at least 1. A clip of frames 0..1200 gets step 2 and
        // 601 frames, while 0..300 keeps all 301.
        return (first..last step maxOf(1, (last - first) / MAX_FRAMES)).toList()
    }

    /** The app's encoding step: each frame as YUV 4:2:0 into an H.264 encoder, its output into an MP4 file. */
    private fun encodeVideo(file: File) {
        // Without a map image the method returns before any file is written.
        val map = previewBitmap ?: return
        val size = density
        val frames = clipFrames()
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size, size).apply {
            // Planar 4:2:0 matches the byte layout toYuv420 produces: Y, then U, then V.
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
            setInteger(MediaFormat.KEY_BIT_RATE, 2_000_000)
            setInteger(MediaFormat.KEY_FRAME_RATE, FPS)
            // One key frame per second.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        }
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        val muxer = MediaMuxer(file.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val info = MediaCodec.BufferInfo()
        var track = -1
        var next = 0
        var done = false
        while (!done) {
            // next runs one past the last frame, and that extra input buffer carries only end of
            // stream.
            if (next <= frames.size) {
                val input = codec.dequeueInputBuffer(TIMEOUT_US)
                if (input >= 0) {
                    // Presentation time is in microseconds, so frame 50 at 25 fps is at 2,000,000.
                    val time = next * 1_000_000L / FPS
                    if (next < frames.size) {
                        val markers = framesAt(this, items.value, frames[next], currentIndex.value)
                        val yuv = toYuv420(map.createControlPreview(markers, next / maxOf(1f, frames.size - 1f), size, context)!!)
                        codec.getInputBuffer(input)!!.put(yuv)
                        codec.queueInputBuffer(input, 0, yuv.size, time, 0)
                    } else {
                        codec.queueInputBuffer(input, 0, 0, time, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    }
                    next++
                }
            }
            // Output is drained on every pass, even while input remains, so the encoder gets its
            // output buffers back and can continue.
            val output = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            // A muxer track can be added only once the encoder reports its output format, and the
            // muxer starts right after.
            if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.outputFormat)
                muxer.start()
            } else if (output >= 0) {
                // Nothing is written before the track exists. Codec-config buffers are skipped
                // because the track's format already carries them.
                if (track >= 0 && info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(output)!!, info)
                }
                codec.releaseOutputBuffer(output, false)
                // The loop ends when the encoder returns the end-of-stream flag queued above.
                done = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
            }
        }
        codec.stop()
        codec.release()
        muxer.stop()
        muxer.release()
    }

    companion object {
        const val FPS = 25
        const val FRAME_SIZE = 480
        const val MAX_FRAMES = 500
        /**
         * Each dequeue waits up to 10 ms.
         */
        private const val TIMEOUT_US = 10_000L

        /** The runners of frame [index] of a clip starting at [start]: the path from the clip's start. */
        fun framesAt(screen: ShareViewModel, items: List<ControlMarker>, index: Int, start: Int): List<ControlMarker> =
            items.subList(minOf(start, index).coerceAtLeast(0), (index + 1).coerceAtMost(items.size))

        /** ARGB to planar YUV 4:2:0 (I420), BT.601. */
        fun toYuv420(bitmap: Bitmap): ByteArray {
            val width = bitmap.width
            val height = bitmap.height
            val argb = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
            // I420 takes 1.5 bytes per pixel. A 448 x 448 frame gives 200,704 Y bytes plus 50,176
            // each for U and V.
            val yuv = ByteArray(width * height * 3 / 2)
            // U starts after the full Y plane, and V starts after the quarter-size U plane.
            var u = width * height
            var v = u + u / 4
            for (y in 0 until height) for (x in 0 until width) {
                val c = argb[y * width + x]
                val r = c shr 16 and 0xff
                val g = c shr 8 and 0xff
                val b = c and 0xff
                // Integer BT.601 with limited range. Adding 128 before shr 8 rounds, so black
                // gives 16 and white gives 235. In Kotlin the arithmetic binds tighter than infix
                // shr.
                yuv[y * width + x] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).toByte()
                // One U and one V per 2 x 2 block, taken from its top-left pixel without
                // averaging. This needs an even width and height, which the multiple-of-16 frame
                // side gives.
                if (y % 2 == 0 && x % 2 == 0) {
                    // Chroma is centred on 128, so a grey pixel gives 128 for both U and V.
                    yuv[u++] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).toByte()
                    yuv[v++] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).toByte()
                }
            }
            return yuv
        }
    }
}
