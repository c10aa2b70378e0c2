/*
 * Declares the views of the edit-parameter item: an icon, a container, the form layout, an input
 * field, a clear icon, a title and an error text. It holds no bound values. inflate builds the
 * binding from item_edit_parameters through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditParameterBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * In EditParameterBinding this receives the view with ID btn_edit_parameter.
     */
    public final ImageView iconView;
    public final ConstraintLayout container;
    /**
     * The one view the concrete binding updates, by giving it a transparent background.
     */
    public final LinearLayout formLayout;
    public final EditText inputField;
    /**
     * In EditParameterBinding this receives the view with ID imageView_edit_parameter.
     */
    public final ImageView clearIcon;
    public final TextView titleView;
    public final TextView errorView;

    public EditParameterBindingBase(Object bindingComponent, View view, ImageView iconView, ConstraintLayout container, LinearLayout formLayout, EditText inputField, ImageView clearIcon, TextView titleView, TextView errorView) {
        // Zero local fields: nothing observable is tracked, so the subclass's onFieldChange never
        // has a field to report.
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.container = container;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.clearIcon = clearIcon;
        this.titleView = titleView;
        this.errorView = errorView;
    }

    /**
     * attachToRoot works as it does for LayoutInflater: true adds the inflated view to root.
     */
    public static EditParameterBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_edit_parameters, root, attachToRoot);
    }

    public static EditParameterBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_edit_parameters, null, false);
    }
}
