package app.database

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.camera.core.impl.b_2
import com.belvotra.control.R
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import app.camera.CallContext
import app.camera.CameraImpl
import app.camera.DisplayInfoProvider
import app.camerabase.CameraManagerBase
import app.cameracompat.CameraAccessFailure
import app.cameracompat.CameraManagerApi29
import app.cameracompat.CameraManagerWrapper
import app.cameracore.CameraChooser
import app.cameracore.CameraInitError
import app.cameracore.CameraUnavailableError
import app.cameraselect.SkippedCameraFinder
import app.camerastate.CameraOpenRegistry
import app.config.Config
import app.config.ConfigBuilder
import app.config.Options
import app.config.OptionsBuilder
import app.execution.CallAttributes
import app.interceptor.RequestInterceptor
import app.interceptor.context.AttemptCompletionContext
import app.interceptor.context.CompletionContext
import app.interceptor.context.RequestContext
import app.interceptor.context.ResponseContext
import app.interceptor.context.SerializationContext
import app.logging.Logger
import app.menu.MenuAction
import app.network.NetworkCall
import app.operation.OperationTypes
import app.protocol.RealRequest
import app.protocol.Request
import app.response.Response
import app.transport.EncodedPayload
import app.transport.TransportEvent

/**
 * The library roles that were merged into MapImageRenderer with its drawing and data access roles:
 * a camera factory, the request interceptor hooks of an operation, a transport event builder and
 * two menu helpers (no caller; their MenuAction class is missing). Moved here unchanged.
 *
 * Each constructor fills the six untyped slots with different kinds of objects, and every method
 * casts them back to the kinds one particular constructor stored. A method used on an instance
 * from another constructor fails with a ClassCastException.
 */
class MapImageRendererLibraryRoles {

    /**
     * The camera constructor stores the thread config here, which createCameraInfo reads back.
     * createCamera stores a Config instead. The interceptor hooks read this slot as
     * CallAttributes, and build reads it as the transport name.
     */
    @JvmField
    var owner: Any? = null
    /**
     * The camera constructor stores the CameraOpenRegistry here. The interceptor hooks iterate
     * this slot as their RequestInterceptor list, and build reads it as the optional Int.
     */
    @JvmField
    var backgroundPaint: Any? = null
    /**
     * The camera constructor stores the CameraManagerWrapper here. The hooks read this slot as
     * OperationTypes for their type checks, and build reads it as the EncodedPayload.
     */
    @JvmField
    var routePaint: Any? = null
    /**
     * The camera constructor stores the filtered camera ids here. The hooks pass this slot as the
     * first context argument and throw IllegalStateException when it is null. build reads it as
     * eventMillis.
     */
    @JvmField
    var startIcon: Any? = null
    /**
     * The camera constructor stores the DisplayInfoProvider here. The completion hook reads this
     * slot as the RealRequest, and build reads it as uptimeMillis.
     */
    @JvmField
    var controlIcon: Any? = null
    /**
     * The camera constructor stores the per-id CallContext cache here. setInterceptorChain stores
     * Options instead. addMetadata and build read this slot as a String map, and the completion
     * hook reads it as a Response.
     */
    @JvmField
    var endIcon: Any? = null

