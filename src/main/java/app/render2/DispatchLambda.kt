/*
 * Implements one single-argument function whose body is picked by caseIndex: indices 0 to 10 each
 * get their own branch, and every other value, negative ones included, runs the last branch. The
 * four captures are untyped, so each branch casts them to the types it needs, and a wrong pairing
 * of captures and index fails with a ClassCastException only when invoke runs. Some branches write
 * results back through the captured Ref holders or state objects, so the caller sees the effect
 * after the call. Other branches return a new object: a ContentLambda, a DisposeAction, a
 * configured chart view or the result of g0.r_2(). The rest return Unit.
 */
package app.render2

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.ViewConfiguration
import app.charts.ChartSelectionListener
import app.content.ContentLambda
import app.details.ChartSeries
import app.details.ChartsUiState
import app.details.IntegerLabelFormatter
import app.effects.DisposeAction
import app.feed.UserListContent
import app.dallavia.ComposeSlotLambda
import app.map2.MapUiState
import app.prefs.DistanceFormatter
import app.selection.SelectionLambda
import app.ui.DeferredAction
import app.ui.screens.DelegateFunction
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Single-argument lambda shared by several call sites; [caseIndex] picks the body and the
 * captures hold the values that body works on.
 */
class DispatchLambda(
    val capture4: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes caseIndex at 1 and maps its parameters onto the slots that branch reads: finished goes
     * to capture4, animatable to capture1, state to capture2 and onUpdate to capture3.
     */
    constructor(
        animatable: S.c_2,
        state: S.m_2,
        onUpdate: ((Any?) -> Any?)?,
        finished: Ref.BooleanRef,
    ) : this(finished, animatable, state, onUpdate, 1)

    /**
     * Runs the branch for caseIndex on arg and returns that branch's result; no branch reads
     * capture slots beyond the ones it casts.
     */
    override fun invoke(arg: Any?): Any? {
        // Declared ahead of the switch but read only by the final branch; it stays null unless
        // both ancestor lookups there succeed.
        var parentCoordinates: i1.t_2? = null
        var size: H1.j_2? = null
        // Branches with nothing to hand back return this shared Unit value.
        val empty2 = Unit
        when (caseIndex) {
            0 -> {
                // arg must be the entry object; the flag in capture4 is raised before the call
                // below runs.
                val entry = arg as I3.j_2
                (capture4 as Ref.BooleanRef).element = true
                val destination = capture2 as I3.C_2
                val bundle = capture3 as Bundle?
                (capture1 as I3.J_2).a(destination, bundle, entry, emptyList())
                return empty2
            }
            1 -> {
                // arg is the scope for one step; the captured object's c field is passed with the
                // scope to S.r0.i before its value is read.
                val scope = arg as S.k
                val animatable = capture1 as S.c_2
                S.r0.i(scope, animatable.c)
                val valueState = scope.e
                // The result of animatable.d on the scope's current value is compared with that
                // value by equality, so a result that equals the input counts as no change.
                val clamped = animatable.d(valueState.value)
                // For example, if d returns 5 for an input of 5, only onUpdate runs; if it returns
                // 5 for an input of 7, the branch below writes 5 and stops the scope.
                val unchanged = clamped == valueState.value
                @Suppress("UNCHECKED_CAST")
                val onUpdate = capture3 as ((Any?) -> Any?)?
                if (!unchanged) {
                    // The new value goes to both the animatable's own state and the captured
                    // state, so readers of either see the same number.
                    animatable.c.U.value = clamped
                    (capture2 as S.m_2).U.value = clamped
                    // onUpdate is nullable and is invoked in both paths, so listeners see every
                    // step, not only the changed ones.
                    onUpdate?.invoke(animatable)
                    scope.a()
                    (capture4 as Ref.BooleanRef).element = true
                } else {
                    // Unchanged step: listeners are notified, but the scope is not touched and the
                    // finished flag stays as it was.
                    onUpdate?.invoke(animatable)
                }
                return empty2
            }
            2 -> {
                // arg is the frame time in nanoseconds; a non-null play time held in capture4
                // takes its place when computing elapsed time.
                val frameTimeNanos = (arg as Number).toLong()
                // The captured holder's value is cast to a nullable wrapper, so an absent override
                // simply falls back to the frame time.
                val playTimeOverride = (capture4 as y0.Y_2).value as y0.S0_2?
                val playTimeNanos =
                    if (playTimeOverride != null) (playTimeOverride.value as Number).toLong() else frameTimeNanos
                val transition = capture1 as S.K_2
                val startTimeNanos = transition.c
                val animations = transition.a
                val scope = capture3 as wa.y_2
                val durationScale = capture2 as Ref.FloatRef
                // Restart the clock on the first frame or when the duration scale changed.
                if (startTimeNanos == Long.MIN_VALUE || durationScale.element != S.r0.h(scope.r())) {
                    // The start time always comes from the frame time, even when a play-time
                    // override is present.
                    transition.c = frameTimeNanos
                    val count = animations.V
                    if (count > 0) {
                        val items = animations.T
                        var index = 0
                        // Sets every child's Z flag so each one re-bases its own start offset on
                        // the next advance.
                        do {
                            (items[index] as S.H_2).Z = true
                        } while (++index < count)
                    }
                    // Remembers the current scale, so the restart check above fires again only if
                    // the scale changes later.
                    durationScale.element = S.r0.h(scope.r())
                }
                // The scale divides elapsed time, so a scale of 2 makes every child advance at
                // half speed.
                val scale = durationScale.element
                if (scale == 0.0f) {
                    // No animation: jump every child straight to its target value.
                    val count = animations.V
                    if (count > 0) {
                        val items = animations.T
                        var index = 0
                        do {
                            // The target read from X.c is written straight into W without any
                            // time-based step.
                            val animation = items[index] as S.H_2
                            val target = animation.X.c
                            animation.W.value = target
                            animation.Z = true
                        } while (++index < count)
                    }
                } else {
                    // Elapsed time is divided by the scale and truncated; for example, start
                    // 1000000, play time 3000000 and scale 2 give a scaled time of 1000000.
                    val scaledPlayTime = ((playTimeNanos - transition.c) / scale).toLong()
                    val count = animations.V
                    val allFinished: Boolean
                    if (count > 0) {
                        val items = animations.T
                        var finished = true
                        var index = 0
                        do {
                            val animation = items[index] as S.H_2
                            // Children whose Y is already true are skipped, so their values stay
                            // frozen.
                            if (!animation.Y) {
                                val owner = animation.b0
                                owner.b.value = false
                                // A child flagged by a restart takes the current scaled time as
                                // its offset, so its own elapsed time starts again at zero.
                                if (animation.Z) {
                                    animation.Z = false
                                    animation.a0 = scaledPlayTime
                                }
                                // With an offset of 400 and a scaled time of 1000, this child is
                                // evaluated at 600.
                                val elapsed = scaledPlayTime - animation.a0
                                val current = animation.X.c(elapsed)
                                animation.W.value = current
                                // Y takes the result of X.h for the same elapsed time, which
                                // controls whether this child is advanced on later frames.
                                animation.Y = animation.X.h(elapsed)
                            }
                            // A single child whose Y is still false keeps the whole transition
                            // reported as running.
                            if (!animation.Y) {
                                finished = false
                            }
                        } while (++index < count)
                        allFinished = finished
                    } else {
                        // An empty child list counts as done, so transition.d becomes false.
                        allFinished = true
                    }
                    // transition.d is written only in the non-zero scale path; the zero-scale path
                    // leaves it unchanged.
                    transition.d.value = !allFinished
                }
                return empty2
            }
            3 -> {
                val scope = arg as S.k
                // The scope's value is read as a float, and the last value seen is kept in
                // capture4 between calls.
                val current = (scope.e.value as Number).toFloat()
                val previous = capture4 as Ref.FloatRef
                // Only the change since the previous call is passed on; for example, a current
                // value of 30 after 10 gives a delta of 20.
                val delta = current - previous.element
                // The captured object returns how much of the delta it used; with a delta of 20
                // and 12 used, 8 is left over.
                val consumed = (capture1 as V.A0_2).a(delta)
                previous.element = (scope.e.value as Number).toFloat()
                // The velocity from scope.a.b applied to scope.f is exported through capture2 for
                // the caller.
                val velocity = (scope.a.b.invoke(scope.f) as Number).toFloat()
                (capture2 as Ref.FloatRef).element = velocity
                // More than half a unit left unused calls a() on the scope; in the example the
                // leftover of 8 triggers it, while 0.3 would not.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.a()
                }
                capture3 as V.r_2
                return empty2
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val first = capture4 as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val provider = capture1 as () -> Any?
                val layout = capture2 as S.l_2
                @Suppress("UNCHECKED_CAST")
                val last = capture3 as (Any?) -> Any?
                return ContentLambda(arg, first, provider, layout, last)
            }
            5 -> {
                // The three captures are used to build a selection callback that is kept in the
                // state held by capture4.
                val delegate = capture3 as b0.X_2
                val manager = capture1 as b0.z_2
                val layoutCoordinates = capture2 as i1.f0_2
                // The trailing 20 selects which body of SelectionLambda runs.
                val callback = SelectionLambda(manager, layoutCoordinates, delegate, 20)
                val state = capture4 as b0.L_2
                // Installs the callback in state.d and replaces any callback stored there earlier.
                state.d = callback
                // The returned action is built around the same state object; the caller is
                // expected to run it when the effect ends.
                return DisposeAction(3, state)
            }
            6 -> {
                // arg carries width and height in one Long, width in the high 32 bits and height
                // in the low 32; for example, (300 shl 32) or 200 means 300 by 200.
                val packed = (arg as H1.j_2).a
                val newSize = H1.j_2(packed)
                // Ignore sizes with a zero width or height.
                if ((packed shr 32).toInt() != 0 && (packed and 0xffffffffL).toInt() != 0) {
                    // A zero width or height leaves size null, so the whole rebuild below is
                    // skipped and the previous image stays in use.
                    size = newSize
                }
                // Every later step reads the packed value again through size.
                if (size != null) {
                    val controller = capture4 as d7.e_2
                    val sizeState = controller.m
                    val sizePacked = size.a
                    sizeState.value = H1.j_2(sizePacked)
                    @Suppress("UNCHECKED_CAST")
                    val imageRef = capture1 as Ref.ObjectRef<Any?>
                    val oldImage = imageRef.element as S0.g_2?
                    if (oldImage != null) {
                        // Before a new image is made, the bitmap of the previous one is recycled,
                        // if there was one.
                        val bmp = S0.P_2.n(oldImage)
                        bmp?.recycle()
                    }
                    // Unpacks width and height the same way as the check above.
                    val w = (sizePacked shr 32).toInt()
                    val h = (sizePacked and 0xffffffffL).toInt()
                    // A new image is created at exactly the new size and passed on to the drawable
                    // and the matrix.
                    val newImage = S0.P_2.f(w, h, 0)
                    val resources: Resources =
                        (capture3 as Context).resources
                    val bitmap = S0.P_2.n(newImage)
                    // The drawable wraps the new bitmap with the context's resources, is bounded
                    // to the full size and is stored in capture2 for the draw branch.
                    val drawable: Drawable = d7.f_2(resources, bitmap)
                    drawable.setBounds(0, 0, w, h)
                    @Suppress("UNCHECKED_CAST")
                    (capture2 as Ref.ObjectRef<Any?>).element = drawable
                    // Centre-crop the image into the canvas bounds.
                    val matrix = Matrix()
                    val rect = RectF(0.0f, 0.0f, w.toFloat(), h.toFloat())
                    val width = S0.P_2.n(newImage).width
                    val height = S0.P_2.n(newImage).height
                    val fw = width.toFloat()
                    // Compares the aspect ratios without dividing: rect height times image width
                    // against rect width times image height.
                    val areaRatio = rect.height() * fw
                    val width1 = rect.width()
                    val fh = height.toFloat()
                    val scale: Float
                    val dx: Float
                    val dy: Float
                    // With a 200 by 100 rect and a 100 by 100 image, 10000 is not greater than
                    // 20000, so the else branch scales by 2 and shifts up by (100 - 200) times
                    // 0.5, which is -50.
                    if (areaRatio > width1 * fh) {
                        scale = rect.height() / fh
                        dx = (rect.width() - fw * scale) * 0.5f
                        dy = 0.0f
                    } else {
                        scale = rect.width() / fw
                        dy = (rect.height() - fh * scale) * 0.5f
                        dx = 0.0f
                    }
                    matrix.setScale(scale, scale)
                    // Half a pixel is added on both axes after the centring offset and the rect
                    // origin.
                    matrix.postTranslate(dx + 0.5f + rect.left, dy + 0.5f + rect.top)
                    // The matrix is published through controller.n only after it is fully built.
                    controller.n.value = matrix
                    // The new image is stored last; the next size change recycles its bitmap.
                    imageRef.element = newImage
                }
                return empty2

            }
            7 -> { val drawScope = arg as U0.e_2
                val canvas = drawScope.E().q()
                // The drawable comes from the Ref written by the size branch; before any size
                // arrives it is null and nothing is drawn.
                val drawable = (capture1 as Ref.ObjectRef<*>).element as d7.f_2?
                drawable?.draw(S0.d_2.a(canvas))
                val controller = capture4 as d7.e_2
                val pos = controller.d.value as PointF
                val selector = controller.b
                // Without a selector image, canvas.o is called with the packed position, a value
                // from drawScope.A for controller.i, and controller.j.
                if (selector == null) {
                    val packed = android.support.v4.media.session.b_2.e(pos.x, pos.y)
                    canvas.o(drawScope.A(controller.i), packed, controller.j)
                } else {
                    val x = pos.x
                    val img = selector.a
                    // The selector image is centred on the position; at (100, 80) a 20 by 10 image
                    // goes at (90, 75), with integer halving of the image size.
                    canvas.u(
                        selector,
                        android.support.v4.media.session.b_2.e(x - img.width / 2, pos.y - img.height / 2),
                        S0.P_2.h()
                    )
                }
                val palette = controller.a
                if (palette != null) {
                    // The initial colour is optional; without it the selector is never placed from
                    // a colour.
                    val initialColor = capture2 as S0.x_2?
                    if (initialColor != null) {
                        val picked = capture3 as y0.Y_2
                        if (!(picked.value as Boolean)) {
                            // Place the selector once at the initial colour's hue and saturation.
                            val src = palette.a
                            val f1 = src.width * 0.5f
                            val f2 = src.height * 0.5f
                            // The radius is half the distance from the image centre to a corner; a
                            // 200 by 200 image gives sqrt(20000) divided by 2, about 70.7.
                            val radius = Math.sqrt((f2 * f2 + f1 * f1).toDouble()).toFloat() / 2.0f
                            if (radius > 0.0f) {
                                // The picked flag is set only when the radius is positive, so a
                                // zero-size image makes the placement retry on a later draw.
                                picked.value = true
                                val hsv = FloatArray(3)
                                val packed = initialColor.a
                                val red = S0.x_2.h(packed)
                                val f4 = 255
                                // The colour channels are read from the packed value, scaled by
                                // 255 and converted to hue, saturation and value in hsv.
                                Color.RGBToHSV((red * f4).toInt(), (S0.x_2.g(packed) * f4).toInt(), (S0.x_2.e(packed) * f4).toInt(), hsv)
                                // The distance from the centre is saturation times twice the
                                // radius, so full saturation reaches 2 times radius.
                                val f5 = hsv[1] * radius * 2
                                // The hue is mapped to an angle that decreases as hue grows; hue
                                // 90 gives 0.75 of a full turn, about 4.71 radians, which points
                                // above the centre on screen.
                                val angle = (1 - hsv[0] / 360.0f) * 6.283185307179586
                                val sizeState = controller.m
                                // The centre comes from the size stored by the size branch, not
                                // from the palette image.
                                val cx = (((sizeState.value as H1.j_2).a shr 32).toInt()) / 2.0f
                                val cy = (((sizeState.value as H1.j_2).a and 0xffffffffL).toInt()) / 2.0f
                                // The computed point is passed to controller.c with false as the
                                // third argument.
                                controller.c(cx + (Math.cos(angle) * f5).toFloat(), cy + Math.sin(angle).toFloat() * f5, false)
                            }
                        }
                    }
                }
                controller.q.value
                return empty2
                }
            8 -> {
                val textState = capture4 as g0.Z_2
                // The whole setup runs only when textState.b() returns true; otherwise only the
                // g0.r_2() result is returned.
                if (textState.b()) {
                    // An empty holder is created first so the callback can capture it before the
                    // subscription that fills it exists.
                    val ref = Ref.ObjectRef<A1.M_2>()
                    val interval = textState.d
                    val sequence = textState.t
                    // The callback shares the ref; until the assignment below, it sees a null
                    // element.
                    val callback = DelegateFunction(interval, sequence, ref, 23)
                    val inputService = capture1 as A1.F_2
                    val dispatcher = inputService.a
                    // Passes the two captured values, the callback and textState.u to the
                    // dispatcher's d method.
                    dispatcher.d(capture2 as A1.E_2,
                        capture3 as A1.p_2,
                        callback,
                        textState.u
                    )
                    // The subscription pairs the service with its dispatcher and is stored in
                    // three places: the service's b holder, the shared ref and textState.e.
                    val subscription = A1.M_2(inputService, dispatcher)
                    inputService.b.set(subscription)
                    ref.element = subscription
                    // textState.e keeps the subscription so later code can reach it through the
                    // state.
                    textState.e = subscription
                }
                // A new g0.r_2 is returned whether or not the setup ran.
                return g0.r_2()
            }
            9 -> {
                val context = arg as Context
                // Builds the chart view from arg, which must be a Context, and fills in its fields
                // one by one before any data is attached.
                val chart = T6.d_2(context)
                chart.T = false
                chart.U = null
                chart.V = true
                chart.W = true
                chart.a0 = 0.9f
                chart.b0 = W6.b_2(0)
                chart.f0 = true
                chart.k0 = "No chart data available."
                val viewPort = c7.g_2()
                chart.o0 = viewPort
                chart.q0 = 0.0f
                chart.r0 = 0.0f
                chart.s0 = 0.0f
                chart.t0 = 0.0f
                chart.u0 = false
                chart.w0 = 0.0f
                chart.x0 = ArrayList()
                chart.y0 = false
                chart.setWillNotDraw(false)
                chart.p0 = S6.a()
                val ctx1 = chart.context
                // Read before the setup below and never used afterwards.
                val metrics: DisplayMetrics? = c7.f_2.a_2
                // With no context, the fling limits come from the static ViewConfiguration getters
                // and an error is logged; otherwise the scaled limits and display metrics come
                // from the context.
                if (ctx1 == null) {
                    c7.f_2.b = ViewConfiguration.getMinimumFlingVelocity()
                    c7.f_2.c = ViewConfiguration.getMaximumFlingVelocity()
                    Log.e("MPChartLib-Utils", "Utils.init(...) PROVIDED CONTEXT OBJECT IS NULL")
                } else {
                    val configuration = ViewConfiguration.get(ctx1)
                    c7.f_2.b = configuration.scaledMinimumFlingVelocity
                    c7.f_2.c = configuration.scaledMaximumFlingVelocity
                    c7.f_2.a_2 = ctx1.resources.displayMetrics
                }
                // The helper c7.f_2.c is used for this and every size below, and is called only
                // after the block above has run.
                chart.w0 = c7.f_2.c(500.0f)
                val description = U6.c_2()
                description.f = "Description Label"
                description.g = Paint.Align.RIGHT
                description.d = c7.f_2.c(8.0f)
                chart.g0 = description
                val legend = U6.k()
                legend.f = arrayOf<U6.l_2>()
                legend.g = U6.h_2.LEFT
                legend.h = U6.j_2.BOTTOM
                legend.i = U6.i_2.HORIZONTAL
                legend.j = U6.f_2.LEFT_TO_RIGHT
                legend.k = U6.g_2.SQUARE
                legend.l = 8.0f
                legend.m = 3.0f
                legend.n = 6.0f
                legend.o = 5.0f
                legend.p = 3.0f
                legend.q = 0.95f
                legend.r = 0.0f
                legend.s = 0.0f
                legend.t = ArrayList(16)
                legend.u = ArrayList(16)
                legend.v = ArrayList(16)
                legend.d = c7.f_2.c(10.0f)
                legend.b = c7.f_2.c(5.0f)
                legend.c = c7.f_2.c(3.0f)
                chart.h0 = legend
                val legendRenderer = b7.d_2(viewPort)
                legendRenderer.e = ArrayList(16)
                legendRenderer.f = Paint.FontMetrics()
                legendRenderer.g = Path()
                legendRenderer.d = legend
                val labelPaint = Paint(1)
                legendRenderer.b = labelPaint
                labelPaint.textSize = c7.f_2.c(9.0f)
                labelPaint.textAlign = Paint.Align.LEFT
                val formPaint = Paint(1)
                legendRenderer.c = formPaint
                formPaint.style = Paint.Style.FILL
                chart.l0 = legendRenderer
                val xAxisLabel = U6.n_2()
                xAxisLabel.y = 1
                val topPosition = U6.m_2.TOP
                xAxisLabel.z = topPosition
                xAxisLabel.c = c7.f_2.c(4.0f)
                chart.e0 = xAxisLabel
                chart.c0 = Paint(1)
                val valuePaint = Paint(1)
                chart.d0 = valuePaint
                valuePaint.color = Color.rgb(247, 189, 51)
                val d0 = chart.d0
                val align = Paint.Align.CENTER
                d0.textAlign = align
                chart.d0.textSize = c7.f_2.c(12.0f)
                // T was set to false at the start of this branch, so the log line does not run
                // here.
                if (chart.T) {
                    Log.i("", "Chart.init()")
                }
                chart.P0 = U6.q_2(U6.o_2.LEFT)
                chart.Q0 = U6.q_2(U6.o_2.RIGHT)
                chart.T0 = F8.a(viewPort)
                chart.U0 = F8.a(viewPort)
                val leftAxis = chart.P0
                val leftTransformer = chart.T0
                // Both vertical axis renderers share the viewport, each paired with its own
                // transformer.
                chart.R0 = b7.i_2(viewPort, leftAxis, leftTransformer)
                val rightAxis = chart.Q0
                val rightTransformer = chart.U0
                chart.S0 = b7.i_2(viewPort, rightAxis, rightTransformer)
                val xLabels = chart.e0
                val xTransformer = chart.T0
                val xRenderer = b7.h_2(viewPort, xTransformer, xLabels)
                val xPaint = xRenderer.e
                xRenderer.h = Path()
                xRenderer.i = FloatArray(2)
                xRenderer.j = RectF()
                xRenderer.k = FloatArray(2)
                RectF()
                Path()
                xRenderer.g = xLabels
                xPaint.color = -16777216
                xPaint.textAlign = align
                xPaint.textSize = c7.f_2.c(10.0f)
                // The x-axis renderer uses the left transformer and the label settings made above.
                chart.V0 = xRenderer
                val highlighter = X6.a()
                highlighter.b = ArrayList()
                highlighter.a = chart
                // The highlighter keeps a reference back to the chart it belongs to.
                chart.setHighlighter(highlighter)
                val baseMatrix = viewPort.a
                val touch = a7.a()
                val touchMode = a7.b_2.NONE
                touch.T = 0
                touch.W = chart
                touch.V = GestureDetector(chart.context, touch)
                touch.X = Matrix()
                touch.Y = Matrix()
                touch.Z = c7.c_2.b(0.0f, 0.0f)
                touch.a0 = c7.c_2.b(0.0f, 0.0f)
                touch.b0 = 1.0f
                touch.c0 = 1.0f
                touch.d0 = 1.0f
                touch.g0 = 0L
                touch.h0 = c7.c_2.b(0.0f, 0.0f)
                touch.i0 = c7.c_2.b(0.0f, 0.0f)
                // X is first set to a new Matrix and then replaced by the viewport's matrix, so
                // the touch handler works on the viewport's matrix.
                touch.X = baseMatrix
                touch.j0 = c7.f_2.c(3.0f)
                touch.k0 = c7.f_2.c(3.5f)
                chart.j0 = touch
                chart.I0 = Paint().also { it.style = Paint.Style.FILL }
                chart.I0.color = Color.rgb(240, 240, 240)
                val gridPaint = Paint()
                chart.J0 = gridPaint
                gridPaint.style = Paint.Style.STROKE
                chart.J0.color = -16777216
                chart.J0.strokeWidth = c7.f_2.c(1.0f)
                val animator = chart.p0
                val dataRenderer = b7.g_2(viewPort)
                dataRenderer.b = animator
                dataRenderer.c = Paint(1).also { it.style = Paint.Style.FILL }
                Paint(4)
                val valueRenderPaint = Paint(1)
                dataRenderer.e = valueRenderPaint
                valueRenderPaint.color = Color.rgb(63, 63, 63)
                valueRenderPaint.textAlign = align
                valueRenderPaint.textSize = c7.f_2.c(9.0f)
                val highlightPaint = Paint(1)
                dataRenderer.d = highlightPaint
                highlightPaint.style = Paint.Style.STROKE
                highlightPaint.strokeWidth = 2.0f
                highlightPaint.color = Color.rgb(255, 187, 115)
                // A1.n_2 is built with 3 and the data renderer itself, so it holds a reference
                // back to the renderer.
                dataRenderer.f = A1.n_2(3, dataRenderer)
                dataRenderer.g = Path()
                dataRenderer.l = Bitmap.Config.ARGB_8888
                dataRenderer.m = Path()
                dataRenderer.n = Path()
                dataRenderer.o = FloatArray(4)
                dataRenderer.p = Path()
                dataRenderer.q = HashMap()
                dataRenderer.r = FloatArray(2)
                dataRenderer.h = chart
                val bufferPaint = Paint(1)
                dataRenderer.i = bufferPaint
                bufferPaint.style = Paint.Style.FILL
                bufferPaint.color = -1
                chart.m0 = dataRenderer
                chart.z0 = 100
                chart.A0 = false
                chart.B0 = false
                chart.C0 = true
                chart.D0 = true
                chart.E0 = true
                chart.F0 = true
                chart.G0 = true
                chart.H0 = true
                chart.K0 = false
                chart.L0 = false
                chart.M0 = false
                chart.N0 = 15.0f
                chart.O0 = false
                chart.W0 = 0L
                chart.X0 = 0L
                chart.Y0 = RectF()
                chart.Z0 = Matrix()
                Matrix()
                chart.a1 = false
                // Both points come from the shared pool c7.b_2.d and are reset to zero, because a
                // pooled object can still hold old values.
                val minPoint = c7.b_2.d.b() as c7.b_2
                minPoint.b = 0.0
                minPoint.c = 0.0
                chart.b1 = minPoint
                val maxPoint = c7.b_2.d.b() as c7.b_2
                maxPoint.b = 0.0
                maxPoint.c = 0.0
                chart.c1 = maxPoint
                chart.d1 = FloatArray(2)
                chart.description.a = false
                chart.setDrawGridBackground(false)
                // Colours are read through X1.b_2.a using the context passed in as arg.
                chart.setGridBackgroundColor(X1.b_2.a(context, 2131099650))
                chart.setTouchEnabled(true)
                chart.setDragEnabled(true)
                chart.setScaleEnabled(false)
                chart.setPinchZoom(false)
                chart.setBackgroundColor(X1.b_2.a(context, android.R.color.transparent))
                // a1 is set back to true after the setters above have run.
                chart.a1 = true
                // The deferred action runs on the view's message queue after this branch has
                // returned the chart.
                chart.post(DeferredAction(9, chart))
                // The data holds one data set, the one captured in capture4.
                val dataSets = arrayOf(capture4 as V6.g_2)
                chart.setData(V6.e_2(dataSets))
                chart.legend.a = false
                val seriesKind = ChartSeries.pace
                if (capture1 as ChartSeries == seriesKind) {
                    // Pace axis runs from 40 down to 0.
                    chart.axisLeft.A = true
                    // The maximum is set first, so x is briefly computed against the old minimum.
                    val axisLeft = chart.axisLeft
                    axisLeft.u = true
                    axisLeft.v = 40.0f
                    // x is recomputed once the minimum is 0 below, ending at the absolute
                    // difference of 40 and 0, which is 40.
                    axisLeft.x = Math.abs(40.0f - axisLeft.w)
                    val axisLeft1 = chart.axisLeft
                    axisLeft1.t = true
                    axisLeft1.w = 0.0f
                    axisLeft1.x = Math.abs(axisLeft1.v - 0.0f)
                }
                chart.axisLeft.e = X1.b_2.a(context, 2131099649)
                val leftAxisBase = chart.axisLeft
                leftAxisBase.d = c7.f_2.c(12.0f)
                // The left axis labels are formatted as integers, and the right axis is hidden
                // below.
                chart.axisLeft.f = IntegerLabelFormatter()
                chart.axisLeft.a = true
                chart.axisLeft.B = 10.0f
                chart.axisLeft.C = 10.0f
                // Only the left axis is shown; the x axis labels use the captured distance
                // formatter.
                chart.axisRight.a = false
                val xAxis = chart.xAxis
                xAxis.d = c7.f_2.c(12.0f)
                chart.xAxis.e = X1.b_2.a(context, 2131099649)
                chart.xAxis.z = topPosition
                val xAxis1 = chart.xAxis
                val distance = capture2 as DistanceFormatter
                xAxis1.f = W6.b_2(distance)
                val uiState = capture3 as MapUiState
                // Selecting a value reports to the captured map state through the listener's first
                // body.
                chart.setOnChartValueSelectedListener(ChartSelectionListener(1, uiState))
                // The caller receives the configured view; data and listeners are already in
                // place.
                return chart
            }
            10 -> { val scope = arg as Z.j_2
                // For each pair of series and data set, two items are added to the scope in order:
                // a slot for the series, then its content.
                for (pair in (capture4 as ChartsUiState).charts as List<Pair<*, *>>) {
                    val series = pair.first as ChartSeries
                    val dataSet = pair.second as V6.g_2
                    // The first item is built from the series alone, through the fifteenth body of
                    // ComposeSlotLambda.
                    val slot = ComposeSlotLambda(15, series)
                    Z.j_2.M(scope, G0.a(slot, true, 2099824525))
                    val uiState = capture3 as MapUiState
                    val modifier = capture1 as L0.q_2
                    val distance = capture2 as DistanceFormatter
                    // The content uses the captured modifier, formatter and map state, so every
                    // series shares them.
                    val content = UserListContent(modifier, dataSet, series, distance, uiState, 1)
                    Z.j_2.M(scope, G0.a(content, true, -1241899274))
                }
                return empty2
                }
            else -> {
                val coordinates = arg as i1.t_2
                // The coordinates' bounds fill two captured holders with their a and b parts.
                val bounds = i1.c0_2.e(coordinates)
                (capture4 as y0.c0_2).k(bounds.a)
                (capture1 as y0.c0_2).k(bounds.b)
                // The code walks up two levels; if either level is missing, the parent step is
                // skipped.
                val parent = coordinates.n()
                if (parent != null) {
                    val grandParent = parent.n()
                    if (grandParent != null) {
                        // The grandparent's s() result supplies the coordinates measured in the
                        // second step.
                        parentCoordinates = grandParent.s()
                    }
                }
                // The last two holders keep their old values unless both ancestor levels were
                // found.
                if (parentCoordinates != null) {
                    val parentBounds = i1.c0_2.e(parentCoordinates)
                    (capture2 as y0.c0_2).k(parentBounds.c)
                    (capture3 as y0.c0_2).k(parentBounds.b)
                }
                return empty2
            }
        }
    }
}
