/*
 * Declares the views of a text-only option card, the card and its label, plus a stored int that
 * concrete bindings set through setLabelValue. inflate builds the binding from
 * item_option_button_only_text_custom through DataBindingUtil, which returns whatever binding is
 * registered for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBindingBase extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextView labelView;
    public int pendingValue;

    public CardItemBindingBase(Object bindingComponent, View view, MaterialCardView cardView, TextView labelView) {
        // No observable fields are tracked, so values reach the binding only through the setter.
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.labelView = labelView;
    }

    /**
     * Implementations store the value and schedule a rebind; they do not touch the label directly.
     */
    public abstract void setLabelValue(int labelValue);

    public static CardItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_option_button_only_text_custom, root, attachToRoot);
    }

    public static CardItemBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_option_button_only_text_custom, null, false);
    }
}
