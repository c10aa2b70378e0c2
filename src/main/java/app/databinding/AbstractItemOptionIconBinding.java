/*
 * Abstract data-binding holder for an option button with an icon and a label inside a card. A
 * subclass applies a single bound color to both the icon and the label. The static inflate methods
 * create the binding for item_option_button_with_text_custom.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractItemOptionIconBinding extends ViewDataBinding {

    /**
     * Color last passed to setColor. The subclass reads it when bindings run.
     */
    public int mColor;

    public final MaterialCardView cardView;
    public final AppCompatImageView icon;
    public final TextView label;

    public AbstractItemOptionIconBinding(Object bindingComponent, View root, MaterialCardView cardView, AppCompatImageView icon, TextView label) {

        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.icon = icon;
        this.label = label;

    }

    /**
     * Implemented by the subclass, which stores the color and schedules a rebind instead of
     * coloring the views at once.
     */
    public abstract void setColor(int searchColor);

    public static AbstractItemOptionIconBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_option_button_with_text_custom, root, attachToRoot);
    }

    public static AbstractItemOptionIconBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_option_button_with_text_custom, null, false);
    }
}
