/*
 * Declares the submit button, the included password form binding and two button colours for the
 * new-password screen, with abstract colour setters for a concrete binding to implement.
 */
package app.login.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class CreateNewPasswordBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public int buttonTextColor;
    public int buttonTintColor;
    /**
     * Built from the included form layout before the super call, and null when that layout's slot
     * is empty.
     */
    public final CreatePasswordFormBinding contentBinding;
    public final CustomButton submitButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public CreateNewPasswordBaseBinding(Object dataBindingComponent, View rootView, CustomButton submitButton, CreatePasswordFormBinding contentBinding) {
        super(dataBindingComponent, rootView, 0);
        this.submitButton = submitButton;
        this.contentBinding = contentBinding;
    }

    public abstract void setTextColor(int color);

    public abstract void setTintColor(int color);
}
