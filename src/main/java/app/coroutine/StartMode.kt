/*
 * Starts a suspend block with a receiver in one of four ways, chosen by the constant on which
 * invoke is called. DEFAULT and UNDISPATCHED report start-up failures to the completion
 * continuation, ATOMIC hands the block to the standard library's startCoroutine, and LAZY returns
 * without starting anything.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine

public enum class StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    public val isLazy: Boolean
        get() = this === LAZY

    @Suppress("UNCHECKED_CAST")
    public fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        // The branches are chosen by ordinal, so they depend on the declaration order above;
        // reordering the constants would swap their behavior.
        when (this.ordinal) {
            // DEFAULT: create, intercept and resume the coroutine
            0 -> {
                try {
                    Ba.a.i(block.createCoroutineUnintercepted(receiver, completion).intercepted(), Unit)
                } catch (throwable: Throwable) {
                    // The completion receives the failure and the exception is still rethrown, so
                    // both the caller and the completion see it.
                    completion.resumeWith(Result.failure(throwable))
                    throw throwable
                }
            }
            // LAZY: nothing is started here
            1 -> {
            }
            // ATOMIC
            2 -> block.startCoroutine(receiver, completion)
            // UNDISPATCHED: the block runs directly within the completion's thread context
            3 -> {
                val actualCompletion = fa.h_2.a(completion)
                val result = try {
                    val context: CoroutineContext = actualCompletion.context
                    val oldValue = Ba.w_2.c(context, null)
                    try {
                        fa.h_2.b(actualCompletion)
                        // Runs the block on the current thread up to its first suspension and
                        // returns either COROUTINE_SUSPENDED or the finished value.
                        block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
                    } finally {
                        Ba.w_2.a(context, oldValue)
                    }
                } catch (throwable: Throwable) {
                    // Unlike DEFAULT, the failure goes only to the completion and is not rethrown.
                    actualCompletion.resumeWith(Result.failure(throwable))
                    return
                }
                if (result !== COROUTINE_SUSPENDED) {
                    // A value returned without suspending is delivered at once; the cast is needed
                    // because the start call returns Any?.
                    actualCompletion.resumeWith(Result.success(result as T))
                }
            }
        }
    }
}
