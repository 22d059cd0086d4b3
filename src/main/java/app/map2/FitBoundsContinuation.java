package app.map2;

import com.google.android.gms.maps.model.LatLngBounds;

import P5.K_2;
import Z9.B_2;
import b9.i_2;
import da.d_2;
import ea.b_2;
import fa.l_2;
import ma.e_2;
import app.common.support.D_2;
import wa.y_2;

/**
 * Coroutine step that asks the callback to move the camera so the given bounds fit.
 */
public final class FitBoundsContinuation extends l_2 implements e_2 {
    public final LatLngBounds bounds;
    public final i_2 callback;

    public FitBoundsContinuation(LatLngBounds latLngBounds, i_2 cameraUpdateRequest, d_2 continuation) {
        super(2, continuation);
        bounds = latLngBounds;
        callback = cameraUpdateRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f();
        K_2.F(obj);
        LatLngBounds latLngBounds = bounds;
        // With null bounds no camera update is sent and the step still completes normally.
        if (latLngBounds != null) {
            K6.u_2 cameraUpdate = D_2.s(latLngBounds);
            callback.e(cameraUpdate);
        }
        return B_2.a;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        // Each run gets a fresh instance carrying the same bounds and callback.
        return new FitBoundsContinuation(bounds, callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FitBoundsContinuation) create((y_2) obj, (d_2) continuation)).invokeSuspend(B_2.a);
    }
}
