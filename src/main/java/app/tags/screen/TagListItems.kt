/*
 * For kind 0 the casts require three things: items must be a List of TagItem indexed by position,
 * state a Y_2 whose value receives a tag, and extra the EditTagsActivity. The row holds a
 * CanvasDrawLambda swatch whose handler stores the tag in state, a name field that sends edits to
 * updateTag, and a button that calls deleteTag. Nothing here writes to items.
 */
package app.tags.screen

import Y.C0_2
import Y.D0_2
import Z9.B_2
import com.belvotra.control.tags.EditTagsActivity
import u0.O2_2
import u0.k4_2
import y0.Y_2
import y0.k0_2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import y0.*

/**
 * One lambda class serves several list item bodies; kind picks the body in invoke, so each
 * constructor must pass the kind whose casts match the values it supplies. Kind 0 is the tag row;
 * the bodies that no app code builds are in TagListItemsLibraryRoles.
 */
class TagListItems(
    val items: Any?,
    val state: Any?,
    val extra: Any?,
    val kind: Int,
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        when (kind) {
            0 -> {
                val itemScope = scope as Z.d_2
                val position = index as Int
                val itemComposer = composer as y0.m_2
                val flags = changed as Int
                var dirty = flags
                // When bits 1 and 2 of changed are both clear, f(scope) decides whether 4 or 2
                // goes into dirty, and bits already set there are kept as given. Bits 4 and 5 are
                // handled the same way for the position, via d with 32 or 16.
                if ((flags and 6) == 0) {
                    dirty = (if ((itemComposer as y0.p_2).f(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or (if ((itemComposer as y0.p_2).d(position)) 32 else 16)
                }
                // skip when the inputs are unchanged and the composer allows skipping
                if ((dirty and 0x93) == 146 && (itemComposer as y0.p_2).x()) {
                    // The test needs bits 1, 4 and 7 set and bit 0 clear. With changed = 128 and f
                    // and d false, dirty is 146 and this path runs when x() is true. With changed
                    // = 0, dirty is 18 and the row is always built.
                    itemComposer.L()
                } else {
                    // An index outside items makes get throw, and an element that is not a TagItem
                    // fails the cast.
                    val tag = (items as List<*>)[position] as TagItem
                    val modifier = L0.n_2.a
                    val padding = 16f
                    val rowModifier = androidx.compose.foundation.layout.a.m(modifier, padding, 8f)
                    val verticalAlignment = L0.b_2.k
                    val rowPolicy: D0_2 = C0_2.b(Y.o_2.a, verticalAlignment, itemComposer, 48)
                    val composerImpl = itemComposer as y0.p_2
                    val keyHash = composerImpl.P_3
                    val localMap: k0_2 = composerImpl.m()
                    val materialized = L0.a.d(rowModifier, itemComposer)
                    val nodeFactory = k1.j_2.b
                    // The swatch, name field and delete button are emitted between V() here and
                    // p(true) at the end, so added children belong between them.
                    composerImpl.V()
                    // O picks l(nodeFactory) over e0(), and it also forces the key-hash update
                    // below even when G() already equals keyHash.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(rowPolicy, k1.j_2.f, itemComposer)
                    y0.d_2.O(localMap, k1.j_2.e, itemComposer)
                    val setKeyHash = k1.j_2.g
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        A1.j_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    y0.d_2.O(materialized, k1.j_2.d, itemComposer)
                    val swatchModifier = androidx.compose.foundation.layout.c_2.m(modifier, 34f)
                    val selectedState = state as Y_2
                    val onSwatchClick = { selectedState.value = tag }
                    val clickableSwatch = androidx.compose.foundation.a.e(swatchModifier, false, null, onSwatchClick, 7)
                    val swatchColor = CanvasDrawLambda(tag, 0)
                    K5.c_2.a(clickableSwatch, swatchColor, itemComposer, 0)
                    val tagName = tag.name
                    val editTagsActivity = extra as EditTagsActivity
                    // copy keeps id and color and replaces only the name, so updateTag receives a
                    // transform that produces a new TagItem for the same id.
                    val onNameChange = { name: String -> editTagsActivity.updateTag(tag) { it.copy(name = name) } }
                    val fieldModifier = androidx.compose.foundation.layout.a.n(modifier, padding, 0.0f, 2)
                    k4_2.a(tagName, onNameChange, fieldModifier, false, false, null, null, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, itemComposer, 384, 0, 0)
                    val onDelete = { editTagsActivity.deleteTag(tag) }
                    O2_2.l(onDelete, null, false, null, null, TagsComposableSingletons.deleteIcon, itemComposer, 196608, 30)
                    composerImpl.p(true)
                }
                return B_2.a
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

}
