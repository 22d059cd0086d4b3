// Stand-in name: bounds.BoundsProvider is foundation's bring-into-view bounds callback (() -> Rect?) under a renamed
// name.
package bounds

typealias BoundsProvider = () -> androidx.compose.ui.geometry.Rect?
