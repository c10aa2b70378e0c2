/*
 * Base data binding for the VO2 test screen. It holds a loading frame, a progress bar, a
 * RecyclerView and an int value that the subclass applies to the bar; inflate() creates
 * VO2TestBindingImpl from the inflated fragment_vo2_test.
 */
package app.binding.fitness;

import android.view.LayoutInflater;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VO2TestBinding extends ViewDataBinding {
    public final FrameLayout loadingFrame;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public static final int defaultValue = 0;
    public int value;

    public VO2TestBinding(Object component, View rootView, FrameLayout loadingFrame, ProgressBar progressBar, RecyclerView recyclerView) {
        super(component, rootView, 0);
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setValue(int value);

    /** Inflates fragment_vo2_test and binds it. */
    public static VO2TestBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places the root.
        return new VO2TestBindingImpl(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_vo2_test, null, false));
    }
}
