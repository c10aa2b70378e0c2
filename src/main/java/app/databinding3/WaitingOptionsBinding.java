/*
 * Base for bindings exposing an action CustomButton, two RadioButtons and a title text view. The
 * constructor takes them in the order button, first radio, title, second radio, which is not the
 * field order, so callers must match that parameter order.
 */
package app.databinding3;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class WaitingOptionsBinding extends ViewDataBinding {
    public final CustomButton actionButton;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final AppCompatTextView titleText;

    public WaitingOptionsBinding(Object bindingComponent, View root, CustomButton button, RadioButton button2, AppCompatTextView textView, RadioButton button3) {
        super(bindingComponent, root, 0);
        this.actionButton = button;
        this.firstRadioButton = button2;
        this.titleText = textView;
        this.secondRadioButton = button3;
    }
}
