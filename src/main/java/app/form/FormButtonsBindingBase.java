/*
 * Abstract binding for a form screen with a row of buttons. It holds a left button, an action
 * button, the row layout and the included form content binding, plus primary and secondary colors
 * that a subclass's setters write. The static inflate creates the binding from one layout.
 */
package app.form;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class FormButtonsBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final Button leftButton;
    public final CustomButton actionButton;
    public final FormBindingBase formContent;
    public final LinearLayout buttonsLayout;
    public int primaryColor;
    public int secondaryColor;

    public FormButtonsBindingBase(
            Object bindingComponent, View root, Button leftButton, CustomButton actionButton, FormBindingBase formContent, LinearLayout buttonsLayout) {
        // Unlike the other bases this passes 1, so the base class reserves one slot for an
        // observed field.
        super(bindingComponent, root, 1);
        this.leftButton = leftButton;
        this.actionButton = actionButton;
        this.formContent = formContent;
        this.buttonsLayout = buttonsLayout;
    }

    public abstract void setPrimaryColor(int primaryColor);

    public abstract void setSecondaryColor(int secondaryColor);

    public static FormButtonsBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent; the generic call casts the binding DataBindingUtil finds for
        // this layout to this type, so a mismatch throws a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_questionnaire, null, false);
    }
}
