package app.main.ui

import W4.A_2
import app.archive.EntryMappers
import app.auth.AuthComposables
import app.auth.AuthFieldRestart
import app.auth.AuthViewModel
import app.auth.AuthenticationUiState
import app.auth.DialogSemantics
import app.callbacks.ActionCallbacks
import app.charts.ChartsColumnContent
import app.details.ChartsUiState
import app.details.ChartsViewModel
import app.details.LoadChartsEffect
import app.dialogs.DialogTextContent
import app.dialogs.ProviderContent
import app.analytics.AuthenticationError
import app.errors.ConfirmButtonContent
import app.forms.CardRestartLambda
import app.lambdas.CardContentLambdas
import app.lambdas.ChartsRestartLambdas
import app.prefs.DistanceFormatter
import app.providers.HolderFactory
import app.providers.ProviderRestart
import app.restart.RestartLambdas
import app.rundetail.RunDetailState
import app.theme.Fonts
import app.unzip.UnzipSteps
import app.unzip.UnzipTarget
import app.video.PlayerEffect
import app.video.PlayerViewFactory
import android.app.Application
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.ui.PlayerView
import I0.l_2
import Ja.N_2
import L0.q_2
import Oa.M_2
import P4.o_2
import P5.K_2
import S0.P_2
import S0.x_2
import T.B0_2
import T.w0_2
import Y.C0_2
import b0.T_2
import b0.U_2
import b0.V_2
import app.common.j_2
import app.common.n_2
import g0.X_2
import g0.Y_2
import app.reaction.ui.s_2
import u0.O2_2
import u0.g1_2
import u0.g4
import u0.p4_2
import u0.q0
import u0.t0_2
import u0.w4_2
import u0.y2_2
import u0.y4_2
import y0.H_2
import y0.Z_2
import y0.p_2
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * The roles merged into AuthForm besides its two sign-in fields: Guava future helpers, AWS smithy serde, UTF-8
 * decoding, Koin and navigation helpers, charts and video content. No app code calls them. Moved here unchanged.
 */
private abstract class AuthFormLibraryRoles {
    abstract fun onEdgeChanged(waiter: M1.g_2, next: M1.g_2?)
    abstract fun onThreadChanged(waiter: M1.g_2, thread: Thread?)
    abstract fun isCompatible(future: M1.h_2, expected: M1.d_2?, update: M1.d_2?): Boolean
    abstract fun isCompatibleWithValue(future: M1.h_2, expected: Any?, update: Any?): Boolean
    abstract fun isSameRange(future: M1.h_2, expected: M1.g_2?, update: M1.g_2?): Boolean

