/*
 * Answers bring-into-view requests. bringIntoView hands the child coordinates and rect provider to
 * a task run through z_2.c. calculateTargetRect gives the target rect, or null until f0 holds and
 * C has set hasFocus.
 */
package app.bringintoview;

import A9.q_2;

import L0.p_2;

import V.m_2;

import Z9.B_2;

import app.render.g0_2;
import app.render.w_2;
import app.render.z0_2;

import wa.z_2;

public final class BringIntoViewNode extends p_2 implements BringIntoViewResponder, w_2, z0_2 {
   public static final x7.h_2 KEY = new x7.h_2(29);
   public m_2 requesters;
   public boolean hasFocus;

   /**
    * Returns null when the node is detached, lacks focus, the child's X0().f0 is false, or the
    * provider yields null. Otherwise the provider's rect goes through h with a value built from
    * the a and b fields of the child's bounds, as ownCoordinates.v returns them.
    */
   public static final R0.d_2 calculateTargetRect(BringIntoViewNode node, g0_2 childCoordinates, ma.a rectProvider) {
      boolean attached = node.f0;
      R0.d_2 target = null;
      if (attached && node.hasFocus) {
         g0_2 ownCoordinates = k1.f_2.u(node);
         if (!childCoordinates.X0().f0) {
            childCoordinates = null;
         }

         if (childCoordinates != null) {
            R0.d_2 rect = (R0.d_2) rectProvider.invoke();
            if (rect != null) {
               R0.d_2 childBounds = ownCoordinates.v(childCoordinates, false);
               target = rect.h(android.support.v4.media.session.b_2.e(childBounds.a, childBounds.b));
            }
         }
      }

      return target;
   }

   @Override
   public final boolean B0() {
      return false;
   }

   @Override
   public final void C(g0_2 coordinates) {
      this.hasFocus = true;
   }

   @Override
   public final Object bringIntoView(g0_2 coordinates, ma.a rectProvider, fa.d_2 continuation) {
      q_2 parentRect = new q_2(this, coordinates, rectProvider);
      Object outcome = z_2.c(new h_2(this, coordinates, rectProvider, parentRect, null), continuation);
      // When z_2.c returns ea.b_2.f(), that marker goes back to the caller unchanged; any other
      // outcome is replaced by B_2.a.
      if (outcome == ea.b_2.f()) {
         return outcome;
      }
      return B_2.a;
   }

   @Override
   public final Object q() {
      return KEY;
   }
}
