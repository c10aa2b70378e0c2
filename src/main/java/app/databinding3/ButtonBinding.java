/*
 * Base for bindings that expose one CustomButton as closeButton, declaring zero observed fields to
 * ViewDataBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class ButtonBinding extends ViewDataBinding {
    public final CustomButton closeButton;

    public ButtonBinding(Object bindingComponent, View root, CustomButton button) {
        super(bindingComponent, root, 0);
        this.closeButton = button;
    }
}
