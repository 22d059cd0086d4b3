package app.mainscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.belvotra.control.R

/**
 * The head of one year of runs: the year, the number of runs and, when known, their total time,
 * distance and pace.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SectionHeader(sectionHeader: SectionHeaderModel) {
    Column(Modifier.padding(horizontal = 8.dp, vertical = 12.dp)) {
        Text(sectionHeader.title, style = MaterialTheme.typography.titleLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                pluralStringResource(R.plurals.number_of_runs, sectionHeader.numberOfCourses, sectionHeader.numberOfCourses),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Missing totals are skipped, so the row may show only the run count.
            sectionHeader.totalTime?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            sectionHeader.totalDistance?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            val distance = sectionHeader.courseDistance
            val pace = sectionHeader.coursePace
            val paceColor = sectionHeader.paceColor
            // The pace part needs all three values; if any is null it is left out rather than
            // drawn partly.
            if (distance != null && pace != null && paceColor != null) {
                ItemCardContent(distance, pace, paceColor)
            }
        }
    }
}
