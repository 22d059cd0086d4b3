package app.database

import android.os.CancellationSignal
import android.support.v4.media.session.b_2
import app.anchors.PanelSetter
import app.api.ApiHeaders
import app.api.AuthHeaders
import app.api.ClientHeaders
import app.api.DeviceHeaders
import app.api.UserHeaders
import app.binding.SourceBinding
import app.bringintoview.ComposeState
import app.bringintoview.DrawHandle
import app.bringintoview.Progress
import app.bringintoview.ReadRunContinuation
import app.canvas.RenderContext
import app.drawing.Canvas2
import app.drawing.PaintParams
import app.drawing.draw
import app.events.Emitter
import app.graphics.FloatSink
import app.graphics.Snapshot
import app.http.QueryParams
import app.http.RequestHeaders
import app.layout.LongReader
import app.math.MathUtils
import app.network.Response
import app.panels.Layer
import app.panels.PanelState
import app.panels.defaultElevation
import app.platform.FlagHolder
import app.platform.ListenerHolder
import app.platform.ObserverHolder
import app.platform.ParamSource
import app.render.GraphState
import app.render.NodeLayoutState
import app.common.ReportingListener
import app.scene.RenderRequest
import app.signals.SignalListener
import app.ui.screens.ScreenLambda
import app.units.DpVelocity
import app.units.PackedValue
import app.units.Vector
import app.values.FloatSupplier
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Each tag fixes what arg and captured must be, and a pair of the wrong types fails with
 * ClassCastException at the first cast. The result also depends on the tag: most give Unit, 16
 * gives true, 23 gives null, and 3, 26 and 28 give a value, so callers must expect the type that
 * matches the tag they pass.
 */
