/*
 * Abstract data-binding base for a layout with a date TextView and a separator TextView, plus a
 * text-colour int that subclasses store and apply through setTextColor. Both static inflate
 * methods hand one fixed layout resource to DataBindingUtil; the one-argument form inflates with
 * no parent and leaves the view unattached.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDateHeaderBinding extends ViewDataBinding {
    public final TextView dateText;
    public int textColorValue;
    public final TextView separatorText;
    public static final int DEFAULT_INDEX = 0;

    public abstract void setTextColor(int i);

    public BaseDateHeaderBinding(View view, TextView dateText, TextView separatorText, Object dataBindingComponent) {
        // The 0 registers no observable local fields, so values reach the views only through
        // setters.
        super(dataBindingComponent, view, 0);
        this.dateText = dateText;
        this.separatorText = separatorText;
    }

    public static BaseDateHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.itemview_content_session_history, root, attachToRoot);
    }

    public static BaseDateHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.itemview_content_session_history, null, false);
    }
}
