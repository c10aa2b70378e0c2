/*
 * Declares the views of the percent-load picker dialog, two text views and a list, plus one int
 * that the concrete binding stores before rebinding. inflate builds the binding from
 * dialog_percent_load_picker through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PercentLoadBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * In TimeDurationDialogBinding this receives the view with ID btn_cancel.
     */
    public final TextView durationView;
    public final RecyclerView listView;
    public final TextView titleView;
    /**
     * Written by setProgressValue in the concrete binding and read on its next pass.
     */
    public int pendingValue;

    public PercentLoadBindingBase(Object bindingComponent, View view, TextView durationView, TextView titleView, RecyclerView listView) {
        // No observable fields are tracked, so the value reaches the binding only through
        // setProgressValue.
        super(bindingComponent, view, 0);
        this.durationView = durationView;
        this.titleView = titleView;
        this.listView = listView;
    }

    public abstract void setProgressValue(int progressValue);

    public static PercentLoadBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.dialog_percent_load_picker, root, attachToRoot);
    }

    public static PercentLoadBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.dialog_percent_load_picker, null, false);
    }
}
