/*
 * Abstract data-binding holder for the self-training screen. It keeps a recycler view, a loading
 * frame with its progress bar, and one bound progress value that a subclass pushes into the views.
 * The static inflate methods create the binding for fragment_self_training.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Backing value returned by getProgressValue; this class never writes it itself.
     */
    public int mProgressValue;

    public final FrameLayout loadingFrame;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    static {
        NONE = 0;
    }

    public AbstractRecyclerBinding(Object bindingComponent, View root, FrameLayout loadingFrame,
                                   ProgressBar progressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;

    }

    public abstract void setProgressValue(int progressValue);

    public int getProgressValue() {
        return mProgressValue;
    }

    public static AbstractRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_self_training, root, attachToRoot);
    }

    /**
     * Detached inflate: the returned root has no parent until the caller adds it.
     */
    public static AbstractRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_self_training, null, false);
    }
}
