/*
 * Abstract binding for a card layout that keeps the card, its icon and its label as final view
 * references, plus two color fields that a subclass's setters write and its binding pass pushes
 * onto the card background and label text.
 */
package app.diet;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class DietCardBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final MaterialCardView card;
    public final AppCompatImageView icon;
    public final TextView label;
    public int cardColor;
    public int textColor;

    public DietCardBindingBase(Object bindingComponent, View root, MaterialCardView card, AppCompatImageView icon, TextView label) {
        // The 0 tells the base class this binding observes no fields, so no change listeners are
        // set up for it.
        super(bindingComponent, root, 0);
        this.card = card;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setCardColor(int cardColor);

    public abstract void setTextColor(int textColor);
}
