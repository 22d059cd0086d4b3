/*
 * Wraps another K_2 so every forwarded call runs under one lock, and counts the images it hands
 * out: each non-null image from i or e raises acquiredCount and is returned wrapped in a
 * SafeCloseFrame with this object's FrameCloseListener attached. close releases the surface taken
 * from the delegate at construction and then closes the delegate. closeWhenIdle closes at once
 * only when the count is zero. A second constructor reuses the same fields for list diffing, where
 * areItemsEqual compares two node arrays at an offset.
 */
package camera

import adapters.ListenerAdapter
import android.view.Surface
import androidx.camera.core.impl.J_2
import androidx.camera.core.impl.K_2
import arrays.NodeArray
import config.DefaultValues
import diff.DiffHost
import java.util.concurrent.Executor
import nodes.Node
import nodes.NodeComparer
import nodes.NodeContainer

class ImageCounter : K_2 {
    /**
     * Holds the FrameCloseListener in the wrapper form and the DiffHost in the diff form; each
     * field's meaning depends on which constructor ran.
     */
    val closeAction: Any?
    var lock: Any
    /**
     * Number of images handed out by i or e; in the diff form it is the index offset applied to
     * both node arrays.
     */
    var acquiredCount: Int
    var counterDelegate: Any?
    var secondarySurface: Any?
    var cancelledFlag: Boolean

    override fun close() {
        synchronized(lock) {
            val surface = secondarySurface as Surface?
            surface?.release()
            (counterDelegate as K_2).close()
        }
    }

    constructor(delegate: K_2) {
        lock = Any()
        acquiredCount = 0
        cancelledFlag = false
        // Created once, so every wrapped image shares the same close listener.
        closeAction = FrameCloseListener(1, this)
        counterDelegate = delegate
        // Reading the delegate's surface here gives close a reference it can release later.
        secondarySurface = delegate.c()
    }

    constructor(
        host: DiffHost,
        container: NodeContainer,
        offset: Int,
        oldItems: NodeArray,
        newItems: NodeArray,
        flag: Boolean,
    ) {
        closeAction = host
        lock = container
        acquiredCount = offset
        counterDelegate = oldItems
        secondarySurface = newItems
        cancelledFlag = flag
    }

    override fun f(): Int {
        synchronized(lock) {
            return (counterDelegate as K_2).f()
        }
    }

    /**
     * Compares old item i with new item i1, both shifted by the offset: with offset 2, i of 0 and
     * i1 of 1, it compares old slot 2 with new slot 3. Equal objects, including two nulls, match
     * before NodeComparer is consulted.
     */
    fun areItemsEqual(i: Int, i1: Int): Boolean {
        val oldItems = counterDelegate as NodeArray
        val offset = acquiredCount
        val oldNode = oldItems.items[i + offset] as Node?
        val newNode = (secondarySurface as NodeArray).items[offset + i1] as Node?
        val defaults = DefaultValues.current
        return oldNode == newNode || NodeComparer.areEquivalent(oldNode, newNode)
    }

    /**
     * The delegate receives an adapter built from this wrapper, 3 and the listener, not the
     * listener itself.
     */
    override fun j(listener: J_2, executor: Executor) {
        synchronized(lock) {
            (counterDelegate as K_2).j(ListenerAdapter(this, 3, listener), executor)
        }
    }

    override fun i(): FrameImage? {
        synchronized(lock) {
            // A null image from the delegate passes through without changing the count.
            return (counterDelegate as K_2).i()?.let {
                ++acquiredCount
                return@let SafeCloseFrame(it).also {
                    it.addCloseListener(closeAction as FrameCloseListener)}
            }
        }
    }

    override fun g() {
        synchronized(lock) {
            (counterDelegate as K_2).g()
        }
    }

    override fun c(): Surface {
        synchronized(lock) {
            return (counterDelegate as K_2).c()
        }
    }

    override fun b(): Int {
        synchronized(lock) {
            return (counterDelegate as K_2).b()
        }
    }

    override fun h(): Int {
        synchronized(lock) {
            return (counterDelegate as K_2).h()
        }
    }

    override fun e(): FrameImage? {
        synchronized(lock) {
            return (counterDelegate as K_2).e()?.let {
                ++acquiredCount
                return@let SafeCloseFrame(it).also {
                    it.addCloseListener(closeAction as FrameCloseListener)}
            }
        }
    }

    override fun a(): Int {
        synchronized(lock) { return (counterDelegate as K_2).a() }
    }

    // Stops listening and closes right away if no acquired image is still open.
    fun closeWhenIdle() {
        synchronized(lock) {
            // Setting the flag, calling g and checking the count all happen under the lock, so no
            // acquisition through this wrapper can interleave with them.
            cancelledFlag = true
            (counterDelegate as K_2).g()
            if (acquiredCount == 0) {
                close()
            }
        }
    }
}
