/*
 * Abstract base holding the action button, the message view and the two index values that a
 * subclass binds onto the button. Assigning the index fields directly sets no dirty bit, so
 * nothing is rebound until a setter or invalidateAll() runs.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class ActionTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public int mSelectedIndex;
    public int mCurrentIndex;
    public final CustomButton actionButton;
    public final TextView messageView;
    public ActionTextBinding(Object _bindingComponent, View _root, CustomButton actionButton, TextView messageView) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.messageView = messageView;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    public abstract void setCurrentIndex(int currentIndex);
}
