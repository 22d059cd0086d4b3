/*
 * Applies a drag delta to a start and end pair of float states, then reports both as indexes
 * scaled by count. The constructor always sets mode to 0, and the fields hold two callbacks and
 * three states as Any?, which invoke casts back. A step is dropped when it would push start below
 * zero.
 */
package app.share.screens

import androidx.compose.runtime.MutableState
import app.share.feed.FeedSupportUtils
import kotlin.jvm.internal.Lambda

/**
 * Shared callback class: [mode] 0 handles a drag delta; modes 1 to 3, which fill a lazy column, are
 * in ColumnContentLambdaLibraryRoles.
 */
@Suppress("UNCHECKED_CAST")
class ColumnContentLambda : Lambda<Unit>, Function1<Any?, Unit> {
    @JvmField val mode: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val count: Int

    constructor(
        onStart: IndexCallback,
        onEnd: IndexCallback,
        startState: MutableState<Float>,
        endState: MutableState<Float>,
        totalState: MutableState<Float>,
        count: Int
    ) : super(1) {
        mode = 0
        first = onStart
        second = onEnd
        third = startState
        fourth = endState
        fifth = totalState
        this.count = count
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val delta = (value as Number).toFloat()
                val startState = third as MutableState<Float>
                if (!(FeedSupportUtils.readStart(startState) + delta < 0f)) {
                    startState.value = startState.value + delta

                    val endState = fourth as MutableState<Float>
                    val endValue = FeedSupportUtils.readEnd(endState)
                    val totalState = fifth as MutableState<Float>
                    // End moves only while its value, read before the add, is at most total, so it
                    // can end up one delta past total.
                    if (endValue <= FeedSupportUtils.readTotal(totalState)) {
                        endState.value = endState.value + delta
                    }

                    // Example: end 50, total 200 and count 8 give (50 / 200 * 8).toInt() = 2 for
                    // the first callback, flagged false. The second callback gets start scaled the
                    // same way, flagged true.
                    val progress = FeedSupportUtils.readEnd(endState) / FeedSupportUtils.readTotal(totalState)
                    val scale = count.toFloat()
                    (first as IndexCallback).invoke((progress * scale).toInt(), false)
                    (second as IndexCallback).invoke((startState.value / totalState.value * scale).toInt(), true)
                }
            }
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