    companion object {
        /**
         * Only cachedSearchIcon is filled by code here, in searchIcon. The other two start null.
         */
        @JvmField
        var cachedSearchIcon: Y0.f_2? = null

        @JvmField
        var cachedSecondIcon: Y0.f_2? = null

        @JvmField
        var cachedThirdIcon: Y0.f_2? = null

        @JvmStatic
        fun serializePolicyDescriptorType(serializer: n_2, input: o_2) {
            // The descriptor has one string field named "arn" and carries "PolicyDescriptorType"
            // in its set before the struct is opened.
            val stringKind = c6.m_2.m
            val arnField = j_2(stringKind, setOf<c6.d_2>(d6.c_2("arn")), 0)
            val builder = s_2(12)
            @Suppress("UNCHECKED_CAST")
            (builder.V as LinkedHashSet<Any?>).add(d6.c_2("PolicyDescriptorType"))
            builder.e(arnField)
            val struct = serializer.g(c6.k(builder))
            struct.o()
        }

        /**
         * Copy of [response] whose body keeps only content type and length.
         */
        @JvmStatic
        fun stripBody(response: M_2): M_2 {
            val builder = response.d()
            val body = response.Z
            // Only the builder's body changes. The original response keeps its own body, and the
            // copy built from the builder gets the stripped one.
            builder.g = Qa.a(body.r(), body.h())
            return builder.a()
        }

        @JvmStatic
        fun pairOf(first: Any?, second: Any?): Z9.m_2<Any?, Any?> {
            return Z9.m_2(first, second)
        }

        @JvmStatic
        fun toHost(address: InetAddress): W5.f_2 {
            val ipAddress: A_2
            if (address is Inet4Address) {
                val bytes = address.address
                // The raw address bytes are 4 long here and 16 long in the IPv6 branch.
                ipAddress = W5.h_2(bytes)
            } else {
                // Only IPv4 and IPv6 addresses are handled. Any other InetAddress subclass throws.
                if (address !is Inet6Address) {
                    throw IllegalStateException("unrecognized InetAddress $address")
                }
                val bytes = address.address
                ipAddress = W5.k(bytes, null)
            }
            // getHostName may do a reverse DNS lookup when the address was created without a host
            // name, so this call can block.
            val hostName = address.hostName
            // The host name comes first and the parsed address second.
            return W5.f_2(hostName, ipAddress)
        }

        /**
         * Scroll modifier; bit 8 of [mask] selects the default for [reverseScrolling].
         */
        @JvmStatic
        fun scrollVertically(modifier: q_2, state: B0_2, reverseScrolling: Boolean, mask: Int): q_2 {
            // When mask has the bit of value 8 set, reverseScrolling is ignored and false is used.
            val reverse = if (mask and 8 != 0) false else reverseScrolling
            return L0.a.b(modifier, androidx.compose.foundation.e_2(state, reverse, null, true, true))
        }

        /**
         * Decodes a four-byte UTF-8 sequence into a surrogate pair at [index].
         */
        @JvmStatic
        @Throws(com.google.android.gms.internal.play_billing.O_2::class)
        fun decodeFourBytes(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, chars: CharArray, index: Int) {
            // Valid sequences are F0..F4 followed by three bytes in 80..BF. Adding 112 to the
            // second byte and putting the low four bits of the first byte in bits 28..31 keeps the
            // sum in [0, 2^30) only for code points U+10000..U+10FFFF. For example, F0 8F gives
            // -1, which is overlong and rejected. F0 90 gives 0 and F4 8F gives 0x3FFFFFFF, both
            // accepted. F4 90 gives 0x40000000, above U+10FFFF, and is rejected.
            if (isNotTrailingByte(byte2) || (byte2 + 112 + (byte1.toInt() shl 28)) shr 30 != 0 ||
                isNotTrailingByte(byte3) || isNotTrailingByte(byte4)
            ) {
                throw com.google.android.gms.internal.play_billing.O_2.a()
            }
            // Three low bits from the lead byte and six from each continuation byte form a 21-bit
            // code point.
            val codePoint = ((byte1.toInt() and 7) shl 18) or ((byte2.toInt() and 0x3f) shl 12) or
                ((byte3.toInt() and 0x3f) shl 6) or (byte4.toInt() and 0x3f)
            // 55232 is 0xD800 minus (0x10000 >> 10), so the high surrogate comes out without
            // subtracting 0x10000 first. For U+1F600 this gives 0x7D + 0xD7C0 = 0xD83D, and the
            // low surrogate is 0x200 + 0xDC00 = 0xDE00. The caller must leave room for two chars
            // at index.
            chars[index] = ((codePoint ushr 10) + 55232).toChar()
            // The low ten bits go to the low surrogate, so it lies in DC00..DFFF.
            chars[index + 1] = ((codePoint and 0x3ff) + 56320).toChar()
        }

        /**
         * Decodes a three-byte UTF-8 sequence into the char at [index].
         */
        @JvmStatic
        @Throws(com.google.android.gms.internal.play_billing.O_2::class)
        fun decodeThreeBytes(byte1: Byte, byte2: Byte, byte3: Byte, chars: CharArray, index: Int) {
            // The E0 and ED range checks below apply only once byte2 is known to be a continuation
            // byte.
            if (!isNotTrailingByte(byte2)) {
                // A lead byte of E0 (-32) needs a second byte of at least A0. Anything lower would
                // encode a value below U+0800, which has a shorter form.
                if (byte1.toInt() == -32 && byte2 < -96) {
                    throw com.google.android.gms.internal.play_billing.O_2.a()
                }
                // A lead byte of ED (-19) with a second byte of A0 or more would encode
                // U+D800..U+DFFF, the surrogate range, which UTF-8 does not allow.
                if (byte1.toInt() == -19 && byte2 >= -96) {
                    throw com.google.android.gms.internal.play_billing.O_2.a()
                }
                if (!isNotTrailingByte(byte3)) {
                    // Four bits come from the lead byte and six from each continuation byte. E2 82
                    // AC gives 0x2000 + 0x80 + 0x2C = 0x20AC.
                    chars[index] = (((byte1.toInt() and 0xf) shl 12) or ((byte2.toInt() and 0x3f) shl 6) or
                        (byte3.toInt() and 0x3f)).toChar()
                    return
                }
            }
            // Reached when either continuation byte lies outside 80..BF.
            throw com.google.android.gms.internal.play_billing.O_2.a()
        }

        /**
         * Decodes a two-byte UTF-8 sequence into the char at [index].
         */
        @JvmStatic
        @Throws(com.google.android.gms.internal.play_billing.O_2::class)
        fun decodeTwoBytes(byte1: Byte, byte2: Byte, chars: CharArray, index: Int) {
            // C0 and C1 (-64, -63) could only encode values below 0x80, so they are rejected, as
            // is any second byte outside 80..BF. For C3 A9, (3 << 6) | 0x29 = 0xE9.
            if (byte1 < -62 || isNotTrailingByte(byte2)) {
                throw com.google.android.gms.internal.play_billing.O_2.a()
            }
            // Five bits from the lead byte and six from the second give a value in 0x80..0x7FF.
            chars[index] = (((byte1.toInt() and 0x1f) shl 6) or (byte2.toInt() and 0x3f)).toChar()
        }

        @JvmStatic
        fun isOneByte(value: Byte): Boolean {
            // Signed values 0..127 are the single-byte ASCII range.
            return value >= 0
        }

        @JvmStatic
        fun isNotTrailingByte(value: Byte): Boolean {
            // Continuation bytes are 80..BF, which is -128..-65 as signed bytes. Any larger value
            // starts a new sequence.
            return value > -65
        }

        /**
         * Chart list for a run; reloads whenever the run changes.
         */
        @JvmStatic
        fun ChartsContent(
            modifier: q_2,
            uiState: RunDetailState,
            chartsUiState: ChartsUiState,
            viewModel: ChartsViewModel,
            formatter: DistanceFormatter,
            composer: y0.m_2,
            changed: Int
        ) {
            val impl = composer as p_2
            impl.T(-435055102)
            // The effect is keyed on uiState.runData, so it starts again whenever the run data
            // changes.
            H_2.e(uiState.runData, LoadChartsEffect(viewModel, uiState, null), impl)
            val contentPadding = androidx.compose.foundation.layout.a.c(0.0f, 40f, 7)
            val content = ChartsColumnContent(chartsUiState, modifier, formatter, uiState, 10)
            r5.A_2.a(null, null, contentPadding, false, null, null, null, false, content, impl, 384, 251)
            // When impl.r() returns a scope, it is given a lambda holding the same arguments. With
            // no scope, nothing is stored.
            val scope = impl.r()
            if (scope != null) {
                scope.d = ChartsRestartLambdas(modifier, uiState, chartsUiState, viewModel, formatter, changed, 6)
            }
        }

        /**
         * Provides a saveable state holder bound to the current registry to [content].
         */
        @JvmStatic
        fun IconContent(content: G0.a, composer: y0.m_2, changed: Int) {
            val impl = composer as p_2
            impl.T(674185128)
            // Bits 1..2 describe content. When the caller left them zero, they become 4 or 2
            // depending on impl.h(content).
            val dirty = if (changed and 6 == 0) (if (impl.h(content)) 4 else 2) or changed else changed
            // dirty and 3 == 2 holds when bit 0 is clear and content carried 2, the value set when
            // impl.h(content) returned false. Only then, and only if impl.x() is also true, does
            // impl.L() run instead of the body.
            if (dirty and 3 == 2 && impl.x()) {
                impl.L()
            } else {
                val registryLocal = I0.n_2.a
                val registry = impl.k(registryLocal) as l_2
                val inputs = arrayOf<Any?>(registry)
                val saver = s_2(U_2.T, 3, T_2(registry, 1))
                val registryChanged = impl.h(registry)
                var factory = impl.G()
                // The HolderFactory is replaced whenever the registry read from the local changes,
                // so the saver and the factory always refer to the same registry.
                if (registryChanged || factory === y0.l_2.a) {
                    factory = HolderFactory(4, registry)
                    impl.b0(factory)
                }
                @Suppress("UNCHECKED_CAST")
                val holder = C7.a.F(inputs, saver, null, factory as () -> Any?, impl, 0, 4) as V_2
                y0.d_2.a(
                    registryLocal.a(holder),
                    G0.b_2.c(1863926504, ProviderContent(holder, 16, content), impl),
                    impl,
                    56
                )
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = ProviderRestart(content, changed, 1)
            }
        }

        /**
         * Alert dialog showing [error]; its confirm button calls [onDismiss].
         */
        @JvmStatic
        fun ErrorDialog(error: AuthenticationError, onDismiss: () -> Unit, composer: y0.m_2, changed: Int) {
            val impl = composer as p_2
            impl.T(571293476)
            // Bit 0 of changed is kept apart. Bits 1..3 describe error and bits 4..6 describe
            // onDismiss. A parameter whose bits are all zero gets 4 or 2 (32 or 16 for onDismiss)
            // from the composer check instead.
            val dirtyError = if (changed and 0xe == 0) (if (impl.f(error)) 4 else 2) or changed else changed
            val dirty = if (changed and 0x70 == 0) dirtyError or (if (impl.h(onDismiss)) 32 else 16) else dirtyError
            // Mask 0x5b takes bits 0, 1, 3, 4 and 6. The value 18 means bit 0 is clear and the two
            // parameters carry 2 and 16, the values set above when impl.f and impl.h return false.
            if (dirty and 0x5b == 18 && impl.x()) {
                impl.L()
            } else {
                val modifier = r1.l_2.b(L0.n_2.a, false, DialogSemantics.INSTANCE)
                // dirty shr 3 and 0xe moves the onDismiss bits 4..6 down to 1..3, so 32 becomes 4
                // and 16 becomes 2. The constant 0x1b0030 is or-ed in as fixed bits.
                O2_2.a(
                    onDismiss, G0.b_2.b(impl, 1625131372, ConfirmButtonContent(dirty, 1, onDismiss)), modifier,
                    null, null, AuthComposables.errorTitle,
                    G0.b_2.b(impl, -1761169679, DialogTextContent(18, error)), null, 0L, 0L, 0L, 0L, 0.0f, null,
                    impl, dirty shr 3 and 0xe or 0x1b0030, 0, 16280
                )
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = RestartLambdas(error, onDismiss, changed)
            }
        }

        /**
         * Surface-coloured list holding the card content for [uiState].
         */
        @JvmStatic
        fun ClickableCard(
            modifier: q_2,
            uiState: AuthenticationUiState,
            viewModel: AuthViewModel,
            onClick: () -> Unit,
            composer: y0.m_2,
            changed: Int
        ) {
            val impl = composer as p_2
            impl.T(-754141921)
            // The background colour is read from the t0_2.a local through the cast to q0, so it
            // follows whatever value is provided above this call. A value of another type throws
            // here.
            r5.A_2.a(
                androidx.compose.foundation.a.b(modifier, (impl.k(t0_2.a) as q0).h, P_2.a_2), null, null, false,
                null, L0.b_2.n, null, false, CardContentLambdas(uiState, changed, viewModel, onClick), impl,
                196608, 222
            )
            val scope = impl.r()
            if (scope != null) {
                scope.d = CardRestartLambda(modifier, uiState, viewModel, onClick, changed)
            }
        }

        /**
         * Logo image followed by the "CONTROL" title.
         */
        @JvmStatic
        fun ControlLabel(composer: y0.m_2, changed: Int) {
            val impl = composer as p_2
            impl.T(-174843838)
            // With no parameters, only changed == 0 can take the impl.L() branch.
            if (changed == 0 && impl.x()) {
                impl.L()
            } else {
                val alignment = L0.b_2.k
                val base = L0.n_2.a
                val rowPolicy = C0_2.b(Y.o_2.a, alignment, impl, 48)
                val keyHash = impl.P_3
                val locals = impl.m()
                val rowModifier = L0.a.d(base, impl)
                val constructor = k1.j_2.b
                impl.V()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.e0()
                }
                y0.d_2.O(rowPolicy, k1.j_2.f, impl)
                y0.d_2.O(locals, k1.j_2.e, impl)
                val setKeyHash = k1.j_2.g
                // keyHash is written when impl.O is set or the stored value differs from it. An
                // unchanged hash is not written again.
                if (impl.O || impl.G() != keyHash) {
                    A1.j_2.z(keyHash, impl, keyHash, setKeyHash)
                }
                y0.d_2.O(rowModifier, k1.j_2.d, impl)
                K_2.c(
                    C7.a.B(2131231017, 0, impl), null, androidx.compose.foundation.layout.c_2.m(base, 80f), null,
                    null, 0.0f, null, impl, 440, 120
                )
                val fontFamily = Fonts.controlFamily
                val letterSpacing = i4.s_2.y(4)
                val fontSize = i4.s_2.y(30)
                val style = app.ui.lambda.M_2(0L, fontSize, null, fontFamily, null, letterSpacing, null, 0, 0L, 16777053)
                p4_2.b(
                    "CONTROL", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    impl, 6, 0, 65534
                )
                // Pairs with the impl.V() that opened the row. The image and the text above are
                // its two children.
                impl.p(true)
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = LabelRestart(changed, 1)
            }
        }

