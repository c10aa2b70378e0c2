/*
 * Exposes the flexibility test screen's loading frame, progress bar and list, plus one int input,
 * to callers; FlexibilityTestBinding supplies the binding behaviour. inflate wraps a freshly
 * inflated, unattached fragment_flexibility_test root in that subclass. Callers push a value
 * through setSelectedIndex, and it ends up tinting the progress bar.
 */
package app.binding.fitness;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFlexibilityTestBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the number of observed local fields; zero means no field
     * listeners are ever created.
     */
    public static final int sLocalFieldCount = 0;
    public final FrameLayout loadingContainer;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;


    public BaseFlexibilityTestBinding(
            Object bindingComponent,
            View view,
            FrameLayout loadingContainer,
            ProgressBar loadingBar,
            RecyclerView rvFlexibilityTest) {
        super(bindingComponent, view, sLocalFieldCount);

        this.loadingContainer = loadingContainer;
        this.loadingBar = loadingBar;
        // The list argument rvFlexibilityTest is kept as recyclerView; the subclass fills it from
        // bindings slot 2.
        this.recyclerView = rvFlexibilityTest;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /**
     * Holds the last value from setSelectedIndex for executeBindings. A direct assignment is not
     * seen until some other call triggers a rebind.
     */
    public int selectedIndex;

    /** Inflates fragment_flexibility_test and binds it. */
    public static BaseFlexibilityTestBinding inflate(LayoutInflater inflater) {
        return new FlexibilityTestBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_flexibility_test, null, false));
    }
}
