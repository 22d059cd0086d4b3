/*
 * Draws one settings section chosen by section. Section 0 draws the general section, 1 a sync
 * summary, 2 display settings, and any other value a box holding a map image with MapOverlay on
 * top. The first argument is never read. viewModel may be null and is passed on to each section as
 * it is.
 */
package app.settings

import y0.*
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.display.DisplaySettingsSection
import app.map.MapOverlay
import app.prefs.ServiceIntents
import app.sync.SyncSummarySection
import app.ui.drawablePainter

class LambdaSettingsItem(
    val viewModel: SettingsViewModel?,
    val section: Int
) : (Any?, Composer, Int) -> Unit
{
    override fun invoke(p1: Any?, key: Composer, changed: Int)
    {
        when (section) {
            0 -> {
                // Masking changed with 0x51 and comparing with 16 is the condition for skipping;
                // each branch repeats this check before drawing.
                if ((changed and 0x51) == 16 && key.skipping) {
                    key.skipToGroupEnd()
                } else {
                    ServiceIntents.GeneralSection(viewModel, key, 70)
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && key.skipping) {
                    key.skipToGroupEnd()
                } else {
                    SyncSummarySection(viewModel, key, 8)
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && key.skipping) {
                    key.skipToGroupEnd()
                } else {
                    DisplaySettingsSection(viewModel, key, 8)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && key.skipping) {
                    key.skipToGroupEnd()
                } else {
                    // Box layout node holding the map image and its overlay
                    val modifier = Modifier
                    val measurePolicy = Y.u_2.e(L0.b_2.a, false)
                    val compositeKeyHash = key.compoundKeyHash
                    val localMap = key.currentCompositionLocalMap
                    val materialized = L0.a.d(modifier, key)
                    key.startReusableNode()
                    // A new node is created only while inserting; otherwise the existing node is
                    // reused.
                    if (key.inserting) {
                        key.createNode(ComposeUiNode.Constructor)
                    } else {
                        key.useNode()
                    }
                    y0.d_2.O(measurePolicy, ComposeUiNode.SetMeasurePolicy, key)
                    y0.d_2.O(localMap, ComposeUiNode.SetResolvedCompositionLocals, key)
                    // The key hash is written on first insertion or when the remembered value
                    // differs from the current one.
                    if (key.inserting || key.rememberedValue() != compositeKeyHash) {
                        A1.j_2.z(compositeKeyHash, key, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    y0.d_2.O(materialized, ComposeUiNode.SetModifier, key)
                    // The image and the overlay both take c_2.d(modifier, 1.0f), so they get the
                    // same layout modifier inside the box.
                    Image(
                        drawablePainter(2131231126, 0, key), "Map image",
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), null, i1.i_2.e, 0.0f, null,
                        key, 25016, 104
                    )
                    val overlayModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // mapAlpha itself is never null, so 0.7f is used only when viewModel is null;
                    // for example, a null viewModel gives an alpha of 0.7.
                    val alpha = viewModel?.mapAlpha?.value ?: 0.7f
                    MapOverlay(
                        android.support.v4.media.session.b_2.s(overlayModifier, alpha),
                        SettingsCallback(viewModel, 5), key, 0
                    )
                    // Closes the node opened by startReusableNode; the two calls must stay paired.
                    key.endNode()
                }
            }
        }
    }
}
