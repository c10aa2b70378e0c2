package app.login.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

/**
 * Shared base for bindings that hold one button plus a nested content binding, which may be null.
 */
public abstract class ButtonContentBindingBase  extends ViewDataBinding {
    public final CustomButton button;
    public final v4.ViewBinding content;

    public ButtonContentBindingBase(Object bindingComponent, View root, int localFieldCount, CustomButton button, v4.ViewBinding content) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.content = content;
    }
}