private fun taggedLambdaLibraryRoles(tag: Int, arg: Any?, captured: Any?): Any? =
        when (tag)  {
    2 -> {
        val graphState = arg as GraphState
        // Nothing is accumulated until the graph has been laid out.
        if (graphState.isLaidOut) {
            // A dirty layout is flushed first so the node positions read below are current.
            if (graphState.layout().dirty) {
                graphState.flush()
            }
            val state = captured as NodeLayoutState
            for (entry in graphState.layout().nodes.entries) {
                // Layout entries are accumulated relative to the root, while the alignment lines
                // below use the node they belong to.
                state.accumulatePosition(entry.key, entry.value, graphState.root())
            }
            // Walks the ring of nodes following next from the root's successor and stops on
            // reaching the owner's root, so every node but the root gets its alignment lines
            // accumulated; a null next anywhere throws.
            var current = graphState.root().next!!
            while (true) {
                if (current == (state.owner as GraphState).root()) {
                    break
                }
                for (alignment in state.alignmentLines(current).keys) {
                    val line = state.alignmentLineOf(current, alignment)
                    state.accumulatePosition(alignment, line, current)
                }
                current = current.next!!
            }
        }
        Unit
    }

    3 -> {
        val handle = arg as DrawHandle
        val source = captured as ParamSource
        SourceBinding(10, source)
    }

    4 -> {
        // The compareAndSet lets only the first caller after the flag is cleared send to the
        // emitter; later calls are dropped until something resets the flag to false.
        if (FlagHolder.scheduled.compareAndSet(false, true)) {
            val emitter = captured as Emitter
            emitter.send(Unit)
        }
        Unit
    }

    5 -> {
        val eventArg = arg as RenderRequest
        val snapshot = eventArg.frame().snapshot()
        val holder = captured as ListenerHolder
        val listener = holder.screenListener
        // With a safe call the arguments are evaluated only when a listener is set, so the
        // RenderContext cast is checked only then. The snapshot above is taken either way.
        listener?.invoke(snapshot, eventArg.frame().context as RenderContext)
        Unit
    }

    6 -> {
        val observer = arg as SignalListener
        val subscription = observer.subscription
        // The subscription is cleared before the observer is dropped from the holder, and it is
        // nulled so a second call does not unsubscribe twice.
        if (subscription != null) {
            observer.unsubscribe(subscription)
            observer.subscription = null
        }
        val holder = captured as ObserverHolder
        val observers = holder.observers
        var foundIdx = -1
        val n = observers.size
        // Only the first element equal to the observer is removed; duplicates further on stay in
        // the list.
        if (n > 0) {
            val elements = observers.elements
            for (i in 0 until n) {
                // == calls equals, so an observer that is equal to this one but a different
                // instance is removed as well.
                if (elements[i] == observer) {
                    foundIdx = i
                    break
                }
            }
        }
        if (foundIdx >= 0) {
            observers.remove(foundIdx)
        }
        // onEmpty runs whenever the list is empty after this step, even if the observer was never
        // in it.
        if (observers.isEmpty()) {
            holder.onEmpty()
        }
        Unit
    }

    7 -> {
        val snapshot = arg as Snapshot
        val screenLambda = captured as ScreenLambda
        screenLambda.invoke(snapshot, null)
        Unit
    }

    8 -> {
        val reporter = arg as ReportingListener
        val requestHeaders = captured as RequestHeaders
        // Pairs are reported in the map's iteration order, one call each, and an empty map reports
        // nothing. Tags 9 and 17 to 21 follow the same rule.
        for ((key, value) in requestHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    9 -> {
        val reporter = arg as ReportingListener
        val queryParams = captured as QueryParams
        for ((key, value) in queryParams.params) {
            reporter(key, value)
        }
        Unit
    }

    12 -> {
        val eventArg = arg as LongReader
        val data = eventArg.read(0)
        // Ref.LongRef is the box Kotlin uses for a captured var, so the caller sees the value read
        // here in element after this returns.
        val state = captured as Ref.LongRef
        state.element = data
        Unit
    }

    13 -> {
        // The nullable cast accepts null, which leaves the signal uncancelled.
        val error = arg as Throwable?
        if (error != null) {
            (captured as CancellationSignal).cancel()
        }
        Unit
    }

    15 -> {
        val canvas = arg as Canvas2
        val captured = captured as PaintParams
        canvas.draw(captured.paint)
        Unit
    }

    16 -> {
        // Adds one supplied value to the list and always returns true.
        val values = arg as MutableList<Float>
        val fn = captured as FloatSupplier
        values.add(fn.invoke())
        true
    }

    17 -> {
        val reporter = arg as ReportingListener
        val authHeaders = captured as AuthHeaders
        for ((key, value) in authHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    18 -> {
        val reporter = arg as ReportingListener
        val apiHeaders = captured as ApiHeaders
        for ((key, value) in apiHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    19 -> {
        val reporter = arg as ReportingListener
        val clientHeaders = captured as ClientHeaders
        for ((key, value) in clientHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    20 -> {
        val reporter = arg as ReportingListener
        val userHeaders = captured as UserHeaders
        for ((key, value) in userHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    21 -> {
        val reporter = arg as ReportingListener
        val deviceHeaders = captured as DeviceHeaders
        for ((key, value) in deviceHeaders.headers) {
            reporter(key, value)
        }
        Unit
    }

    23 -> {
        // toInt truncates, so 2.9 reads index 2. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        val idx = (arg as Number).toInt()
        (captured as Array<Any?>)[idx]
        null
    }

    // shr is arithmetic, so a negative upper half stays negative. For packed = (5L shl 32) or 3
    // the scroll amount is 5, and the lower 3 is ignored.
    24 -> {
        // Only the upper 32 bits of the packed velocity are used as the scroll amount.
        val scrollBy = (arg as DpVelocity).packed shr 32
        (captured as ReadRunContinuation).scrollBy(scrollBy.toInt())
        Unit
    }

    25 -> {
        val out = arg as FloatSink
        val state = captured as ComposeState
        // Any Number is accepted, and an Int 3 becomes 3.0f; a value that is not a Number throws.
        out.set((state.value as Number).toFloat())
        Unit
    }

    26 -> {
        val wallpaper = arg as Vector
        val progress = captured as Layer
        val progressAnimatable = (progress.state.source as Progress)
        val source = progressAnimatable.value()
        // A NaN progress gives a packed value of 0 instead of being converted to fixed point.
        val scaledProgress = if (source.isNaN()) {
            0L
        } else {
            val fp = MathUtils.toFixed(source)
            b_2.d(fp, 0)
        }
        PackedValue(scaledProgress)
    }

    27 -> {
        val panels = arg as PanelSetter
        val progress = captured as Progress
        val top = PanelState.Closed
        val bottom = defaultElevation
        val progressValue = progress.value()
        // Two fixed entries are set: Closed at the current progress and Open at 0.
        panels(top, progressValue)
        val middle = PanelState.Open
        val progressMiddle = 0.0f
        panels(middle, progressMiddle)
        Unit
    }

    28 -> {
        val wallpaper = (arg as Number).toFloat()
        val parallaxWallpaper = captured as Vector
        parallaxWallpaper.at(56)
    }

    else -> {
        // Any tag not listed above handles an IOException by marking the response failed.
        val ioe = arg as IOException
        val s = captured as Response
        // The exception itself is not kept; only this flag records that the response failed.
        s.failed = true
        Unit
    }
}
