/*
 * Selects one of 28 fixed calls by the index given at construction, each taking a composer as p1
 * and a Number as p2. Most branches pass either a string looked up through E.i_2.I with a numeric
 * id to p4_2.b, or an icon object and a fixed description to g1_2.b; branch 0 alone calls
 * P5.K_2.c. Every branch starts with the same early-return test on p2 and the composer, and every
 * path returns Unit. Branches 4, 8 and 16 build their icon from a chain of path calls the first
 * time they run and store it in a static field, so later calls reuse that object. The companion
 * creates one shared instance for each index from 0 to 27, and index is the only per-instance
 * state invoke reads.
 */
package app.feed

import y0.*
import kotlin.jvm.internal.Lambda
import u0.g1_2
import u0.p4_2
import y0.T0_2

/**
 * Shared composable content lambdas, selected by [index].
 * Each branch returns early when the composer reports that nothing changed and skipping is allowed.
 */
class PostIconLambda(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity), (Any?, Any?) -> Any {

    /**
     * The result is typed Any only to fit the (Any?, Any?) -> Any signature; each branch returns
     * Unit. p1 must be a y0.m_2 and p2 a Number, or the casts at the top of a branch throw before
     * anything else runs, including on the early-return path.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // index never changes after construction, so a given instance always takes the same
        // branch. Indices 0 to 26 have their own case, and every other value, including the 27
        // used by searchIconTwo, runs the else branch.
        when (index) {
            0 -> {
                val composer = p1 as y0.m_2
                // Only the bits kept by 0xb are compared. For p2 = 6, 6 and 11 gives 2, so x() is
                // asked; for p2 = 3 the result is 3, and the branch goes straight on to the call
                // below. The cast to y0.p_2 happens only inside this test, so here it is needed
                // only when the masked value is 2.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    // When x() returns true, L() is called and the branch returns before any
                    // argument below is evaluated, so no id lookup or icon build happens on that
                    // path.
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The first argument comes from C7.a.B with a numeric id and the composer. It is
                // followed by the literal "Compare routes" and a value that
                // androidx.compose.ui.graphics.a.b builds from L0.n_2.a, two 0.8f arguments and a
                // trailing 131068.
                P5.K_2.c(
                    C7.a.B(2131231015, 0, composer),
                    "Compare routes",
                    androidx.compose.ui.graphics.a.b(L0.n_2.a, 0.8f, 0.8f, 0.0f, 0.0f, 0.0f, null, false, 131068),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    440,
                    120
                )
                // Returning here keeps control from falling out of the when; the same explicit
                // return ends every branch.
                return Unit
            }

            1 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The only varying input is the string E.i_2.I returns for id 2132017752. Branch
                // 12 passes the same id with identical other arguments, so stringLabelOne and
                // stringLabelSix lead to the same call.
                p4_2.b(
                    E.i_2.I(composer, 2132017752),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            2 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The icon comes from app.common.support.A_2.w() on every call. Unlike branches 4,
                // 8 and 16, this class does not cache it.
                g1_2.b(
                    app.common.support.A_2.w(),
                    "Reaction icon",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            3 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Same call shape as branch 1, with id 2132017365. In every p4_2.b call in this
                // class all arguments except the looked-up string are identical, trailing 0, 0,
                // 131070 included, so only the id tells the text branches apart.
                p4_2.b(
                    E.i_2.I(composer, 2132017365),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            4 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The icon is cached in the static r5.z_2.a_2 and built only while that field
                // reads null.
                var editIcon = r5.z_2.a_2
                if (editIcon == null) {
                    // The builder gets the name "Filled.Edit" and fixed numeric arguments. The
                    // calls on path below run in a fixed order before path.T is read, so
                    // reordering or editing them changes what is handed to the builder.
                    val builder = Y0.e_2("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = Y0.G_2.a
                    // fill is made once per build from S0.x_2.b and passed as the last argument of
                    // Y0.e_2.a.
                    val fill = S0.Y_2(S0.x_2.b)
                    val path = J6.q_2(4, false)
                    path.A(3.0f, 17.25f)
                    path.F(21.0f)
                    path.x(3.75f)
                    path.y(17.81f, 9.94f)
                    path.z(-3.75f, -3.75f)
                    path.y(3.0f, 17.25f)
                    path.o()
                    path.A(20.71f, 7.04f)
                    path.r(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                    path.z(-2.34f, -2.34f)
                    path.r(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                    path.z(-1.83f, 1.83f)
                    path.z(3.75f, 3.75f)
                    path.z(1.83f, -1.83f)
                    path.o()
                    // path.T is read only after the last call on path, and is handed to builder
                    // together with fill before builder.b() produces the icon.
                    Y0.e_2.a(builder, path.T, 0, fill)
                    editIcon = builder.b()
                    // Writing the result back makes the null check fail on later calls, so the
                    // path chain runs only while the field is still null.
                    r5.z_2.a_2 = editIcon
                }
                // Passes 0L where branches 7, 8, 21 and else pass a value read from the composer.
                // The last argument is 12 here and 4 in those branches.
                g1_2.b(
                    editIcon,
                    "Edit post",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            5 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017758.
                p4_2.b(
                    E.i_2.I(composer, 2132017758),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            6 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // r5.h_2.v() also supplies the icon in branch 24. The two calls differ only in
                // their description, "Remove post" here and "Delete icon" there.
                g1_2.b(
                    r5.h_2.v(),
                    "Remove post",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            7 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // i4.s_2.u() is also used by branch 21. The two differ in the description and in
                // which field of the u0.q0 value they pass: f here, q there.
                val icon = i4.s_2.u()
                val colorsLocal: T0_2 = u0.t0_2.a
                // The fourth argument comes from composer.k with the T0_2 key u0.t0_2.a, cast to
                // u0.q0. This cast to y0.p_2 runs on every call that gets past the early test, so
                // this branch needs a y0.p_2 composer even when the masked test did not apply, and
                // a result that is not a u0.q0 throws.
                g1_2.b(
                    icon,
                    "Comment icon",
                    null,
                    ((composer as y0.p_2).k(colorsLocal) as u0.q0).f,
                    composer,
                    48,
                    4
                )
                return Unit
            }

            8 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Same lazy pattern as branch 4, but cached in the static r5.b_2.b. This cache is
                // separate from the other two, so each of the three icons is built on its own
                // first use.
                var addReactionIcon = r5.b_2.b
                if (addReactionIcon == null) {
                    val builder = Y0.e_2("Outlined.AddReaction", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = Y0.G_2.a
                    val fill = S0.Y_2(S0.x_2.b)
                    // Here the path object comes from g.f_2.d with a start point rather than from
                    // J6.q_2; branch 16 starts the same way.
                    val path = g.f_2.d(7.0f, 9.5f)
                    path.q(7.0f, 8.67f, 7.67f, 8.0f, 8.5f, 8.0f)
                    path.B(10.0f, 8.67f, 10.0f, 9.5f)
                    path.r(0.0f, 0.83f, -0.67f, 1.5f, -1.5f, 1.5f)
                    path.B(7.0f, 10.33f, 7.0f, 9.5f)
                    path.o()
                    path.A(12.0f, 17.5f)
                    path.r(2.33f, 0.0f, 4.31f, -1.46f, 5.11f, -3.5f)
                    path.w(6.89f)
                    path.q(7.69f, 16.04f, 9.67f, 17.5f, 12.0f, 17.5f)
                    path.o()
                    path.A(15.5f, 11.0f)
                    path.r(0.83f, 0.0f, 1.5f, -0.67f, 1.5f, -1.5f)
                    path.q(17.0f, 8.67f, 16.33f, 8.0f, 15.5f, 8.0f)
                    path.B(14.0f, 8.67f, 14.0f, 9.5f)
                    path.q(14.0f, 10.33f, 14.67f, 11.0f, 15.5f, 11.0f)
                    path.o()
                    path.A(22.0f, 1.0f)
                    path.x(-2.0f)
                    path.G(2.0f)
                    path.x(-2.0f)
                    path.G(2.0f)
                    path.x(2.0f)
                    path.G(2.0f)
                    path.x(2.0f)
                    path.F(5.0f)
                    path.x(2.0f)
                    path.F(3.0f)
                    path.x(-2.0f)
                    path.F(1.0f)
                    path.o()
                    path.A(20.0f, 12.0f)
                    path.r(0.0f, 4.42f, -3.58f, 8.0f, -8.0f, 8.0f)
                    path.C(-8.0f, -3.58f, -8.0f, -8.0f)
                    path.r(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f)
                    path.r(1.46f, 0.0f, 2.82f, 0.4f, 4.0f, 1.08f)
                    path.F(2.84f)
                    path.q(14.77f, 2.3f, 13.42f, 2.0f, 11.99f, 2.0f)
                    path.q(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.r(0.0f, 5.52f, 4.47f, 10.0f, 9.99f, 10.0f)
                    path.q(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                    path.r(0.0f, -1.05f, -0.17f, -2.05f, -0.47f, -3.0f)
                    path.x(-2.13f)
                    path.q(19.78f, 9.93f, 20.0f, 10.94f, 20.0f, 12.0f)
                    path.o()
                    Y0.e_2.a(builder, path.T, 0, fill)
                    addReactionIcon = builder.b()
                    // Once stored, later calls skip the path chain and reuse this object.
                    r5.b_2.b = addReactionIcon
                }
                val colorsLocal: T0_2 = u0.t0_2.a
                // Uses the f field like branch 7, with the description "Add reaction" and 4 as the
                // last argument.
                g1_2.b(
                    addReactionIcon,
                    "Add reaction",
                    null,
                    ((composer as y0.p_2).k(colorsLocal) as u0.q0).f,
                    composer,
                    48,
                    4
                )
                return Unit
            }

            9 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // This icon and "Back" description recur unchanged in branches 13, 19 and 25, so
                // backIcon, backIconTwo, backIconThree and backIconFour lead to identical calls.
                g1_2.b(
                    D.q_2.r(),
                    "Back",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            10 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017569.
                p4_2.b(
                    E.i_2.I(composer, 2132017569),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            11 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017311.
                p4_2.b(
                    E.i_2.I(composer, 2132017311),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            12 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Identical to branch 1, with the same id 2132017752.
                p4_2.b(
                    E.i_2.I(composer, 2132017752),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            13 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Same call as branch 9.
                g1_2.b(
                    D.q_2.r(),
                    "Back",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            14 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                g1_2.b(
                    E.i_2.t(),
                    "Comments",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            15 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017264.
                p4_2.b(
                    E.i_2.I(composer, 2132017264),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            16 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Third lazy cache, kept in the static Za.l_2.e_3. The builder is named
                // "Filled.TagFaces", and the path object again comes from g.f_2.d.
                var tagIcon = Za.l_2.e_3
                if (tagIcon == null) {
                    val builder = Y0.e_2("Filled.TagFaces", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = Y0.G_2.a
                    val fill = S0.Y_2(S0.x_2.b)
                    // Several calls here repeat coordinate sets from the branch 8 path. The two
                    // caches are still filled independently, so a change to one chain does not
                    // affect the other icon.
                    val path = g.f_2.d(11.99f, 2.0f)
                    path.q(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.C(4.47f, 10.0f, 9.99f, 10.0f)
                    path.q(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                    path.B(17.52f, 2.0f, 11.99f, 2.0f)
                    path.o()
                    path.A(12.0f, 20.0f)
                    path.r(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                    path.C(3.58f, -8.0f, 8.0f, -8.0f)
                    path.C(8.0f, 3.58f, 8.0f, 8.0f)
                    path.C(-3.58f, 8.0f, -8.0f, 8.0f)
                    path.o()
                    path.A(15.5f, 11.0f)
                    path.r(0.83f, 0.0f, 1.5f, -0.67f, 1.5f, -1.5f)
                    path.B(16.33f, 8.0f, 15.5f, 8.0f)
                    path.B(14.0f, 8.67f, 14.0f, 9.5f)
                    path.C(0.67f, 1.5f, 1.5f, 1.5f)
                    path.o()
                    path.A(8.5f, 11.0f)
                    path.r(0.83f, 0.0f, 1.5f, -0.67f, 1.5f, -1.5f)
                    path.B(9.33f, 8.0f, 8.5f, 8.0f)
                    path.B(7.0f, 8.67f, 7.0f, 9.5f)
                    path.B(7.67f, 11.0f, 8.5f, 11.0f)
                    path.o()
                    path.A(12.0f, 17.5f)
                    path.r(2.33f, 0.0f, 4.31f, -1.46f, 5.11f, -3.5f)
                    path.y(6.89f, 14.0f)
                    path.r(0.8f, 2.04f, 2.78f, 3.5f, 5.11f, 3.5f)
                    path.o()
                    // As in the other two cached branches, path.T and fill are handed over before
                    // builder.b() runs.
                    Y0.e_2.a(builder, path.T, 0, fill)
                    tagIcon = builder.b()
                    // The stored value skips this build on later calls. The "Reactions" call below
                    // takes 0L and 12 like the uncoloured icon branches.
                    Za.l_2.e_3 = tagIcon
                }
                g1_2.b(
                    tagIcon,
                    "Reactions",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            17 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017753. This is a separate lookup from branch 1's
                // 2132017752.
                p4_2.b(
                    E.i_2.I(composer, 2132017753),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            18 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017476.
                p4_2.b(
                    E.i_2.I(composer, 2132017476),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            19 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Same call as branch 9.
                g1_2.b(
                    D.q_2.r(),
                    "Back",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            20 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017942.
                p4_2.b(
                    E.i_2.I(composer, 2132017942),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            21 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Shares the i4.s_2.u() icon with branch 7 but passes the q field and the
                // description "Search icon".
                val icon = i4.s_2.u()
                val colorsLocal: T0_2 = u0.t0_2.a
                g1_2.b(
                    icon,
                    "Search icon",
                    null,
                    ((composer as y0.p_2).k(colorsLocal) as u0.q0).q,
                    composer,
                    48,
                    4
                )
                return Unit
            }

            22 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // C7.a.p() supplies the icon, and the description is a literal rather than an
                // E.i_2.I lookup. So emptyText leads to an icon call, not a text call.
                g1_2.b(
                    C7.a.p(),
                    "",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            23 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017756.
                p4_2.b(
                    E.i_2.I(composer, 2132017756),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            24 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Shares the r5.h_2.v() icon with branch 6.
                g1_2.b(
                    r5.h_2.v(),
                    "Delete icon",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            25 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Same call as branch 9.
                g1_2.b(
                    D.q_2.r(),
                    "Back",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                return Unit
            }

            26 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Text branch using id 2132017919, the last branch with its own case.
                p4_2.b(
                    E.i_2.I(composer, 2132017919),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                return Unit
            }

            else -> {
                // Reached by index 27 and by any instance built with an index above 26 or below 0,
                // so such an instance runs this call instead of failing.
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Q4.e_2.t() gives the icon. The description and the q field match branch 21, so
                // the two differ only in where the icon comes from.
                val icon = Q4.e_2.t()
                val colorsLocal: T0_2 = u0.t0_2.a
                g1_2.b(
                    icon,
                    "Search icon",
                    null,
                    ((composer as y0.p_2).k(colorsLocal) as u0.q0).q,
                    composer,
                    48,
                    4
                )
                return Unit
            }
        }
    }

    /**
     * Creates one instance for each index from 0 to 27, all with arity 2 to match the two-argument
     * invoke. Several fields lead to identical calls, for example backIcon and backIconFour, or
     * stringLabelOne and stringLabelSix.
     */
    companion object {
        /**
         * Selects branch 0, the only P5.K_2.c call, with "Compare routes".
         */
        @JvmField val syroVoIcon = PostIconLambda(2, 0)
        @JvmField val stringLabelOne = PostIconLambda(2, 1)
        @JvmField val reactionIcon = PostIconLambda(2, 2)
        @JvmField val stringLabelTwo = PostIconLambda(2, 3)
        /**
         * Selects branch 4, which fills the r5.z_2.a_2 cache on first use.
         */
        @JvmField val editPostIcon = PostIconLambda(2, 4)
        @JvmField val stringLabelThree = PostIconLambda(2, 5)
        @JvmField val removePostIcon = PostIconLambda(2, 6)
        @JvmField val commentIcon = PostIconLambda(2, 7)
        /**
         * Selects branch 8, which fills the r5.b_2.b cache on first use.
         */
        @JvmField val addReactionIcon = PostIconLambda(2, 8)
        @JvmField val backIcon = PostIconLambda(2, 9)
        @JvmField val stringLabelFour = PostIconLambda(2, 10)
        @JvmField val stringLabelFive = PostIconLambda(2, 11)
        @JvmField val stringLabelSix = PostIconLambda(2, 12)
        @JvmField val backIconTwo = PostIconLambda(2, 13)
        /**
         * Selects branch 14, which passes an icon from E.i_2.t().
         */
        @JvmField val commentsLabel = PostIconLambda(2, 14)
        @JvmField val stringLabelSeven = PostIconLambda(2, 15)
        /**
         * Selects branch 16, which fills the Za.l_2.e_3 cache on first use.
         */
        @JvmField val reactionsIcon = PostIconLambda(2, 16)
        @JvmField val stringLabelEight = PostIconLambda(2, 17)
        @JvmField val stringLabelNine = PostIconLambda(2, 18)
        @JvmField val backIconThree = PostIconLambda(2, 19)
        @JvmField val stringLabelTen = PostIconLambda(2, 20)
        @JvmField val searchIcon = PostIconLambda(2, 21)
        /**
         * Selects branch 22, an icon call with C7.a.p().
         */
        @JvmField val emptyText = PostIconLambda(2, 22)
        @JvmField val stringLabelEleven = PostIconLambda(2, 23)
        @JvmField val deleteIcon = PostIconLambda(2, 24)
        @JvmField val backIconFour = PostIconLambda(2, 25)
        @JvmField val stringLabelTwelve = PostIconLambda(2, 26)
        /**
         * Index 27 has no case of its own, so this instance runs the else branch.
         */
        @JvmField val searchIconTwo = PostIconLambda(2, 27)
    }
}
