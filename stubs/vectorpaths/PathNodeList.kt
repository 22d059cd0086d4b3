// Stand-in name: vectorpaths.PathNodeList is Compose's PathBuilder under a renamed name (its arguments are the
// node list's initial size and a flag that the real builder does not take).
package vectorpaths

import androidx.compose.ui.graphics.vector.PathBuilder

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PathNodeList(initialSize: Int, flag: Boolean) = PathBuilder()