    @Throws(CameraInitError::class)
    constructor(context: Context, threadConfig: b_2, cameraChooser: CameraChooser?) {
        // The cache must exist before the id loop below, because getCameraInfo casts this slot to
        // it.
        endIcon = HashMap<String, CallContext>()
        owner = threadConfig
        val registry = CameraOpenRegistry()
        registry.log = StringBuilder()
        registry.lock = Any()
        registry.states = HashMap<Any?, Any?>()
        registry.maxOpenCameras = 1
        synchronized("mLock") {
            registry.availableCameras = 1
        }
        backgroundPaint = registry
        var skippedCameraId: String? = null
        val cameraManager = CameraManagerWrapper(
            if (Build.VERSION.SDK_INT >= 29) CameraManagerApi29(context, null) else CameraManagerBase(context, null)
        )
        // This is set before the ids are listed, because getCameraInfo builds each CallContext
        // from this slot.
        routePaint = cameraManager
        controlIcon = DisplayInfoProvider.getInstance(context)
        // Without a chooser every reported id is used. With one, the id picked by
        // SkippedCameraFinder is dropped before filtering, and only ids the chooser returns stay.
        val cameraIds = try {
            val ids = ArrayList<String>()
            val impl = cameraManager.impl
            val idList: Array<String> = try {
                (impl.cameraManager as CameraManager).cameraIdList
            } catch (e: CameraAccessException) {
                throw CameraAccessFailure(e)
            }
            val allIds = Arrays.asList(*idList)
            if (cameraChooser == null) {
                for (id in allIds) {
                    ids.add(id)
                }
            } else {
                try {
                    skippedCameraId = SkippedCameraFinder.find(cameraManager, cameraChooser.lensFacing(), allIds)
                } catch (e: IllegalStateException) {
                    // no camera is skipped when it can't be decided
                }
                val candidates = ArrayList<CallContext>()
                for (id in allIds) {
                    if (id == skippedCameraId) {
                        continue
                    }
                    // Every candidate gets a cached CallContext, including ones the chooser drops
                    // later.
                    candidates.add(getCameraInfo(id))
                }
                for (info in cameraChooser.filter(candidates)) {
                    // The chooser must hand back CallContext objects; anything else throws
                    // ClassCastException here.
                    ids.add((info as CallContext).cameraId)
                }
            }
            ids
        } catch (e: CameraAccessFailure) {
            // Any access failure while listing cameras makes the whole constructor throw
            // CameraInitError.
            throw CameraInitError(CameraUnavailableError(e))
        } catch (e: CameraUnavailableError) {
            throw CameraInitError(e)
        }

        // cameras other than "0" and "1" are kept only when they are backward compatible
        val availableIds = ArrayList<String>()
        for (id in cameraIds) {
            // On Robolectric every id is kept without reading its characteristics.
            if (id != "0" && id != "1" && "robolectric" != Build.FINGERPRINT) {
                val capabilities = try {
                    (routePaint as CameraManagerWrapper).getCharacteristics(id)
                        .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
                } catch (e: CameraAccessFailure) {
                    // A failure reading one camera's characteristics aborts construction rather
                    // than skipping that camera.
                    throw CameraInitError(CameraUnavailableError(e))
                }
                // A camera that reports no capability array is treated like one without the
                // backward-compatible capability.
                if (capabilities == null || !capabilities.contains(0)) {
                    Logger.w(
                        "Camera2CameraFactory",
                        "Camera " + id
                            + " is filtered out because its capabilities do not contain REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE."
                    )
                    continue
                }
            }
            availableIds.add(id)
        }
        // This list is what createCameraInfo accepts ids from.
        startIcon = availableIds
    }

    /**
     * This leaves all six slots null. The hooks, build and addMetadata need their slots filled
     * first.
     */
    constructor()

    fun createCamera(builderAction: (ConfigBuilder) -> Unit) {
        val builder = ConfigBuilder()
        builderAction.invoke(builder)
        // This replaces whatever owner held, so an instance built by the camera constructor loses
        // its thread config.
        owner = Config(builder)
    }

    fun setInterceptorChain(builderAction: (OptionsBuilder) -> Unit) {
        val builder = OptionsBuilder()
        builderAction.invoke(builder)
        // This overwrites endIcon, including any metadata map built up by addMetadata.
        endIcon = Options(builder)
    }

    /**
     * This throws IllegalStateException while endIcon is null. A repeated key overwrites the
     * earlier value.
     */
    fun addMetadata(key: String, value: String) {
        val metadata = endIcon as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata.put(key, value)
    }

    /**
     * Interceptors run in list order, and each one sees the value the previous one returned. A
     * value of the wrong type stops the chain with IllegalStateException.
     */
    suspend fun applySerializationInterceptors(input: Any?): Any {
        // A null input fails the cast to Any before any interceptor runs.
        val ctx = SerializationContext(owner as CallAttributes, input as Any)
        for (interceptor in backgroundPaint as ArrayList<RequestInterceptor>) {
            val value = interceptor.modifyBeforeSerialization(ctx)
            // The value is checked before it is stored, so a wrong-typed value never reaches the
            // context. With no interceptors the input comes back unchecked.
            checkPropertyType(
                "modifyBeforeSerialization",
                (routePaint as OperationTypes).inputType,
                value
            )
            ctx.value = value
        }
        return ctx.value
    }

