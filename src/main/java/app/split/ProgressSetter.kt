/*
 * Forwards a chosen index to viewModel.onIndexChanged; every flag value makes the same call, so
 * the flag changes nothing.
 */
package app.split

import kotlin.jvm.internal.Lambda

class ProgressSetter(private val viewModel: RunSplitViewModel, private val flag: Int) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(idx: Int) {
        when (flag) {
            0 -> viewModel.onIndexChanged(idx)
            1 -> viewModel.onIndexChanged(idx)
            else -> viewModel.onIndexChanged(idx)
        }
    }
}
