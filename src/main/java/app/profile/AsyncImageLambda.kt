/*
 * Supplies one shared four-argument composable callback for a Coil SubcomposeAsyncImage slot,
 * which draws ImagePlaceholder() unless Compose can skip it.
 */
package app.profile

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.google.crypto.tink.shaded.protobuf.ImagePlaceholder
import kotlin.jvm.internal.Lambda

class AsyncImageLambda(arity: Int) : Lambda<Unit>(arity),
    Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State, Composer, Int, Unit> {
    companion object {
        @JvmField val PLACEHOLDER = AsyncImageLambda(4)
    }

    /**
     * Scope and state are ignored, and only changed and composer.skipping decide: changed
     * 0b10000000 may skip, while 0b10000001 fails the mask test and recomposes.
     */
    override fun invoke(
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State,
        composer: Composer,
        changed: Int
    ) {
        // Skips the placeholder when nothing changed since the last composition.
        if ((changed and 0b1010000001) == 0b10000000 && composer.skipping) composer.skipToGroupEnd()
        else composeWith(composer, changed) { ImagePlaceholder() }
    }
}
