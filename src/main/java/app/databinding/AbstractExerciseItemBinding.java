/*
 * Abstract data-binding holder for one exercise row of a training unit list. It carries two nested
 * bindings, one for the exercise item and one for an option card, along with the row's image,
 * icon, container and three text views. It declares no bound values or setters, so callers only
 * read the views. Instances come from the static inflate methods for item_unit_training_exercise.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.CoordinatorDataBinding;

public abstract class AbstractExerciseItemBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * A nested binding object rather than a view; this class only stores it.
     */
    public final CoordinatorDataBinding exerciseItem;
    /**
     * The option card's binding, typed as the shared card base so any binding built on it fits.
     */
    public final CardItemBindingBase optionItem;

    public final ShapeableImageView exerciseImage;
    public final AppCompatImageView exerciseIcon;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    static {
        NONE = 0;
    }

    public AbstractExerciseItemBinding(Object bindingComponent, View root, CoordinatorDataBinding exerciseItem,
                                       CardItemBindingBase optionItem, ShapeableImageView exerciseImage,
                                       AppCompatImageView exerciseIcon, LinearLayout container, TextView titleText,
                                       TextView subtitleText, TextView valueText) {

        // Passes a local field count of one to ViewDataBinding.
        super(bindingComponent, root, 1);
        this.exerciseItem = exerciseItem;
        this.optionItem = optionItem;
        this.exerciseImage = exerciseImage;
        this.exerciseIcon = exerciseIcon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;

    }

    public static AbstractExerciseItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_unit_training_exercise, root, attachToRoot);
    }

    /**
     * Detached inflate: no parent, not attached.
     */
    public static AbstractExerciseItemBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_unit_training_exercise, null, false);
    }
}
