/*
 * Declares the shared base for a data binding of a dialog with a title text view and a message
 * text view, plus a color that subclasses apply through setColor. The constructor passes zero to
 * ViewDataBinding as its count of observed local fields, and inflate builds a concrete binding
 * from the dialog layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

public abstract class AbstractDialogTextBinding extends ViewDataBinding {

    /**
     * Holds the last color given to setColor, and DialogMessageBinding2 reads it in
     * executeBindings.
     */
    public int color;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    public AbstractDialogTextBinding(View root, TextView titleText, TextView messageText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setColor(int color);

    /** Inflates dialog_simple_confirmation (ConfirmationDialogFragment2) with no parent. */
    @NonNull
    public static AbstractDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated view outside any hierarchy,
        // and the returned binding must be a subclass of this type.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_simple_confirmation, null, false);
    }

        public static final int NO_VALUE = 0;

    }
