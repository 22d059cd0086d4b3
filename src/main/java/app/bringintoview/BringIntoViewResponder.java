package app.bringintoview;

import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Implementations move the rectangle given by rectProvider, relative to coordinates, into view.
 */
public interface BringIntoViewResponder {
   Object bringIntoView(LayoutCoordinates coordinates, Function0<?> rectProvider, Continuation<?> continuation);
}
