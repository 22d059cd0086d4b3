package app.core;

import androidx.compose.ui.platform.ComposeView;

import java.io.Closeable;

/**
 * Closing detaches the view from the host it was paired with. Both are fixed at construction, so
 * repeated closes target the same view.
 */
public final class ComposeViewRemover implements Closeable {
    public final ViewContainer host;
    public final ComposeView view;

    public ComposeViewRemover(ViewContainer viewContainer, ComposeView composeView) {
        this.host = viewContainer;
        this.view = composeView;
    }

    /** Removes the compose view from its host. */
    @Override
    public final void close() {
        host.removeView(view);
    }
}
