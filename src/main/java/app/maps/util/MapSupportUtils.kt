/*
 * Gathers unrelated static helpers under one class. The parcel writers put a header word before
 * each field; fields whose size is not known up front get a placeholder size that is filled in
 * after the payload is written. Map renderer setup runs in this order: loadRendererContext finds
 * and caches a module Context, makeCreator loads a class from that Context's class loader, and
 * initRenderer checks availability, picks the latest or legacy renderer and initializes the
 * creator, caching the result in rendererCreator. The bundle helpers keep map values inside a
 * nested "map_state" bundle, and the composables build a two-handle range selector and a settings
 * panel. The remaining methods are standalone converters and checks that share no state.
 */
package app.maps.util

import A9.p_2
import I3.W_2
import L0.n_2
import L7.d_2
import Q5.g_2
import Q5.h_2
import S0.P_2
import V.T_2
import V.c0_2
import Y.B_2
import Y.C0_2
import Y.F0_2
import Y.u_2
import Y0.G_2
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.util.TypedValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.work.impl.WorkDatabase
import app.data.RenderedPoint
import app.settings.SettingChangeHandler
import app.settings.SettingsCardContent
import app.settings.SettingsPanelRestart
import app.settings.SettingsViewModel
import app.ui.components.SettingLabels
import app.ui.drag.EndDragHandler
import app.ui.range.HandleDrawer
import app.ui.range.HandleOffset
import app.ui.range.RangeHandleRestart
import app.ui.range.RangeListener
import app.ui.range.RangeMeasurePolicy
import app.ui.range.RangeSelectorRestart
import app.ui.range.StartDragHandler
import app.ui.range.StateOffset
import app.ui.theme.ThemeColors
import java.time.LocalDateTime
import java.time.ZoneOffset
import k8.t_2
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import l1.k0_2
import org.xmlpull.v1.XmlPullParserException
import app.common.support.A_2
import u0.O2_2
import u0.x3_2
import x7.q_2
import y0.Y_2

abstract class MapSupportUtils {

    abstract fun buildPath(path: t_2, start: Float, end: Float)

    companion object {
        private const val TAG = "c"

        // Holds the Context returned by loadRendererContext. While it is non-null, that method
        // returns it for any preferred renderer, so initRenderer clears it before switching to the
        // legacy renderer.
        @JvmField
        var rendererContext: Context? = null

        // Set by initRenderer. Once it is non-null, initRenderer returns it at once and skips the
        // availability check and the initialization calls.
        @JvmField
        var rendererCreator: d_2? = null

        @JvmField
        var cachedVector: Y0.f_2? = null

        // Filled on the first emailIcon call and returned by every later call.
        @JvmField
        var cachedEmailVector: Y0.f_2? = null

        @JvmField
        var extraCachedVector: Y0.f_2? = null

        // Returns a builder for either known request type and throws for any other type. A g_2
        // gives back its own builder object, while an h_2 is copied field by field into a new
        // builder.
        @JvmStatic
        fun toRequestBuilder(request: Q5.a): Q5.b_2 {
            val builder: Q5.b_2
            if (request is g_2) {
                // A g_2 whose b flag is false is rejected with IllegalStateException before its
                // builder is exposed.
                if (!request.b) {
                    throw IllegalStateException("This is an immutable HttpRequest that should not be converted to a builder")
                }
                // The returned builder is request.a itself, not a copy, so changes made through it
                // are visible to that request.
                builder = request.a
            } else {
                if (request !is h_2) {
                    throw B6.e_2(0)
                }
                // A fresh builder is filled from the request's method, headers, URL parts, body
                // and attributes.
                builder = Q5.b_2()
                builder.c(request.d())
                val headers = request.c()
                val headersBuilder = builder.c
                headers.b(p_2(3, headersBuilder))
                val url = request.url
                val urlBuilder = builder.b
                urlBuilder.a = url.a
                urlBuilder.b = url.b
                urlBuilder.c = url.c
                val pathBuilder = urlBuilder.d
                val path = url.d
                // The segment list is cleared before refilling, so segments already in the new
                // builder are not mixed with the request's path segments.
                val segments = pathBuilder.U as ArrayList<Any?>
                segments.clear()
                segments.addAll(path.a)
                pathBuilder.T = path.b
                val parametersBuilder = urlBuilder.e
                val parameters = url.e
                // The parameter map is emptied first. Each value list is then copied with
                // toMutableList, so later edits on the builder do not change the request's own
                // lists.
                parametersBuilder.clear()
                for ((key, values) in parameters.T) {
                    parametersBuilder.put(key, values.toMutableList())
                }
                parametersBuilder.U = parameters.U
                val fragment = url.f
                val fragmentBuilder = urlBuilder.f
                fragmentBuilder.a_2 = fragment.a_2
                fragmentBuilder.b = fragment.b
                urlBuilder.g = url.g
                builder.d = request.b()
                val attributes = request.a()
                val attributesBuilder = builder.e
                attributes.b(p_2(3, attributesBuilder))
            }
            return builder
        }

        // A null value writes nothing, so a reader finds no field with this id at all. A non-null
        // value is written as a one-word header with a fixed size of 4, followed by the float.
        @JvmStatic
        fun writeFloatObject(parcel: Parcel, id: Int, value: Float?) {
            if (value == null) {
                return
            }
            // For example, id 3 gives the header 3 or (4 shl 16), which is 0x00040003.
            writeHeader(parcel, id, 4)
            parcel.writeFloat(value)
        }

        // A null binder is skipped. Otherwise the binder is written between beginObjectHeader and
        // finishObjectHeader, so its header carries the byte count the binder took.
        @JvmStatic
        fun writeIBinder(parcel: Parcel, id: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(parcel, start)
        }

        // A null parcelable writes nothing. Otherwise its own writeToParcel output, with the given
        // flags, is framed by a back-filled size header.
        @JvmStatic
        fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            finishObjectHeader(parcel, start)
        }

