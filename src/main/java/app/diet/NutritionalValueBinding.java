/*
 * View binding for a nutritional-value item: inflate builds the layout with no parent, finds the
 * one required text view inside it, and wraps the root and that view; getRoot always hands back
 * the root layout.
 */
package app.diet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zaltalin.TgApp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NutritionalValueBinding implements ViewBinding {
    public final int layoutType;
    public final ConstraintLayout rootLayout;
    public final TextView valueText;

    public NutritionalValueBinding(ConstraintLayout rootLayout, TextView valueText, int layoutType) {
        this.layoutType = layoutType;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
    }

    public static NutritionalValueBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and without attaching, so the caller must add the returned
        // root to its own container.
        View root = inflater.inflate(R.layout.item_intake_menu_diet_nutritional_value, null, false);
        TextView valueText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_diet_intake_menu_nutritional_value);
        if (valueText == null) {
            // A layout without the text view fails here with the resource name of the missing id
            // in the message, instead of returning a binding with a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_diet_intake_menu_nutritional_value)));
        } else {
            return new NutritionalValueBinding((ConstraintLayout) root, valueText, 0);
        }
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so layoutType never changes the result; inflate
        // passes 0.
        switch (this.layoutType) {
            default:
                return this.rootLayout;
        }
    }
}
