package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.belvotra.control.R;
import com.belvotra.control.calibration.CalibrationMapView;
import com.belvotra.control.calibration.Marker;

/** View binding of the calibration layout (R.layout.calibration). */
public final class CalibrationBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final CalibrationMapView mapView;
    public final Marker marker;
    public final Button newPointButton;
    public final Button undoButton;
    public final Button deleteButton;
    public final ProgressBar progressBar;

    /**
     * findViewById returns null for an id the layout lacks, and such a field stays null.
     */
    private CalibrationBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        mapView = rootView.findViewById(R.id.mapView);
        marker = rootView.findViewById(R.id.marker);
        newPointButton = rootView.findViewById(R.id.newPointButton);
        undoButton = rootView.findViewById(R.id.undoButton);
        deleteButton = rootView.findViewById(R.id.deleteButton);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CalibrationBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and is not attached to it. The caller adds the
        // root.
        return new CalibrationBinding(inflater.inflate(R.layout.calibration, null, false));
    }
}
