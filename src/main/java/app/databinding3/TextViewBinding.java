/*
 * Base for bindings with one TextView, kept in labelText; BookingPlaceSelectorBinding passes slot
 * 3 and sets its text color.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
    public final TextView labelText;

    public TextViewBinding(Object bindingComponent, View root, TextView label) {
        super(bindingComponent, root, 0);
        this.labelText = label;
    }
}
