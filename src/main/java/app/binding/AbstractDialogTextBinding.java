package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Title and message texts plus a bindable color. The constructor takes the root first and
 * bindingComponent last.
 */
public abstract class AbstractDialogTextBinding extends ViewDataBinding {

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

        /**
         * Equals the int default of color, so an unset color reads as NO_VALUE.
         */
        public static final int NO_VALUE = 0;

    }
