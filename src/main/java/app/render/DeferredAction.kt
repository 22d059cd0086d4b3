/*
 * Runs one of many small deferred actions, picked by `kind`, with `payload` cast to the type that
 * action expects. The actions cover several kinds of work: marking layout children dirty and
 * re-placing them; measuring or invalidating layout nodes; cancelling a scope; resolving injected
 * services; flipping toggle state; decoding an image into a drawable; building log messages for
 * credential providers; grouping content references by key; and resuming a recomposer's frame
 * awaiter. Actions that only cause side effects return Unit. Those that compute something return
 * their value directly.
 */
package app.render

import actions.Trigger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import animation.AnimatedValue
import animation.AnimatedValueImpl
import attributes.PropertyBag
import attributes.PropertyBagBuilder
import auth.ProviderOptions
import auth.RoleOptions
import auth.SsoTokenProvider
import authconfig.BuilderBlock
import bytes.PeekedSource
import bytes.SourceBuffers
import bytes.SourceStream
import clock.ClockSkew
import composition.CompositeKey
import composition.ContentReference
import composition.GroupedValues
import composition.LifecyclePhase
import composition.RecomposeDriver
import composition.ReferenceBatch
import data.RequiredService
import decode.BitmapDecoder
import decode.DecodeResult
import decode.DecodeUtils
import decode.ExifOrientation
import decode.ExifPolicy
import decode.ExifStream
import decode.ExifTypes
import decode.ResourceMetadata
import di.InjectionHost
import ecs.CredentialsResponse
import ecs.CredentialsSuccess
import exif.ExifReader
import handles.ManagedHandle
import hashing.OpenHashMap
import imagehost.ImageHost
import imagerequest.RequestDefaults
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import material.ActionModel
import material.DrawerMetrics
import material.DrawerModel
import material.StateWrapper
import model.ModelEntry
import platform.ResettableHolder
import platform.ScopeHost
import profiles.ProfileProvider
import progress.ProgressSource
import roles.RoleAssumer
import safeio.CatchingSource
import schema.SchemaType
import signing.SigningRecord
import sizeutil.SizeUtils
import sizing.ScaleMode
import sizing.TargetSize
import timestamps.TimestampFormat
import toggle.ToggleNode
import toggle.ToggleState
import units.PixelDensity

/**
 * `kind` and `payload` must be paired: each branch casts `payload` unchecked, so a mismatched pair
 * fails with ClassCastException only when invoked. Any `kind` outside 0–27 falls into the
 * recomposer branch.
 */