        /**
         * Controller-less player view filling the width of [modifier].
         */
        @JvmStatic
        fun VideoPlayer(modifier: q_2, source: E2.D_2, composer: y0.m_2, changed: Int) {
            val impl = composer as p_2
            impl.T(854507433)
            var state = impl.G()
            // The state starts as true and is created only when impl.G() returns the marker. Later
            // passes reuse the stored one.
            if (state === y0.l_2.a) {
                state = y0.d_2.H(true, Z_2.e)
                impl.b0(state)
            }
            val playbackState = state as y0.Y_2
            val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
            val player: PlayerView = PlayerView(context, null)
            // No playback controls are drawn over the video.
            player.useController = false
            // This colour shows while no video frame has been rendered.
            player.setShutterBackgroundColor(context.resources.getColor(2131099682, null))
            val builder = L2.p_2(context)
            // H2.a.i is given the state of the flag before builder.s is set. Setting the flag
            // first would always pass false.
            H2.a.i(!builder.s)
            builder.s = true
            val exoPlayer = L2.D_2(builder)
            exoPlayer.n0(1)
            player.player = exoPlayer
            // Keyed on exoPlayer, so a new player instance restarts the effect with the current
            // source.
            H_2.e(exoPlayer, PlayerEffect(exoPlayer, source, playbackState, null), impl)
            val fill = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            androidx.compose.ui.viewinterop.a.b(PlayerViewFactory(0, player), fill, null, impl, 0, 4)
            val scope = impl.r()
            if (scope != null) {
                scope.d = RestartLambdas(modifier, source, changed, 3)
            }
        }

