package app.support2

import V.E0_2
import android.content.Context
import android.graphics.Color
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.textfield.TextInputEditText
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import app.feed.FlowCollectorCoroutine
import java.net.ProtocolException
import java.util.Locale
import K6.DialogClickListener
import l1.v0_2
import app.map2.NameDialogClickListener
import app.map2.PromptType
import app.map2.RunDetailViewModel

// Library roles that R8 merged into ViewHelpers (AWS SDK retry and endpoint config, smithy HTTP/XML parsing and
// telemetry, navigation-compose's dialog host, Material colour helpers, Compose text style merging) under
// obfuscated names: moved here unchanged; no app code calls them. Kept out of the build.

suspend fun resolveRetryStrategy(
    config: q6.r_2,
    provider: q6.l_2<*>,
): Any {
    // A configured value wins. Otherwise the profile's max_attempts is read, and a non-integer
    // string throws. If neither source has it, the value stays null.
    val maxAttempts = F5.f_2.a(T4.g_2.t, config) as Int? ?: run {
        val profile = provider.a() as W4.o_2
        val raw = profile.a("max_attempts", null)
        raw?.let { value ->
            value.toIntOrNull()
                ?: throw v4.c_2("Failed to parse config property ${L7.c_2.j("max_attempts", null)} as an integer", 0)
        }
    }
    // Retry mode follows the same order: config first, then the profile's retry_mode matched
    // without case. An unknown name throws and lists the allowed ones. With neither source,
    // STANDARD applies.
    val mode = F5.f_2.a(T4.g_2.u, config) as B5.d_2? ?: run {
        val profile = provider.a() as W4.o_2
        val raw = profile.a("retry_mode", null)
        raw?.let { value ->
            B5.d_2.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: throw v4.c_2("retry_mode $value is not supported, should be one of: ${B5.d_2.values().joinToString(", ", transform = W4.m_2.T)}", 0)
        }
    } ?: B5.d_2.STANDARD
    return when (mode) {
        // STANDARD and LEGACY share the same strategy.
        B5.d_2.STANDARD, B5.d_2.LEGACY -> Z5.p_2.b.l(E0_2(2, maxAttempts))
        // Takes the same E0_2 argument as the other branch, so maxAttempts may still be null here.
        B5.d_2.ADAPTIVE -> Z5.g_2.d.l(E0_2(2, maxAttempts))
    }
}

fun applyEndpointToRequest(
    req: P5.y_2<*, *>,
    endpoint: C5.a,
) {
    // The request's URL builder is changed in place, and nothing new is returned.
    val httpBuilder = req.b as Q5.b_2
    val operationContext = req.a
    val hostPrefix = operationContext.a(P5.l_2.a) as String?
    val uri = endpoint.a
    // The host prefix goes directly in front of the endpoint host, so prefix "data." and host
    // "example.com" give "data.example.com".
    val address = "${hostPrefix ?: ""}${uri.b}"
    val url = httpBuilder.b
    url.a = uri.a
    url.f.a_2 = uri.f.a_2
    url.f.b = uri.f.b
    // The prefixed address replaces the request's own host.
    url.b = Q4.f_2.b0(address)
    url.c = uri.c
    val segments = url.d.U as ArrayList<Any?>
    // The flag stays set if it already was. It is taken from the endpoint only when the request
    // has no path segments of its own.
    url.d.T = url.d.T || segments.isEmpty() && uri.d.b
    // Endpoint segments are inserted at index 0, ahead of the request's own path.
    segments.addAll(0, uri.d.a)
    url.e.T.m(uri.e)
    // Taken from the endpoint alone. It is null when the endpoint has none, whatever the request
    // had.
    url.g = uri.g?.b?.let { B_2.m(o6.f_2.j, it) }
    // This is read only after every URL field has been replaced, so the Host header follows the
    // new endpoint.
    val hostHeaderValue = url.d()
    httpBuilder.c.C(hostHeaderValue, "Host")
    endpoint.b?.b(A9.p_2(3, httpBuilder.c))
}

fun writeHexDigits(
    v: Long,
    byteLength: Int,
    out: CharArray,
    offset: Int,
    length: Int,
) {
    // Reading starts just below the top byteLength bytes of a 64-bit word and moves down four bits
    // per character, high nibble first. For example, byteLength 4 starts at shift 32, so the first
    // character comes from bits 28..31.
    var shift = 64 - byteLength * 8
    var i = offset
    // Two characters are written per byte, so out needs room for length * 2 characters from
    // offset.
    val until = (length * 2)
    repeat(until) {
        shift -= 4
        // Each nibble, 0..15, picks its character from q6.B_2.d.
        out[i++] = q6.B_2.d[((v shr shift) and 0xfL).toInt()]
    }
}

