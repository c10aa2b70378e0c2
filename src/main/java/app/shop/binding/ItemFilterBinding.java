/*
 * Abstract data binding for an expandable filter row, plus an int color that a subclass applies in
 * setTintColor. It holds the row's check box, a LinearLayout container, the arrow icon and an
 * inner ConstraintLayout.
 */
package app.shop.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFilterBinding extends ViewDataBinding {

    public static final int sBindingVersion = 0;
    public int color;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final AppCompatImageView arrowIcon;
    public final ConstraintLayout rootLayout;

    /**
     * Parameters arrive in a different order than the fields: the LinearLayout becomes container,
     * the ConstraintLayout becomes rootLayout and the image view becomes arrowIcon.
     */
    public ItemFilterBinding(Object obj, View view, CheckBox checkBox, LinearLayout linearLayout, ConstraintLayout constraintLayout, AppCompatImageView iVIntakeArrow) {
        super(obj, view, 0);

        this.checkBox = checkBox;
        this.container = linearLayout;
        this.rootLayout = constraintLayout;
        this.arrowIcon = iVIntakeArrow;
    }

    public abstract void setTintColor(int i);
}
