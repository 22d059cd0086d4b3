package app.handlers

import com.belvotra.control.calibration.CalibrationMapActivity
import com.belvotra.control.controlclub.ClubReactionsActivity
import drawing.RenderRequest
import drawing.StrokeStyle
import graphics.ColorUtil
import syrovo.CompareRouteInfo

/**
 * Only kinds 18, 24 and 28 have branches; every other kind throws IllegalArgumentException.
 */
private class DispatchLambdaUncalledRoles(val kind: Int, val target: Any?) {
    fun invoke(arg: Any?): Any? {
        return when (kind) {
            18 -> {
                val activity = target as CalibrationMapActivity
                activity.getIntent().putExtra("calibration", true)
                // -1 equals Activity.RESULT_OK; the intent is returned with the calibration flag
                // set.
                activity.setResult(-1, activity.getIntent())
                // The result is set before finish, so it is delivered with the finished activity.
                activity.finish()
            }
            24 -> {
                val scope = arg as RenderRequest
                // The filled dot is drawn first and the 1-pixel outline after it, so the outline
                // stays on top.
                scope.drawDot(color = (target as CompareRouteInfo.Climb).color)
                scope.drawDot(color = ColorUtil.outline, style = StrokeStyle(width = 1.0f))
                Unit
            }
            28 -> {
                val emoji = arg as String
                emoji.let {
                    (target as ClubReactionsActivity).viewModel.selectReaction(it)
                    Unit
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
