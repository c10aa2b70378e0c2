/*
 * Base for bindings exposing a container ViewGroup in contentLayout and a TextView in dateText; it
 * registers no observed fields, so subclasses handle all updates.
 */
package app.databinding3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DateHeaderBinding extends ViewDataBinding {
    public final ViewGroup contentLayout;
    public final TextView dateText;

    public DateHeaderBinding(Object bindingComponent, View root, ViewGroup group, TextView textView) {
        super(bindingComponent, root, 0);
        this.contentLayout = group;
        this.dateText = textView;
    }
}
