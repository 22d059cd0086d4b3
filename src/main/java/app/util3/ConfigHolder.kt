/*
 * ConfigHolder implements many callback interfaces with fixed answers or empty bodies, and uses
 * `type` to choose between variants wherever a method builds something: a collection, a security
 * provider object or a client. Its companion object holds standalone helpers that share no state.
 * findLargestQuad finds a four-corner outline in an image, and sortCorners orders the corners.
 * perspectiveCrop warps a quadrilateral region of a bitmap into an upright rectangle. The
 * remaining helpers resolve an SSO portal URL from endpoint parameters, build chart ranges and
 * fill levels, read a calendar item style and create a navigation back-stack entry.
 */
package app.util3

import app.auth.AuthClient
import app.auth.AuthClientBuilder
import app.auth.AuthClientConfig
import app.chart.BarLineChart
import app.chartdata.DataSet
import app.checks.Checks
import app.codec.EndpointHandler
import app.decoder.SampleBuffer
import app.endpoint.CacheHandler
import app.endpoint.EndpointException
import app.endpoint.ResolvedEndpoint
import app.extractor.ResponseUtil
import app.extractor.SeekMapping
import app.extractor.SignalHandler
import app.extractor.TrackSink
import app.viewmodel.ExtrasKey
import app.functions.Lambda1
import app.geometry.ContourMat
import app.geometry.MatTypes
import app.geometry.Point
import app.geometry.PointMat
import app.geometry.Scalar
import app.geometry.Size
import app.graphics.CollectionUtilsRange
import app.helpers.MiscUtils
import app.listing.ListHandler
import app.mapping.RetryHandler
import app.measure.GeometryMath
import app.media.Spec
import cache.CacheFactory
import cache.CacheKey
import cache.CacheValue
import app.params.EndpointParams
import app.reaction.ui.AccountActionLambda
import app.reader.ReaderHandler
import app.regions.KnownPartitions
import app.render2.NavBackStackEntry
import app.render2.RouteState
import app.render2.StoreProvider
import app.res.Styleable
import app.response.ResponseHandler
import app.rules.PartitionFunctions
import app.service.ServiceClient
import app.service.ServiceClientBuilder
import app.service.ServiceClientConfig
import app.session.SessionHandler
import app.sorting.SortComparator
import app.stream.StreamHandler
import app.token.TokenHandler
import app.url.WebUrl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.support.v4.media.session.FloatPairs

import androidx.lifecycle.Lifecycle

import java.io.Serializable
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID

import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * `type` is fixed at construction and is read by createCollection (17 and 18), getInstance (9) and
 * buildConfig (24); any other value falls through to each method's else branch.
 */
