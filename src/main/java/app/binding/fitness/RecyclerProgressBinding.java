/*
 * Base data binding for the tracing screen. It holds a loading frame, a progress bar, a
 * RecyclerView and an int value that the subclass applies to the bar; inflate() creates
 * RecyclerProgressBindingImpl from the inflated fragment_tracing.
 */
package app.binding.fitness;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
    public final FrameLayout loadingFrame;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public static final int defaultValue = 0;
    public int value;

    public RecyclerProgressBinding(Object component, View rootView, FrameLayout loadingFrame, ProgressBar progressBar, RecyclerView recyclerView) {
        super(component, rootView, 0);
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setValue(int value);

    /** Inflates fragment_tracing and binds it. */
    public static RecyclerProgressBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root to its own
        // container.
        return new RecyclerProgressBindingImpl(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_tracing, null, false));
    }
}
