/*
 * Declares a data binding base that holds a title text view and a message text view. Subclass
 * constructors such as DialogBinding2 fill both from the mapped layout views, and it observes no
 * local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    public AbstractTextPairBinding(Object bindingComponent, View root, TextView titleText, TextView messageText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
