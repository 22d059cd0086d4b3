/*
 * Holds chart UI state in a StateFlow, exposed read-only, and the exception handler used when
 * chart loading is launched. Static helpers turn raw samples into chart data. downsample reduces a
 * series to at most 80 averaged points, and buildDataSet wraps samples in a labelled, coloured
 * LineDataSet for each series type.
 */
package app.details

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.belvotra.control.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.roundToInt

/**
 * Owns chart state and the bounded downsampling work used to prepare altitude,
 * pace, and heart-rate series.
 */
class ChartsViewModel(
    val resources: Resources,
) : ViewModel() {

    val chartsFlow = MutableStateFlow(ChartsUiState(emptyList()))
    val chartsState = chartsFlow.asStateFlow()

    /**
     * LoadLocationsSuspend passes this as the context element when it launches the series builder.
     */
    val chartsLoader = ChartsExceptionHandler(CoroutineExceptionHandler.Key)

    companion object {
        @JvmStatic
        fun downsample(viewModel: ChartsViewModel, data: ArrayList<ChartValue>): List<ChartValue> {
            // Lists under 80 samples are returned as the same instance, not copied; a list of
            // exactly 80 still goes through averaging.
            if (data.size < 80) {
                return data
            }

            val downSampled = ArrayList<ChartValue>()

            // Predetermined sample size
            val sample = 80

            // Determine the sampling ratio
            val samplingRatio = data.size.toDouble() / sample

            // For 200 samples the ratio is 2.5. Bucket 0 averages indices 0 to 2, bucket 1
            // averages 3 to 5, and the last bucket starts at 198.
            for (i in 0 until sample) {
                // Determine which data points to average
                val startIndex = (i * samplingRatio).roundToInt()
                // endIndex can exceed the list size on the last buckets, so it is clipped below.
                val endIndex = (startIndex + samplingRatio).roundToInt()
                // Each bucket is labelled with its first sample's time, and it stores that
                // sample's position in the input list.
                val label = data[startIndex].seconds

                // Average the values in the current segment
                val v = data.map { it.value }.subList(startIndex, if (endIndex > data.size) data.size else endIndex)
                val average = v.average()

                downSampled.add(ChartValue(label, average, startIndex))
            }
            return downSampled
        }

        @JvmStatic
        fun buildDataSet(
            viewModel: ChartsViewModel,
            values: List<ChartValue>,
            type: ChartSeries
        ): LineDataSet {
            // Adding a ChartSeries value needs a case both here and in the colour lookup below.
            val label = when (type) {
                ChartSeries.pace -> viewModel.resources.getString(R.string.chart_pace)
                ChartSeries.altitude -> viewModel.resources.getString(R.string.chart_altitude)
                ChartSeries.heartrate -> viewModel.resources.getString(R.string.chart_heartrate)
            }

            val chartData = values.map {
                // The entry's data slot carries the sample's index, which may be null.
                Entry(it.seconds.toFloat(), it.value.toFloat(), it.index)
            }

            // One colour is used for the line, the fill and the highlight; circles and value
            // labels are off, and only the vertical highlight line is drawn.
            return LineDataSet(chartData, label).apply {
                lineWidth = 2f
                val chartColor = when (type) {
                    ChartSeries.pace -> viewModel.resources.getColor(R.color.chart_pace, null)
                    ChartSeries.heartrate -> viewModel.resources.getColor(R.color.chart_heartrate, null)
                    ChartSeries.altitude -> viewModel.resources.getColor(R.color.chart_altitude, null)
                }
                color = chartColor
                fillColor = chartColor
                setDrawFilled(true)
                setDrawCircles(false)
                setDrawValues(false)
                setDrawHorizontalHighlightIndicator(false)
                highLightColor = chartColor
                highlightLineWidth = 2f
            }
        }
    }

}
