/*
 * Abstract data-binding base that keeps a button and an included content binding as public final
 * views. The localFieldCount given by a subclass is passed straight to ViewDataBinding.
 */
package app.login.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import androidx.viewbinding.ViewBinding;

public abstract class ButtonContentBindingBase  extends ViewDataBinding {
    public final CustomButton button;
    public final ViewBinding content;

    public ButtonContentBindingBase(Object bindingComponent, View root, int localFieldCount, CustomButton button, ViewBinding content) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.content = content;
    }
}
