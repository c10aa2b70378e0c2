/*
 * Provides the microfit screen's loading frame, progress bar and list, plus one int input, while
 * MicrofitBinding implements the rebind. inflate builds that subclass over an unattached
 * fragment_microfit view with no binding component. The value passed to setSelectedIndex is what
 * the subclass applies as the progress bar colour.
 */
package app.binding.fitness;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMicrofitBinding extends ViewDataBinding {

    /**
     * No observable local fields are declared, so the count passed to ViewDataBinding is zero.
     */
    public static final int sLocalFieldCount = 0;
    public final FrameLayout loadingContainer;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;


    public BaseMicrofitBinding(
            Object bindingComponent,
            View view,
            FrameLayout loadingContainer,
            ProgressBar loadingBar,
            RecyclerView rvMicrofit) {
        super(bindingComponent, view, sLocalFieldCount);

        this.loadingContainer = loadingContainer;
        this.loadingBar = loadingBar;
        // rvMicrofit is stored as recyclerView; the subclass fills it from bindings slot 2.
        this.recyclerView = rvMicrofit;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /**
     * This is the state executeBindings applies. Set it through setSelectedIndex, or the change
     * stays invisible until the next full refresh.
     */
    public int selectedIndex;

    /** Inflates fragment_microfit and binds it. */
    public static BaseMicrofitBinding inflate(LayoutInflater inflater) {
        return new MicrofitBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_microfit, null, false));
    }
}
