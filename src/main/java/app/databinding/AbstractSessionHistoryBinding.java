/*
 * Abstract data-binding holder for the historical sessions screen. It keeps the toolbar, the
 * exercise name text, the session list, an empty-data panel and the loading frame with its
 * progress bar, plus one bound progress value. A subclass applies that value to the progress bar
 * when bindings run. The two getters at the end return the stored value and the name view. The
 * static inflate methods create the binding for fragment_historical_sessions.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.common.ui.ToolbarComponent;

public abstract class AbstractSessionHistoryBinding extends ViewDataBinding {
    public static final int NONE;

    public int mProgressValue;

    public final FrameLayout loadingFrame;
    /**
     * The binding code never sets this panel; callers show or hide it.
     */
    public final ConstraintLayout emptyPanel;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ToolbarComponent toolbar;
    public final TextView exerciseNameText;

    static {
        NONE = 0;
    }

    public AbstractSessionHistoryBinding(Object bindingComponent, View root, FrameLayout loadingFrame, ConstraintLayout emptyPanel,
                                         ProgressBar progressBar, RecyclerView recyclerView,
                                         ToolbarComponent toolbar, TextView exerciseNameText) {
        // Passes a local field count of zero to ViewDataBinding; the only bound value arrives
        // through setProgressValue.
        super(bindingComponent, root, 0);
        this.loadingFrame = loadingFrame;
        this.emptyPanel = emptyPanel;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.exerciseNameText = exerciseNameText;

    }

    public abstract void setProgressValue(int progressValue);

    public static AbstractSessionHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_historical_sessions, root, attachToRoot);
    }

    public static AbstractSessionHistoryBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_historical_sessions, null, false);
    }

    // The names the history screen (HistoricalSessionsFragment) reads.
    public int getProgressValue() { return mProgressValue; }

    /**
     * Returns the same view as the exerciseNameText field, under another name.
     */
    public TextView getExerciseName() { return exerciseNameText; }
}
