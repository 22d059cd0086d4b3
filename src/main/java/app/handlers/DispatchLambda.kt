/*
 * Bundles several one-argument callbacks in one class: kind selects a branch of invoke, and target
 * is the object that branch casts and acts on. Two branches render collection elements and map
 * entries as text. The others update UI state flows through compareAndSet retry loops or open a
 * profile screen. Unknown kinds throw IllegalArgumentException.
 */
package app.handlers

import android.content.Intent
import app.feed.ClubNewPostUiState
import app.feed.FeedViewModel
import com.belvotra.control.api.User
import com.belvotra.control.syrovo.SyroVoActivity
import com.belvotra.control.controlclub.UserListActivity
import com.belvotra.control.profile.ProfileActivity
import syrovo.SyroVoUiState
import kotlin.jvm.internal.Lambda

// Its library roles are in DispatchLambdaLibraryRoles, and its roles that nothing builds in DispatchLambdaUncalledRoles.
/** Single-argument function whose behaviour is selected by [kind] and which works on [target]. */
@OptIn(ExperimentalUnsignedTypes::class)
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Returns a String for kinds 10 and 11 and Unit otherwise; arg and target must match each
     * branch's casts.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // A placeholder replaces the collection itself, so rendering does not recurse into it;
            // a null element gives "null".
            10 -> if (arg === target) "(this Collection)" else arg.toString()
            11 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                // Key and value are checked separately, so an entry (map, 1) renders as "(this
                // Map)=1".
                StringBuilder()
                    .append(if (key === target) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (value !== target) value.toString() else "(this Map)")
                    .toString()
            }
            23 -> {
                val routeId = arg as String
                routeId.let { name ->
                    val uiState = (target as SyroVoActivity).viewModel.uiStateFlow
                    val routes = (uiState.value as SyroVoUiState).routes.toMutableList()
                    val iterator = routes.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            val route = iterator.next()
                            // Only the first route whose id equals arg moves to the end of the
                            // copy, so ids [a, b, c] with arg "a" give [b, c, a].
                            if (route.id == name) {
                                routes.remove(route)
                                routes.add(route)
                            } else {
                                continue
                            }
                            do {
                                val currentState = uiState.value
                            } while (!uiState.compareAndSet(
                                    currentState,
                                    (currentState as SyroVoUiState).copy(routes = routes)
                                )
                            )
                        } else {
                            // An id that matches no route throws rather than leaving the state
                            // unchanged.
                            throw NoSuchElementException("Collection contains no element matching the predicate.")
                        }
                        // Exits right after the change, because advancing the iterator afterwards
                        // would throw ConcurrentModificationException.
                        break
                    }
                }
                Unit
            }
            27 -> {
                val booleanValue = (arg as Boolean)
                val viewModel = target as FeedViewModel
                // Rereads the state on each try, so concurrent changes to other fields survive.
                do {
                    val clubNewPostUiState = viewModel.uiState.value
                } while (!viewModel.uiState.compareAndSet(
                        clubNewPostUiState,
                        (clubNewPostUiState as ClubNewPostUiState).copy(hasSubscription = booleanValue)
                    )
                )
                Unit
            }
            29 -> {
                val user = arg as User
                val userId = user.userId
                (target as UserListActivity).startActivity(
                    Intent(target, ProfileActivity::class.java).apply {
                        // The user's id travels to ProfileActivity under this extra key.
                        putExtra("com.belvotra.control.USER_ID", userId)
                    }
                )
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