@Composable
fun K3.p_2.renderDialogDestinations() {
    val destinationBindings = D.q_2.z()
    val destinationsState = b().e.collectAsState()
    val destinations = destinationsState.value
    val isAvailable = v0_2.a.current
    // Only destinations whose lifecycle has reached STARTED are kept, unless the local flag is
    // true. The list is rebuilt only when destinations changes.
    val filteredDestinations = remember(destinations) {
        J0.u_2<I3.j_2>().apply {
            addAll(destinations.filter { destination ->
                isAvailable || destination.a0.d.isAtLeast(Lifecycle.State.STARTED)
            })
        }
    }
    // Lifecycles are bound for all destinations, not only the filtered ones.
    filteredDestinations.bindDestinationLifecycles(destinationsState.value)
    val backStack = b().f.collectAsState()
    // Remembered without keys, so one list lives across recompositions. It is shared by each
    // dialog's content and by the host.
    val dialogEntries = remember { J0.u_2<I3.j_2>() }
    filteredDestinations.forEach { destination ->
        val dialog = destination.U as K3.o_2
        // One dismiss handler per destination, rebuilt only when the destination or the receiver
        // changes.
        val onDismissRequest = remember(this, destination) {
            A9.h_2(this, 19, destination)
        }
        val dialogContent = G0.b_2.c(
            1129586364,
            K3.k(destination, this, destinationBindings, dialogEntries, dialog, 0),
            currentComposer,
        )
        E7.e_2.b(onDismissRequest, dialog.e0, dialogContent)
    }
    val transitions = backStack.value
    // Rebuilt when backStack or the receiver changes.
    val dialogHostContent = remember(backStack, this) {
        K3.l_2(backStack, this, dialogEntries, null)
    }
    // The effect restarts whenever the back stack value or dialogEntries changes.
    LaunchedEffect(transitions, dialogEntries, dialogHostContent)
}

@Composable
fun observeScrollState(lazyListState: Z.A_2, buffer: Int, callback: () -> Unit) {
    // Remembered without keys, so a later lazyListState or buffer is not picked up.
    val result = remember { derivedStateOf(X9.ListScrollCondition(lazyListState, buffer, 2)) }
    // The collector restarts only when result changes.
    LaunchedEffect(result, remember(result, callback) { FlowCollectorCoroutine(result, callback, null) })
}

@Composable
fun J0.u_2<I3.j_2>.bindDestinationLifecycles(destinations: List<I3.j_2>) {
    val isInspectionMode = v0_2.a.current
    destinations.forEach { destination ->
        val lifecycle = destination.a0
        // One observer and one disposable effect per destination, keyed on that destination's
        // lifecycle.
        val onStateObserved = remember(isInspectionMode, this, destination) {
            K3.n_2(0, destination, this, isInspectionMode)
        }
        DisposableEffect(lifecycle, onStateObserved)
    }
}

@Composable
fun provideTintedContent(
    tint: Long,
    style: app.ui.lambda.M_2,
    content: @Composable () -> Unit,
) {
    // The style is merged into the current value. content sees the merged value with the tint, and
    // outside it the old values stay.
    val typography = u0.p4_2.a.current.d(style)
    CompositionLocalProvider(
        g.f_2.t(tint, u0.E0_2.a),
        u0.p4_2.a.a(typography),
        content = content,
    )
}

/**
 * A value from the platform environment wins over the built default.
 */
fun resolveUserAgent(platformEnvironProvider: q6.p_2): String =
    F5.f_2.a(T4.g_2.n, platformEnvironProvider) as String? ?: "aws-sdk-kotlin-${Nb.g_2.n(fb.c_2.m())}"

fun View.resolveThemeColor(value: Int): Int =
    context
        .run {
            val attr = app.common.support.D_2.w(value, this, this@resolveThemeColor::class.java.canonicalName)
            // A resource reference is resolved through the context. Otherwise the attribute's
            // inline data is the color.
            if (attr.resourceId != 0) X1.b_2.a(this, attr.resourceId) else attr.data
        }

/**
 * Zero is never considered light. Other colors count as light above 0.5.
 */
fun Int.isLightColor(): Boolean = this != 0 && Z1.e_2.b(this) > 0.5

