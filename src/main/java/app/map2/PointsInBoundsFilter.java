/*
 * Coroutine body that keeps only the comparison runs whose coordinates lie inside the given map
 * bounds and hands them to the view model. It receives the run list through create, which stores
 * it in runs on a fresh instance.
 */
package app.map2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import app.database.ComparisonRun;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PointsInBoundsFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This field is set by create and read once by invokeSuspend; it is expected to hold a List of
     * ComparisonRun.
     */
    public Object runs;
    public final RunDetailViewModel viewModel;
    public final LatLngBounds bounds;

    public PointsInBoundsFilter(RunDetailViewModel runDetailViewModel, LatLngBounds latLngBounds, Continuation continuation) {
        super(2, continuation);
        viewModel = runDetailViewModel;
        bounds = latLngBounds;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // The list passed here becomes the runs field of a new instance, and that instance's body
        // runs at once.
        return ((PointsInBoundsFilter) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Iterable<ComparisonRun> iterable = (List) runs;
        ArrayList arrayList = new ArrayList();
        for (ComparisonRun comparisonRun : iterable) {
            LatLngBounds latLngBounds = bounds;
            // With null bounds nothing is added, so an empty list is shown.
            if (latLngBounds != null) {
                LatLng latLng = new LatLng(comparisonRun.latitude, comparisonRun.longitude);
                double southLat = latLngBounds.southwest.latitude;
                double pointLat = latLng.latitude;
                // The latitude test includes both edges, so a point exactly on the south or north
                // edge counts as inside.
                if (southLat <= pointLat && pointLat <= latLngBounds.northeast.latitude) {
                    double westLng = latLngBounds.southwest.longitude;
                    double eastLng = latLngBounds.northeast.longitude;
                    double pointLng = latLng.longitude;
                    // Bounds whose west edge lies east of the east edge wrap around the antimeridian.
                    boolean inside = westLng <= eastLng
                            ? westLng <= pointLng && pointLng <= eastLng
                            : westLng <= pointLng || pointLng <= eastLng;
                    // With west 170 and east -170, a point at 175 passes the first test of the OR
                    // and is kept. A point at 0 fails both tests and is dropped.
                    if (inside) {
                        arrayList.add(comparisonRun);
                    }
                }
            }
        }
        // This call happens even when no run matched, so the view model always gets a list, which
        // may be empty.
        viewModel.showComparisonRuns(arrayList);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance is built for each call, so the runs of one call never leak into another.
        PointsInBoundsFilter filter = new PointsInBoundsFilter(this.viewModel, this.bounds, continuation);
        filter.runs = obj;
        return filter;
    }
}
