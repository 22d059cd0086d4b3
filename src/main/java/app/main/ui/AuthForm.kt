/*
 * Builds two sign-in input blocks from an AuthenticationUiState. EmailCard emits one text field
 * bound to s.username. EmailSection lays out a column holding a text field bound to s.passcode,
 * followed by a row with an email icon and s.username as text. Both methods take a composer and a
 * changed bitmask, derive a dirty mask with three bits per parameter, then either call impl.L() or
 * build their content, and finally store an AuthFieldRestart in the scope from impl.r(). Edits
 * leave through onChange and the keyboard action through onSubmit, each wrapped in an
 * ActionCallbacks kept across calls.
 */
package app.main.ui

import app.auth.AuthTextIconLambdas
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import app.auth.ComposableWrapper as AuthFieldRestart
import app.auth.AuthenticationUiState
import app.callbacks.ActionCallbacks
import Y.C0_2
import g0.X_2
import g0.Y_2
import g0.a
import g0.b
import g0.g
import u0.g1_2
import u0.g4
import u0.p4_2
import u0.q0
import u0.t0_2
import u0.w4_2
import u0.y2_2
import u0.y4_2
import u0.*
import y0.*

abstract class AuthForm {

    companion object {
        /**
         * Outlined text field for the user name.
         */
        @JvmStatic
        fun EmailCard(
            s: AuthenticationUiState,
            onChange: (String) -> Unit,
            onSubmit: () -> Unit,
            composer: y0.m_2,
            changed: Int
        ) {
            val impl = composer as p_2
            impl.T(-89462615)
            // Three bits per parameter: s uses 0xe, onChange 0x70, onSubmit 0x380. A slot the
            // caller left at zero is filled by comparison: 4 if impl.f(s) reports a difference,
            // otherwise 2. The next two slots do the same with 32/16 and 256/128.
            var dirty = if (changed and 0xe == 0) (if (impl.f(s)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (impl.h(onChange)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (impl.h(onSubmit)) 256 else 128)
            }
            // 146 is 2 + 16 + 128, the value the three slots hold when none compared different.
            // The mask 0x2db keeps only bits 0, 1, 3, 4, 6, 7 and 9, so other flag bits do not
            // affect the test. Only in that case, and with impl.x() true, is the field not built.
            if (dirty and 0x2db == 146 && impl.x()) {
                impl.L()
            } else {
                val inProgress = s.inProgress
                // The field is disabled for as long as s.inProgress is true.
                val enabled = !inProgress
                val keyboardOptions = Y_2(7, 119)
                val submitChanged = impl.f(onSubmit)
                var onDone = impl.G()
                // The callback from impl.G() is reused. It is rebuilt and handed to impl.b0 only
                // when onSubmit compared different or nothing is stored yet (the y0.l_2.a
                // sentinel), so one ActionCallbacks instance survives repeated calls.
                if (submitChanged || onDone === y0.l_2.a) {
                    onDone = ActionCallbacks(onSubmit, 3)
                    impl.b0(onDone)
                }
                @Suppress("UNCHECKED_CAST")
                val keyboardActions = X_2(62, onDone as (Any?) -> Unit)
                // Any non-null s.error puts the field in its error state; the message itself is
                // not shown here.
                val hasError = s.error != null
                val colorScheme = t0_2.a
                val colors = g4.c((impl.k(colorScheme) as q0).n, (impl.k(colorScheme) as q0).n, impl)
                val base = L0.n_2.a
                val padding = 16f
                val modifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a.p(
                        androidx.compose.foundation.layout.a.n(base, padding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, padding, 7
                    ),
                    1.0f
                )
                // onChange is passed straight through, so its own bits from dirty (mask 0x70) are
                // forwarded in the flags argument, combined with the constant 0x6180180.
                y2_2.a(
                    s.username, onChange, modifier, enabled, false, null, AuthTextIconLambdas.text2132017872, null,
                    AuthTextIconLambdas.emailIcon, null, null, null, null, hasError, null, keyboardOptions,
                    keyboardActions, true, 0, 0, null, null, colors, impl, dirty and 0x70 or 0x6180180,
                    12779520, 0, 3956400
                )
            }
            val scope = impl.r()
            if (scope != null) {
                // The restart object carries the caller's original changed value, not dirty, plus
                // the selector 0; EmailSection stores 1 instead.
                scope.d = AuthFieldRestart(s, onChange, onSubmit, changed, 0)
            }
        }

        /**
         * Password field followed by a row showing the entered e-mail.
         */
        @JvmStatic
        fun EmailSection(
            s: AuthenticationUiState,
            onChange: (String) -> Unit,
            onSubmit: () -> Unit,
            composer: y0.m_2,
            changed: Int
        ) {
            val impl = composer as p_2
            impl.T(986590078)
            var dirty = if (changed and 0xe == 0) (if (impl.f(s)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (impl.h(onChange)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (impl.h(onSubmit)) 256 else 128)
            }
            // This is the same test as in EmailCard: 146 means each of the three parameter slots
            // holds its "not different" bit.
            if (dirty and 0x2db == 146 && impl.x()) {
                impl.L()
            } else {
                val base = L0.n_2.a
                val columnPolicy = Y.B_2.a(Y.o_2.c, L0.b_2.m, impl, 0)
                val columnKeyHash = impl.P_3
                val columnLocals = impl.m()
                val columnModifier = L0.a.d(base, impl)
                val constructor = k1.j_2.b
                // After impl.V(), impl.O decides between impl.l(constructor) and impl.e0().
                // Measure policy, locals, key hash and modifier are then applied in this order,
                // and the row below repeats the sequence with the same setters read here.
                impl.V()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.e0()
                }
                val setMeasurePolicy = k1.j_2.f
                y0.d_2.O(columnPolicy, setMeasurePolicy, impl)
                val setLocals = k1.j_2.e
                y0.d_2.O(columnLocals, setLocals, impl)
                val setKeyHash = k1.j_2.g
                // The key hash is written only when impl.O is true or the value from impl.G()
                // differs from columnKeyHash.
                if (impl.O || impl.G() != columnKeyHash) {
                    A1.j_2.z(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = k1.j_2.d
                y0.d_2.O(columnModifier, setModifier, impl)
                val enabled = !s.inProgress
                val hasError = s.error != null
                val submitChanged = impl.f(onSubmit)
                var onDone = impl.G()
                val empty = y0.l_2.a
                if (submitChanged || onDone === empty) {
                    onDone = ActionCallbacks(onSubmit, 4)
                    impl.b0(onDone)
                }
                @Suppress("UNCHECKED_CAST")
                val keyboardActions = X_2(62, onDone as (Any?) -> Unit)
                val defaults = Y_2.g
                val keyboardOptions = Y_2(defaults.a, defaults.b, 3, 7, null, null)
                val colorScheme = t0_2.a
                val colors = g4.c((impl.k(colorScheme) as q0).n, (impl.k(colorScheme) as q0).n, impl)
                val padding = 16f
                val fieldModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a.p(
                        androidx.compose.foundation.layout.a.n(base, padding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, padding, 7
                    ),
                    1.0f
                )
                // onChange is wrapped in an ActionCallbacks kept across calls. It is rebuilt only
                // when onChange compared different or nothing is stored, so the field receives a
                // stable wrapper rather than onChange itself.
                val changeChanged = impl.f(onChange)
                var onValueChange = impl.G()
                if (changeChanged || onValueChange === empty) {
                    onValueChange = ActionCallbacks(5, onChange)
                    impl.b0(onValueChange)
                }
                // Because the field gets the wrapper instead of onChange, its flags are the fixed
                // 102236544 rather than bits forwarded from dirty as in EmailCard.
                @Suppress("UNCHECKED_CAST")
                y2_2.a(
                    s.passcode, onValueChange as (String) -> Unit, fieldModifier, enabled, false, null,
                    AuthTextIconLambdas.text2132017327, null, AuthTextIconLambdas.numbersIcon, null, null, null, null,
                    hasError, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, colors, impl,
                    102236544, 12582912, 0, 3956400
                )
                val alignment = L0.b_2.k
                // The row is inset by 24f, whereas the field above uses 16f.
                val rowBase = androidx.compose.foundation.layout.a.n(base, 24f, 0.0f, 2)
                val rowPolicy = C0_2.b(Y.o_2.a, alignment, impl, 48)
                val rowKeyHash = impl.P_3
                val rowLocals = impl.m()
                val rowModifier = L0.a.d(rowBase, impl)
                impl.V()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.e0()
                }
                y0.d_2.O(rowPolicy, setMeasurePolicy, impl)
                y0.d_2.O(rowLocals, setLocals, impl)
                if (impl.O || impl.G() != rowKeyHash) {
                    A1.j_2.z(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                y0.d_2.O(rowModifier, setModifier, impl)
                val emailIcon = Icons.Outlined.Email
                val iconTint = (impl.k(colorScheme) as q0).s
                // The icon and the text share the .s color read from t0_2.a, and the text is
                // offset a further 8f.
                g1_2.b(emailIcon, "Email icon", androidx.compose.foundation.layout.c_2.m(base, padding), iconTint, impl, 432, 0)
                val textStyle = (impl.k(y4_2.a) as w4_2).o
                val textColor = (impl.k(colorScheme) as q0).s
                val textModifier = androidx.compose.foundation.layout.a.p(base, 8f, 0.0f, 0.0f, 0.0f, 14)
                p4_2.b(
                    s.username, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, impl, 48, 0, 65528
                )
                // There is one impl.p(true) for each impl.V() above: the first closes the row, the
                // second the column. Dropping either leaves a node open.
                impl.p(true)
                impl.p(true)
            }
            val scope = impl.r()
            if (scope != null) {
                // Selector 1 tells this method apart from EmailCard's 0, and changed is passed
                // through unmodified.
                scope.d = AuthFieldRestart(s, onChange, onSubmit, changed, 1)
            }
        }

    }
}
