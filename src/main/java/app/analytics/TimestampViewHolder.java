/*
 * RecyclerView row holder that keeps its binding, a ConfigHolder and two formatters built once per
 * holder; the binding root must be a LinearLayout.
 */
package app.analytics;

import androidx.recyclerview.widget.RecyclerView;

import binding.HttpRequest;

import android.widget.LinearLayout;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public final class TimestampViewHolder extends RecyclerView.ViewHolder {
    public final ConfigHolder holder;
    public final HttpRequest binding;
    public final DateTimeFormatter formatter;
    public final DateTimeFormatter isoFormatter;

    public TimestampViewHolder(ConfigHolder holder, HttpRequest binding) {
        super((LinearLayout) binding.root);
        this.holder = holder;
        this.binding = binding;
        // The zone is read once at construction, so a later system zone change is not seen by this
        // holder.
        this.formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault());
        this.isoFormatter = DateTimeFormatter.ISO_DATE_TIME;
    }
}
