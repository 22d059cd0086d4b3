/*
 * Composable content for the promo code activity, with three variants built on each other. The
 * else variant (2 and up) draws PromoCodeScreen in AppTheme. Variant 1 builds the top bar from the
 * title label and wraps a variant 0 instance of this class. Variant 0 draws the back button, whose
 * click finishes the activity. Every branch first checks the changed mask and may call L() instead
 * of emitting.
 */
package app.ui.lambdas

import y0.*
import com.belvotra.control.preferences.promocode.PromoCodeActivity

import kotlin.jvm.internal.Lambda

import u0.O2_2
import app.share.screens.composeWith
import app.theme.AppTheme
import com.belvotra.control.preferences.promocode.PromoCodeScreen
import u0.t_2

class PromoCodeScreenContent(val activity: PromoCodeActivity, val variant: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as y0.m_2
        when (variant) {
            0 -> {
                // Masking keeps bits 0, 1 and 3. For example, changed 6 gives 6 and 0xb = 2, so a
                // composer whose x() is true takes L(). Changed 0 gives 0, so it always emits.
                if (((changedArg as Number).toInt() and 0xb) == 0x2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    // PromoCodeCallbacks variant 0 calls finish on this same activity, so the
                    // button closes the screen.
                    O2_2.l(
                        PromoCodeCallbacks(this.activity, 0), null, false, null, null,
                        PromoCodeComposables.backButtonIcon, composer, 0x30000, 30
                    )
                }
                return Unit
            }
            1 -> {
                if (((changedArg as Number).toInt() and 0xb) == 0x2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    t_2.b(
                        PromoCodeComposables.topBarTitle,
                        null,
                        G0.b_2.b(composer, -1339083847, PromoCodeScreenContent(this.activity, 0)),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        0x186,
                        0xfa
                    )
                }
                return Unit
            }
            else -> {
                if (((changedArg as Number).toInt() and 0xb) == 0x2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    // The view model is looked up on each pass that does not skip, so this reads
                    // the activity's viewModel value when content is emitted.
                    val viewModel = this.activity.viewModel.value as PromoCodeViewModel
                    // The screen collects the view model's state itself, so new values recompose it.
                    composeWith(composer, 0) { AppTheme(false) { PromoCodeScreen(viewModel) } }
                }
                return Unit
            }
        }
    }
}
