package app.map2;

import u0.g1_2;

/**
 * The icons of DockSide.Icon in the recovered form: material icons' Rounded.HideSource, VerticalAlignTop and
 * VerticalAlignBottom, which R8 inlined and cached in fields of other classes (Y0.e_2 is the vector builder, J6.q_2 the
 * path builder). DockSide draws the real material icons. Moved here unchanged.
 */
final class DockSideLibraryRoles {
    /**
     * Draws the icon for side; every call opens exactly one group and closes it again, whichever
     * branch runs, including the empty one.
     */
    static void icon(DockSide side, y0.p_2 impl) {
        switch (side) {
            case NONE:
                {
                    // The constant given here differs in every branch; keep them distinct so each
                    // side's group is told apart from the others.
                    impl.S(-102803324);
                    // The vector is built once and kept in a shared static, so later
                    // compositions reuse it.
                    Y0.f_2 hideSource = app.common.support.A_2.e;
                    // Only the first call builds the vector; every later call, from here or from
                    // another class reading the same field, reuses the stored one.
                    if (hideSource == null) {
                        // A 24 by 24 viewport with a 24 by 24 default size.
                        Y0.e_2 builder = new Y0.e_2("Rounded.HideSource", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = Y0.G_2.a;
                        S0.Y_2 fill = new S0.Y_2(S0.x_2.b);
                        J6.q_2 path = new J6.q_2(4, false);
                        // Coordinates are in units of the 24 by 24 viewport, so the icon scales
                        // with whatever size it is drawn at.
                        path.A(2.1F, 3.51F);
                        path.y(2.1F, 3.51F);
                        path.q(1.71F, 3.9F, 1.71F, 4.54F, 2.1F, 4.93F);
                        path.z(1.56F, 1.56F);
                        path.r(-1.25F, 1.88F, -1.88F, 4.2F, -1.59F, 6.69F);
                        path.r(0.52F, 4.54F, 4.21F, 8.23F, 8.75F, 8.75F);
                        path.r(2.49F, 0.29F, 4.81F, -0.34F, 6.69F, -1.59F);
                        path.z(1.56F, 1.56F);
                        path.r(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                        path.z(0.0F, 0.0F);
                        path.r(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                        path.y(3.51F, 3.51F);
                        path.q(3.12F, 3.12F, 2.49F, 3.12F, 2.1F, 3.51F);
                        path.o();
                        path.A(12.0F, 20.0F);
                        path.r(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                        path.r(0.0F, -1.48F, 0.41F, -2.86F, 1.12F, -4.06F);
                        path.z(10.94F, 10.94F);
                        path.q(14.86F, 19.59F, 13.48F, 20.0F, 12.0F, 20.0F);
                        path.o();
                        path.A(7.94F, 5.12F);
                        path.y(6.49F, 3.66F);
                        path.q(8.07F, 2.61F, 9.96F, 2.0F, 12.0F, 2.0F);
                        path.r(5.52F, 0.0F, 10.0F, 4.48F, 10.0F, 10.0F);
                        path.r(0.0F, 2.04F, -0.61F, 3.93F, -1.66F, 5.51F);
                        path.z(-1.46F, -1.46F);
                        path.q(19.59F, 14.86F, 20.0F, 13.48F, 20.0F, 12.0F);
                        path.r(0.0F, -4.41F, -3.59F, -8.0F, -8.0F, -8.0F);
                        path.q(10.52F, 4.0F, 9.14F, 4.41F, 7.94F, 5.12F);
                        path.o();
                        Y0.e_2.a(builder, path.T, 0, fill);
                        // The built vector is stored before it is drawn, so even this first
                        // composition fills the shared field.
                        hideSource = app.common.support.A_2.e = builder.b();
                    }
                    // The content label is also the icon's description for accessibility.
                    g1_2.b(hideSource, "None", null, 0L, impl, 48, 12);
                    // Each branch opens its own group and must close it, or the composer's
                    // group structure no longer matches.
                    impl.p(false);
                    break;
                }
            case TOP:
                {
                    impl.S(-102803266);
                    // Same pattern as NONE: a shared static that stays null until the first build.
                    Y0.f_2 alignTop = Q4.e_2.c;
                    if (alignTop == null) {
                        Y0.e_2 builder = new Y0.e_2("Rounded.VerticalAlignTop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                96);
                        int fillType = Y0.G_2.a;
                        S0.Y_2 fill = new S0.Y_2(S0.x_2.b);
                        J6.q_2 path = new J6.q_2(4, false);
                        path.A(9.21F, 11.0F);
                        path.w(11.0F);
                        path.G(9.0F);
                        path.r(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.C(1.0F, -0.45F, 1.0F, -1.0F);
                        path.G(-9.0F);
                        path.x(1.79F);
                        path.r(0.45F, 0.0F, 0.67F, -0.54F, 0.35F, -0.85F);
                        path.z(-2.79F, -2.79F);
                        path.r(-0.2F, -0.2F, -0.51F, -0.2F, -0.71F, 0.0F);
                        path.z(-2.79F, 2.79F);
                        path.r(-0.31F, 0.31F, -0.09F, 0.85F, 0.36F, 0.85F);
                        path.o();
                        path.A(4.0F, 4.0F);
                        path.r(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.x(14.0F);
                        path.r(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.C(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.w(5.0F);
                        path.r(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.o();
                        Y0.e_2.a(builder, path.T, 0, fill);
                        alignTop = Q4.e_2.c = builder.b();
                    }
                    g1_2.b(alignTop, "Top", null, 0L, impl, 48, 12);
                    impl.p(false);
                    break;
                }
            case BOTTOM:
                {
                    impl.S(-102803200);
                    // Same pattern as NONE: a shared static that stays null until the first build.
                    Y0.f_2 alignBottom = P5.K_2.d;
                    if (alignBottom == null) {
                        Y0.e_2 builder = new Y0.e_2("Rounded.VerticalAlignBottom", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                false, 96);
                        int fillType = Y0.G_2.a;
                        S0.Y_2 fill = new S0.Y_2(S0.x_2.b);
                        J6.q_2 path = new J6.q_2(4, false);
                        path.A(14.79F, 13.0F);
                        path.w(13.0F);
                        path.F(4.0F);
                        path.r(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                        path.C(-1.0F, 0.45F, -1.0F, 1.0F);
                        path.G(9.0F);
                        path.w(9.21F);
                        path.r(-0.45F, 0.0F, -0.67F, 0.54F, -0.35F, 0.85F);
                        path.z(2.79F, 2.79F);
                        path.r(0.2F, 0.2F, 0.51F, 0.2F, 0.71F, 0.0F);
                        path.z(2.79F, -2.79F);
                        path.r(0.31F, -0.31F, 0.09F, -0.85F, -0.36F, -0.85F);
                        path.o();
                        path.A(4.0F, 20.0F);
                        path.r(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                        path.x(14.0F);
                        path.r(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.C(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.w(5.0F);
                        path.r(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.o();
                        Y0.e_2.a(builder, path.T, 0, fill);
                        alignBottom = P5.K_2.d = builder.b();
                    }
                    g1_2.b(alignBottom, "Bottom", null, 0L, impl, 48, 12);
                    impl.p(false);
                    break;
                }
            default:
                // An empty group keeps the group structure balanced even though nothing is
                // drawn.
                impl.S(-102803141);
                impl.p(false);
                break;
        }
    }
}
