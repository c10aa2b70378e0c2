/*
 * Abstract data-binding base that exposes a loading container and its progress bar to subclasses,
 * which decide what the bar shows. Both static inflate methods pass the same fixed layout resource
 * to DataBindingUtil; the one-argument form uses no parent and does not attach.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLoadingBinding extends ViewDataBinding {
    public final LinearLayout loadingFrame;
    public final ProgressBar loadingBar;

    public BaseLoadingBinding(Object obj, View view, LinearLayout loadingFrame, ProgressBar loadingBar) {
        // Zero local observable fields are registered, so no field change can trigger a rebind.
        super(obj, view, 0);
        this.loadingFrame = loadingFrame;
        this.loadingBar = loadingBar;
    }

    public static BaseLoadingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_self_training_deprecated, root, attachToRoot);
    }

    public static BaseLoadingBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_self_training_deprecated, null, false);
    }
}
