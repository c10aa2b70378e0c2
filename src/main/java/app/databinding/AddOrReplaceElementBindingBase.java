/*
 * Declares the views of one add-or-replace list element: a background view, an icon, a compact
 * switch and a label. It also holds a stored int for the switch state, which the concrete binding
 * pushes when it rebinds. inflate builds the binding from item_add_or_replace_element through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomCompactSwitch;

public abstract class AddOrReplaceElementBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final View cardBackground;
    public final ImageView iconView;
    public final CustomCompactSwitch switchView;
    public final TextView labelView;
    /**
     * Written by setSwitchState before its dirty bit is raised, and read by executeBindings.
     */
    public int pendingValue;

    public AddOrReplaceElementBindingBase(Object bindingComponent, View view, View cardBackground, ImageView iconView, CustomCompactSwitch switchView, TextView labelView) {
        // No observable fields are tracked, so the switch value reaches the binding only through
        // setSwitchState.
        super(bindingComponent, view, 0);
        this.cardBackground = cardBackground;
        this.iconView = iconView;
        this.switchView = switchView;
        this.labelView = labelView;
    }

    /**
     * Implementations store the value and schedule a rebind; they do not update the switch
     * directly.
     */
    public abstract void setSwitchState(int switchState);

    public static AddOrReplaceElementBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_add_or_replace_element, root, attachToRoot);
    }

    public static AddOrReplaceElementBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_add_or_replace_element, null, false);
    }
}
