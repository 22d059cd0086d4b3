package app.ui.click

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.amplifyframework.devmenu.DevMenuLogsFragment
import com.belvotra.control.R
import H3.i_2
import H3.o_2
import H3.u_2
import H3.z_2
import java.util.ArrayList

/**
 * The click listeners of library views that were merged into ClickHandler and that no app code
 * builds, moved here unchanged: kinds 0-3 ExoPlayer's control view, 4 the document scanner's crop
 * buttons, 5 navigation-ui's navigate-up, 6-7 Amplify's developer menu, 8 Material's date picker
 * and 10-12 the end icons of Material's text fields.
 */
private class ClickHandlerLibraryRoles(@JvmField val kind: Int, @JvmField val target: Any) {

    /**
     * Kind 5 is the navigate-up branch; the configuration argument is not kept.
     */
    constructor(navController: I3.J_2, configuration: K6.u_2) : this(5, navController)

    /**
     * Each kind casts target to the type its branch needs, so a target of another type throws
     * ClassCastException on the first click.
     */
    fun onClick(view: View) {
        val t = target
        when (kind) {
            // Kind 0 hands target straight to u_2.a and uses nothing from the view.
            0 -> u_2.a(t as u_2)
            1 -> {
                val controlView = (t as i_2).Z
                val player = controlView.c1

                // The player must exist and answer true to q(29) before its parameters are read
                // and rebuilt; otherwise the click does nothing and the menu stays open.
                if (player != null && (player as D5.p_2).q(29)) {
                    val parameters = (controlView.c1 as L2.D_2).b0()
                    val currentPlayer = controlView.c1
                    val builder = U2.h_2(parameters)

                    // Kind 1 calls a and e with 1. Kind 3 calls only a, with 3, and sets p to -3
                    // instead.
                    builder.a(1)
                    builder.e(1)

                    (currentPlayer as L2.D_2).o0(U2.i_2(builder))

                    // Index 1 of the menu labels is set to the free aspect string so the menu
                    // reflects the new setting before it is dismissed.
                    controlView.b0.X[1] = controlView.resources.getString(R.string.udcrop_aspectFree)
                    controlView.g0.dismiss()
                }
            }
            2 -> {
                val holder = t as o_2
                // b() is read once, so the branch taken follows the index at the moment of the
                // click.
                val index = holder.b()
                val controlView = holder.x
                val anchor = controlView.v0

                // Index 0 and 1 open a sub-menu at the same anchor; any other index just closes
                // the menu.
                if (index == 0) controlView.e(controlView.c0, anchor)
                else if (index == 1) controlView.e(controlView.e0, anchor)
                else controlView.g0.dismiss()
            }
            3 -> {
                val controlView = (t as i_2).Z
                val player = controlView.c1

                // This is the same guard as kind 1: with no player, or q(29) false, the click does
                // nothing and the menu stays open.
                if (player != null && (player as D5.p_2).q(29)) {
                    val parameters = (controlView.c1 as L2.D_2).b0()
                    val currentPlayer = controlView.c1
                    val builder = U2.h_2(parameters)

                    builder.a(3)
                    // Unlike kind 1, this branch leaves the menu labels unchanged.
                    builder.p = -3

                    (currentPlayer as L2.D_2).o0(U2.i_2(builder))

                    controlView.g0.dismiss()
                }
            }

            4 -> {
                val z = t as z_2
                // g() runs before the animation for either button; ids other than the two buttons
                // only get g().
                z.g()
                when (view.id) {
                    R.id.finish_cropping_btn -> z.q.start()
                    R.id.cancel_cropping_btn -> z.r.start()
                }
            }

            // Kind 5 either relaunches the task or pops the current destination, depending on how
            // many destinations there are.
            5 -> {
                val navController = t as I3.J_2
                navController.f()
                // Exactly one destination takes the relaunch path. Any other count pops, and only
                // when the back queue is non-empty.
                val destinationCount = navController.g()
                val backQueue = navController.g_3
                // With a single destination there is nothing to pop, so up is handled by
                // relaunching the task instead.
                if (destinationCount == 1) {
                    val activity = navController.b
                    val extras = activity?.intent?.extras
                    // Without deep link ids the task was not started from a deep link, so the
                    // parent chain decides where up goes.
                    if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                        // No deep link ids: relaunch up to the first parent graph whose start is not the current destination
                        val current = navController.f()!!
                        // previousDestId starts at the current destination, so the first parent is
                        // tested against the screen being left.
                        var previousDestId = current.a0
                        var parent = current.U

                        while (parent != null) {
                            // A parent whose start destination is the node just left would lead
                            // back to the same screen, so the walk keeps climbing until a parent
                            // starts elsewhere.
                            if (parent.f0 != previousDestId) {
                                val deepLinkArgs = Bundle()

                                // The launching intent and any arguments matched from its data are
                                // passed on only when the intent carries a data URI.
                                if (activity != null && activity.intent != null && activity.intent
                                        .data != null
                                ) {
                                    deepLinkArgs.putParcelable(
                                        "android-support-nav:controller:deepLinkIntent",
                                        activity.intent
                                    )
                                    val destination = navController.j(backQueue)
                                    val input = activity.intent
                                    val deepLinkMatch = destination.C(q4.l_2(input), true, destination)
                                    // Arguments from the match are added only when it has a
                                    // non-null U. A null match adds none.
                                    if (deepLinkMatch?.U != null) {
                                        deepLinkArgs.putAll(deepLinkMatch.T.d(deepLinkMatch.U))
                                    }
                                }
                                val taskStackBuilder = q4.h_2(navController)
                                val id = parent.a0

                                @Suppress("UNCHECKED_CAST")
                                val destinations = taskStackBuilder.W as ArrayList<Any?>
                                // The stack holds only the chosen parent, replacing whatever the
                                // builder collected.
                                destinations.clear()
                                destinations.add(I3.y_2(id, null))
                                // P() runs after each change to W, and only when V is set.
                                if (taskStackBuilder.V != null) taskStackBuilder.P()

                                (taskStackBuilder.U as Intent).putExtra(
                                    "android-support-nav:controller:deepLinkExtras",
                                    deepLinkArgs
                                )
                                taskStackBuilder.k().c()
                                // The current activity finishes after the new task starts, so up
                                // does not return here; return stops any later handling.
                                activity?.finish()
                                return
                            }
                            previousDestId = parent.a0
                            parent = parent.U
                        }
                        // Reaching the root with no suitable parent means up does nothing.
                        return
                    }
                    // With deep link ids present and f false, up does nothing on this path.
                    if (navController.f) {
                        // Deep link already handled: rebuild the synthetic back stack without the leaf destination
                        val intent = activity!!.intent
                        val extras1 = intent.extras!!

                        val destIds = aa.k.i0(extras1.getIntArray("android-support-nav:controller:deepLinkIds")!!)
                        val args = extras1
                            .getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                        // X takes the last id as the leaf; an empty id array would fail here
                        // before the isEmpty check below.
                        var leafDestinationId = (aa.s_2.X(destIds) as Number).toInt()
                        if (args != null) {
                            aa.s_2.X(args)
                        }

                        if (!destIds.isEmpty()) {
                            val destination = I3.J_2.d(leafDestinationId, navController.h(), false)
                            if (destination is I3.F_2) {
                                // A graph id is replaced by the id found through v, so it can be
                                // compared with the current destination.
                                leafDestinationId = K5.c_2.v(destination).a0
                            }
                            val current = navController.f()
                            // The stack is rebuilt only when the leaf is the current destination;
                            // otherwise up does nothing.
                            if (current != null && leafDestinationId == current.a0) {
                                val taskStackBuilder = q4.h_2(navController)
                                val globalArgs = K5.c_2.i(
                                    Pair("android-support-nav:controller:deepLinkIntent", intent)
                                )
                                val deepLinkExtras = extras1.getBundle("android-support-nav:controller:deepLinkExtras")
                                if (deepLinkExtras != null) {
                                    globalArgs.putAll(deepLinkExtras)
                                }
                                (taskStackBuilder.U as Intent).putExtra(
                                    "android-support-nav:controller:deepLinkExtras",
                                    globalArgs
                                )
                                // Each id is paired with the argument bundle at the same index, or
                                // null when no argument list was sent.
                                destIds.forEachIndexed { index, id ->
                                    val arg = args?.get(index)
                                    @Suppress("UNCHECKED_CAST")
                                    (taskStackBuilder.W as ArrayList<Any?>).add(I3.y_2((id as Number).toInt(), arg))
                                    if (taskStackBuilder.V != null) taskStackBuilder.P()
                                }
                                taskStackBuilder.k().c()
                                // The activity finishes only after the rebuilt stack is started.
                                // It is not reached when the leaf differs from the current
                                // destination.
                                activity.finish()
                            }
                        }
                    }
                } else if (!backQueue.isEmpty()) {
                    // The !! relies on a non-empty back queue always having a current destination.
                    val current = navController.f()!!

                    // b() runs only when popping the current destination succeeds.
                    if (navController.n(current.a0, true, false))
                        navController.b()
                }
            }
            // Kinds 6 and 7 pass the click, with its view, to the fragments' own static handlers.
            6 -> DevMenuFileIssueFragment.g(t as DevMenuFileIssueFragment, view)
            7 -> DevMenuLogsFragment.f(t as DevMenuLogsFragment, view)
            8 -> {
                (t as com.google.android.material.datepicker.n_2).j()
                // This branch always ends by throwing after j() runs.
                throw NullPointerException()
            }
            10 -> {
                // Kind 10 empties the existing text in place and then calls q().
                val d = t as n8.d_2
                // When there is no field the click does nothing and q() is not called.
                d.i?.let { et ->
                    val editable = et.text
                    editable?.clear()
                    d.q()
                }
            }
            11 -> (t as n8.i_2).u()
            else -> {
                // Kind 12 and every unlisted kind, 9 included, end here, so their target must be
                // an n8.t_2.
                val delegate = t as n8.t_2

                delegate.f?.let { et ->
                    val selection = et.selectionEnd
                    // The tap toggles the field: a masked field is shown plain, and any other is
                    // masked.
                    val hidden = delegate.f?.transformationMethod is PasswordTransformationMethod
                    delegate.f?.transformationMethod = when (hidden) {
                        true -> null
                        else -> PasswordTransformationMethod.getInstance()
                    }
                    // Switching the transformation method can move the cursor, so the old
                    // selection end is put back; a negative value means no selection and is
                    // skipped.
                    if (selection >= 0) delegate.f?.setSelection(selection)
                    // q() runs after the swap and the cursor restore, and not at all when f is
                    // null.
                    delegate.q()
                }
            }
        }
    }
}
