/*
 * Declares the Cooper test screen's loading container, loading bar and list, plus one int input,
 * while the rebind logic lives in CooperTestBinding. inflate is the shown way to create one, and
 * it always builds that subclass around fragment_cooper_test. setSelectedIndex is abstract here;
 * the subclass turns it into the loading bar's colour.
 */
package app.binding.fitness;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCooperTestBinding extends ViewDataBinding {

    /**
     * A count of zero tells ViewDataBinding there are no observable local fields to watch.
     */
    public static final int sLocalFieldCount = 0;
    public final FrameLayout loadingContainer;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;


    public BaseCooperTestBinding(
            Object bindingComponent,
            View view,
            FrameLayout loadingContainer,
            ProgressBar loadingBar,
            RecyclerView rvCooperTest) {
        super(bindingComponent, view, sLocalFieldCount);

        this.loadingContainer = loadingContainer;
        this.loadingBar = loadingBar;
        // The list parameter rvCooperTest ends up in recyclerView, which the subclass fills from
        // bindings slot 2.
        this.recyclerView = rvCooperTest;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /** Inflates fragment_cooper_test, not attached, and binds it. */
    public static BaseCooperTestBinding inflate(LayoutInflater inflater) {
        return new CooperTestBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_cooper_test, null, false));
    }

    /**
     * The subclass reads this in executeBindings. Writing it without setSelectedIndex leaves the
     * dirty mask untouched, so nothing is redrawn.
     */
    public int selectedIndex;

}
