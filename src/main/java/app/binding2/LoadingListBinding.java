/*
 * Abstract binding for a loading list screen holding a loading frame, its progress bar and a
 * RecyclerView, plus a colour value a subclass applies. inflate delegates to DataBindingUtil,
 * which creates the binding registered for fragment_professional_for_new_chat.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class LoadingListBinding extends ViewDataBinding {

    /**
     * Colour left for setColor implementations to store; 0 until set.
     */
    public int mColor;

    @NonNull
    public final FrameLayout loadingFrame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public LoadingListBinding(Object _bindingComponent, View _root, FrameLayout loadingFrame,
            ProgressBar progressBar, RecyclerView recyclerView) {
        // 0 observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setColor(int color);

    public static LoadingListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds the binding for this layout and returns it typed as this class;
        // with attachToRoot true and a non-null root, the view is added to that root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_professional_for_new_chat, root, attachToRoot);
    }
}
