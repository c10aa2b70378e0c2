/*
 * Base for bindings with a single ProgressBar, kept in loadingBar; TimetableBookingListBinding
 * passes slot 1 of its mapped views here.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
    public final ProgressBar loadingBar;

    public ProgressBinding(Object bindingComponent, View root, ProgressBar bar) {
        super(bindingComponent, root, 0);
        this.loadingBar = bar;
    }
}