        @JvmStatic
        fun toExtractedText(ext: A1.E_2): ExtractedText {
            val text = ExtractedText()
            val content = ext.a_2.T
            text.text = content
            // Offsets reported with this text count from its first character.
            text.startOffset = 0
            // Together with startOffset 0, this range spans the whole of content.
            text.partialEndOffset = content.length
            // A value of -1 tells the input method that text holds the whole editor content rather
            // than a changed range.
            text.partialStartOffset = -1
            val selection = ext.b
            text.selectionStart = t1.L_2.e(selection)
            text.selectionEnd = t1.L_2.d(selection)
            // 1 marks single-line text
            text.flags = if (!ext.a_2.T.contains('\n')) 1 else 0
            return text
        }

        @JvmStatic
        fun resolveApplication(s: Ib.d_2): Application {
            return try {
                // Any exception from the lookup becomes this error, not only a missing binding.
                s.a(null, Application::class, null) as Application
            } catch (e: Exception) {
                throw M1.b_2(
                    "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.",
                    2
                )
            }
        }

        @JvmStatic
        fun resolveContext(s: Ib.d_2): Context {
            return try {
                // Same rule as resolveApplication, applied to Context.
                s.a(null, Context::class, null) as Context
            } catch (e: Exception) {
                throw M1.b_2(
                    "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.",
                    2
                )
            }
        }

