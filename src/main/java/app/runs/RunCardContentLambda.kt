/*
 * Holds the arguments of one content call and, when invoked, passes them all unchanged to
 * r5.h_2.e, with the given composer and two flag words built from the stored bit masks.
 */
package app.runs

import kotlin.jvm.internal.Lambda

class RunCardContentLambda(
    @JvmField val viewModel: I3.J_2,
    @JvmField val runId: String?,
    @JvmField val scrollState: L0.q_2,
    @JvmField val dimens: L0.d_2,
    @JvmField val label: String?,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val onLongClick: Function1<*, *>,
    @JvmField val onDelete: Function1<*, *>,
    @JvmField val onEdit: Function1<*, *>,
    @JvmField val onShare: Function1<*, *>,
    @JvmField val runItem: Function1<*, *>,
    @JvmField val changedBits: Int,
    @JvmField val defaultBits: Int
) : Lambda<Unit>(2), Function2<y0.m_2, Int, Unit> {

    // Re-runs the content with the captured arguments on recomposition
    override fun invoke(composer: y0.m_2, changed: Int) {
        // The lowest bit of changedBits is always set before conversion, and the changed argument
        // of invoke is ignored, so each re-run uses the captured masks.
        val changedFlags = y0.d_2.T(changedBits or 1)
        val defaultFlags = y0.d_2.T(defaultBits)
        r5.h_2.e(
            viewModel,
            runId,
            scrollState,
            dimens,
            label,
            onClick,
            onLongClick,
            onDelete,
            onEdit,
            onShare,
            runItem,
            composer,
            changedFlags,
            defaultFlags
        )
    }
}