class DeferredAction(val kind: Int, val payload: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val node = payload as EntityInsertDao
                // Sets the flag on the measure pass and, when a lookahead pass exists, on that
                // pass too, so both rebuild their child delegate lists.
                node.layoutDelegate.measurePass.childDelegatesDirty = true
                node.layoutDelegate.lookaheadPass?.let {
                    it.childDelegatesDirty = true
                }
            }
            1 -> {
                val delegate = payload as PointDaos
                // Restarts the counter so place orders handed out during placeChildren below begin
                // at zero.
                delegate.layoutDelegate.nextChildPlaceOrder = 0
                val children = delegate.layoutDelegate.layoutNode.children()
                var index = 0
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    do {
                        val child = content[index] as EntityInsertDao
                        child.layoutDelegate.measurePass.let {
                            // Each child keeps its old order and is reset to Int.MAX_VALUE as a
                            // not-placed marker. A child that placeChildren does not place keeps
                            // MAX_VALUE, which the third loop detects.
                            it.previousPlaceOrder = it.placeOrder
                            it.placeOrder = Int.MAX_VALUE
                            it.placedByParent = false
                            // InLayoutBlock usage is cleared so that only a measurement made
                            // during this placement sets it again.
                            if (it.measuredByParent == UsageByParent.InLayoutBlock) {
                                it.measuredByParent = UsageByParent.NotUsed
                            }
                        }
                        index++
                    } while (index < count)
                }
                val layoutDelegate = delegate.layoutDelegate
                val children2 = layoutDelegate.layoutNode.children()
                var index2 = 0
                val count2 = children2.size
                if (count2 > 0) {
                    val content2 = children2.content
                    do {
                        val child = content2[index2] as EntityInsertDao
                        // Clears placeDirty before placing, so after placement it is set only for
                        // lines touched in this pass; the last loop reads it.
                        child.layoutDelegate.measurePass.alignmentLines.placeDirty = false
                        index2++
                    } while (index2 < count2)
                }
                // Placement must come after the resets above and before the comparisons below,
                // which rely on the orders it assigns.
                delegate.innerCoordinator().measureResult().placeChildren()
                val layoutNode = layoutDelegate.layoutNode
                val children3 = layoutNode.children()
                var index3 = 0
                val count3 = children3.size
                if (count3 > 0) {
                    val content3 = children3.content
                    do {
                        val child = content3[index3] as EntityInsertDao
                        // A change in order invalidates z-sorting and the layer. For example, a
                        // child previously at order 1 that is not placed now has MAX_VALUE, which
                        // differs from 1; its subtree is then also marked not placed.
                        if ((child.layoutDelegate.measurePass.previousPlaceOrder) != (child.placeOrder())) {
                            layoutNode.onZSortInvalidated()
                            layoutNode.invalidateLayer()
                            if (child.placeOrder() == Int.MAX_VALUE) {
                                child.layoutDelegate.measurePass.markSubtreeAsNotPlaced()
                            }
                        }
                        index3++
                    } while (index3 < count3)
                }
                val children4 = layoutNode.children()
                var index4 = 0
                val count4 = children4.size
                if (count4 > 0) {
                    val content4 = children4.content
                    do {
                        val child = content4[index4] as EntityInsertDao
                        child.layoutDelegate.measurePass.alignmentLines.let {
                            // Lines that became dirty during placement turn into a layout request
                            // for the child.
                            it.requestedLayout = it.placeDirty
                        }
                        index4++
                    } while (index4 < count4)
                }
            }
            2 -> {
                val delegate = payload as NodeLayoutDelegate
                // Re-measures the outer coordinator with the constraints stored on the delegate.
                delegate.outerCoordinator().measure(delegate.measureConstraints)
            }
            3 -> {
                val coordinator = payload as ChainNode
                val parent = coordinator.wrappedBy
                // Invalidates the layer of the wrapping coordinator; nothing happens when there is
                // no wrapper.
                parent?.invalidateLayer()
            }
            4 -> {
                val host = payload as ScopeHost
                // Cancels every coroutine in the host's scope, with no cause.
                host.coroutineScope.cancel(null)
            }
            5 -> {
                val holder = payload as ResettableHolder
                holder.pending = null
            }
            6 -> {
                val types = payload as Array<SchemaType>
                // Returns an all-null array with one slot per schema type.
                return arrayOfNulls<ModelEntry>(types.size)
            }
            7 -> {
                val host = payload as InjectionHost
                // Resolves RequiredService from the root scope with no qualifier and no
                // parameters.
                return host.getKoin().registry.root.resolve(null, RequiredService::class, null)
            }
            8 -> {
                // Reading the lazy value initialises the defaults on first access.
                return (payload as ImageHost).lazyDefaults.value as RequestDefaults
            }
            9 -> {
                val toggle = payload as ToggleState
                val state = toggle.toggledState
                val current = state.value as Boolean
                state.value = !current
            }
            10 -> {
                NodeOps.invalidate(payload as ToggleNode)
            }
            11 -> {
                val options = BitmapFactory.Options()
                val decoder = payload as BitmapDecoder
                val source = decoder.source
                // Every read goes through CatchingSource, and after each BitmapFactory pass its
                // `caught` exception is rethrown. This way a read failure surfaces as that
                // exception.
                val safeSource = CatchingSource(source.source())
                val safeBuffered = SourceBuffers.buffer(safeSource)
                // First pass only reads the bounds from a peeked copy of the data.
                options.inJustDecodeBounds = true
                val boundsSource = SourceBuffers.buffer(PeekedSource(safeBuffered))
                BitmapFactory.decodeStream(SourceStream(boundsSource, 1), null, options)
                // The bounds pass fills outWidth, outHeight, outMimeType and outConfig, and later
                // steps depend on these values.
                val boundsError = safeSource.caught as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for MIME types in ExifTypes.supported; a
                // null MIME type from the bounds pass means no read.
                val readExif = when (decoder.exifPolicy) {
                    ExifPolicy.RESPECT_PERFORMANCE -> mimeType != null && ExifTypes.supported.contains(mimeType)
                    ExifPolicy.IGNORE -> false
                    ExifPolicy.RESPECT_ALL -> true
                }
                val orientation = if (readExif) {
                    val exifSource = SourceBuffers.buffer(PeekedSource(safeBuffered))
                    val exif = ExifReader(ExifStream(SourceStream(exifSource, 1)))
                    val orientationValue = exif.readInt(1, "Orientation")
                    // Standard EXIF orientation values: 2, 4, 5 and 7 are mirrored; 3 and 4 rotate
                    // 180; 5 and 8 rotate 270; 6 and 7 rotate 90; anything else means 0. For
                    // example, 7 gives a flip plus 90 degrees.
                    val flipped = orientationValue == 2 || orientationValue == 7 || orientationValue == 4 || orientationValue == 5
                    val degrees = when (exif.readInt(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifOrientation(degrees, flipped)
                } else {
                    ExifOrientation.NONE
                }
                val exifError = safeSource.caught as Exception?
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val decodeOptions = decoder.options
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                val rotation = orientation.degrees
                var config = decodeOptions.config
                val flipped = orientation.isFlipped
                // A rotated or flipped image is redrawn into a new bitmap below, so an unset or
                // HARDWARE config is replaced by ARGB_8888.
                if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only for JPEG, which carries no alpha, and only when ARGB_8888
                // would otherwise be used.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // Keeps half-float precision when the source reported RGBA_F16, unless a hardware
                // bitmap was requested.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
                val metadata = source.metadata()
                val context = decodeOptions.context
                val size = decodeOptions.size
                // For a resource at ORIGINAL size, BitmapFactory scales from the resource's
                // density to the display density, with no subsampling.
                if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // A 90 or 270 rotation swaps the axes, so sizes are compared in the
                            // image's final orientation.
                            val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                            val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                            val original = TargetSize.ORIGINAL
                            val scale = decodeOptions.scale
                            val dstWidth = if (size == original) srcWidth else SizeUtils.toPixels(size.width, scale)
                            val dstHeight = if (size == original) srcHeight else SizeUtils.toPixels(size.height, scale)
                            // Ratios round down to a power of two. Take a 4000x3000 source and a
                            // 1000x1000 target: the width ratio is highestOneBit(4) = 4 and the
                            // height ratio is highestOneBit(3) = 2. FILL then takes 2 and FIT
                            // takes 4.
                            val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                            var sampleSize = when (scale) {
                                ScaleMode.FILL -> Math.min(widthRatio, heightRatio)
                                ScaleMode.FIT -> Math.max(widthRatio, heightRatio)
                            }
                            // A target larger than the source gives a ratio of 0, which is clamped
                            // to 1, meaning no subsampling.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sample = sampleSize.toDouble()
                            // This is the remaining fractional scale after sampling. In the
                            // example with sample 2: width 1000/2000 = 0.5 and height 1000/1500 ≈
                            // 0.667. FILL takes the larger value, 0.667.
                            val widthScale = dstWidth / (srcWidth / sample)
                            val heightScale = dstHeight / (srcHeight / sample)
                            var scaleFactor = when (scale) {
                                ScaleMode.FILL -> Math.max(widthScale, heightScale)
                                ScaleMode.FIT -> Math.min(widthScale, heightScale)
                            }
                            // With inexact sizes allowed, the image is never scaled up past its
                            // sampled size.
                            if (decodeOptions.allowInexactSize && scaleFactor > 1.0) {
                                scaleFactor = 1.0
                            }
                            val unscaled = scaleFactor == 1.0
                            options.inScaled = !unscaled
                            if (!unscaled) {
                                if (scaleFactor > 1.0) {
                                    // BitmapFactory scales by inTargetDensity/inDensity. Pinning
                                    // one side to Int.MAX_VALUE keeps the ratio precise. For
                                    // 0.667, the density is MAX_VALUE and the target is
                                    // MAX_VALUE×0.667.
                                    options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                                }
                            }
                        } else {
                            // Unknown bounds (zero or negative) decode at full size, unscaled.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // This final pass consumes the buffered data that the peeked passes left intact,
                // and `use` closes it afterwards.
                var bitmap = safeBuffered.use {
                    BitmapFactory.decodeStream(SourceStream(it, 1), null, options)
                }
                val decodeError = safeSource.caught as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                if (bitmap == null) {
                    // A null result with no captured read error means the data could not be
                    // decoded.
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Matching the display density makes the BitmapDrawable, built with the same
                // resources, report the bitmap's pixel size.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    // Flips first, then rotates, both about the centre. mapRect then gives the new
                    // bounds, which are shifted back to the origin. Example: a 400x300 bitmap
                    // rotated 90 maps to x 50..350 and y −50..350; translating by (−50, 50) gives
                    // 0..300 by 0..400.
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // A quarter turn swaps the dimensions of the destination bitmap.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The source bitmap is recycled only after it has been drawn into its
                    // replacement.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // The result counts as sampled when the image was subsampled or density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeResult(drawable, isSampled)
            }
            12 -> {
                val trigger = payload as Trigger
                trigger.invoke()
            }
            13 -> {
                val wrapper = payload as StateWrapper
                return wrapper.wrapped.target.currentValue()
            }
            14 -> {
                val drawer = payload as DrawerModel
                val density = drawer.densityState.value as PixelDensity?
                if (density == null) {
                    val message = "The density on DrawerState ($drawer) was not set. Did you use DrawerState with the " +
                            "ModalNavigationDrawer or DismissibleNavigationDrawer composables?"
                    throw IllegalArgumentException(message.toString())
                }
                return density.toPx(DrawerMetrics.positionalThreshold)
            }
            15 -> {
                // The reported progress is clamped to 0..1, so 1.3 becomes 1.0 and −0.2 becomes
                // 0.0.
                return ((payload as ProgressSource).invoke() as Number).toFloat().coerceIn(0.0f, 1.0f)
            }
            16 -> {
                return (payload as PixelDensity).toPx(125)
            }
            17 -> {
                val model = payload as ActionModel
                val locked = model.lockedState.value as Boolean
                // The action runs only while the model is unlocked; a null action is skipped.
                if (!locked) {
                    val action = model.onAction
                    action?.invoke()
                }
            }
            18 -> {
                return "Canonical request:\n" + (payload as SigningRecord).canonicalRequest
            }
            19 -> {
                val animated = (payload as AnimatedValue) as AnimatedValueImpl
                return (animated.holder.current() as Number).toFloat()
            }
            20 -> {
                val provider = payload as ProviderOptions
                // The block fills the builder with the provider's properties, and the builder is
                // then wrapped into an immutable bag.
                val block = BuilderBlock(6, provider)
                val builder = PropertyBagBuilder()
                block.invoke(builder)
                return PropertyBag(builder)
            }
            21 -> {
                // Only a success response is accepted; a missing expiration prints as null.
                val response = (payload as CredentialsResponse) as CredentialsSuccess
                return "obtained credentials from container metadata service; expiration=${
                    response.expiration?.format(
                        TimestampFormat.ISO_8601
                    )
                }"
            }
            22 -> {
                val provider = payload as RoleOptions
                val block = BuilderBlock(7, provider)
                val builder = PropertyBagBuilder()
                block.invoke(builder)
                return PropertyBag(builder)
            }
            23 -> {
                val provider = payload as ProfileProvider
                return "Loading credentials from profile `${provider.profile().name}`"

            }
            24 -> {
                val assumer = payload as RoleAssumer
                return "Assuming role `${assumer.role}`"
            }
            25 -> {
                val provider = payload as SsoTokenProvider
                return "Attempting to load token using token provider for sso-session: `${provider.sessionName}`"
            }
            26 -> {
                // The message text comes from ClockSkew's toString.
                return "applying clock skew ${payload as ClockSkew} to client"
            }
            27 -> {
                val handle = payload as ManagedHandle
                handle.target.release()
            }
            28 -> {
                val batch = payload as ReferenceBatch
                val size = batch.references.size
                val map = OpenHashMap(size)
                val references = batch.references
                // Group the references by key; a repeated key collects its references into a list.
                for (i in 0 until references.size) {
                    val reference = references[i] as ContentReference
                    var value: Any = reference
                    // References with an object key are grouped under a composite of both keys, so
                    // equal keys with different object keys stay apart.
                    val key: Any = if (reference.objectKey != null) {
                        CompositeKey(reference.key, reference.objectKey)
                    } else {
                        reference.key
                    }
                    // A negative index means the key is absent and encodes the free slot as its
                    // bitwise inverse; for example, −4 gives slot 3. A non-negative index points
                    // at the existing entry.
                    val index = map.findInsertIndex(key)
                    val isNew = index < 0
                    val existing = if (isNew) null else map.values[index]
                    if (existing != null) {
                        // The first duplicate turns the stored value into a two-element list;
                        // later duplicates append to it.
                        value = if (existing is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val list = existing as MutableList<Any?>
                            list.add(value)
                            list
                        } else {
                            mutableListOf(existing, value)
                        }
                    }
                    if (isNew) {
                        val slot = index.inv()
                        map.keys[slot] = key
                        map.values[slot] = value
                    } else {
                        map.values[index] = value
                    }
                }
                return GroupedValues(map)
            }
            else -> {
                val recomposer = payload as RecomposeDriver
                // The awaiter is taken under the state lock so that two invocations cannot both
                // take it.
                val awaiter = synchronized(recomposer.stateLock) {
                    val taken = recomposer.takeFrameAwaiter()
                    // A phase at or before ShuttingDown means the recomposer is stopping, so it
                    // throws with the recorded close cause.
                    if ((recomposer.state.value as LifecyclePhase).compareTo(LifecyclePhase.ShuttingDown) <= 0) {
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", recomposer.closeCause)
                    }
                    taken
                }
                // The awaiter is resumed outside the lock; a null awaiter means no frame was
                // pending.
                awaiter?.resume(Unit)
            }
        }
        // Branches that only cause side effects end here and return Unit.
        return Unit
    }
}