class ConfigHolder(val type: Int) : CacheFactory, CacheHandler<EndpointParams>, RetryHandler, SessionHandler,
    TokenHandler, ResponseHandler, EndpointHandler, ListHandler,
    ReaderHandler, SignalHandler, StreamHandler, ExtrasKey {
    /**
     * Every call returns a new empty container, so callers never share one; a TreeSet or TreeMap
     * needs comparable elements or keys when filled.
     */
    override fun createCollection(): Any = when (type) {
        17 -> TreeSet<Any>()
        18 -> ArrayList<Any>()
        else -> TreeMap<Any, Any>()
    }
    /**
     * Always returns null, whatever the key, so no cached value is ever produced here.
     */
    override fun createRequest(snippetId: CacheKey): CacheValue? {
        return null
    }
    /**
     * Identity pass-through: the argument comes back unchanged, including null.
     */
    override fun applyValue(cachedImage: Any?): Any? {
        return cachedImage
    }
    override fun onProgress(progress: Int) {}
    /**
     * The index must be below getCodecCount(), or the platform codec list throws.
     */
    override fun getCodecInfo(index: Int) = MediaCodecList.getCodecInfoAt(index)
    /**
     * With a null provider the default provider lookup is used; otherwise the lookup is pinned to
     * the given provider. An unknown algorithm raises NoSuchAlgorithmException from either JCA
     * factory.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any = when (type) {
        9 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
        else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
    }
    override fun onEvent(eventCode: Int, data: Serializable) {}
    override fun setHeaders(headers: Map<*, *>) {}
    override fun onSetup(ainitMessage: SeekMapping) {}
    /**
     * Always false, so no codec passes this check for any mime type or capability set.
     */
    override fun isSupportedCodec(
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return false
    }

    /**
     * Always false for every key, while isReady always reports true.
     */
    override fun isEnabled(groupKey: CacheKey): Boolean {
        return false
    }
    override fun isReady(): Boolean {
        return true
    }

    override fun onReset() {}
    override fun getCodecCount() = MediaCodecList.getCodecCount()
    /**
     * The block runs on the builder before the config object is created, so settings it applies
     * are captured in the config; type 24 yields a ServiceClient and every other type an
     * AuthClient.
     */
    override fun buildConfig(configurationBlock: Lambda1): Any = when (type) {
        24 -> {
            val builder = ServiceClientBuilder()
            configurationBlock.invoke(builder)
            ServiceClient(ServiceClientConfig(builder))
        }
        else -> {
            val builder = AuthClientBuilder()
            configurationBlock.invoke(builder)
            AuthClient(AuthClientConfig(builder))
        }
    }
    /**
     * Ignores its inputs: on every call it sets the same flag value on the buffer and returns the
     * same negative code, without filling any sample data.
     */
    override fun readData(target: Spec, destination: SampleBuffer, extra: Int): Int {
        destination.flags = 4
        return -4
    }
    override fun release() {}
    override fun getHeaders(): Map<*, *>? { return null }
    /**
     * True only when both strings match exactly; the capabilities argument is never read.
     */
    override fun isSecurePlaybackSupported(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }
    override fun put(key: String, value: String) {}
    override fun onStop() {}
    override fun seekTo(positionUs: Long): Int { return 0 }
    /**
     * A custom endpoint wins over region lookup. Otherwise the region selects a partition, and the
     * FIPS and dual-stack flags pick a host pattern. Flags are nullable Booleans compared with `==
     * true`, so null behaves as false.
     */
    override suspend fun resolveEndpoint(params: EndpointParams): ResolvedEndpoint = params.let { endpoint ->
        val customEndpoint = endpoint.endpoint
        val useDualStack = endpoint.useDualStack
        val useFips = endpoint.useFips
        // With a custom endpoint, setting either flag to true is rejected before any URL is
        // parsed; with neither, the string is parsed as given.
        if (customEndpoint != null) {
            if (useFips == true) {
                throw EndpointException("Invalid Configuration: FIPS and custom endpoint are not supported")
            }
            if (useDualStack == true) {
                throw EndpointException("Invalid Configuration: Dualstack and custom endpoint are not supported")
            }
            return@let ResolvedEndpoint(WebUrl.parse(customEndpoint))
        }
        // A missing region and a region that matches no known partition raise the same message.
        val regionName = endpoint.region ?: throw EndpointException("Invalid Configuration: Missing Region")
        val currentPartition = PartitionFunctions.partition(regionName, KnownPartitions.all)
            ?: throw EndpointException("Invalid Configuration: Missing Region")
        val dualStackDnsSuffix = currentPartition.dualStackDnsSuffix
        val supportsDualStack = currentPartition.supportsDualStack
        val supportsFips = currentPartition.supportsFips
        val dnsSuffix = currentPartition.dnsSuffix

        val url = when {
            useFips == true && useDualStack == true -> {
                // Each support flag is nullable, so a partition that leaves it null counts as
                // unsupported.
                if (true != supportsFips || true != supportsDualStack) {
                    throw EndpointException("FIPS and DualStack are enabled, but this partition does not support one or both")
                }
                "https://portal.sso-fips.$regionName.$dualStackDnsSuffix"
            }
            useFips == true -> {
                if (supportsFips != true) {
                    throw EndpointException("FIPS is enabled but this partition does not support FIPS")
                }
                // One partition, matched by exact name, keeps the non-FIPS host name with a fixed
                // suffix even when FIPS is requested.
                if (currentPartition.name == "aws-us-gov") {
                    "https://portal.sso.$regionName.amazonaws.com"
                } else {
                    "https://portal.sso-fips.$regionName.$dnsSuffix"
                }
            }
            useDualStack == true -> {
                if (true != supportsDualStack) {
                    throw EndpointException("DualStack is enabled but this partition does not support DualStack")
                }
                "https://portal.sso.$regionName.$dualStackDnsSuffix"
            }
            else -> "https://portal.sso.$regionName.$dnsSuffix"
        }
        // WebUrl.parse receives the assembled string; the region is inserted verbatim, with no
        // validation beyond the partition match.
        return@let ResolvedEndpoint(WebUrl.parse(url))
    }
    override fun drawFrame(groupId: CacheKey, frame: Bitmap?, drawable: Map<*, *>, flags: Int) {}
    override fun isLive(): Boolean { return false }
    /**
     * Both arguments are ignored, and each call returns a new ResponseUtil.
     */
    override fun createEntry(scopeLevel: Int, totalRadiusVariation: Int): TrackSink = ResponseUtil()
    /**
     * 7 maps to 6; every other value, including 6, maps to 3.
     */
    fun mapSpanCount(value: Int) = if (value == 7) 6 else 3
    companion object {
        /**
         * The four corners can come in any order: they are split into a top pair and a bottom pair
         * by average y, then into left and right by x. Each pair must hold exactly two points, or
         * indexing fails.
         */
        fun perspectiveCrop(src: Bitmap, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, x4: Float, y4: Float): Bitmap {
            val srcPoints = PointMat()
            srcPoints.fromPoints(Point(x1.toDouble(), y1.toDouble()), Point(x2.toDouble(), y2.toDouble()), Point(x3.toDouble(), y3.toDouble()), Point(x4.toDouble(), y4.toDouble()))
            val srcMat = MiscUtils.bitmapToMat(src)
            val pts = listOf(*srcPoints.toPoints())
            // Worked example: corners (0,0), (100,10), (110,90), (5,80) give centerY = 180/4 = 45,
            // so the first two are top and the last two bottom.
            val centerY = (pts.map { it.y }.sum()) / pts.size
            val sorted = listOf(*srcPoints.toPoints())
            val topPoints = mutableListOf<Point>()
            val bottomPoints = mutableListOf<Point>()
            sorted.forEach {
                if (it.y < centerY) topPoints.add(it) else bottomPoints.add(it)
            }
            // Within each pair the smaller x is left; on equal x the first point of the pair
            // becomes left and the second becomes right.
            val tl = if (topPoints[0].x > topPoints[1].x) topPoints[1] else topPoints[0]
            val tr = if (topPoints[0].x > topPoints[1].x) topPoints[0] else topPoints[1]
            val bl = if (bottomPoints[0].x > bottomPoints[1].x) bottomPoints[1] else bottomPoints[0]
            val br = if (bottomPoints[0].x > bottomPoints[1].x) bottomPoints[0] else bottomPoints[1]

            val orderedPoints = PointMat()
            // Order is top-left, top-right, bottom-right, bottom-left, so corners[0]-[1] and
            // [2]-[3] are widths and [1]-[2] and [3]-[0] are heights.
            orderedPoints.fromPoints(tl, tr, br, bl)
            val corners = orderedPoints.toPoints()

            val widthA = GeometryMath.distance(corners[0], corners[1])
            val heightA = GeometryMath.distance(corners[1], corners[2])
            val widthB = GeometryMath.distance(corners[2], corners[3])
            val heightB = GeometryMath.distance(corners[3], corners[0])

            // Output size is the average of the opposite edge lengths
            val targetSize = Size()
            targetSize.width = (widthA + widthB) / 2.0
            targetSize.height = (heightA + heightB) / 2.0
            // The fractional average sizes become whole pixel counts in the Mat, and the
            // destination rectangle below is built from those counts.
            val dstMat = Mat.zeros(targetSize, srcMat.type())
            // The destination corners follow the same clockwise order as orderedPoints; a
            // different order would mirror or rotate the output.
            val dstPoints = arrayOf(Point(0.0, 0.0), Point(dstMat.cols().toDouble(), 0.0), Point(dstMat.cols().toDouble(), dstMat.rows().toDouble()), Point(0.0, dstMat.rows().toDouble()))
            val dstPointsMat = PointMat()
            dstPointsMat.fromPoints(*dstPoints)
            // The transform maps the source quad onto the full output rectangle, so
            // warpPerspective fills the target size exactly.
            val transformMatrix = Imgproc.getPerspectiveTransform(orderedPoints, dstPointsMat)
            Imgproc.warpPerspective(srcMat, dstMat, transformMatrix, targetSize)
            // The output always uses ARGB_8888, whatever the source bitmap's config.
            val resultBitmap = Bitmap.createBitmap(dstMat.cols(), dstMat.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(resultBitmap, dstMat)
            return resultBitmap
        }

        /**
         * The padding argument is read as bit flags: bit 4 removes the upper bound and bit 2 pins
         * the lower bound at zero. With padding 6, min 3 and max 9, for example, the range runs
         * from 0 to positive infinity.
         */
        fun createRange(values: List<Number>, min: Float, max: Float, padding: Int): CollectionUtilsRange {
            var max1 = max
            if ((padding and 4) != 0) {
                max1 = Float.POSITIVE_INFINITY
            }
            var min1 = min
            if ((padding and 2) != 0) {
                min1 = 0.0F
            }
            // Both bounds are packed with a second component of 0, unlike createUnboundedRange,
            // which puts infinity in the second slot.
            return CollectionUtilsRange(values, FloatPairs.pack(min1, 0.0F), FloatPairs.pack(max1, 0.0F), 0)
        }

        /**
         * Slots 0 and 2 take the minimum and maximum under comparator 5, slots 1 and 3 the minimum
         * and maximum under comparator 6. One point can fill two slots if it is extreme under both
         * comparators.
         */
        fun sortCorners(corners: Array<Point>): Array<Point> {
            val cornerList = corners.toMutableList()
            val sortedCorners = arrayOfNulls<Point>(4)
            val yComparator = SortComparator(5)
            val xComparator = SortComparator(6)
            sortedCorners[0] = Collections.min(cornerList, yComparator)
            sortedCorners[2] = Collections.max(cornerList, yComparator)
            sortedCorners[1] = Collections.min(cornerList, xComparator)
            sortedCorners[3] = Collections.max(cornerList, xComparator)
            // Each of the four slots was assigned above, so the non-null assertions hold; an empty
            // input array makes Collections.min throw before this line.
            return sortedCorners.map { it!! }.toTypedArray()
        }

        /**
         * The lower bound packs (0, 0) and the upper packs (0, +infinity), so the range is
         * open-ended in its second component.
         */
        fun createUnboundedRange(listValue10: List<Number>): CollectionUtilsRange {
            return CollectionUtilsRange(listValue10, FloatPairs.pack(0.0F, 0.0F), FloatPairs.pack(0.0F, Float.POSITIVE_INFINITY), 0)
        }

        /**
         * A style resource id of 0 fails the argument check before any attributes are read. The
         * result is a plain ConfigHolder of type 29, and none of the attribute values read here
         * are stored in it.
         */
        fun fromStyleRes(context: Context, styleResId: Int): ConfigHolder {
            var isValid = false
            if (styleResId != 0) isValid = true
            Checks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", isValid)
            val tempArray = context.obtainStyledAttributes(styleResId, Styleable.MaterialCalendarItem)
            // Rect takes left, top, right, bottom, so attribute indices 0, 2, 1 and 3 fill those
            // sides in that order, with a default of 0 for each.
            val bounds = Rect(tempArray.getDimensionPixelOffset(0, 0), tempArray.getDimensionPixelOffset(2, 0), tempArray.getDimensionPixelOffset(1, 0), tempArray.getDimensionPixelOffset(3, 0))
            MiscUtils.getColorStateList(context, tempArray, 4)
            MiscUtils.getColorStateList(context, tempArray, 9)
            MiscUtils.getColorStateList(context, tempArray, 7)
            tempArray.getDimensionPixelSize(8, 0)
            ShapeModel.builder(context, tempArray.getResourceId(5, 0), tempArray.getResourceId(6, 0), ShapeCorner(0)).build()
            // The typed array is recycled only after its last read; any read after recycle would
            // be invalid.
            tempArray.recycle()
            val style = ConfigHolder(29)
            // Each inset side must be non-negative, or the check fails after the array has been
            // recycled.
            Checks.requireNonNegative(bounds.left)
            Checks.requireNonNegative(bounds.top)
            Checks.requireNonNegative(bounds.right)
            Checks.requireNonNegative(bounds.bottom)
            return style
        }

        /**
         * Each entry gets a fresh random UUID as its id, so two entries for the same destination
         * never share an id.
         */
        fun createNavEntry(context: Context?, navDestination: RouteState, initialState: Bundle?, hostLifecycleState: Lifecycle.State, viewModelStoreProvider: StoreProvider?): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(context, navDestination, initialState, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        /**
         * The pipeline writes into `input` in place through the blur, inversion and threshold
         * steps, so the caller's Mat is modified. Contours of the dilated edge image are replaced
         * by convex hulls, and up to 10 hulls, in the order given by comparator 4, are simplified.
         * The first one that reduces to 4 or 5 vertices yields the result, and null means none
         * did.
         */
        fun findLargestQuad(input: Mat): AccountActionLambda? {
            val edges = Mat()
            Imgproc.blur(input, input, Size(5.0, 5.0))
            Core.bitwise_not(input, input)
            Imgproc.threshold(input, input, 150.0, 2)
            Core.bitwise_not(input, input)
            Imgproc.cvtColor(input, edges)
            Imgproc.threshold(edges, edges, 155.0, 3)
            // The 10x10 kernel is filled with 255; dilating with it thickens edges so that small
            // gaps in an outline close before contours are traced.
            val rectKernel = Mat(Size(10.0, 10.0), MatTypes.DEFAULT, Scalar(255.0))
            Imgproc.dilate(edges, edges, rectKernel, Point(-1.0, -1.0))
            val hierarchy = Mat()
            val contours = ArrayList<ContourMat>()
            Imgproc.findContours(edges, contours, hierarchy)
            val polygons = ArrayList<ContourMat>()
            val hull = PointMat()
            // Replace every contour by its convex hull
            for (contour in contours) {
                Imgproc.convexHull(contour, hull)
                // checkVector returns the element count, or a negative value when the hull Mat has
                // the wrong shape; that case is turned into an exception.
                val count = hull.checkVector(1)
                if (count < 0) {
                    throw RuntimeException("Native Mat has unexpected type or size: $hull")
                }
                // The hull holds indices into the contour, not coordinates, so each index is
                // looked up in contourPoints below.
                val hullIndices = IntArray(count)
                if (count != 0) {
                    hull.get(hullIndices)
                }
                val indexList = hullIndices.toTypedArray().asList()
                val hullPoints = ArrayList<Point>()
                val contourPoints = contour.toPoints().asList()
                for (index in indexList) {
                    hullPoints.add(contourPoints[index])
                }
                val hullContour = ContourMat()
                val points = hullPoints.toTypedArray()
                // An empty hull still adds an empty contour to the list, so polygons always has
                // one entry per contour.
                if (points.isNotEmpty()) {
                    val length = points.size
                    if (length > 0) {
                        hullContour.create(length, MatTypes.makeType(4, 2))
                    }
                    // Points are stored as interleaved x, y integers, which truncates any
                    // fractional coordinates.
                    val coords = IntArray(length * 2)
                    for (i in 0 until length) {
                        val point = points[i]
                        coords[i * 2] = point.x.toInt()
                        coords[i * 2 + 1] = point.y.toInt()
                    }
                    hullContour.put(coords)
                }
                polygons.add(hullContour)
            }
            // Native memory for contours, the shared hull Mat and the hierarchy is freed here, and
            // none of them are read after this point.
            contours.forEach { it.release() }
            hull.release()
            hierarchy.release()
            // Sorting happens only when there is at least one polygon; subList caps the candidates
            // at 10 but keeps a view into the sorted list.
            val topPolygons = if (polygons.size != 0) {
                polygons.sortWith(SortComparator(4))
                polygons.subList(0, Math.min(polygons.size, 10))
            } else {
                null
            }
            if (topPolygons != null) {
                for (polygon in topPolygons) {
                    val polygonPoints = polygon.toPoints()
                    val pointsCopy = Arrays.copyOf(polygonPoints, polygonPoints.size)
                    val pointsMat = PointMat()
                    pointsMat.fromPoints(*pointsCopy)
                    val measure = Imgproc.arcLength(pointsMat)
                    val approxPoly = PointMat()
                    // The tolerance is 2% of the closed perimeter, so a perimeter of 400 allows
                    // vertices to move up to 8 pixels during simplification.
                    Imgproc.approxPolyDP(pointsMat, approxPoly, 0.02 * measure)
                    val points = approxPoly.toPoints()
                    // A clean quadrilateral returns at once, with corners ordered by sortCorners.
                    if (approxPoly.rows() == 4) {
                        val sortedCorners = sortCorners(points)
                        return AccountActionLambda(approxPoly, 8, sortedCorners)
                    }
                    if (approxPoly.rows() == 5) {
                        // Pentagon: the closest pair marks a cut corner, the farthest pair is a diagonal
                        var closestA: Point? = null
                        var closestB: Point? = null
                        var farthestA: Point? = null
                        var farthestB: Point? = null
                        // The start value is Int.MAX_VALUE as a double, so the first pair measured
                        // is always below it.
                        var minDistance = 2.147483647E9
                        var maxDistance = 0.0
                        // The loops visit all 10 unordered pairs of the 5 points, keeping the
                        // first pair seen on ties.
                        for (i in 0 until 4) {
                            for (j in i + 1 until 5) {
                                val first = points[i]
                                val second = points[j]
                                val distance = Math.sqrt(Math.pow(first.x - second.x, 2.0) + Math.pow(first.y - second.y, 2.0))
                                if (distance < minDistance) {
                                    closestA = points[i]
                                    closestB = points[j]
                                    minDistance = distance
                                }
                                if (distance > maxDistance) {
                                    farthestA = points[i]
                                    farthestB = points[j]
                                    maxDistance = distance
                                }
                            }
                        }
                        // List subtraction removes the four chosen points, and the first point
                        // left is taken as the extra corner; if the closest and farthest pairs
                        // share a point, more than one point remains.
                        val remaining = points.asList() - listOf(closestA, closestB, farthestA, farthestB)
                        val extra = remaining[0]!!
                        closestA!!
                        val ax = extra.x
                        val cx = closestA.x
                        val ay = extra.y
                        val cy = closestA.y
                        // Rebuild the missing corner from the cut edge, depending on where the leftover point lies
                        val missingCorner = when {
                            // Example: closest points (10,0) and (0,10) with the extra point at
                            // (100,100) to the right of and below both give the missing corner
                            // (0,0), the minimum x and y of the cut edge.
                            ax > cx && ax > closestB!!.x && ay > cy && ay > closestB.y ->
                                Point(Math.min(cx, closestB.x), Math.min(cy, closestB.y))
                            ax < cx && ax < closestB!!.x && ay > cy && ay > closestB.y ->
                                Point(Math.max(cx, closestB.x), Math.min(cy, closestB.y))
                            ax < cx && ax < closestB!!.x && ay < cy && ay < closestB.y ->
                                Point(Math.max(cx, closestB.x), Math.max(cy, closestB.y))
                            ax > cx && ax > closestB!!.x && ay < cy && ay < closestB.y ->
                                Point(Math.min(cx, closestB.x), Math.max(cy, closestB.y))
                            else -> Point(0.0, 0.0)
                        }
                        // The rebuilt quad uses the extra point, the diagonal pair and the rebuilt
                        // corner; the cut-edge points themselves are dropped.
                        val sortedCorners = sortCorners(arrayOf(extra, farthestA!!, farthestB!!, missingCorner))
                        val cornersMat = PointMat()
                        cornersMat.fromPoints(*sortedCorners)
                        return AccountActionLambda(cornersMat, 8, sortedCorners)
                    }
                }
            }
            // Reached when there were no polygons or none of the first 10 simplified to 4 or 5
            // vertices.
            return null
        }

        /**
         * The fill level is the baseline a filled line area extends to. Example: a data set from 2
         * to 8, with chart data minimum 1 and axis minimum -5, returns -5; if the chart data
         * dipped below 0 it would return 0.
         */
        fun getChartFillLevel(dataSet: DataSet, barLineChart: BarLineChart): Float {
            val maxY = barLineChart.getYChartMax()
            val minY = barLineChart.getYChartMin()
            val yRange = barLineChart.getLineData()
            // A data set that crosses zero, with yMax above 0 and yMin below 0, always fills to 0.
            return if ((dataSet.yMax > 0.0F) && (dataSet.yMin < 0.0F)) 0.0F else {
                val zeroOrMaxY = if (yRange.yMax > 0.0F) 0.0F else maxY
                val zeroOrMinY = if (yRange.yMin < 0.0F) 0.0F else minY
                // Non-negative data fills down to 0 or the axis minimum; entirely negative data
                // fills up to 0 or the axis maximum.
                if (dataSet.yMin >= 0.0F) zeroOrMinY else zeroOrMaxY
            }
        }
    }
}