        @JvmStatic
        fun checkSupportResponse(name: String, response: M_2?) {
            // A null response passes. Otherwise the three links are checked in this order, and the
            // first non-null one is named in the exception.
            if (response != null) {
                if (response.a0 != null) {
                    throw IllegalArgumentException(name + ".networkResponse != null")
                }
                if (response.b0 != null) {
                    throw IllegalArgumentException(name + ".cacheResponse != null")
                }
                if (response.c0 != null) {
                    throw IllegalArgumentException(name + ".priorResponse != null")
                }
            }
        }

        /**
         * Closes [closeable]; a close failure is added to [cause] when one is given.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no pending cause, a close failure propagates to the caller. With a cause,
                // the failure is handed to L7.c_2.h together with it and is not thrown.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        L7.c_2.h(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun deserializeCodeDeliveryDetails(deserializer: e6.c_2): q5.D_2 {
            val builder = q4.l_2(27, false)
            val stringKind = c6.m_2.m
            val attributeNameField = j_2(stringKind, setOf<c6.d_2>(e6.g_2("AttributeName")), 0)
            val enumKind = c6.m_2.h
            val deliveryMediumField = j_2(enumKind, setOf<c6.d_2>(e6.g_2("DeliveryMedium")), 0)
            val destinationField = j_2(stringKind, setOf<c6.d_2>(e6.g_2("Destination")), 0)
            val descriptor = s_2(12)
            descriptor.e(attributeNameField)
            descriptor.e(deliveryMediumField)
            descriptor.e(destinationField)
            val struct = A1.j_2.e(descriptor, deserializer)
            while (true) {
                // Fields are matched by the index each field descriptor carries. Any other index
                // goes to struct.e() and reading continues. A null index ends the struct and
                // builds the result from whatever was set, so absent fields stay unset.
                val index = struct.v()
                when {
                    index != null && index == attributeNameField.b -> builder.U = struct.d()
                    // The raw string goes through oa.a.r before it is stored.
                    index != null && index == deliveryMediumField.b -> builder.V = oa.a.r(struct.d())
                    index != null && index == destinationField.b -> builder.W = struct.d()
                    index != null -> struct.e()
                    else -> return q5.D_2(builder)
                }
            }
        }

        /**
         * Name from the navigator's name annotation, cached per class.
         */
        @JvmStatic
        fun navigatorName(navigatorClass: Class<*>): String {
            val names = I3.Z_2.b
            // Names are cached per class. A class without a usable name is never cached, so it
            // fails again on every call.
            var name = names[navigatorClass] as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(I3.X_2::class.java)
                name = annotation?.value
                // An empty annotation value is rejected the same way as a missing annotation.
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                names[navigatorClass] = name
            }
            return name
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> nullable(serializer: Fa.a<T>): Fa.a<T?> {
            // Wrapping in N_2 happens only when descriptor.g() is false. Otherwise the same
            // serializer is returned, cast to the nullable type.
            return if (!serializer.descriptor.g()) N_2(serializer) else serializer as Fa.a<T?>
        }

