/*
 * Asks the platform View that owns ownerNode to show the provider's rect, shifted by the offset
 * that the coordinates give for 0L, and returns B_2.a.
 */
package app.bringintoview;

import Z9.B_2;

import android.graphics.Rect;
import android.view.View;

import app.render.g0_2;
import app.render.m_2;

public final class BringIntoViewResponderImpl implements BringIntoViewResponder {
   public final m_2 ownerNode;

   public BringIntoViewResponderImpl(m_2 ownerNode) {
      this.ownerNode = ownerNode;
   }

   @Override
   public final Object bringIntoView(g0_2 coordinates, ma.a rectProvider, fa.d_2 continuation) {
      View view = k1.f_2.x(this.ownerNode);
      long offset = coordinates.T(0L);
      R0.d_2 rect = (R0.d_2) rectProvider.invoke();
      R0.d_2 target;
      if (rect != null) {
         target = rect.h(offset);
      } else {
         target = null;
      }

      // Nothing is requested when the provider yields null. Otherwise the four edges are cast to
      // int, and immediate is false, so the View may animate the scroll.
      if (target != null) {
         view.requestRectangleOnScreen(new Rect((int) target.a, (int) target.b, (int) target.c, (int) target.d), false);
      }

      return B_2.a;
   }
}
