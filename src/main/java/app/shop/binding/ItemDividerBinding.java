/*
 * Abstract data binding for a divider item that holds its check box and an int color. A subclass
 * applies the color through setTintColor, and the base registers no observable fields.
 */
package app.shop.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDividerBinding extends ViewDataBinding {

    public static final int sBindingVersion = 0;
    public int color;
    public final CheckBox checkBox;

    public ItemDividerBinding(Object obj, View view, CheckBox checkBox) {
        super(obj, view, 0);

        this.checkBox = checkBox;
    }

    public abstract void setTintColor(int i);
}