fun blendColorWithAlpha(alpha: Float, backgroundColor: Int, overlayColor: Int): Int {
    // The overlay's own alpha is scaled first, so alpha 200 at factor 0.5 becomes 100.
    val baseColor = Z1.e_2.e(overlayColor, Math.round(Color.alpha(overlayColor) * alpha))
    // The scaled overlay is composited over the background. Factor 1 keeps the overlay's own
    // alpha.
    return Z1.e_2.c(baseColor, backgroundColor)
}

@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): E3.E_2 =
    if (statusLine.startsWith("HTTP/1.")) {
        // The "HTTP/1.x " prefix is nine characters, so the minor version sits at index 7 and a
        // space must follow at index 8. For example, "HTTP/1.1 200 OK" yields HTTP/1.1, code 200
        // and message "OK".
        if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
        // Only minor digits 0 and 1 are accepted, so "HTTP/1.2 200" throws.
        val httpMinorVersion = statusLine[7] - '0'
        val codeStart = 9
        val version = (when (httpMinorVersion) {
            0 -> Oa.H_2.HTTP_1_0
            1 -> Oa.H_2.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
            to codeStart)
        version
    } else if (statusLine.startsWith("ICY ")) {
        // For example, "ICY 200 OK" gives HTTP/1.0, code 200 and message "OK".
        Oa.H_2.HTTP_1_0 to 4
    } else if (statusLine.startsWith("SOURCETABLE ")) {
        // SOURCETABLE lines are treated as HTTP/1.1 with the code starting at index 12.
        Oa.H_2.HTTP_1_1 to 12
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }.let { (version: Oa.H_2, codeStart) ->
        if (statusLine.length < (codeStart + 3)) throw ProtocolException("Unexpected status line: $statusLine")
        // The code is always exactly three characters. Anything that does not parse as an integer
        // rejects the whole line.
        val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
            ?: throw ProtocolException("Unexpected status line: $statusLine")

        // A bare code such as "HTTP/1.0 404" gives an empty message. Extra text must be separated
        // from the code by a single space.
        val message = if (statusLine.length > codeStart + 3) {
            // "HTTP/1.1 200OK" throws here.
            if (statusLine[codeStart + 3] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
            statusLine.substring(codeStart + 4)
        } else {
            ""
        }

        E3.E_2(version, code, message)
    }

fun parseRestXmlError(payload: ByteArray): x5.d_2 {
    val root = Za.l_2.g0(payload)
    // An exception from the block goes to A1.j_2.d with the message instead of propagating
    // directly.
    val error = runCatching {
        var reader = root
        // The root must be <ErrorResponse> or <Error>. With <ErrorResponse>, reading moves to its
        // first child.
        check(reader.g() in setOf("ErrorResponse", "Error")) { "expected restXml error response with root tag of <ErrorResponse> or <Error>" }
        if (reader.g() == "ErrorResponse") reader = checkNotNull(reader.h()) { "expected more tags after <ErrorResponse>" }
        var code: String? = null
        var message: String? = null
        var requestId: String? = null
        // Children are read only under <Error>. A first child of <ErrorResponse> with another name
        // yields no code or message.
        if (reader.g() == "Error") {
            while (true) {
                val it = reader.h() ?: break
                // Both Message and message fill message, and the later one wins.
                when (it.g()) {
                    "Code" -> code = Za.l_2.T(it)
                    "Message" -> message = Za.l_2.T(it)
                    "message" -> message = Za.l_2.T(it)
                    "RequestId" -> requestId = Za.l_2.T(it)
                }
                // Skips the rest of the current child so the next h() returns its sibling.
                it.d()
            }
        }

        // Fall back to a RequestId tag directly under the root element
        if (requestId == null) {
            // Scans the root's remaining children, and the last RequestId found wins. This runs
            // only when none came from <Error>.
            while (true) {
                val it = root.h() ?: break
                if (it.g() == "RequestId") requestId = Za.l_2.T(it)
            }
        }

        z5.a(requestId, code, message)
    }.recover { A1.j_2.d("Unable to deserialize RestXml error", it) }.getOrThrow() as z5.a
    return x5.d_2(error.b, error.c, error.a)
}

fun ensureInputRange(input: String, i: Int, length: Int) {
    // Zero length requires at least one character at i. Otherwise i + length must fit, so "abc"
    // with i 2 and length 2 throws.
    if (if (length == 0) i >= input.length else i + length > input.length) {
        val e = when (length) {
            0 -> f_2.e
            else -> e_2(length)
        }
        throw b_2(input, e)
    }
}

fun l6.b_2.recordSeconds(elapsedSeconds: Long, attributes: D5.b_2 = D5.f_2.T) {
    val durationUnit = va.b_2.U
}

/**
 * Returns a copy in which each unset span and paragraph field takes a default, and text direction
 * is resolved against layoutDirection.
 */
fun app.ui.lambda.M_2.mergeParagraphStyle(
    layoutDirection: H1.k,
): app.ui.lambda.M_2 {
    val spanStyle = this.a
    val foreground = spanStyle.a
    val resolvedForeground = if (foreground == F1.l_2.a) app.ui.lambda.F_2.T.invoke() as F1.n_2 else foreground
    val fontSize = if (i4.s_2.B(spanStyle.b)) app.ui.lambda.G_2.a_2 else spanStyle.b
    val fontWeight = spanStyle.c ?: y1.F_2.X
    val fontStyle = y1.z_2(spanStyle.d?.a ?: 0)
    val fontSynthesis = y1.A_2(spanStyle.e?.a ?: 1)
    val fontFamily = spanStyle.f ?: y1.s_2.T
    val fontFeatureSettings = spanStyle.g ?: ""
    var letterSpacing = spanStyle.h
    if (i4.s_2.B(letterSpacing)) {
        letterSpacing = app.ui.lambda.G_2.b
    }
    val baselineShift = F1.a(spanStyle.i?.a ?: 0.0F)
    val geometricTransform = spanStyle.j ?: F1.o_2.c
    var localeList = spanStyle.k
    if (localeList == null) {
        // Cached locale list, rebuilt when the platform default changes
        val localeCache = B1.c_2.a
        val platformLocales = LocaleList.getDefault()
        // The cached pair is read and replaced under one lock, so U and V always change together.
        synchronized(localeCache.W as x7.h_2) {
            // The cache is rebuilt when the platform's LocaleList is a different instance,
            // compared by identity rather than content.
            localeList = localeCache.V as B1.b_2?
            if (localeList == null || platformLocales !== localeCache.U as LocaleList?) {
                val size = platformLocales.size()
                val locales = ArrayList<B1.a>(size)
                for (index in 0 until size) {
                    val locale = platformLocales.get(index)
                    locales.add(B1.a(locale))
                }
                localeList = B1.b_2(locales)
                localeCache.U = platformLocales
                localeCache.V = localeList
            }
        }
    }
    val background = if (spanStyle.l == 16L) app.ui.lambda.G_2.c else spanStyle.l
    val textDecoration = spanStyle.m ?: F1.j_2.b
    val shadow = spanStyle.n ?: S0.V_2.d
    val drawStyle = spanStyle.p ?: U0.h_2.a
    val resolvedSpanStyle = app.ui.lambda.E_2(
        resolvedForeground,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        geometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        spanStyle.o,
        drawStyle,
    )
    val paragraphStyle = this.b
    val textAlign = if (F1.i_2.a(paragraphStyle.a, Int.MIN_VALUE)) 5 else paragraphStyle.a
    var textDirection = paragraphStyle.b
    // Direction values 3 and Int.MIN_VALUE are both resolved against the layout direction, each to
    // its own pair of values.
    if (F1.k.a(textDirection, 3)) {
        textDirection = when (layoutDirection) {
            H1.k.Ltr -> 4
            H1.k.Rtl -> 5
        }
    } else if (F1.k.a(textDirection, Int.MIN_VALUE)) {
        textDirection = when (layoutDirection) {
            H1.k.Ltr -> 1
            H1.k.Rtl -> 2
        }
    }
    val lineHeight = if (i4.s_2.B(paragraphStyle.c)) t1.u_2.a else paragraphStyle.c
    val textIndent = paragraphStyle.d ?: F1.p_2.c
    val lineBreak = if (paragraphStyle.g == 0) F1.e_2.b else paragraphStyle.g
    val hyphens = if (F1.d_2.a(paragraphStyle.h, Int.MIN_VALUE)) 1 else paragraphStyle.h
    val textMotion = paragraphStyle.i ?: F1.q_2.c
    val resolvedParagraphStyle = t1.t_2(
        textAlign,
        textDirection,
        lineHeight,
        textIndent,
        paragraphStyle.e,
        paragraphStyle.f,
        lineBreak,
        hyphens,
        textMotion,
    )
    // this.c is carried over unchanged.
    return app.ui.lambda.M_2(resolvedSpanStyle, resolvedParagraphStyle, this.c)
}
