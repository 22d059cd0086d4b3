/*
 * Wraps one stored value whose type depends on the integer tag each constructor picks, and whose
 * methods each cast that value to the one type they need. A method called on a wrapper built for
 * another type throws ClassCastException. The methods cover several unrelated jobs: queuing codec
 * input buffers, decay-style motion maths over an X_2 state, logging install results, keeping a
 * per-holder string map, a two-level response cache, proxy authentication, camera preview surface
 * setup, image format support and audio sink errors. Only h reads the tag at call time. Every
 * other method relies on the caller having used the matching constructor.
 */
package app.media

import B.D0_2
import B.a0_2
import B.n0
import B.y0_2

import R.W_2
import R.X_2
import R.Y_2
import R.c0_2

import S.L0_2

import android.hardware.camera2.CameraCharacteristics
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.camera.view.PreviewView
import androidx.profileinstaller.ProfileInstallReceiver

import com.oblara.documentscanner.ui.components.scansurface.ScanSurfaceView

import java.io.EOFException
import java.io.Serializable
import java.net.InetAddress
import java.nio.charset.Charset
import java.util.Locale
import java.util.Optional
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.exp
import kotlin.math.sign

/**
 * Both fields are public to Java callers, and value is a var, so anything holding the wrapper can
 * replace the stored object after construction.
 */
