/*
 * Abstract base for the permission screen binding. It holds the six mapped views and the two index
 * fields that subclass setters write and executeBindings() reads. Subclasses must pass their
 * mapped views in the constructor's order: button, label, header, toolbar, description, message.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class PermissionHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigning these fields directly sets no dirty bit, so nothing is rebound until a setter or
     * invalidateAll() runs.
     */
    public int mSelectedIndex;
    public int mCurrentIndex;
    public final CustomButton actionButton;
    public final AppCompatTextView labelView;
    public final HeaderDoubleText headerView;
    public final ToolbarComponent toolbar;
    public final TextView descriptionView;
    public final TextView permissionMessageView;
    public PermissionHeaderBinding(Object _bindingComponent, View _root, CustomButton actionButton, AppCompatTextView labelView,
                                   HeaderDoubleText doubleHeader, ToolbarComponent toolbarComponent, TextView description, TextView permissionMessage) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.headerView = doubleHeader;
        this.toolbar = toolbarComponent;
        this.descriptionView = description;
        this.permissionMessageView = permissionMessage;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    public abstract void setCurrentIndex(int currentIndex);
}