    suspend fun applyDeserializationInterceptors(call: NetworkCall): Response {
        // checkNotNull throws IllegalStateException when startIcon is null. This hook does no type
        // check on interceptor results.
        val ctx = ResponseContext(checkNotNull(startIcon), call.request, call.response, owner as CallAttributes)
        // Exceptions from any interceptor reach the caller unchanged.
        return runCatching {
            for (interceptor in backgroundPaint as ArrayList<RequestInterceptor>) {
                val value = interceptor.modifyBeforeDeserialization(ctx)
                ctx.value = value
            }
            ctx
        }.getOrThrow().value
    }

    suspend fun applyAttemptInterceptors(input: Result<Any?>, any: RealRequest, call: Response): Result<Any?> {
        val ctx = AttemptCompletionContext(checkNotNull(startIcon), input, any, call, owner as CallAttributes)
        // An exception thrown inside the loop, including a type mismatch, becomes a failed Result
        // instead of propagating.
        val outcome = runCatching {
            for (interceptor in backgroundPaint as ArrayList<RequestInterceptor>) {
                val value = interceptor.modifyBeforeAttemptCompletion(ctx)
                val outputType = (routePaint as OperationTypes).outputType
                // Only success values are checked. A failed Result is handed on to the next
                // interceptor as it is.
                value.onSuccess { checkPropertyType("modifyBeforeAttemptCompletion", outputType, it) }
                ctx.value = value
            }
            ctx.value
        }
        // The final value is checked again outside runCatching. This covers an empty interceptor
        // list, so a mismatch here throws instead of returning a failure. Failed results pass
        // through without a type check.
        return outcome.fold(
            onSuccess = { result ->
                val outputType = (routePaint as OperationTypes).outputType
                result.onSuccess { checkPropertyType("modifyBeforeAttemptCompletion", outputType, it) }
                result
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * The retry-loop, signing and transmit hooks share one shape. Each interceptor's request
     * replaces the previous one, nothing is type-checked, and exceptions reach the caller.
     */
    suspend fun applyRetryLoopInterceptors(call: RealRequest): Request {
        val ctx = RequestContext(checkNotNull(startIcon), call, owner as CallAttributes)
        return runCatching {
            for (interceptor in backgroundPaint as ArrayList<RequestInterceptor>) {
                val value = interceptor.modifyBeforeRetryLoop(ctx)
                ctx.value = value
            }
            ctx
        }.getOrThrow().value
    }

    suspend fun applySigningInterceptors(call: RealRequest): Request {
        val ctx = RequestContext(checkNotNull(startIcon), call, owner as CallAttributes)
        return runCatching {
            for (interceptor in backgroundPaint as ArrayList<RequestInterceptor>) {
                val value = interceptor.modifyBeforeSigning(ctx)
                ctx.value = value
            }
            ctx
        }.getOrThrow().value
    }

    suspend fun applyTransmitInterceptors(call: RealRequest): Request {
        val ctx = RequestContext(checkNotNull(startIcon), call, owner as CallAttributes)
        return runCatching {
            for (interceptor in backgroundPaint as ArrayList<RequestInterceptor>) {
                val value = interceptor.modifyBeforeTransmit(ctx)
                ctx.value = value
            }
            ctx
        }.getOrThrow().value
    }

    suspend fun applyCompletionInterceptors(input: Result<Any?>): Result<Any?> {
        // controlIcon and endIcon must hold the RealRequest and the Response. Any other kind
        // throws ClassCastException before an interceptor runs.
        val ctx = CompletionContext(
            checkNotNull(startIcon),
            input,
            controlIcon as RealRequest,
            endIcon as Response,
            owner as CallAttributes
        )
        val outcome = runCatching {
            for (interceptor in backgroundPaint as ArrayList<RequestInterceptor>) {
                val value = interceptor.modifyBeforeCompletion(ctx)
                val outputType = (routePaint as OperationTypes).outputType
                value.onSuccess { checkPropertyType("modifyBeforeCompletion", outputType, it) }
                ctx.value = value
            }
            ctx.value
        }
        // Same as the attempt hook: the final success value is rechecked, and a mismatch here
        // throws.
        return outcome.fold(
            onSuccess = { result ->
                val outputType = (routePaint as OperationTypes).outputType
                result.onSuccess { checkPropertyType("modifyBeforeCompletion", outputType, it) }
                result
            },
            onFailure = { Result.failure(it) }
        )
    }

    fun build(): TransportEvent {
        // All missing fields are gathered into one message, for example "Missing required
        // properties: eventMillis autoMetadata". The Int slot is optional.
        var missing = ""

        // Each cast throws ClassCastException when its slot holds another kind, before the message
        // is built.
        if ((owner as String?) == null) {
            missing += " transportName"
        }
        if ((routePaint as EncodedPayload?) == null) {
            missing += " encodedPayload"
        }
        if ((startIcon as Long?) == null) {
            missing += " eventMillis"
        }
        if ((controlIcon as Long?) == null) {
            missing += " uptimeMillis"
        }
        if ((endIcon as HashMap<*, *>?) == null) {
            missing += " autoMetadata"
        }
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return TransportEvent(
            owner as String,
            backgroundPaint as Int?,
            routePaint as EncodedPayload,
            startIcon as Long,
            controlIcon as Long,
            endIcon as HashMap<String, String>
        )
    }

    @Throws(CameraUnavailableError::class)
    fun getCameraInfo(cameraId: String): CallContext {
        val cameraInfos = endIcon as HashMap<String, CallContext>
        // If building the CallContext fails, getOrPut stores nothing, so a later call for that id
        // tries again.
        return try {
            // Camera info is built once per id and reused on later calls.
            val cameraInfo = cameraInfos.getOrPut(cameraId) {
                CallContext(cameraId, routePaint as CameraManagerWrapper)
            }
            cameraInfo
        } catch (e: CameraAccessFailure) {
            throw CameraUnavailableError(e)
        }
    }

    @Throws(CameraUnavailableError::class)
    fun createCameraInfo(cameraId: String): CameraImpl {
        // Ids outside the filtered list throw IllegalArgumentException.
        require(cameraId in (startIcon as ArrayList<*>)) { "The given camera id is not on the available camera id list." }
        val cameraCharacteristicsCompat = getCameraInfo(cameraId)
        val threadConfig = owner as b_2
        val executor: Executor = threadConfig.a
        val cameraManager = routePaint as CameraManagerWrapper
        val cameraStateRegistry = backgroundPaint as CameraOpenRegistry
        val handler: Handler = threadConfig.b
        val displayInfoProvider = controlIcon as DisplayInfoProvider
        // Each call builds a new CameraImpl, and all of them share the manager, the registry and
        // the cached CallContext.
        return CameraImpl(
            cameraManager,
            cameraId,
            cameraCharacteristicsCompat,
            cameraStateRegistry,
            executor,
            handler,
            displayInfoProvider
        )
    }

    companion object {

        @JvmStatic
        fun checkPropertyType(propertyName: String, expectedType: KClass<*>, value: Any?) {
            // isInstance also accepts instances of subclasses of expectedType.
            check(expectedType.isInstance(value)) {
                "$propertyName invalid type conversion: found ${value!!::class}; expected $expectedType"
            }
        }

        @JvmStatic
        fun addMenuItem(menu: Menu, menuItem: MenuAction) {
            // Group 0. The item goes in the app bar when there is room, otherwise in the overflow.
            menu.add(0, menuItem.id, menuItem.order, menuItem.titleResource)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        @JvmStatic
        fun updateMenuItem(menu: Menu, menuItem: MenuAction, listener: (() -> Unit)?) {
            // Adds the item only when a listener exists and the item is absent, and removes it
            // only in the opposite case. Repeated calls leave the menu unchanged.
            if (listener != null && menu.findItem(menuItem.id) == null) {
                addMenuItem(menu, menuItem)
            } else if (listener == null && menu.findItem(menuItem.id) != null) {
                menu.removeItem(menuItem.id)
            }
        }
    }
}