        // A null string writes nothing. Otherwise the string is framed by a size header that is
        // back-filled once the string is written.
        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeString(value)
            finishObjectHeader(parcel, start)
        }

        // The payload is the element count followed by one entry per element. A null array writes
        // no field, while a null element writes a single 0.
        @JvmStatic
        fun writeTypedArray(parcel: Parcel, id: Int, values: Array<out Parcelable?>?, flags: Int) {
            if (values == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            val length = values.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = values[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // Each element is a presence flag followed by its size-prefixed payload
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val payloadStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val payloadEnd = parcel.dataPosition()
                    // The code jumps back to the int that held 1 and replaces it with the payload
                    // length, then returns to the end. A non-null entry therefore ends up as a
                    // size int followed by the payload; for example, a 12-byte payload leaves 12
                    // there.
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(payloadEnd - payloadStart)
                    parcel.setDataPosition(payloadEnd)
                }
            }
            finishObjectHeader(parcel, start)
        }

        @JvmStatic
        fun writeTypedList(parcel: Parcel, id: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                // Each element is cast to Parcelable, so a list holding anything else throws
                // ClassCastException partway through the write. The field is then left without its
                // back-filled size.
                val parcelable = list[index] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val payloadStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val payloadEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(payloadEnd - payloadStart)
                    parcel.setDataPosition(payloadEnd)
                }
            }
            finishObjectHeader(parcel, start)
        }

        /** Writes a field header with a placeholder size and returns where the payload starts. */
        @JvmStatic
        fun beginObjectHeader(parcel: Parcel, id: Int): Int {
            // The upper half of this word is all ones, unlike writeHeader, which stores the size
            // there. The size lives in the next int instead. For id 2 the word is 0xffff0002,
            // followed by a zero that finishObjectHeader later overwrites.
            parcel.writeInt(id or 0xffff0000.toInt())
            parcel.writeInt(0)
            // The position returned is where the payload begins, which is just past the
            // placeholder. finishObjectHeader relies on the placeholder sitting exactly 4 bytes
            // before it.
            return parcel.dataPosition()
        }

        // Returns the cached creator when there is one. Otherwise it checks availability, creates
        // a creator, reads the renderer version from it, optionally initializes the latest
        // renderer, and finally initializes whichever creator is current. Each RemoteException is
        // rethrown wrapped in B6.e_2.
        @JvmStatic
        @Throws(u7.g_2::class)
        fun initRenderer(context: Context): d_2? {
            q_2.b(context)
            Log.d(TAG, "preferredRenderer: null")

            // Once a creator is cached, none of the later steps run again, including the
            // availability check.
            val existing = rendererCreator
            if (existing != null) {
                return existing
            }

            // Step 1: Check Google Play services
            val versionCode = u7.h_2.c
            val availability = u7.h_2.a(context, 13400000)
            // Any non-zero result is thrown as u7.g_2 carrying that value, and no creator is made
            // or cached.
            if (availability != 0) {
                throw u7.g_2(availability)
            }

            // Step 2: Create the creator and query its renderer type
            val creator = makeCreator(context, null)
            // The creator is cached before it is queried. If the version query then throws, later
            // calls return this creator without querying it again.
            rendererCreator = creator
            val rendererVersion = try {
                // The reply's first int is taken as the renderer version, and the reply parcel is
                // recycled after that single read.
                val parcel = creator!!.c(creator.d(), 9)
                val version = parcel.readInt()
                parcel.recycle()
                version
            } catch (e: RemoteException) {
                throw B6.e_2(e)
            }

            // Step 3: Initialize the latest renderer, falling back to the legacy one if its native library fails to load
            if (rendererVersion == 2) {
                try {
                    val latestCreator = rendererCreator
                    val wrappedContext = D7.b_2(loadRendererContext(context, null))
                    val parcel = latestCreator!!.d()
                    I7.h_2.d(parcel, wrappedContext)
                    latestCreator.e(parcel, 11)
                } catch (e: UnsatisfiedLinkError) {
                    Log.w(TAG, "Caught UnsatisfiedLinkError attempting to load the LATEST renderer's native library. Attempting to use the LEGACY renderer instead.")
                    // Clearing the cached Context is needed because loadRendererContext returns
                    // any cached value regardless of preference. Without this, makeCreator would
                    // load the same module again instead of the legacy one.
                    rendererContext = null
                    rendererCreator = makeCreator(context, K7.c_2.LEGACY)
                } catch (e: RemoteException) {
                    throw B6.e_2(e)
                }
            }

            // Step 4: Initialize the creator with the module resources and the client version
            try {
                val currentCreator = rendererCreator
                // After a fallback, this call returns the legacy Context that makeCreator just
                // cached, because the null preference is ignored once a Context is cached. The
                // legacy creator therefore receives the legacy module's resources.
                val resources = loadRendererContext(context, null)!!.resources
                val wrappedResources = D7.b_2(resources)
                val parcel = currentCreator!!.d()
                I7.h_2.d(parcel, wrappedResources)
                parcel.writeInt(19000000)
                currentCreator.e(parcel, 6)
            } catch (e: RemoteException) {
                throw B6.e_2(e)
            }

            // The value returned is the field, not the local creator, so a fallback in step 3 is
            // what the caller receives.
            return rendererCreator
        }

        // Returns null when the bundle has no "map_state" entry, or when that entry has nothing
        // under key.
        @JvmStatic
        fun readMapStateParcelable(key: String, bundle: Bundle): Parcelable? {
            val classLoader = MapSupportUtils::class.java.classLoader
            q_2.b(classLoader)
            // Both the outer and the nested bundle get this class's loader, so that unparcelling
            // the stored values can find the app's classes.
            bundle.classLoader = classLoader
            val mapState = bundle.getBundle("map_state") ?: return null
            mapState.classLoader = classLoader
            return mapState.getParcelable(key)
        }

        // Copies three map_state parcelables and two top-level entries. Keys missing from source
        // are skipped, so any value already in target under that key is kept.
        @JvmStatic
        fun copyMapState(source: Bundle, target: Bundle) {
            val mapOptions = readMapStateParcelable("MapOptions", source)
            if (mapOptions != null) {
                // The value goes into target's own map_state bundle, joining whatever that bundle
                // already holds.
                putMapStateParcelable(target, "MapOptions", mapOptions)
            }
            val panoramaOptions = readMapStateParcelable("StreetViewPanoramaOptions", source)
            if (panoramaOptions != null) {
                putMapStateParcelable(target, "StreetViewPanoramaOptions", panoramaOptions)
            }
            val camera = readMapStateParcelable("camera", source)
            if (camera != null) {
                putMapStateParcelable(target, "camera", camera)
            }
            // "position" and the low-bit ambient flag live at the top level of the bundle, not
            // inside map_state. The flag is copied with a default of false.
            if (source.containsKey("position")) {
                target.putString("position", source.getString("position"))
            }
            if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                target.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                )
            }
        }

        /** Back-fills the payload size of the field whose payload starts at [start]. */
        @JvmStatic
        fun finishObjectHeader(parcel: Parcel, start: Int) {
            // For example, a payload starting at 108 and ending at 128 writes 20 at position 104,
            // then moves back to 128 so that later writes follow the payload.
            val end = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        // Picks a module name from the preference and from whether a marker class is present. It
        // then tries that module, then the default maps module, and finally the services package
        // context.
        @JvmStatic
        fun loadRendererContext(context: Context, preferredRenderer: K7.c_2?): Context? {
            // A cached Context is returned without looking at preferredRenderer.
            if (rendererContext != null) return rendererContext

            val moduleName: String = try {
                // When the marker class exists, ordinal 0 selects the legacy module name and
                // ordinal 1 the core one. A null preference or any other ordinal selects the
                // default module name.
                Class.forName("com.google.android.gms.maps.internal.UseLegacyRendererAsDefault")
                when (preferredRenderer?.ordinal) {
                    0 -> "com.google.android.gms.maps_legacy_dynamite"
                    1 -> "com.google.android.gms.maps_core_dynamite"
                    else -> "com.google.android.gms.maps_dynamite"
                }
            } catch (e: ClassNotFoundException) {
                // Without the marker class only two names are possible: legacy when LEGACY is
                // requested, core otherwise. A null preference therefore gets the core name here.
                if (preferredRenderer == K7.c_2.LEGACY) {
                    "com.google.android.gms.maps_legacy_dynamite"
                } else {
                    "com.google.android.gms.maps_core_dynamite"
                }
            }

            val moduleContext: Context? = try {
                E7.c_2.a(context, E7.c_2.b, moduleName).a
            } catch (e: Exception) {
                // If the first name failed and was not already the default module, the default
                // module is tried once before falling back to the package context.
                if (moduleName != "com.google.android.gms.maps_dynamite") {
                    try {
                        Log.d(TAG, "Attempting to load maps_dynamite again.")
                        E7.c_2.a(context, E7.c_2.b, "com.google.android.gms.maps_dynamite").a
                    } catch (retryException: Exception) {
                        Log.e(TAG, "Failed to load maps module, use pre-Chimera", retryException)
                        val versionCode = u7.h_2.c
                        try {
                            // This is the last fallback: the services package context with its
                            // code included. If the package is not installed, the result is null.
                            context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                        } catch (packageException: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                } else {
                    Log.e(TAG, "Failed to load maps module, use pre-Chimera", e)
                    val versionCode = u7.h_2.c
                    try {
                        context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                    } catch (packageException: PackageManager.NameNotFoundException) {
                        null
                    }
                }
            }
            // A null result is stored too. Because the check above treats null as "not cached",
            // the next call searches again. makeCreator dereferences the result with !!, so a null
            // here fails there.
            rendererContext = moduleContext
            return moduleContext
        }

        @JvmStatic
        fun putMapStateParcelable(bundle: Bundle, key: String, parcelable: Parcelable) {
            val classLoader = MapSupportUtils::class.java.classLoader
            q_2.b(classLoader)
            bundle.classLoader = classLoader
            var mapState = bundle.getBundle("map_state")
            if (mapState == null) {
                mapState = Bundle()
            }
            mapState.classLoader = classLoader
            mapState.putParcelable(key, parcelable)
            // Storing the bundle back is what attaches a newly created map_state to the outer
            // bundle. For an existing one it stores the same object again.
            bundle.putBundle("map_state", mapState)
        }

        /** Packs the field id and its size into a single header word. */
        @JvmStatic
        fun writeHeader(parcel: Parcel, id: Int, size: Int) {
            // The size must fit in 16 bits to land cleanly in the upper half. For example, id 5
            // with size 8 gives 0x00080005.
            parcel.writeInt(id or (size shl 16))
        }

        // Instantiates a fixed class from the module's class loader through its no-argument
        // constructor and returns it as d_2. Lookup and construction failures become
        // IllegalStateException with the class name in the message.
        @JvmStatic
        fun makeCreator(context: Context, preferredRenderer: K7.c_2?): d_2? {
            Log.i(TAG, "Making Creator dynamically")
            // A null module Context makes this !! throw NullPointerException before any class is
            // loaded.
            val classLoader = loadRendererContext(context, preferredRenderer)!!.classLoader

            val creatorInstance = try {
                q_2.b(classLoader)
                val creatorClass = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl")
                try {
                    creatorClass.newInstance()
                } catch (e: InstantiationException) {
                    throw IllegalStateException("Unable to instantiate the dynamic class " + creatorClass.name, e)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException("Unable to call the default constructor of " + creatorClass.name, e)
                }
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl", e)
            }

            // The instance must be an IBinder, or the cast throws ClassCastException.
            val binder = creatorInstance as IBinder?
            return if (binder == null) {
                null
            } else {
                // queryLocalInterface returns the binder's in-process interface when there is one.
                // That object is used as-is if it is a d_2; otherwise the raw binder is wrapped in
                // a new d_2 with the same descriptor.
                val iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator")
                if (iInterface is d_2) iInterface else d_2(binder, "com.google.android.gms.maps.internal.ICreator", 1)
            }
        }

        // Draws one range handle through HandleDrawer, keyed on density and isStart. The drawing
        // lambda is rebuilt only when one of those two changes.
        @JvmStatic
        fun RangeHandle(isStart: Boolean, composer: y0.m_2, changed: Int) {
            val composerImpl = composer as y0.p_2
            composerImpl.T(1339062978)
            // Skip drawing when the argument is unchanged and the composer allows skipping
            var dirty = changed
            // When the caller's low bits for isStart are clear, they are set from g(isStart): 4 or
            // 2. For example, changed 0 with g false gives dirty 2.
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.g(isStart)) 4 else 2) or changed
            }
            // Only a masked result of exactly 2, combined with x() returning true, takes the L()
            // branch that skips building the drawing.
            if ((dirty and 0xb) == 2 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val density = (composerImpl.k(k0_2.f) as H1.b_2).a()
                val modifier = androidx.compose.foundation.layout.c_2.d(n_2.a, 1.0f)
                // Both f calls run every time, because the non-short-circuit or is used. Swapping
                // in || would skip the second call whenever the first is true.
                val inputsChanged = composerImpl.f(density) or composerImpl.f(isStart)
                var onDraw = composerImpl.G()
                if (inputsChanged || onDraw === y0.l_2.a) {
                    onDraw = HandleDrawer(density, isStart)
                    composerImpl.b0(onDraw)
                }
                K5.c_2.a(modifier, onDraw as ma.c_2, composerImpl, 6)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // The restart object stores the caller's original changed value, not the computed
                // dirty value.
                scope.d = RangeHandleRestart(changed, 0, isStart)
            }
        }

        // Lays out a track of colored segments with a start handle, an end handle and a border
        // between them. The three remembered float states hold the track width and both handle
        // offsets in pixels, and the drag handlers update those offsets.
        @JvmStatic
        fun RangeSelector(
            modifier: L0.q_2,
            totalCount: Int,
            renderedPoints: List<RenderedPoint>,
            markerIndex: Int,
            onStartChanged: RangeListener,
            onRangeChanged: RangeListener,
            composer: y0.m_2,
            changed: Int
        ) {
            val composerImpl = composer as y0.p_2
            composerImpl.T(-1873504944)
            // All three states start at 0, so on the first composition both handles sit at the
            // left and the border is 0 wide until the offsets change.
            val initialOffset = 0.0f
            val topStart = L0.b_2.a
            val boxPolicy = u_2.e(topStart, false)
            val boxKeyHash = composerImpl.P_3
            val boxLocals = composerImpl.m()
            val boxModifier = L0.a.d(modifier, composerImpl)
            val nodeFactory = k1.j_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            val setMeasurePolicy = k1.j_2.f
            y0.d_2.O(boxPolicy, setMeasurePolicy, composerImpl)
            val setLocals = k1.j_2.e
            y0.d_2.O(boxLocals, setLocals, composerImpl)
            val setKeyHash = k1.j_2.g
            if (composerImpl.O || composerImpl.G() != boxKeyHash) {
                A1.j_2.z(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = k1.j_2.d
            y0.d_2.O(boxModifier, setModifier, composerImpl)

            // Each state is made only when the slot read returns the y0.l_2.a sentinel. Later
            // compositions reuse the same state object, so drags are kept across recompositions.
            // The three reads must stay in this order.
            var rememberedTrackWidth = composerImpl.G()
            val empty = y0.l_2.a
            val policy = y0.Z_2.e
            if (rememberedTrackWidth === empty) {
                rememberedTrackWidth = y0.d_2.H(initialOffset, policy)
                composerImpl.b0(rememberedTrackWidth)
            }
            val trackWidth = rememberedTrackWidth as Y_2
            var rememberedStartOffset = composerImpl.G()
            if (rememberedStartOffset === empty) {
                rememberedStartOffset = y0.d_2.H(initialOffset, policy)
                composerImpl.b0(rememberedStartOffset)
            }
            val startOffset = rememberedStartOffset as Y_2
            var rememberedEndOffset = composerImpl.G()
            if (rememberedEndOffset === empty) {
                rememberedEndOffset = y0.d_2.H(initialOffset, policy)
                composerImpl.b0(rememberedEndOffset)
            }
            val endOffset = rememberedEndOffset as Y_2
            val density = (composerImpl.k(k0_2.f) as H1.b_2).a()

            // Layout that measures the track and positions the handles
            val measurePolicy = RangeMeasurePolicy(markerIndex, totalCount, trackWidth, endOffset)
            // RangeMeasurePolicy receives trackWidth and endOffset, so it can write the measured
            // width into the state the drag handlers read.
            val emptyModifier = n_2.a
            val layoutKeyHash = composerImpl.P_3
            val layoutLocals = composerImpl.m()
            val layoutModifier = L0.a.d(emptyModifier, composerImpl)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            y0.d_2.O(measurePolicy, setMeasurePolicy, composerImpl)
            y0.d_2.O(layoutLocals, setLocals, composerImpl)
            if (composerImpl.O || composerImpl.G() != layoutKeyHash) {
                A1.j_2.z(layoutKeyHash, composerImpl, layoutKeyHash, setKeyHash)
            }
            y0.d_2.O(layoutModifier, setModifier, composerImpl)

            // Row of colored segments, one per rendered point
            val fullWidth = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0f)
            // barHeight is shared by the row, both handles and the border, so all four line up
            // vertically.
            val barHeight = 32f
            val rowModifier = androidx.compose.foundation.layout.c_2.f(fullWidth, barHeight)
            val centerVertically = L0.b_2.k
            val rowPolicy = C0_2.b(Y.o_2.a, centerVertically, composerImpl, 48)
            val rowKeyHash = composerImpl.P_3
            val rowLocals = composerImpl.m()
            val rowMaterialized = L0.a.d(rowModifier, composerImpl)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            y0.d_2.O(rowPolicy, setMeasurePolicy, composerImpl)
            y0.d_2.O(rowLocals, setLocals, composerImpl)
            if (composerImpl.O || composerImpl.G() != rowKeyHash) {
                A1.j_2.z(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            y0.d_2.O(rowMaterialized, setModifier, composerImpl)
            val rowScope = F0_2.a
            composerImpl.S(1539286307)
            val rectangleShape = P_2.a_2
            // One segment is added per rendered point, each colored with point.color and given
            // weight 1.0f with fill true. An empty list leaves the row with no children.
            for (point in renderedPoints) {
                u_2.a(
                    androidx.compose.foundation.layout.c_2.f(
                        rowScope.b(androidx.compose.foundation.a.b(emptyModifier, point.color, rectangleShape), 1.0f, true),
                        24f
                    ),
                    composerImpl,
                    0
                )
            }
            // p(false) pairs with the S(1539286307) call. The next two p(true) calls pair with the
            // row's and the layout's V() calls, and the last p(true) in this method pairs with the
            // outer box's V().
            composerImpl.p(false)
            composerImpl.p(true)
            composerImpl.p(true)

            // Start handle
            val startStateChanged = composerImpl.f(startOffset)
            // The offset lambda is rebuilt when density or the start state object changes, not
            // when the state's value changes.
            val startOffsetChanged = composerImpl.f(density) or startStateChanged
            var startOffsetLambda = composerImpl.G()
            if (startOffsetChanged || startOffsetLambda === empty) {
                startOffsetLambda = HandleOffset(density, startOffset, 0)
                composerImpl.b0(startOffsetLambda)
            }
            val startPosition = androidx.compose.foundation.layout.a.h(emptyModifier, startOffsetLambda as ma.c_2)
            // handleWidth is both the handle width and the corner size passed to the shape. The
            // start shape rounds the corners on the first and fourth arguments, and the end shape
            // on the second and third.
            val handleWidth = 12f
            val startHandleModifier = androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.c_2.q(startPosition, handleWidth),
                    barHeight
                ),
                ThemeColors.trackColor,
                f0.f_2.d(handleWidth, 0.0f, 0.0f, handleWidth, 6)
            )
            val startOrientation = c0_2.Horizontal
            // The drag handler is rebuilt if any of these six keys changes, including the
            // callbacks and totalCount. A handler therefore never keeps a stale listener or count.
            val startKeys = arrayOf<Any?>(startOffset, endOffset, trackWidth, onRangeChanged, totalCount, onStartChanged)
            var startKeysChanged = false
            for (key in startKeys) {
                startKeysChanged = startKeysChanged or composerImpl.f(key)
            }
            var startDrag = composerImpl.G()
            if (startKeysChanged || startDrag === empty) {
                // The start handler receives endOffset and trackWidth as well as its own state, so
                // it can read the other handle and the width.
                startDrag = StartDragHandler(onRangeChanged, onStartChanged, startOffset, endOffset, trackWidth, totalCount)
                composerImpl.b0(startDrag)
            }
            val startDraggable = T_2.a(
                startHandleModifier,
                T_2.b(startDrag as ma.c_2, composerImpl),
                startOrientation,
                false,
                null,
                false,
                null,
                false,
                252
            )
            val startBoxPolicy = u_2.e(topStart, false)
            val startKeyHash = composerImpl.P_3
            val startLocals = composerImpl.m()
            val startBoxModifier = L0.a.d(startDraggable, composerImpl)
            val startFactory = k1.j_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(startFactory)
            } else {
                composerImpl.e0()
            }
            y0.d_2.O(startBoxPolicy, k1.j_2.f, composerImpl)
            y0.d_2.O(startLocals, k1.j_2.e, composerImpl)
            val setStartKeyHash = k1.j_2.g
            if (composerImpl.O || composerImpl.G() != startKeyHash) {
                A1.j_2.z(startKeyHash, composerImpl, startKeyHash, setStartKeyHash)
            }
            y0.d_2.O(startBoxModifier, k1.j_2.d, composerImpl)
            RangeHandle(true, composerImpl, 6)
            composerImpl.p(true)

            // End handle
            val endStateChanged = composerImpl.f(endOffset)
            var endOffsetLambda = composerImpl.G()
            if (endStateChanged || endOffsetLambda === empty) {
                // The end handle uses StateOffset with 0, while the border further down uses
                // StateOffset on startOffset with 1.
                endOffsetLambda = StateOffset(endOffset, 0)
                composerImpl.b0(endOffsetLambda)
            }
            val endHandleModifier = androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.layout.a.h(emptyModifier, endOffsetLambda as ma.c_2),
                        handleWidth
                    ),
                    barHeight
                ),
                ThemeColors.trackColor,
                f0.f_2.d(0.0f, handleWidth, handleWidth, 0.0f, 9)
            )
            val endOrientation = c0_2.Horizontal
            // The end handler's keys omit onStartChanged, matching the fact that EndDragHandler is
            // built without it.
            val endKeys = arrayOf<Any?>(endOffset, startOffset, onRangeChanged, trackWidth, totalCount)
            var endKeysChanged = false
            for (key in endKeys) {
                endKeysChanged = endKeysChanged or composerImpl.f(key)
            }
            var endDrag = composerImpl.G()
            if (endKeysChanged || endDrag === empty) {
                endDrag = EndDragHandler(onRangeChanged, endOffset, startOffset, totalCount, trackWidth, 1)
                composerImpl.b0(endDrag)
            }
            val endDraggable = T_2.a(
                endHandleModifier,
                T_2.b(endDrag as ma.c_2, composerImpl),
                endOrientation,
                false,
                null,
                false,
                null,
                false,
                252
            )
            val endBoxPolicy = u_2.e(topStart, false)
            val endKeyHash = composerImpl.P_3
            val endLocals = composerImpl.m()
            val endBoxModifier = L0.a.d(endDraggable, composerImpl)
            val endFactory = k1.j_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(endFactory)
            } else {
                composerImpl.e0()
            }
            y0.d_2.O(endBoxPolicy, k1.j_2.f, composerImpl)
            y0.d_2.O(endLocals, k1.j_2.e, composerImpl)
            val setEndKeyHash = k1.j_2.g
            if (composerImpl.O || composerImpl.G() != endKeyHash) {
                A1.j_2.z(endKeyHash, composerImpl, endKeyHash, setEndKeyHash)
            }
            y0.d_2.O(endBoxModifier, k1.j_2.d, composerImpl)
            RangeHandle(false, composerImpl, 6)
            composerImpl.p(true)

            // Border around the selected range between the handles
            val selectionStateChanged = composerImpl.f(startOffset)
            var selectionOffset = composerImpl.G()
            if (selectionStateChanged || selectionOffset === empty) {
                selectionOffset = StateOffset(startOffset, 1)
                composerImpl.b0(selectionOffset)
            }
            // The border width is the pixel distance between the handles, rounded, then divided by
            // density. For example, start 40f, end 200.4f and density 2 give 160 / 2 = 80.0.
            u_2.a(
                E.i_2.j(
                    androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.q(
                            androidx.compose.foundation.layout.a.h(emptyModifier, selectionOffset as ma.c_2),
                            (readEndState(endOffset) - readStartState(startOffset)).roundToInt() /
                                (composerImpl.k(k0_2.f) as H1.b_2).a()
                        ),
                        barHeight
                    ),
                    3f,
                    ThemeColors.trackColor,
                    rectangleShape
                ),
                composerImpl,
                0
            )
            composerImpl.p(true)
            val scope = composerImpl.r()
            if (scope != null) {
                // The restart object captures every argument together with the caller's changed
                // value.
                scope.d = RangeSelectorRestart(modifier, totalCount, renderedPoints, markerIndex, onStartChanged, onRangeChanged, changed)
            }
        }

        // Each of the three readers casts the state's value to Number before converting, so Int,
        // Float or Double states all work. A non-numeric value throws ClassCastException.
        @JvmStatic
        fun readProgressState(progressState: Y_2): Float {
            return (progressState.value as Number).toFloat()
        }

        @JvmStatic
        fun readStartState(progressState: Y_2): Float {
            return (progressState.value as Number).toFloat()
        }

        @JvmStatic
        fun readEndState(progressState: Y_2): Float {
            return (progressState.value as Number).toFloat()
        }

        // Builds a column with a settings card followed by three label-and-slider pairs for size,
        // spacing and opacity. A null viewModel shows the defaults 15, 2.5 and 0.7 and still
        // passes null to each SettingChangeHandler.
        @JvmStatic
        fun DisplaySettingsPanel(viewModel: SettingsViewModel?, composer: y0.m_2, changed: Int) {
            val composerImpl = composer as y0.p_2
            composerImpl.T(407051830)
            val emptyModifier = n_2.a
            val top = Y.o_2.c
            val start = L0.b_2.m
            val columnPolicy = B_2.a(top, start, composerImpl, 0)
            val columnKeyHash = composerImpl.P_3
            val columnLocals = composerImpl.m()
            val columnModifier = L0.a.d(emptyModifier, composerImpl)
            val nodeFactory = k1.j_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            val setMeasurePolicy = k1.j_2.f
            y0.d_2.O(columnPolicy, setMeasurePolicy, composerImpl)
            val setLocals = k1.j_2.e
            y0.d_2.O(columnLocals, setLocals, composerImpl)
            val setKeyHash = k1.j_2.g
            if (composerImpl.O || composerImpl.G() != columnKeyHash) {
                A1.j_2.z(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = k1.j_2.d
            y0.d_2.O(columnModifier, setModifier, composerImpl)

            val cardPadding = androidx.compose.foundation.layout.a.l(emptyModifier, 8f)
            val oneHundred = 100f
            // The card body comes from SettingsCardContent(viewModel, 3), wrapped with key
            // 490138446.
            O2_2.e(
                androidx.compose.foundation.layout.c_2.f(cardPadding, oneHundred),
                null,
                null,
                null,
                null,
                G0.b_2.b(composerImpl, 490138446, SettingsCardContent(viewModel, 3)),
                composerImpl,
                196614,
                30
            )

            val slidersPadding = androidx.compose.foundation.layout.a.l(emptyModifier, 16f)
            val slidersPolicy = B_2.a(top, start, composerImpl, 0)
            val slidersKeyHash = composerImpl.P_3
            val slidersLocals = composerImpl.m()
            val slidersModifier = L0.a.d(slidersPadding, composerImpl)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            y0.d_2.O(slidersPolicy, setMeasurePolicy, composerImpl)
            y0.d_2.O(slidersLocals, setLocals, composerImpl)
            if (composerImpl.O || composerImpl.G() != slidersKeyHash) {
                A1.j_2.z(slidersKeyHash, composerImpl, slidersKeyHash, setKeyHash)
            }
            y0.d_2.O(slidersModifier, setModifier, composerImpl)

            // The size label truncates with toInt, so a stored 15.9 is shown as "15".
            val sizeValue = viewModel?.sizeSetting?.let { (it.value as Number).toFloat() } ?: 15.0f
            SettingLabels.ValueLabel(E.i_2.I(composerImpl, 2132017906), sizeValue.toInt().toString(), composerImpl, 0)
            val sizeSliderValue = viewModel?.sizeSetting?.let { (it.value as Number).toFloat() } ?: 15.0f
            // The size slider gets the range 1.0f..30.0f with the count 30, and
            // SettingChangeHandler is tagged 6. Spacing uses 7 and opacity uses 8.
            x3_2.b(sizeSliderValue, SettingChangeHandler(viewModel, 6), null, false, 1.0f..30.0f, 30, null, null, null, composerImpl, 196608, 460)

            var spacingSliderValue = 2.5f
            val spacingValue = viewModel?.spacingSetting?.let { (it.value as Number).toFloat() } ?: 2.5f
            // Rounded to the nearest half step for display
            val roundedSpacing = (spacingValue * 2.0f).roundToInt() / 2.0f
            // For example, a stored spacing of 2.3 becomes 4.6, rounds to 5, and is shown as
            // "2.5". The slider below still receives the unrounded 2.3.
            SettingLabels.ValueLabel(E.i_2.I(composerImpl, 2132017905), roundedSpacing.toString(), composerImpl, 0)
            if (viewModel != null) {
                val spacingState = viewModel.spacingSetting
                if (spacingState != null) {
                    spacingSliderValue = (spacingState.value as Number).toFloat()
                }
            }
            x3_2.b(spacingSliderValue, SettingChangeHandler(viewModel, 7), null, false, 0.0f..15.0f, 30, null, null, null, composerImpl, 196608, 460)

            var opacitySliderValue = 0.7f
            val opacityValue = viewModel?.opacitySetting?.let { (it.value as Number).toFloat() } ?: 0.7f
            // Opacity is shown as a truncated percentage; for example, 0.5 is shown as "50%".
            SettingLabels.ValueLabel(E.i_2.I(composerImpl, 2132017907), "${(opacityValue * oneHundred).toInt()}%", composerImpl, 0)
            if (viewModel != null) {
                val opacityState = viewModel.opacitySetting
                if (opacityState != null) {
                    opacitySliderValue = (opacityState.value as Number).toFloat()
                }
            }
            // The opacity slider is passed no range and a count of 0, unlike the other two
            // sliders.
            x3_2.b(opacitySliderValue, SettingChangeHandler(viewModel, 8), null, false, null, 0, null, null, null, composerImpl, 0, 508)
            composerImpl.p(true)
            composerImpl.p(true)
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = SettingsPanelRestart(viewModel, changed, 2)
            }
        }

        // Turns parsed date, time, nanosecond and offset fields into an instant. Two edge times
        // are normalized first, because LocalDateTime.of rejects hour 24 and second 60.
        @JvmStatic
        fun toTimestamp(parsed: p6.j_2): p6.d_2 {
            val (days, time_) = when {
                // 24:00:00 is the start of the following day
                parsed.d == 24 && parsed.e == 0 && parsed.f == 0 -> {
                    1 to listOf(0, 0, 0)
                }

                // A leap second 23:59:60 is clamped to 23:59:59
                parsed.d == 23 && parsed.e == 59 && parsed.f == 60 -> {
                    0 to listOf(23, 59, 59)
                }

                // All the other cases
                else -> {
                    0 to listOf(parsed.d, parsed.e, parsed.f)
                }
            }

            // The nanosecond field passes through unchanged. plusDays handles month and year
            // rollover, so day D at 24:00:00 becomes day D+1 at 00:00:00. The offset is read as
            // total seconds; for example, 3600 means +01:00.
            val instant = LocalDateTime
                .of(parsed.a, parsed.b, parsed.c, time_[0], time_[1], time_[2], parsed.g)
                .plusDays(days.toLong())
                .atOffset(ZoneOffset.ofTotalSeconds(parsed.h))
                .toInstant()
            return p6.d_2(instant)
        }

        // Escapes text for use inside a JSON string literal, without adding the surrounding
        // quotes.
        @JvmStatic
        fun JSONObject(text: String): String {
            // The capacity is only an initial size; escapes grow the builder as needed.
            val result = StringBuilder(text.length + 1)
            text.forEach { c ->
                when (c) {
                    '"' -> result.append("\\\"")
                    '\\' -> result.append("\\\\")
                    '\n' -> result.append("\\n")
                    '\r' -> result.append("\\r")
                    '\t' -> result.append("\\t")
                    '\b' -> result.append("\\b")
                    '\u000C' -> result.append("\\f") // \f is not valid, sadly
                    in '\u0000'..<' ' -> {
                        result.append("\\u")
                        result.append(c.code.toString(16).padStart(4, '0'))
                    }
                    else -> result.append(c)
                }
            }
            return result.toString()
        }

        // Does nothing when both arguments are the same object, which avoids the
        // IllegalArgumentException Throwable.addSuppressed throws for self-suppression.
        @JvmStatic
        fun addSuppressedSafely(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                val sdkVersion = ia.a.a
                // A null sdkVersion, or 19 and above, uses the platform method. Below 19 the
                // optional function in ha.a.a is called, and if it is null nothing happens.
                if (sdkVersion == null || sdkVersion >= 19) {
                    e.addSuppressed(exception)
                } else {
                    ha.a.a?.invoke(e, exception)
                }
            }
        }

        // Reads suppressed exceptions with the same version switch as addSuppressedSafely.
        @JvmStatic
        fun getSuppressedExceptions(e: Exception): List<Throwable> {
            val sdkVersion = ia.a.a
            return if (sdkVersion == null || sdkVersion >= 19) {
                e.suppressed.asList()
            } else {
                val suppressed = ha.a.b?.invoke(e)
                // Below 19, a missing function or a null result yields an empty list.
                if (suppressed != null) (suppressed as Array<Throwable>).asList() else emptyList()
            }
        }

        // Suspends until the lifecycle reaches at least STARTED.
        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            // A lifecycle already STARTED or RESUMED returns without suspending or adding an
            // observer.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }

            var observer: LifecycleObserver? = null
            try {
                // The coroutine stays suspended until the continuation, which only the G6.b_2
                // observer holds, is resumed, or until the coroutine is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startedObserver = G6.b_2(continuation)
                    observer = startedObserver
                    lifecycle.addObserver(startedObserver)
                }
            } finally {
                // The observer is removed on resumption, cancellation or exception alike, so it
                // does not stay registered on the lifecycle afterwards.
                val registered = observer
                if (registered != null) {
                    lifecycle.removeObserver(registered)
                }
            }
        }

        // Null parts are dropped before joining; for example, ("a", "b") gives "a.b" and ("a",
        // null) gives "a".
        @JvmStatic
        fun joinDotted(first: String?, second: String?): String {
            return arrayOf(first, second).filterNotNull().joinToString(".")
        }

        /**
         * Fails fast when enqueuing [continuation] would exceed the configured limit of
         * unfinished workers with content URI triggers.
         */
        @JvmStatic
        fun checkContentUriWorkerLimit(
            workDatabase: WorkDatabase,
            configuration: K2.c_2,
            continuation: i4.l_2
        ) {
            // Count the workers with content URI triggers in this operation
            var idleContentUriWorkers = 0
            // For each continuation taken from the list, this counts the entries of its j list
            // whose b.j.h is non-empty.
            var numberOfContentUriWorkers = 0
            val currentWorkers = arrayListOf(continuation)
            while (currentWorkers.isNotEmpty()) {
                val current = currentWorkers.removeLast()
                numberOfContentUriWorkers += current.j.count { it.b.j.h.isNotEmpty() }
            }
            // When the current operation adds no such workers, the stored workers are never
            // counted and no query runs.
            if (numberOfContentUriWorkers == 0) {
                return
            }

            // Count the unfinished workers with content URI triggers already stored
            val workSpecDao = workDatabase.v()
            // This counts stored rows that have content_uri_triggers and whose state is outside
            // the listed values.
            val query = Q3.w_2.r(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
            )
            val database = workSpecDao.a_2
            database.b()
            // The count stays 0 when the cursor has no first row.
            val cursor = A_2.D(database, query, false)
            try {
                if (cursor.moveToFirst()) {
                    idleContentUriWorkers = cursor.getInt(0)
                }
            } finally {
                // The cursor is closed and the query's t() is called even when reading throws.
                cursor.close()
                query.t()
            }
            val limit = configuration.c
            // require throws IllegalArgumentException with this message. For example, with a limit
            // of 8, 6 stored workers and 3 new ones, the total of 9 fails.
            require(idleContentUriWorkers + numberOfContentUriWorkers <= limit)
            {
                "Too many workers with contentUriTriggers are enqueued:\n" +
                        "contentUriTrigger workers limit: $limit;\n" +
                        "already enqueued count: $idleContentUriWorkers;\n" +
                        "current enqueue operation count: $numberOfContentUriWorkers.\n" +
                        "To address this issue you can: \n" +
                        "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                        "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                        "Please beware that workers with content uri triggers immediately occupy slots in" +
                        " JobScheduler so no updates to content uris are missed."
            }
        }

        // Returns the type already found, or the expected type when none was found. It throws when
        // a found type is not the same object as the expected one.
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkNavType(value: TypedValue, navType: W_2?, expectedNavType: W_2?, argType: String, foundType: String): W_2? {
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            }
            // With a null navType the result is expectedNavType, which may itself be null.
            return navType ?: expectedNavType
        }

        // Vertical orientation checks H1.a.g of the constraints, and any other orientation checks
        // H1.a.h. Either check throws when the value equals Int.MAX_VALUE.
        @JvmStatic
        fun checkScrollableConstraints(constraints: Long, orientation: c0_2) {
            if (orientation == c0_2.Vertical) {
                if (H1.a.g(constraints) == Int.MAX_VALUE) {
                    throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (H1.a.h(constraints) == Int.MAX_VALUE) {
                throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        // Converts a code point into one or two UTF-16 chars and throws for negative values or
        // values of 1114112 and above.
        @JvmStatic
        fun codePointToChars(codePoint: Int): CharArray {
            val chars: CharArray
            // Every value from 0 to 65535 becomes a single char unchanged.
            if (codePoint >= 0 && codePoint < 65536) {
                chars = charArrayOf(codePoint.toChar())
            } else {
                if (65536 > codePoint || codePoint >= 1114112) {
                    throw IllegalArgumentException("invalid codepoint $codePoint")
                }
                // Encode as a UTF-16 surrogate pair
                val offset = codePoint - 65536
                // For example, 128512 gives offset 62976. 62976 ushr 10 is 61, plus 55296 gives
                // 55357. 62976 and 0x3ff is 512, plus 56320 gives 56832.
                chars = charArrayOf(
                    (((offset ushr 10) and 0x3ff) + 55296).toChar(),
                    ((offset and 0x3ff) + 56320).toChar()
                )
            }
            return chars
        }

        // Looks up where key sits now, preferring lastKnownIndex. It falls back to lastKnownIndex
        // when key is null, when a() is 0, or when b(key) returns -1.
        @JvmStatic
        fun findIndexByKey(keyIndexMap: b0.A_2, key: Any?, lastKnownIndex: Int): Int {
            if (key != null && keyIndexMap.a() != 0) {
                // Checking the last known slot first avoids the b(key) lookup when the key has not
                // moved.
                if (lastKnownIndex < keyIndexMap.a() && key == keyIndexMap.c(lastKnownIndex)) {
                    return lastKnownIndex
                }
                val index = keyIndexMap.b(key)
                if (index != -1) {
                    return index
                }
            }
            return lastKnownIndex
        }

        // Returns null when the property is absent. Otherwise only "true" or "false", in any case,
        // is accepted; anything else throws v4.c_2.
        @JvmStatic
        fun readBooleanProperty(config: W4.o_2, propertyName: String): Boolean? {
            var result: Boolean? = null
            val raw = config.a(propertyName, null)
            if (raw != null) {
                // lowercase() uses the root locale, so "TRUE" becomes true regardless of the
                // device locale.
                result = when (raw.lowercase()) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
                if (result == null) {
                    throw v4.c_2("Failed to parse config property " + joinDotted(propertyName, null) + " as a boolean", 0)
                }
            }
            return result
        }

        // Builds the outlined email icon on a 24 by 24 viewport once, then returns the same cached
        // instance on every later call.
        @JvmStatic
        fun emailIcon(): Y0.f_2 {
            val cached = cachedEmailVector
            if (cached != null) {
                return cached
            }
            val builder = Y0.e_2("Outlined.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = G_2.a
            val fill = S0.Y_2(S0.x_2.b)
            val path = g.f_2.d(22.0f, 6.0f)
            path.r(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.y(4.0f, 4.0f)
            path.r(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.G(12.0f)
            path.r(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.x(16.0f)
            path.r(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.y(22.0f, 6.0f)
            path.o()
            path.A(20.0f, 6.0f)
            path.z(-8.0f, 5.0f)
            path.z(-8.0f, -5.0f)
            path.x(16.0f)
            path.o()
            path.A(20.0f, 18.0f)
            path.y(4.0f, 18.0f)
            path.y(4.0f, 8.0f)
            path.z(8.0f, 5.0f)
            path.z(8.0f, -5.0f)
            path.G(10.0f)
            path.o()
            Y0.e_2.a(builder, path.T, 0, fill)
            val icon = builder.b()
            // The icon is cached only after it is fully built, so a call that throws while
            // building leaves the cache empty.
            cachedEmailVector = icon
            return icon
        }

        // Returns the last value a progression from start stepping by step reaches without passing
        // end. If start is already past end in the step's direction, end is returned unchanged.
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            // Each remainder is shifted into 0 until step, because Kotlin's % takes the sign of
            // the dividend. For example, start 0, end 10, step 3 gives a difference of 1 and a
            // result of 9.
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val positiveEndMod = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val difference = (positiveEndMod - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // A step of zero is rejected here; a negative step falls through to the mirrored
                // calculation.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // For example, start 10, end 0, step -3 gives remainders 1 and 0, so 1 is added to
                // end, giving 1.
                if (start > end) {
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val positiveStartMod = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val difference = (positiveStartMod - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    last += if (difference < 0) difference + negatedStep else difference
                }
            }
            return last
        }

        // Returns null when the property is absent. A value that fails to parse is rethrown as
        // v4.c_2 naming propertyName and qualifier joined by a dot.
        @JvmStatic
        fun readUrlProperty(config: W4.o_2, propertyName: String, qualifier: String?): X5.o_2? {
            val raw = config.a(propertyName, qualifier)
            return if (raw != null) {
                try {
                    X5.n_2.a(X5.o_2.i, raw)
                } catch (e: Exception) {
                    throw v4.c_2("Failed to parse config property " + joinDotted(propertyName, qualifier) + " as a URL", e)
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun onBeforeExecution(context: A5.e_2) {
            // No-op by default
        }

        @JvmStatic
        fun onAfterAttempt(context: A5.f_2) {
            // No-op by default
        }

        @JvmStatic
        fun onBeforeSigning(context: A5.e_2) {
            // No-op by default
        }

        @JvmStatic
        fun onBeforeTransmit(context: A5.e_2) {
            // No-op by default
        }
    }
}