class TaggedWrapper(@JvmField val tag: Int, @JvmField var value: Any?) :
    n0,
    Oa.q_2,
    Oa.b_2,
    N3.d_2,
    Ob.c_2,
    P2.c_2,
    P5.c_2,
    Pb.m_2,
    Q2.l_2,
    S.D_2,
    S.s_2 {

    /**
     * Tag 1 stores the wrapped object unchanged, but first passes it to x7.q_2.b.
     */
    constructor(wrapped: D7.a) : this(1, wrapped.also { x7.q_2.b(it) })

    /**
     * Tag 12 stores a fresh Nb.a, which f, o and put expect; 16 stores null; 17 stores M2.d_2(8);
     * any other tag stores an empty ConcurrentHashMap with initial capacity 16, the shape
     * getFromCache and cacheInContext expect.
     */
    constructor(tag: Int) : this(tag, when (tag) {
        12 -> {
            ThreadLocal<Any?>()
            Nb.a()
        }

        16 -> null
        17 -> M2.d_2(8)
        else -> ConcurrentHashMap<Any?, Any?>(16)
    })

    constructor(b: W5.b_2) : this(6, b)
    constructor(l: q4.l_2) : this(7, l)

    /**
     * Tag 25 builds the X_2 state used by q, j, m and r. For example, if b.a() returns 1.0, U is
     * 386.0878 × 160 × 0.84 ≈ 51890.2.
     */
    constructor(b: H1.b_2) : this(25, run {
        val friction = c0_2.a
        val x = X_2(0)
        x.T = friction

        val bf = b.a()
        // 386.0878 in/s² is standard gravity; 160 converts inches to density-independent pixels.
        x.U = bf * 386.0878f * 160.0f * 0.84f
        x
    })
    /**
     * m is not read; only e is kept, and h's JSON branch casts it to S8.E_2.
     */
    constructor(m: S8.m_2, e: S8.E_2) : this(24, e)

    /**
     * Tag 28 stores one array per gap between consecutive entries of aScrubUpperSpeed, so n speeds
     * give n - 1 segment arrays. aFullSegment must be non-null with at least n rows, and row i + 1
     * must be at least as long as row i, because each entry reads both rows.
     */
    constructor(
        anIndex: IntArray, aScrubUpperSpeed: FloatArray, aFullSegment: Array<FloatArray>?
    ) : this(28, run {

        // Both start at 1, so an unknown first mode produces type 1.
        var tag = 1
        var f = 1
        // Create a segment for each existing portion of the array.
        val scrubSegments = arrayOfNulls<Array<S.t_2>>(aScrubUpperSpeed.size - 1)
        for (i in scrubSegments.indices) {
            // Mode 3 flips between types 1 and 2 on each use; unknown modes keep the previous type.
            when (anIndex[i]) {
                0 -> {
                    tag = 3
                }

                1 -> {
                    f = 1; tag = f
                }

                2 -> {
                    f = 2; tag = f
                }

                // Trace modes [3, 3, 0]: f goes 1 → 2, so the type is 2; then 2 → 1, so the type
                // is 1; then mode 0 gives type 3 and leaves f at 1.
                3 -> {
                    f = if (f != 1) 1 else 2; tag = f
                }

                4 -> {
                    tag = 4
                }

                5 -> {
                    tag = 5
                }
            }

            val segment = aFullSegment!![i]
            // Each entry takes a pair of values from row i and the same pair from row i + 1. A row
            // of length 4 gives 2 entries, using indices (0, 1) and (2, 3).
            scrubSegments[i] = Array(segment.size / 2 + segment.size % 2) { j ->
                S.t_2(
                    tag, aScrubUpperSpeed[i], aScrubUpperSpeed[i + 1], aFullSegment[i][j * 2],
                    aFullSegment[i][j * 2 + 1], aFullSegment[i + 1][j * 2], aFullSegment[i + 1][j * 2 + 1]
                )
            }
        }
        scrubSegments
    })

    // Each set bit of the last argument selects the default for the matching argument.
    constructor(
        anInterval: Int, zero: Long,
        years: TimeUnit?,
        seconds: Sa.d_2?,
        expectContinue: Oa.k?,
        telemetryMessage: Int,
        i: Int,
        keepAliveInterval: Int,
        algorithmConstraints: Int,
        monitorConnectionSize: Boolean,
        periodicJob: Boolean,
        keepAlivePing: L0_2?,
        marshalledMessage: Int
    ) : this(
        15, run {
            // For example, a mask of 0x0005 makes the first value 5 and the unit TimeUnit.MINUTES,
            // and takes every other value from the arguments. When a bit for a nullable argument
            // is clear, that argument must be non-null, or the !! throws.
            val the = if (marshalledMessage and 0x0001 != 0) 5 else anInterval

            val connectionSize = if (marshalledMessage and 0x0002 != 0)
                5L else zero

            val unit = if (marshalledMessage and 0x0004 != 0)
                TimeUnit.MINUTES else years!!

            val scheduledService = if (marshalledMessage and 0x0008 != 0)
                Sa.d_2.l else seconds!!
            val minimumMessageSize = if (marshalledMessage and 0x0010 != 0)
                Oa.k.T else expectContinue!!


            val actor = if (marshalledMessage and 0x0020 != 0)
                10000 else telemetryMessage
            val actorPath = if (marshalledMessage and 0x0040 != 0)
                10000 else i
            val celsius = if (marshalledMessage and 0x0080 != 0)
                10000 else keepAliveInterval
            val fahrenheit = if (marshalledMessage and 0x0100 != 0)
                10000 else algorithmConstraints

            // The same scheduledService goes to both Ta.q_2 and the nested Oa.l_2. Bit 0x0200
            // picks 10000 for a value that has no argument of its own; otherwise it is 0.
            Ta.q_2(
                scheduledService,
                the,
                connectionSize,
                unit,
                minimumMessageSize,
                Oa.l_2(
                    scheduledService,
                    actor,
                    actorPath,
                    celsius,
                    fahrenheit,
                    if (marshalledMessage and 0x0200 != 0)
                        10000 else 0,
                    if (marshalledMessage and 0x0400 != 0)
                        true else monitorConnectionSize,
                    if (marshalledMessage and 0x0800 != 0)
                        true else periodicJob,
                    if (marshalledMessage and 0x1000 != 0)
                        L0_2(7) else keepAlivePing!!
                )
            )
        }
    )


    /**
     * Tag 29 wraps the two floats in an S.E_2 with a third value of 0.01f. get returns this for
     * every index.
     */
    constructor(f1: Float, f2: Float) : this(
        29, S.E_2(f1, f2, 0.01f)
    )

    companion object {
        @JvmStatic
        fun fromSecretBytes(bytes: ByteArray?, access: z8.s_2?): TaggedWrapper {
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return TaggedWrapper(11, N8.a.a(bytes))
        }
    }

    /**
     * Counts the connections in the Ta.q_2 queue whose t collection is empty. Each check runs
     * while holding that connection's monitor. The pre-increment test throws if the count wraps
     * past Int.MAX_VALUE.
     */
    fun idleConnectionCount(): Int {
        val connections = (value as Ta.q_2).g_3
        var count = 0
        if (connections == null || !connections.isEmpty()) {
            for (connection in connections as ConcurrentLinkedQueue<Ta.p_2>) {
                val empty = synchronized(connection) {
                    connection.t.isEmpty()
                }
                if (empty && ++count < 0) {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        return count
    }

    /**
     * Forwards to MediaCodec with offset 0 and reorders the arguments: i is the buffer index, i1
     * the size, l1 the timestamp and i2 the flags.
     */
    override fun c(l1: Long, i: Int, i1: Int, i2: Int) {
        (value as MediaCodec).queueInputBuffer(i, 0, i1, l1, i2)
    }

    fun getDefaultUuid(): UUID = E2.i_2.a

    /**
     * Builds a lookup from this wrapper and the hostname, runs it through wa.D_2.p with da.h_2.T,
     * and casts the result to a list of addresses.
     */
    override fun a(hostname: String): List<InetAddress> {
        val lookup = M5.l_2(this, hostname, null)
        return wa.D_2.p(da.h_2.T, lookup) as List<InetAddress>
    }


    /**
     * l1 is divided by 1,000,000 with integer division, so 250,000,000 becomes 250. With w.c =
     * 1000 the time fraction is 0.25. When w.c ≤ 0 the fraction is 1, which avoids dividing by
     * zero. The result is signed by w.a and scaled by 1000.
     */
    override fun q(f1: Float, l1: Long): Float {

        var l2 = l1 / 1000000L

        val w: W_2 = (value as X_2).a(f1)

        val c = w.c
        val dt = if (c > 0L) l2.toFloat() / c else 1.0f
        val t = R.b_2.a(dt)

        return sign(w.a) * t.b * w.b / c * 1000.0f
    }


    /**
     * Computes exp(b(f1) / (Y_2.a - 1)) × 1000, truncates it to a Long, then multiplies by
     * 1,000,000, which is the inverse of the division in q and r.
     */
    override fun j(f1: Float): Long {

        return (exp((value as X_2).b(f1) / (Y_2.a - 1.0))
                * 1000.0).toLong() * 1000000L
    }

    /**
     * The distance is T × U × exp(Y_2.a / (Y_2.a - 1) × b(f2)), signed by f2 and added to the
     * start value f1. An f2 of 0 gives sign 0, so the result is just f1.
     */
    override fun m(f1: Float, f2: Float): Float {

        val x = (value as X_2)
        val b1 = x.b(f2)
        val mwd = x.T * x.U
        val dd = (mwd * exp(Y_2.a / (Y_2.a - 1.0) * b1)).toFloat()
        return sign(f2) * dd + f1
    }

    fun getPriority(): Int {
        return 1
    }

    override fun l(): Float = 0f

    /**
     * Uses the same time fraction as q, but returns a position: the start f1 plus the signed
     * scaled t.a.
     */
    override fun r(f1: Float, f2: Float, l1: Long): Float {

        var l2 = l1 / 1000000L

        val sk = (value as X_2).a(f2)

        val c = sk.c
        val t = R.b_2.a(if (c > 0L) l2.toFloat() / c else 1.0f)

        return sign(sk.a) * sk.b * t.a + f1
    }

    /**
     * The index is ignored; the single S.E_2 from the tag 29 constructor is returned for every i.
     */
    override fun get(i: Int): S.C_2 {
        return value as S.E_2
    }


    /**
     * i, shutdown, start and flush do nothing for this wrapper.
     */
    override fun i() {
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    /**
     * Result codes 6, 7 and 8 are logged as errors with a cast to Throwable, so a must then be a
     * Throwable or null. An unlisted code such as 9 logs an empty string at debug level. Every
     * code is then stored as the receiver's resultCode.
     */
    override fun e(i: Int, a: Serializable?) {
        val s = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", s)
        } else {
            Log.e("ProfileInstaller", s, a as Throwable?)
        }
        (value as ProfileInstallReceiver).resultCode = i
    }

    override fun n() {

        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")

    }

    /**
     * isEnabled always answers false, the two cue callbacks ignore their input, and getCryptoInfo
     * always returns null.
     */
    fun isEnabled(s: String?): Boolean = false

    fun onCues(cues: O2.e_2) {}

    fun onCueGroup(e: O2.e_2) {}

    fun getTextOutput(): O2.c_2 = value as O2.c_2

    fun getCryptoInfo(): K2.b_2? = null

    /**
     * Secure variant of c: c.i must be a MediaCodec.CryptoInfo, and the offset is always 0.
     */
    override fun d(
        i: Int,
        c: K2.c_2,
        l: Long,
        i1: Int
    ) {
        val codec = value as MediaCodec
        codec.queueSecureInputBuffer(i, 0, c.i as MediaCodec.CryptoInfo, l, i1)
    }

    /**
     * The listener's g() runs before the error is logged, and j then receives a
     * PHOTO_CAPTURE_FAILED error that wraps a0. The listener must be an O9.c_2.
     */
    fun onPhotoCaptureFailed(a0: a0_2) {

        val scanSurfaceView = value as ScanSurfaceView

        (scanSurfaceView.listener as O9.c_2).g()
        Log.e(
            ScanSurfaceView.o0,
            M9.a.PHOTO_CAPTURE_FAILED.error + ": " + a0.message,
            a0
        )
        (scanSurfaceView.listener as O9.c_2).j(
            M9.b_2(
                M9.a.PHOTO_CAPTURE_FAILED,
                a0
            )
        )
    }

    /**
     * Stores a copy, so later changes to the caller's map are not seen. A null map stores null.
     */
    override fun f(map: Map<String, String?>?) {
        val map2: MutableMap<String, String?>? =
            if (map != null) HashMap<String, String?>(map) else null
        (value as Nb.a).set(map2)
    }

    /**
     * Returns a copy, so callers cannot change the stored map through the result.
     */
    override fun o(): Map<String, String?>? {
        val map = (value as Nb.a).get() as Map<String, String?>?
        if (map != null) {
            return HashMap<String, String?>(map)
        }
        return null
    }

    /**
     * y is not read. Each entry's b() is mapped through q4.f_2.a into a new list in the same
     * order.
     */
    override fun p(y: P5.y_2?): Any? {
        val entries = value as Array<I5.e_2>
        val list = ArrayList<Any?>(entries.size)
        for (entry in entries) {
            list.add(q4.f_2.a(entry.b()))
        }
        return list
    }

    /**
     * Creates and stores an empty map on first use, so put works even before f has been called.
     */
    override fun put(s: String?, str1: String?) {
        val local = value as Nb.a
        var nb = local.get() as MutableMap<String?, String?>?
        if (nb == null) {
            nb = HashMap<String?, String?>()
            local.set(nb)
        }
        nb[s] = str1
    }

    override fun h(o1: Any?): Any? {
        when (tag) {
            // Tag 21 delegates to the wrapped Pb.m_2 and wraps a null result as an empty Optional.
            21 -> {
                return Optional.ofNullable((value as Pb.m_2).h(o1 as Oa.O_2))
            }

            else -> {
                val o = o1 as Oa.O_2
                var n = o.T
                // The reader is built once and stored in o.T, so a later call reuses it instead of
                // rebuilding it. The charset falls back to ua.a.a when o.r() is null or gives
                // none.
                if (n == null) {
                    val j = o.t()
                    val b = o.r()
                    var charset: Charset? = null
                    if (b != null) {
                        // get charset parameter
                        charset = b.a(null)
                    }
                    if (charset == null) {
                        charset = ua.a.a
                    }
                    n = Oa.N_2(j, charset)
                    o.T = n
                }
                val e = a9.a(n)
                // e.U is set to false before reading. After the value is read, any trailing token
                // raises S8.q_2, and the finally block closes o whether parsing succeeds or fails.
                e.U = false
                try {
                    val y: Any? = (value as S8.E_2).a(e)
                    if (e.h0() != a9.b_2.END_DOCUMENT) {
                        throw S8.q_2("JSON document was not fully consumed.")
                    }
                    return y
                } finally {
                    o.close()
                }
            }
        }
    }

    /**
     * Returns null when t has no inner map, when lVar is absent, or when the stored value is null.
     */
    fun getFromCache(t: Ha.f_2, lVar: La.o_2?): Any? {
        val concurrentResponseMap = (value as ConcurrentHashMap<Ha.f_2, Map<La.o_2?, Any?>>)[t]
        return (concurrentResponseMap?.get(lVar) ?: null)
    }

    /**
     * A cached non-null value short-circuits the call, so mVar runs only on a miss. The inner map
     * for a new t is created with capacity 2, and the result is stored before being returned.
     */
    fun cacheInContext(t: Ha.f_2, lVar: La.o_2?, mVar: ma.a): Any? {
        val aVar = getFromCache(t, lVar)
        if (aVar != null) {
            return aVar
        }
        val invoke = mVar.invoke()

        // Add to Cache.
        val cache = value as ConcurrentHashMap<Ha.f_2, MutableMap<La.o_2?, Any?>>
        var concurrentMutableMap = cache[t]
        if (concurrentMutableMap == null) {
            concurrentMutableMap = ConcurrentHashMap<La.o_2?, Any?>(2)
            cache[t] = concurrentMutableMap
        }
        concurrentMutableMap[lVar] = invoke
        return invoke
    }

    override fun g(p: Oa.P_2?, m: Oa.M_2): G8.q_2? {
        val originalRequest = m.T
        // Returning null when the request already carries Proxy-Authorization stops a repeat
        // attempt after the credentials have already been sent once.
        if ((originalRequest.d as Oa.x_2).c("Proxy-Authorization") != null) {
            return null // Give up, we've already failed to authenticate.
        }
        // This list gets two entries from c1.c_2.i and becomes the query of the context built
        // below.
        val challenges = ArrayList<Any?>()
        val encoding = o6.f_2.h
        c1.c_2.i(
            challenges, X5.u_2.U,
            B5.a(
                1, encoding, o6.d_2::class.java, "encodableFromDecoded",
                "encodableFromDecoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;", 0, 16
            )
        )
        c1.c_2.i(
            challenges, X5.v_2.U,
            B5.a(
                1, encoding, o6.d_2::class.java, "encodableFromEncoded",
                "encodableFromEncoded(Ljava/lang/String;)Laws/smithy/kotlin/runtime/text/encoding/Encodable;", 0, 17
            )
        )

        val eventStream = X5.g_2()
        val defaultValue = o6.a.f
        val x2 = originalRequest.c as Oa.z_2
        val user = x2.a_2
        val authScheme = x2.e
        val endpoint = W5.l_2(user, authScheme)
        val scheme = Q4.f_2.b0(x2.d)
        val query = X5.x_2(aa.m_2.E0(challenges), false)
        val headers = eventStream.c()
        val emptyPair = X5.z_2(defaultValue, defaultValue)
        val context = X5.o_2(endpoint, scheme, x2.e, query, headers, emptyPair, null)

        val authenticated = (value as q4.l_2).D(context)
        // Any result from the q4.l_2 that is not a K5.q_2 means there are no credentials, and the
        // method returns null.
        val cred = if (authenticated is K5.q_2) authenticated.a.f else null

        cred ?: return null

        val challenge = m.Y
        val responseCode = m.W
        // Only 401 and 407 responses yield challenges; any other code leaves the list empty, so
        // the method returns null. A header that hits EOFException is logged, and the other
        // matching headers are still parsed.
        val list: List<Oa.h_2> = run {
            val headerName =
                when (responseCode) {
                    401 -> "WWW-Authenticate"
                    407 -> "Proxy-Authenticate"
                    else -> return@run emptyList()
                }
            val parsed = ArrayList<Oa.h_2>()
            val size = challenge.size()
            for (index in 0 until size) {
                if (headerName.equals(challenge.d(index), ignoreCase = true)) {
                    val buffer = fb.h_2()
                    buffer.q0(challenge.t(index))
                    try {
                        Ua.e_2.b(buffer, parsed)
                    } catch (e: EOFException) {
                        Za.n_2.i(5, "Unable to parse challenge", e)
                    }
                }
            }
            parsed
        }

        for (parser in list) {
            val lowerScheme = parser.a.lowercase(Locale.ROOT)
            // The first challenge whose scheme is exactly "Basic", or "okhttp-preemptive" in any
            // case, wins. For example, user u with password p encodes "u:p" with charset ua.a.d
            // and sends "Basic " plus fb.l_2's output.
            if (lowerScheme != "okhttp-preemptive" && parser.a != "Basic") {
                continue
            }
            val request = originalRequest.k()
            val username = cred.a_2.a
            val password = cred.b.a
            val credentials = "$username:$password"
            val bytes = credentials.toByteArray(ua.a.d)
            request.k(
                "Proxy-Authorization",
                "Basic " + fb.l_2(bytes).a()
            )
            return G8.q_2(request)
        }
        return null
    }

    override fun b(bundle: Bundle?) {
        val codec = value as MediaCodec
        codec.setParameters(bundle)
    }

    override fun flush() {
    }

    /**
     * On the main thread this handles the request directly. On any other thread it re-posts the
     * same request to the executor from X1.d_2.a and returns. On the direct path measurePolicy
     * must be non-null.
     */
    override fun k(measurePolicy: D0_2?) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            val request = measurePolicy!!
            W4.A_2.w("PreviewView", "Surface requested by Preview.")

            val cameraInfoInternal = (request.d as v.p_2)

            (value as PreviewView).d0 = (cameraInfoInternal.b0)

            val executor: Executor = X1.d_2.a((value as PreviewView).getContext())
            val listener = M.c_2(this, cameraInfoInternal, request, 1)
            // The listener and executor are set, and any pending j is read, under request.b's
            // lock; the pending value is delivered outside the lock.
            val pending = synchronized(request.b) {
                request.k = listener
                request.l = executor
                request.j as B.j_2?
            }
            if (pending != null) {
                executor.execute(y0_2(listener, pending, 1))
            }
            val previewView = (value as PreviewView)
            val implMode = previewView.T
            val cameraInfoRaw = (request.d as v.p_2).b0
            val hardwareLevel = (cameraInfoRaw.b.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) as Int
            val isLegacyDevice =
                if (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) ("androidx.camera.camera2.legacy") else ("androidx.camera.camera2")
            val isProblematicLegacyDevice =
                "androidx.camera.camera2.legacy" == isLegacyDevice
            val deviceQuirks = N.a.a
            val hasLegacyQuirk = (
                    deviceQuirks.s(N.c_2::class.java) != null
                            || deviceQuirks.s(N.b_2::class.java)
                            != null)

            // M.u_2 is used whenever request.a is set, the hardware level is LEGACY, or either
            // quirk is present. Otherwise the mode decides: COMPATIBLE uses M.u_2, PERFORMANCE
            // uses M.s_2, and any other mode throws.
            val mPreviewTransformation: M.l_2 = if (request.a || isProblematicLegacyDevice || hasLegacyQuirk) {
                (M.u_2(
                    previewView,
                    previewView.V
                )).apply {
                    i = false
                    k = AtomicReference()
                }
            } else when (implMode) {
                M.i_2.COMPATIBLE -> (M.u_2(
                    previewView,
                    previewView.V
                )).apply {
                    i = false
                    k = AtomicReference()
                }

                M.i_2.PERFORMANCE -> (M.s_2(
                    previewView,
                    previewView.V
                ))

                else -> throw IllegalArgumentException("Invalid implementation mode: $implMode")
            }
            previewView.U = (mPreviewTransformation)

            val sp = J6.O_2(
                cameraInfoInternal.b0,
                (value as PreviewView).a0,
                (value as PreviewView).U
            )

            (value as PreviewView).b0.set(sp)
            val observable = cameraInfoInternal.X
            val callbackExecutor: Executor = X1.d_2.a((value as PreviewView).getContext())
            // Under observable.V's lock, an older entry for the same sp is switched off with
            // T.set(false) before the new one replaces it. Both are then handed to H3.G_2 on
            // W4.A_2.O().
            synchronized(observable.V as HashMap<Any?, Any?>) {
                val oldCF = (observable.V as HashMap<Any?, Any?>).get(sp) as androidx.camera.core.impl.M_2?
                if (oldCF != null) {
                    oldCF.T.set(false)
                }
                val cf = androidx.camera.core.impl.M_2(callbackExecutor, sp)
                (observable.V as HashMap<Any?, Any?>).put(sp, cf)

                W4.A_2.O().execute(
                    H3.G_2(observable, oldCF, cf, 8)
                )
            }
            ((value as PreviewView).U).e(
                request,
                M.c_2(
                    this, sp, cameraInfoInternal
                )
            )
        } else {
            X1.d_2.a((value as PreviewView).getContext()).execute(
                B.c_2(this, 14, measurePolicy)
            )
        }
    }

    /**
     * A missing mime type, or one rejected by E2.J_2.h, gives first argument 0. AVIF needs SDK 34
     * and HEIC/HEIF need SDK 26 for 4. JPEG, WebP, BMP and PNG always give 4. Anything else, such
     * as AVIF on SDK 30, falls through to 1.
     */
    fun getImageFormatSupport(s: E2.s_2): Int {
        val mimeType = s.m
        if (mimeType == null || !E2.J_2.h(mimeType)) {
            // Format not set or set to an unsupported type.
            return L2.e_2.f(0, 0, 0, 0)
        }
        val sdkInt = H2.B_2.a_2
        when (mimeType) {
            "image/avif" -> if (sdkInt >= 34) {
                return L2.e_2.f(4, 0, 0, 0)
            }

            "image/heic", "image/heif" -> if (sdkInt >= 26) {
                return L2.e_2.f(4, 0, 0, 0)
            }

            "image/jpeg", "image/webp", "image/bmp", "image/png" -> return L2.e_2.f(4, 0, 0, 0)
        }
        return L2.e_2.f(1, 0, 0, 0)
    }

    /**
     * The error is always logged. It is posted through y1.U only when that handler exists; without
     * one, the error is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        H2.a.o("MediaCodecAudioRenderer", "Audio sink error", e)
        val y1 = (this.value as N2.L_2).y1
        val handler = y1.U as Handler?
        if (handler != null) {
            handler.post(N2.m_2(4, y1, e))
        }
    }
}
