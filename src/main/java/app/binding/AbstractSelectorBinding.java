package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.graphics.Color;

import com.Zaltalin.TgApp.R;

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
        this.buttonText = root.findViewById(R.id.tv_single_selector);
        this.buttonContainer = root;
    }

    public abstract void setColor(int color);

    public static AbstractSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.single_selector_item, root, attachToRoot);
    }

    /** The choice's label and the view that takes its taps (the row), for screens that set them. */
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final View buttonContainer;

    /** Tints the radio button (and the label once selected) with [color]. */
    public void setButtonBackground(int color) {
        setColor(color);
    }

    public void setIsSelected(boolean selected) {
        radioButton.setChecked(selected);
    }

    /** The label takes the tint while selected, plain black otherwise. */
    public void setTextColor(boolean selected) {
        buttonText.setTextColor(selected && color != NO_VALUE ? color : Color.BLACK);
    }

        /**
         * Equals the int default, so a color never set reads as NO_VALUE.
         */
        public static final int NO_VALUE = 0;

    }
