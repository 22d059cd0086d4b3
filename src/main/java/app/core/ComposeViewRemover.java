/*
 * Pairs a ComposeView with a host ViewGroup so that close removes that view from that host, which
 * lets removal run in try-with-resources cleanup.
 */
package app.core;

import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;

import java.io.Closeable;

public final class ComposeViewRemover implements Closeable {
    public final ViewGroup host;
    public final ComposeView view;

    public ComposeViewRemover(ViewGroup viewContainer, ComposeView composeView) {
        this.host = viewContainer;
        this.view = composeView;
    }

    /** Removes the compose view from its host. */
    @Override
    public final void close() {
        host.removeView(view);
    }
}
