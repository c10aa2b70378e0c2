/*
 * Declares a data binding base for a time dialog: hour, minute and second number pickers plus
 * title, message and duration title text views. A subclass constructor hands in all of these
 * views. The stored color is applied by subclasses through setColor, and TimePickerDialogBinding
 * paints the title with it.
 */
package app.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTimePickerBinding extends ViewDataBinding {

    public int color;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final NumberPicker hourPicker;
    @NonNull
    public final NumberPicker minutePicker;
    @NonNull
    public final NumberPicker secondPicker;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView durationTitleText;

    public AbstractTimePickerBinding(Object bindingComponent, View root, TextView titleText, TextView messageText, NumberPicker hourPicker, NumberPicker minutePicker, NumberPicker secondPicker, TextView durationTitleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.messageText = messageText;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.durationTitleText = durationTitleText;
    }

    /**
     * Implementations store the color, mark it dirty and request a rebind, so the color reaches
     * the views at the next executeBindings.
     */
    public abstract void setColor(int color);

        public static final int NO_VALUE = 0;

    }
