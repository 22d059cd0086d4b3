/*
 * Coroutine body that turns a list of Location samples into three chart series and publishes them.
 * Each location becomes an x value of whole seconds since the first location's timestamp, paired
 * with its pace, heart rate or altitude. ChartsViewModel then downsamples each series and turns it
 * into a LineDataSet. The three data sets are stored as one ChartsUiState in the view model's
 * charts flow, in pace, heartrate, altitude order. The body makes no suspending calls, so it runs
 * to completion in one pass.
 */
package app.details;

import com.belvotra.control.database.Location;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.LineDataSet;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChartSeriesBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChartsViewModel viewModel;

    /**
     * Read as Location elements, and its first element sets time zero, so any later sample with an
     * earlier timestamp gets a negative x.
     */
    public final List locations;



    public ChartSeriesBuilder(List list, ChartsViewModel chartsViewModel, Continuation continuation) {
        // The arity of 2 matches Function2, and each launch goes through create, which copies the
        // captured list and view model into a fresh instance.
        super(2, continuation);
        this.locations = list;
        this.viewModel = chartsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ChartSeriesBuilder(this.locations, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance bound to the given continuation, then runs the body with Unit as
        // its successful result.
        return ((ChartSeriesBuilder) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the incoming result carries a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        List locList = this.locations;
        Location firstLocation = (Location)CollectionsKt.firstOrNull(locList);
        // startTime is null only for an empty list, and then the loops below do not run, so
        // between() never receives null.
        ZonedDateTime startTime = firstLocation != null ? firstLocation.getTimestamp() : null;

        // Presizes to the list size.
        ArrayList xsList = new ArrayList<>(locList.size());
        for (Location loc : (List<Location>)locList) {
            // SECONDS.between counts whole seconds and truncates, so a start of 10:00:00 and a
            // sample at 10:01:30.7 give x = 90.0.
            xsList.add(new ChartValue((double) ChronoUnit.SECONDS.between(startTime, loc.getTimestamp()), loc.getPace().getValue(), null));
        }

        ArrayList xsList2 = new ArrayList<>(locList.size());
        for (Location loc : (List<Location>)locList) {
            xsList2.add(new ChartValue((double) ChronoUnit.SECONDS.between(startTime, loc.getTimestamp()), loc.getHeartrate(), null));
        }

        ArrayList xsList3 = new ArrayList<>(locList.size());
        for (Location loc : (List<Location>)locList) {
            xsList3.add(new ChartValue((double) ChronoUnit.SECONDS.between(startTime, loc.getTimestamp()), loc.getAltitude(), null));
        }

        ChartSeries series = ChartSeries.pace;
        // Each series is downsampled before its data set is built, and its enum constant is passed
        // along with it.
        List<ChartValue> downsampled = ChartsViewModel.downsample(this.viewModel, xsList);
        LineDataSet dataset = ChartsViewModel.buildDataSet(this.viewModel, downsampled, series);

        ChartSeries series2 = ChartSeries.heartrate;
        List<ChartValue> downsampledHR = ChartsViewModel.downsample(this.viewModel, xsList2);
        LineDataSet datasetHR = ChartsViewModel.buildDataSet(this.viewModel, downsampledHR, series2);

        ChartSeries series3 = ChartSeries.altitude;
        List<ChartValue> downsampledAlt = ChartsViewModel.downsample(this.viewModel, xsList3);
        LineDataSet datasetAlt = ChartsViewModel.buildDataSet(this.viewModel, downsampledAlt, series3);

        // Retry until the state flow accepts the new charts
        while(true) {
            MutableStateFlow chartsFlow = this.viewModel.getChartsFlow();
            Object current = chartsFlow.getValue();
            // The new state does not depend on current, so a retry happens only when another
            // writer changes the value between getValue and compareAndSet.
            Object chart = new ChartsUiState(
                    CollectionsKt.listOf(
                            new Pair<>(ChartSeries.pace, dataset),
                            new Pair<>(ChartSeries.heartrate, datasetHR),
                            new Pair<>(ChartSeries.altitude, datasetAlt))
            );

            // On success the coroutine finishes with Unit; on failure the loop rereads the flow
            // and builds the state again.
            if(chartsFlow.compareAndSet(current, chart)) {
                return Unit.INSTANCE;
            }
        }
    }
}