        @JvmStatic
        fun searchIcon(): Y0.f_2 {
            // The first call that finds no cached value builds the icon, and later calls return
            // that instance.
            val cached = cachedSearchIcon
            if (cached != null) {
                return cached
            }
            // The path coordinates below are in a 24 by 24 viewport.
            val builder = Y0.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = S0.Y_2(x_2.b)
            val path = J6.q_2(4, false)
            path.A(15.5f, 14.0f)
            path.x(-0.79f)
            path.z(-0.28f, -0.27f)
            path.q(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
            path.q(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
            path.B(3.0f, 5.91f, 3.0f, 9.5f)
            path.B(5.91f, 16.0f, 9.5f, 16.0f)
            path.r(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
            path.z(0.27f, 0.28f)
            path.G(0.79f)
            path.z(5.0f, 4.99f)
            path.y(20.49f, 19.0f)
            path.z(-4.99f, -5.0f)
            path.o()
            path.A(9.5f, 14.0f)
            path.q(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
            path.B(7.01f, 5.0f, 9.5f, 5.0f)
            path.B(14.0f, 7.01f, 14.0f, 9.5f)
            path.B(11.99f, 14.0f, 9.5f, 14.0f)
            path.o()
            Y0.e_2.a(builder, path.T, 0, fill)
            val icon = builder.b()
            cachedSearchIcon = icon
            return icon
        }

        @JvmStatic
        fun indexKey(clazz: sa.c_2<*>, qualifier: Gb.a?, scopeQualifier: Gb.a): String {
            // A null qualifier leaves the middle part empty, so the key still has two colons. If
            // Jb.a.a(clazz) gives "A" and the scope prints as "S", the key is "A::S".
            val qualifierValue = if (qualifier != null) qualifier.toString() else ""
            return Jb.a.a(clazz) + ":" + qualifierValue + ":" + scopeQualifier
        }

        @JvmStatic
        fun findHintFromParent(connection: InputConnection?, info: EditorInfo, view: TextView) {
            // The walk runs only when a connection exists and the editor has no hint text yet.
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                // The loop stops at the first parent that is not a View.
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun parseArn(arn: String): w4.a {
            // The limit of 6 keeps any further colons inside the resource.
            // "arn:aws:s3:::bucket:key" yields the resource "bucket:key", with region and account
            // both empty.
            val parts = arn.split(':', limit = 6)
            // Fewer than five colons throws here. Extra colons never do, because of the split
            // limit.
            if (parts.size != 6) {
                throw IllegalArgumentException("Malformed ARN ($arn) does not have the expected number of components")
            }
            // The comparison is case-sensitive, so "ARN:..." is rejected.
            if (parts[0] != "arn") {
                throw IllegalArgumentException("Malformed ARN - does not start with `arn:`")
            }
            // isBlank also rejects a partition made only of spaces. Region and account, by
            // contrast, may be blank.
            if (parts[1].isBlank()) {
                throw IllegalArgumentException("Malformed ARN - no AWS partition specified")
            }
            if (parts[2].isBlank()) {
                throw IllegalArgumentException("Malformed ARN - no AWS service specified")
            }
            val builder = j9.X_2(0)
            builder.T = parts[1]
            builder.U = parts[2]
            val region = parts[3]
            // A blank region or account id is stored as null rather than as an empty string.
            builder.V = if (region.isBlank()) null else region
            val accountId = parts[4]
            builder.W = if (!accountId.isBlank()) accountId else null
            // The resource may be empty, since only null is rejected further down. "arn:aws:s3:::"
            // gives six parts and an empty resource, and is accepted.
            builder.X = parts[5]
            val partition = builder.T as String?
            if (partition == null || partition.isBlank()) {
                throw IllegalArgumentException("ARN partition must not be null or blank")
            }
            val service = builder.U as String?
            if (service == null || service.isBlank()) {
                throw IllegalArgumentException("ARN service must not be null or blank")
            }
            if (builder.X as String? == null) {
                throw IllegalArgumentException("ARN resource must not be null")
            }
            return w4.a(builder)
        }

        @JvmStatic
        fun rememberScrollState(composer: y0.m_2): B0_2 {
            val inputs = arrayOfNulls<Any>(0)
            val saver = B0_2.i
            val initialChanged = (composer as p_2).d(0)
            val impl = composer
            var factory = impl.G()
            // A new factory is stored when d(0) returns true or the slot holds the y0.l_2.a
            // marker. Otherwise the stored factory is reused.
            if (initialChanged || factory === y0.l_2.a) {
                factory = w0_2(0)
                impl.b0(factory)
            }
            @Suppress("UNCHECKED_CAST")
            return C7.a.F(inputs, saver, null, factory as () -> Any?, impl, 0, 4) as B0_2
        }
    }
}
