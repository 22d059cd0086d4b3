/*
 * Coroutine body that moves a map camera so that the given bounds fill the view with zero padding.
 * It does nothing when the bounds are null. create copies both fields into a fresh instance for
 * each launch. invoke builds that instance and runs its body at once with Unit.
 */
package app.map2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.maps.android.compose.CameraPositionState;
import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.maps.model.LatLngBounds;

public final class FitBoundsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LatLngBounds bounds;
    public final CameraPositionState callback;

    public FitBoundsContinuation(LatLngBounds latLngBounds, CameraPositionState cameraUpdateRequest, Continuation continuation) {
        super(2, continuation);
        bounds = latLngBounds;
        callback = cameraUpdateRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the coroutine was resumed with a failure, it is rethrown here before the camera is
        // touched.
        ResultKt.throwOnFailure(obj);
        LatLngBounds latLngBounds = bounds;
        if (latLngBounds != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0);
            // move changes the camera immediately, with no animation, and returns without
            // suspending, so the body finishes in one step.
            callback.move(cameraUpdate);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FitBoundsContinuation(bounds, callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is the coroutine scope; the body does not read it.
        return ((FitBoundsContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
