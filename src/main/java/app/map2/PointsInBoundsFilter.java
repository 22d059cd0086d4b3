package app.map2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import P5.K_2;
import Z9.B_2;
import app.database.ComparisonRun;
import da.d_2;
import ea.b_2;
import fa.l_2;
import ma.e_2;
import za.Y_2;

/**
 * Keeps only the comparison runs whose position lies inside the bounds and publishes them in the
 * UI state.
 */
public final class PointsInBoundsFilter extends l_2 implements e_2 {
    public Object runs;
    public final RunDetailViewModel viewModel;
    public final LatLngBounds bounds;

    public PointsInBoundsFilter(RunDetailViewModel runDetailViewModel, LatLngBounds latLngBounds, d_2 continuation) {
        super(2, continuation);
        viewModel = runDetailViewModel;
        bounds = latLngBounds;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((PointsInBoundsFilter) create((List) list, (d_2) continuation)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f();
        K_2.F(obj);
        Iterable<ComparisonRun> iterable = (List) runs;
        ArrayList arrayList = new ArrayList();
        for (ComparisonRun comparisonRun : iterable) {
            LatLngBounds latLngBounds = bounds;
            // Null bounds keep no runs, so an empty list is published.
            if (latLngBounds != null) {
                LatLng latLng = new LatLng(comparisonRun.latitude, comparisonRun.longitude);
                double southLat = latLngBounds.T.T;
                double pointLat = latLng.T;
                // Latitude is checked first; a point outside the south-to-north range is dropped
                // without the longitude test.
                if (southLat <= pointLat && pointLat <= latLngBounds.U.T) {
                    double westLng = latLngBounds.T.U;
                    double eastLng = latLngBounds.U.U;
                    double pointLng = latLng.U;
                    // Bounds whose west edge lies east of the east edge wrap around the antimeridian.
                    boolean inside = westLng <= eastLng
                            ? westLng <= pointLng && pointLng <= eastLng
                            : westLng <= pointLng || pointLng <= eastLng;
                    if (inside) {
                        arrayList.add(comparisonRun);
                    }
                }
            }
        }
        Y_2 mutableStateFlow = viewModel.uiState;
        Object value;
        // Compare-and-set retry: a concurrent state change makes the set fail, and the copy is
        // rebuilt from the newer value so that change is not lost.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.h(value, MapUiState.copy((MapUiState) value, null, null, 0, null, null, false, null, null, null, null, null, false, arrayList, null, null, null, false, false, null, false, null, null, false, false, 33550335)));
        return B_2.a;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        PointsInBoundsFilter filter = new PointsInBoundsFilter(this.viewModel, this.bounds, continuation);
        // The incoming list is stored here because the invoke path passes only a placeholder to
        // invokeSuspend.
        filter.runs = obj;
        return filter;
    }
}
