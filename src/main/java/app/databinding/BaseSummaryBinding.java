/*
 * Abstract data-binding base for a layout whose ConstraintLayout root holds four value TextViews,
 * plus a text-colour int that subclasses set through setTextColor. The static inflate methods pass
 * one fixed layout resource to DataBindingUtil, with or without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSummaryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Holds the colour passed to setTextColor; this class never reads it, so applying it to the
     * views is left to the subclass.
     */
    public int textColorValue;
    public final TextView valueFour;
    public final TextView valueOne;
    public final TextView valueThree;
    public final TextView valueTwo;
    public static final int DEFAULT_INDEX = 0;

    public abstract void setTextColor(int i);

    public BaseSummaryBinding(Object dataBindingComponent, View view, ConstraintLayout rootLayout, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour) {
        // The 0 registers no observable local fields.
        super(dataBindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }

    public static BaseSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.itemview_content_workouts_calendar, root, attachToRoot);
    }

    public static BaseSummaryBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.itemview_content_workouts_calendar, null, false);
    }
}
