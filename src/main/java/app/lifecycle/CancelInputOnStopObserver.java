/*
 * Reacts to an owner's lifecycle events, choosing at construction whether to act on the activity's
 * window directly or to delegate each event to n_2.b.
 */
package app.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class CancelInputOnStopObserver implements androidx.lifecycle.u_2 {
   // 0 cancels pending input events when the activity stops; any other value forwards the event to the activity.
   public final int kind;
   public final n_2 activity;

   public CancelInputOnStopObserver(n_2 activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void d(androidx.lifecycle.w_2 owner, androidx.lifecycle.n_2 event) {
      switch (this.kind) {
         case 0: {
            Activity host = this.activity;
            if (event == androidx.lifecycle.n_2.ON_STOP) {
               Window window = host.getWindow();
               if (window != null) {
                  // peekDecorView returns null instead of creating the decor view, so a window
                  // whose views were never built is left alone. Events other than ON_STOP are
                  // ignored in this branch.
                  View decorView = window.peekDecorView();
                  if (decorView != null) {
                     decorView.cancelPendingInputEvents();
                  }
               }
            }
            break;
         }
         default:
            n_2.b(this.activity, owner, event);
      }

   }
}
