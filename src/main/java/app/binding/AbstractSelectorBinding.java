package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding for a selector row, with a bindable color for subclasses to apply.
 */
public abstract class AbstractSelectorBinding extends ViewDataBinding {

    public int color;

    @NonNull
    public final LinearLayout selectorLayout;
    @NonNull
    public final RadioButton radioButton;
@NonNull
    public final View separator;

    public AbstractSelectorBinding(Object bindingComponent, View root, LinearLayout selectorLayout, RadioButton radioButton, View separator) {
        super(bindingComponent, root, 0);
        this.selectorLayout = selectorLayout;
        this.radioButton = radioButton;
        this.separator = separator;
    }

    public abstract void setColor(int color);

        /**
         * Equals the int default, so a color never set reads as NO_VALUE.
         */
        public static final int NO_VALUE = 0;

    }
