/*
 * Gives the measurements screen's loading frame, progress bar and list to callers and keeps one
 * int input, while MeasurementsBinding does the binding work. inflate inflates
 * fragment_measurements_test without a parent and always returns that subclass. setSelectedIndex
 * feeds the value that colours the progress bar.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMeasurementsBinding extends ViewDataBinding {

    /**
     * Zero local fields means ViewDataBinding observes nothing on this binding's behalf.
     */
    public static final int sLocalFieldCount = 0;
    public final FrameLayout loadingContainer;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;


    public BaseMeasurementsBinding(
            Object bindingComponent,
            View view,
            FrameLayout loadingContainer,
            ProgressBar loadingBar,
            RecyclerView rvMeasurementsInfo) {
        super(bindingComponent, view, sLocalFieldCount);

        this.loadingContainer = loadingContainer;
        this.loadingBar = loadingBar;
        // The list argument rvMeasurementsInfo is stored as recyclerView; the subclass fills it
        // from bindings slot 2.
        this.recyclerView = rvMeasurementsInfo;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /** Inflates fragment_measurements_test and binds it. */
    public static BaseMeasurementsBinding inflate(android.view.LayoutInflater inflater) {
        return new MeasurementsBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_measurements_test, null, false));
    }

    /**
     * executeBindings reads this field; only setSelectedIndex also sets the dirty bit and requests
     * a rebind.
     */
    public int selectedIndex;

}
