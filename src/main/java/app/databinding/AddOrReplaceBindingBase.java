/*
 * Declares the shared fields of the add-or-replace exercise list screen: an action button, two
 * frame layouts, a progress bar and a list. It also holds two ints that a concrete binding stores
 * before it rebinds. inflate builds the binding for fragment_add_or_replace_exercise through
 * DataBindingUtil. The getters expose the list, the button frame and the two stored values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.common.customutils.CustomButton;

public abstract class AddOrReplaceBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final CustomButton actionButton;
    public final FrameLayout topLayout;
    public final FrameLayout loadingLayout;
    public final ProgressBar progressBar;
    public final RecyclerView listView;
    /**
     * Last value given to setItemValue in the concrete binding, which reads it on its next binding
     * pass; getItemValue returns it.
     */
    public int pendingValue;
    /**
     * Last value given to setTitleValue; getTitleValue returns this field.
     */
    public int pendingState;

    public AddOrReplaceBindingBase(Object bindingComponent, View view, CustomButton actionButton, FrameLayout topLayout, FrameLayout loadingLayout, ProgressBar progressBar, RecyclerView listView) {
        // Zero local fields, so no observable objects are tracked and values arrive only through
        // the setters.
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.topLayout = topLayout;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.listView = listView;
    }

    public abstract void setItemValue(int itemValue);

    public abstract void setTitleValue(int titleValue);

    /**
     * attachToRoot works as it does for LayoutInflater: true adds the inflated view to root.
     */
    public static AddOrReplaceBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_add_or_replace_exercise, root, attachToRoot);
    }

    public static AddOrReplaceBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_add_or_replace_exercise, null, false);
    }

    // The names the session's add/replace list reads.
    public RecyclerView getRecyclerAddReplaceExercise() { return listView; }

    /**
     * In AddOrReplaceExerciseListBinding this field holds layout_button_add_or_replace, while
     * topLayout holds frame_loading.
     */
    public FrameLayout getLayoutButtonAddOrReplace() { return loadingLayout; }

    public int getTitleValue() { return pendingState; }

    public int getItemValue() { return pendingValue; }
}
