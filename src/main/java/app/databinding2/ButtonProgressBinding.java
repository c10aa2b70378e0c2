/*
 * Abstract data binding for a layout holding an action button and a progress bar, which subclasses
 * fill in and bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class ButtonProgressBinding extends ViewDataBinding {

    public final CustomButton actionButton;

    public final ProgressBar progressBar;

    public ButtonProgressBinding(Object obj, View view, CustomButton customButton, ProgressBar progressBar) {
        // The trailing 0 tells ViewDataBinding the layout observes no observable fields.
        super(obj, view, 0);
        this.actionButton = customButton;
        this.progressBar = progressBar;
    }
}
