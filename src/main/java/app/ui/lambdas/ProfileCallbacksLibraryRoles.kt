package app.ui.lambdas

import y0.*
import P.C_2
import com.belvotra.control.preferences.promocode.PromoCodeActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.runlist.MainActivity
import java.io.InputStream
import kotlin.jvm.internal.Lambda
import app.profile.M_2
import wa.D_2
import wa.z_2
import y0.Y_2
import y0.c0_2
import y0.t_2
import app.mainscreen.T_2
import app.mainscreen.X_2

/**
 * The variants of ProfileCallbacks that no app code builds: view model lookups, AWS credential, scroll, scatter-set and session internals. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class ProfileCallbacksLibraryRoles(val target: Any?, val variant: Int, val extra: Any?) { fun invoke(): Any? { val a = Unit; val s_ = this.extra; val s2_ = this.target {
    when (variant) {
            0 -> {
                // Variant 4 makes the same lookup for ProfileActivity with M_2. Here extra is the
                // Ib.d_2 argument.
                return E7.e_2.p(s2_ as PromoCodeActivity, PromoCodeViewModel::class, null, null, s_ as Ib.d_2)
            }
            1 -> {
                val q_ = s2_ as q4.q_2
                val s_5 = q_.n as v0.s_2
                // The offset depends on extra, which is passed on to u afterwards either way.
                val offset = q_.h().c(s_)
                // A NaN offset means there is nothing to apply, so the stored values are left as
                // they are, but u still runs.
                if (!offset.isNaN()) {
                    val state = s_5.a
                    (state.j as c0_2).k(offset)
                    (state.k as c0_2).k(0.0f)
                    // v(null) runs only when an offset was applied.
                    q_.v(null)
                }
                q_.u(s_)
                return a
            }
            2 -> {
                val options = Za.l_2.Q()
                (s2_ as e.h_2).a(options)
                (s_ as Y_2).setValue(false)
                return a
            }
            3 -> {
                (s2_ as w9.p_2).invoke()
                (s_ as Y_2).setValue(false)
                return a
            }
            4 -> {
                return E7.e_2.p(s2_ as ProfileActivity, M_2::class, null, null, s_ as Ib.d_2)
            }
            5 -> {
                val sb = StringBuilder("Resolving credentials from ")
                val source = (s_ as R4.k).a
                // An unrecognized source type throws instead of producing a partial message.
                val str = when (source) {
                    is R4.c_2 -> "named source " + source.d
                    is R4.a -> "static credentials"
                    is R4.f_2 -> "web identity token"
                    is R4.e_2 -> "single sign-on (session)"
                    is R4.b_2 -> "single sign-on (legacy)"
                    is R4.d_2 -> "process"
                    else -> throw B6.e_2(0)
                }
                return sb.append(str).toString()
            }
            6 -> {
                val list = s_ as List<*>
                val b_2 = s2_ as xb.b_2
                b_2.a_2.a(list, b_2.b)
                return a
            }
            7 -> {
                // Visit every occupied slot of the set
                val set = s2_ as C_2
                val elements = set.b
                val metadata = set.a_2
                // The last metadata word is never scanned: with five words, indices 0 to 3 are
                // visited. An array of fewer than two words skips the loop.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // The test is true when the 8-byte metadata word holds at least one full
                        // slot; a full slot is one whose byte has its top bit clear.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Every word but the last covers 8 slots; the last may cover fewer,
                            // and once it is done the loop ends.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            // Before lastIndex the shift yields 0, so count is 8. At lastIndex,
                            // (0).inv() is -1, the shift yields 1, and count is 7.
                            for (slot in 0 until count) {
                                // A byte below 128 marks a full slot, so only those elements are
                                // visited.
                                if ((0xffL and word) < 128L) {
                                    // Shifting the word index left by 3 turns it into the first
                                    // slot index; word 2, slot 5 is element 21.
                                    val element = elements[(index shl 3) + slot]
                                    (s_ as t_2).x(element)
                                }
                                // The next slot's byte moves into the low 8 bits. Only those bits
                                // are tested, so the sign fill of shr does not matter.
                                word = word shr 8
                            }
                            if (count != 8) {
                                return a
                            }
                        }
                        if (index == lastIndex) {
                            return a
                        }
                        index++
                    }
                }
                return a
            }
            8 -> {
                // The session flag is set and the injected view model is called only in the
                // authenticated state.
                if ((s2_ as e9.s_2).a == d9.u_2.AUTHENTICATED) {
                    val activity = s_ as MainActivity
                    MainActivity.sessionState(activity).b(true)
                    ((activity.hiltInjectableViewModels as Lazy<*>).value as q9.l_2).a()
                }
                return a
            }
            9 -> {
                if ((s2_ as i9.h_2).e != null) {
                    // Any non-null e clears the session flag. A null e leaves it as it is.
                    MainActivity.sessionState(s_ as MainActivity).b(false)
                }
                return a
            }
            10 -> {
                val viewModel = (s2_ as MainActivity).mainViewModel
                // The stream is handed to X_2 with the view model. This branch neither reads nor
                // closes it.
                val inputStream = s_ as InputStream
                val scope = z_2.a(Da.e_2.U)
                val task = X_2(viewModel, inputStream, null)
                D_2.m(scope, viewModel.b0, null, task, 2)
                return a
            }
            11 -> {
                (s2_ as p9.u_2).invoke(s_ as T_2)
                return a
            }
            12 -> {
                val t_ = s_ as T_2
                (s2_ as z9.l_2).invoke(t_.a)
                return a
            }
    }
}
}
}
