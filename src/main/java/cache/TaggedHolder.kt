/*
 * One object serves many unrelated roles, and kind, set by the constructor, decides what value and
 * count mean. As a weak bitmap cache, value maps each CacheKey to FeedState entries holding weak
 * references, and count tallies get and put calls until a trim. As a char buffer, value is a
 * CharArray and count its used length; as a codec list, value is a lazily loaded MediaCodecInfo
 * array; as a capture bundle, value is the image and count its capture id. Each method casts value
 * to its role's type, so it must be called only on a holder built for that role.
 */
package cache

import accessibility.ViewCommand
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.SparseArray
import android.view.View
import androidx.camera.core.impl.ImageProxyBundle
import callbacks.Completer
import callbacks.CompleterAttacher
import camera.CameraImage
import camera.ImageRegistry
import checks.Require
import codecs.CodecList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import concurrent.FutureResult
import extractor.ByteSource
import futures.FailedFuture
import futures.FutureHelpers
import items.Descriptor
import json.CharArrayPools
import json.PoolLimits
import media.ScratchBuffer
import settings.Level
import settings.LevelSetting
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Holder whose [value] and [count] are read according to [kind]: a weak bitmap cache,
 * a growing char buffer, a codec list, a single-image capture bundle and more.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder : WeakMemoryCache, CompleterAttacher, CodecList, ViewCommand, ImageProxyBundle {
    val kind: Int
    var value: Any? = null
    var count: Int = 0

    constructor(count: Int, value: Any?, kind: Int) {
        this.kind = kind
        this.count = count
        this.value = value
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.count = count
    }

    constructor(descriptor: Descriptor, count: Int) {
        kind = 15
        Require.notNull(descriptor)
        value = descriptor
        this.count = count
    }

    /**
     * Reads the capture id stored under tag in the image's tag bundle; a missing image info or
     * missing tag throws IllegalArgumentException.
     */
    constructor(image: CameraImage, tag: String) {
        kind = 11
        val info = image.imageInfo()
            ?: throw IllegalArgumentException("ImageProxy has no associated ImageInfo")
        val captureId = info.tagBundle().tags[tag] as Int?
            ?: throw IllegalArgumentException("ImageProxy has no associated tag")
        count = captureId
        value = image
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 starts an empty StringBuilder, kind 14 a ScratchBuffer(8) for readVarint, and
        // any other kind an empty weak-cache map, as TaggedHolder(0) gets.
        when (kind) {
            13 -> {
                count = 0
                value = StringBuilder()
            }
            14 -> value = ScratchBuffer(8)
            else -> value = LinkedHashMap<CacheKey, ArrayList<FeedState>>()
        }
    }

    constructor(list: ArrayList<*>) {
        kind = 8
        value = list
    }

    constructor(first: Boolean, second: Boolean) {
        kind = 6
        // count is 1 when either flag is true, and 0 only when both are false.
        count = if (!first && !second) 0 else 1
    }

    companion object {
        @JvmStatic
        fun withDefaultLevel(): TaggedHolder {
            // A kind 7 holder with count 0 and Level.DEFAULT, which toSetting turns into a
            // LevelSetting.
            val holder = TaggedHolder(7, false)
            holder.value = Level.DEFAULT
            return holder
        }
    }

    @Synchronized
    override fun get(key: CacheKey): CacheValue? {
        // Scans the key's entries in stored order, largest size first, and returns the first whose
        // bitmap has not been collected; the result is null when the key is absent or every
        // referent is gone.
        val entries = (value as LinkedHashMap<CacheKey, ArrayList<FeedState>>)[key] ?: return null
        var result: CacheValue? = null
        for (i in 0 until entries.size) {
            val entry = entries[i]
            val bitmap = entry.ref.get()
            val cached = if (bitmap != null) CacheValue(bitmap, entry.extras) else null
            if (cached != null) {
                result = cached
                break
            }
        }
        // Calls that see count 0 through 9 only increment it; the eleventh call sees 10, so
        // trimCache runs and resets count to 0.
        if (count++ >= 10) {
            trimCache()
        }
        return result
    }

    @Synchronized
    override fun trimToLevel(level: Int) {
        // Trims for any level of 10 or more except exactly 20; lower levels leave the map alone.
        if (level >= 10 && level != 20) {
            trimCache()
        }
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        // Loads the codec array once, passing count as the MediaCodecList kind, and reuses it
        // afterwards; getCodecCount fills and reads the same cached array.
        if ((value as Array<MediaCodecInfo>?) == null) {
            value = MediaCodecList(count).codecInfos
        }
        return (value as Array<MediaCodecInfo>)[index]
    }

    override fun getImageProxy(captureId: Int): FutureResult {
        // Only the single id given to the constructor is present; any other id yields a
        // FailedFuture carrying IllegalArgumentException instead of a thrown exception.
        if (captureId != count) {
            val error = IllegalArgumentException("Capture id does not exist in the bundle")
            return FailedFuture(1, error)
        }
        return FutureHelpers.immediate(value as CameraImage)
    }

    override fun getCaptureIds(): List<Int> = Collections.singletonList(count)

    fun toSetting(): LevelSetting = LevelSetting(count, value as Level)

    override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean =
        capabilities.isFeatureRequired(feature)

    @Synchronized
    override fun removeBitmap(key: CacheKey): Boolean =
        (value as LinkedHashMap<CacheKey, ArrayList<FeedState>>).remove(key) != null

    fun trimCache() {
        count = 0
        val iterator = (value as LinkedHashMap<CacheKey, ArrayList<FeedState>>).values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            // A single entry is kept only while its bitmap is alive.
            if (entries.size <= 1) {
                if (entries.firstOrNull()?.ref?.get() == null) {
                    iterator.remove()
                }
                continue
            }

            // removed shifts the index back after each removal: for [live, dead, dead], i=1
            // removes index 1, then i=2 reads index 1 again and removes the last dead entry.
            var removed = 0
            for (i in 0 until entries.size) {
                val index = i - removed
                if (entries[index].ref.get() == null) {
                    entries.removeAt(index)
                    ++removed
                }
            }
            if (entries.isEmpty()) {
                iterator.remove()
            }
        }
    }

    override fun getCodecCount(): Int {
        if ((value as Array<MediaCodecInfo>?) == null) {
            value = MediaCodecList(count).codecInfos
        }
        return (value as Array<MediaCodecInfo>).size
    }

    fun ensureCapacity(offset: Int, extra: Int) {
        val required = extra + offset
        val chars = value as CharArray
        // Grows to the larger of required and twice offset: size 16, offset 10 and extra 8 give
        // required 18 and doubled 20, so the new size is 20.
        if (chars.size <= required) {
            val doubled = offset * 2
            value = chars.copyOf(if (required < doubled) doubled else required)
        }
    }

    /**
     * Reads a variable-length integer: the leading zero bits of the first byte give
     * the number of bytes that follow. Returns [Long.MIN_VALUE] when the first byte is zero.
     */
    fun readVarint(input: ByteSource): Long {
        val buffer = value as ScratchBuffer
        val data = buffer.data
        var index = 0
        input.read(data, 0, 1, false)
        // Example: a first byte of 0x40 leaves mask at 0x40 after one shift, so one more byte
        // follows, and the result is that byte alone, since 0x40 & ~0x40 is 0.
        val first = buffer.data[0].toInt() and 0xff
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        var result = (first and mask.inv()).toLong()
        input.read(buffer.data, 1, extraBytes, false)
        while (index < extraBytes) {
            index++
            result = (buffer.data[index].toInt() and 0xff) + (result shl 8)
        }
        // count accumulates the bytes consumed over all calls, the first byte included.
        count = extraBytes + 1 + count
        return result
    }

    /** Returns the char buffer to the shared pool while the pool has room for it. */
    fun release() {
        val pool = CharArrayPools.DEFAULT
        val chars = value as CharArray
        synchronized(pool) {
            val total = pool.totalChars
            // An array that would bring the pool to MAX_CHARS or beyond is not added.
            if (chars.size + total < PoolLimits.MAX_CHARS) {
                pool.totalChars = total + chars.size
                (pool.arrays as ArrayDeque<CharArray>).addLast(chars)
            }
        }
    }

    /**
     * Moves the bottom sheet held in value to the state stored in count and reports the command as
     * handled.
     */
    override fun perform(view: View): Boolean {
        (value as BottomSheetBehavior<*>).setState(count)
        return true
    }

    override fun isFeatureSupported(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities,
    ): Boolean = capabilities.isFeatureSupported(feature)

    fun append(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        // After this call value may be a new, larger array, so it is read again below.
        ensureCapacity(count, length)
        val chars = value as CharArray
        val offset = count
        text.toCharArray(chars, offset, 0, text.length)
        count += length
    }

    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, String>, size: Int) {
        val map = value as LinkedHashMap<CacheKey, ArrayList<FeedState>>
        val entries = map.getOrPut(key) { ArrayList() }
        // The identity hash plus a referent identity check recognise the same bitmap object, even
        // though entries hold only weak references.
        val identityHash = System.identityHashCode(bitmap)
        val entry = FeedState(identityHash, WeakReference(bitmap), extras, size)
        val total = entries.size
        // Entries stay sorted by size, largest first; the same bitmap is replaced in place.
        var i = 0
        while (true) {
            if (i >= total) {
                entries.add(entry)
                break
            }
            val existing = entries[i]
            // Example: with sizes [300, 100], a new size 200 skips index 0, stops at index 1 and
            // is inserted there, giving [300, 200, 100].
            if (size < existing.size) {
                i++
                continue
            }
            if (existing.identityHash == identityHash && existing.ref.get() === bitmap) {
                entries[i] = entry
            } else {
                entries.add(i, entry)
            }
            break
        }
        if (count++ >= 10) {
            trimCache()
        }
    }

    override fun isEnabled(): Boolean = true

    override fun toString(): String = when (kind) {
        5 -> String(value as CharArray, 0, count)
        else -> super.toString()
    }

    override fun attachCompleter(completer: Completer): Any {
        // Registers the completer under the capture id in count while holding the registry's lock,
        // then returns a label naming that id.
        synchronized((value as ImageRegistry).lock) {
            ((value as ImageRegistry).images as SparseArray<Any?>).put(count, completer)
        }
        return "getImageProxy(id: $count)"
    }

}
