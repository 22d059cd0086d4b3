/*
 * Holds the suspended state of AuthViewModel.refreshAccount, including its saved locals, resume
 * result and label, and re-enters refreshAccount with itself when resumed.
 */
package app.auth

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ViewModelContinuation(val viewModel: AuthViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var spilledViewModel: AuthViewModel? = null
    var firstRef: Ref.ObjectRef<Any?>? = null
    var secondRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The set sign bit tells refreshAccount that this call resumes a suspension.
        label = label or Int.MIN_VALUE
        return viewModel.refreshAccount(this)
    }
}
