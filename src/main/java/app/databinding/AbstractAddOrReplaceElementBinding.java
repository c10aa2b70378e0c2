/*
 * Abstract data-binding holder for the add-or-replace element row. It keeps the row's icon,
 * compact switch and text views, plus a switch tint value, and leaves the binding work to a
 * subclass. The static inflate methods inflate item_sport_or_activity through DataBindingUtil,
 * which returns the concrete binding for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomCompactSwitch;

public abstract class AbstractAddOrReplaceElementBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Last tint passed to setSwitchTint. The concrete subclass stores it here and reads it back
     * when it applies bindings.
     */
    public int mSwitchTint;

    public final ImageView addOrReplaceIcon;
    public final CustomCompactSwitch compactSwitch;
    public final TextView addOrReplaceText;

    static {
        NONE = 0;
    }

    public AbstractAddOrReplaceElementBinding(Object bindingComponent, View root, ImageView addOrReplaceIcon,
                                              CustomCompactSwitch compactSwitch, TextView addOrReplaceText) {
        super(bindingComponent, root, 0);
        this.addOrReplaceIcon = addOrReplaceIcon;
        this.compactSwitch = compactSwitch;
        this.addOrReplaceText = addOrReplaceText;

    }

    public abstract void setSwitchTint(int switchTint);

    public static AbstractAddOrReplaceElementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_sport_or_activity, root, attachToRoot);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static AbstractAddOrReplaceElementBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_sport_or_activity, null, false);
    }
}
