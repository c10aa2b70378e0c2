/*
 * Holds the view handles and the single int input for the blood pressure test screen, while
 * BloodPressureTestBinding, the only class that inflate creates, does the rebinding. The subclass
 * finds the loading container, loading bar and list and passes them to the constructor. Each value
 * given to setSelectedIndex is later applied as the loading bar's colour.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseBloodPressureTestBinding extends ViewDataBinding {

    /**
     * Zero observable local fields are registered with ViewDataBinding, so the subclass's
     * onFieldChange never receives anything.
     */
    public static final int sLocalFieldCount = 0;
    public final FrameLayout loadingContainer;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;

    public BaseBloodPressureTestBinding(
            Object bindingComponent,
            View view,
            FrameLayout loadingContainer,
            ProgressBar loadingBar,
            RecyclerView rvBloodPressureTest) {
        super(bindingComponent, view, sLocalFieldCount);

        this.loadingContainer = loadingContainer;
        this.loadingBar = loadingBar;
        // The list parameter is stored under the shorter name recyclerView; the subclass fills it
        // from bindings slot 2.
        this.recyclerView = rvBloodPressureTest;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /** Inflates fragment_blood_pressure_test and binds it. */
    public static BaseBloodPressureTestBinding inflate(android.view.LayoutInflater inflater) {
        // The binding component is null and the view is inflated with no parent, so the root is
        // returned unattached.
        return new BloodPressureTestBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_blood_pressure_test, null, false));
    }


    /**
     * This is the value executeBindings reads. Assigning it directly marks nothing dirty; only
     * setSelectedIndex schedules a rebind.
     */
    public int selectedIndex;

}
