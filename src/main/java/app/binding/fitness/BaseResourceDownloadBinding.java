/*
 * Declares the icon, date text and title text of the resource download list item, plus one int
 * input, with ResourceDownloadBinding performing the rebinding. Unlike the screen bindings,
 * inflate takes a parent and an attach flag, which suits inflation inside a list. The value passed
 * to setSelectedIndex is used by the subclass as the icon's tint colour.
 */
package app.binding.fitness;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseResourceDownloadBinding extends ViewDataBinding {
    /**
     * No local observable fields, so ViewDataBinding keeps no field listeners for this item.
     */
    public static final int sLocalFieldCount = 0;
    public final TextView dateText;
    public final TextView titleText;
    public final AppCompatImageView icon;

    public BaseResourceDownloadBinding(Object bindingComponent, View view,
                                       AppCompatImageView icon,
                                       TextView dateText,
                                       TextView titleText) {
        // The parameter order is icon, date, title; the assignments below store them by name, so
        // the order in which they are written does not matter.
        super(bindingComponent, view, sLocalFieldCount);

        this.icon = icon;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /**
     * executeBindings reads this field and wraps it into a single-colour tint list for the icon.
     */
    public int selectedIndex;

    /** Inflates item_resource_download and binds it. */
    public static BaseResourceDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent go straight to LayoutInflater: with attachToParent false the
        // item is sized for parent but not added to it.
        return new ResourceDownloadBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.item_resource_download, parent, attachToParent));
    }
}
