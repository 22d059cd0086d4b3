/*
 * Formats chart values as integers by casting, which truncates toward zero, so 2.9 shows as "2"
 * and -2.9 as "-2".
 */
package app.details;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntegerLabelFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
