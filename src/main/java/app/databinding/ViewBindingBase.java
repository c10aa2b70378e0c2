package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.CardPairBinding;

/**
 * Base of the exercise-series screen (fragment_workout_details): the cancel/complete card pair,
 * the loading frame, the spinner tinted by the bound colour, and the refreshable series list.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final CardPairBinding buttonContainer;
    public final FrameLayout loadingFrame;
    public final ProgressBar rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    /** The colour last given to setProgressValue, applied on the next binding pass. */
    public int pendingValue;

    public ViewBindingBase(Object bindingComponent, View root, CardPairBinding buttonContainer,
                           FrameLayout loadingFrame, ProgressBar rootLayout, RecyclerView recyclerView,
                           SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, 0);
        this.buttonContainer = buttonContainer;
        this.loadingFrame = loadingFrame;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = new Toolbar(root);
    }

    /** The series editor's bar: back, and its options (reload) which a past session's series hide. */
    public static final class Toolbar {
        public final View btnBack;
        public final View btnOptions;
        public final View layoutOptions;

        Toolbar(View root) {
            btnBack = root.findViewById(com.Zaltalin.TgApp.R.id.btn_back_workout_details);
            btnOptions = root.findViewById(com.Zaltalin.TgApp.R.id.btn_options_workout_details);
            layoutOptions = root.findViewById(com.Zaltalin.TgApp.R.id.layout_options_workout_details);
        }
    }

    public final Toolbar toolbar;

    // The names the series editor (WorkoutDetailsFragment) reads.
    public ProgressBar getProgressBar() { return rootLayout; }

    public RecyclerView getRecyclerSeries() { return recyclerView; }

    public int getMainColor() { return pendingValue; }

    public void setMainColor(int mainColor) { setProgressValue(mainColor); }

    public abstract void setProgressValue(int progressValue);

    public static ViewBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_workout_details, root, attachToRoot);
    }
}
