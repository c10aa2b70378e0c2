/*
 * Abstract data-binding base for a screen with a RecyclerView, an action button inside an assign
 * frame, a loading frame and a progress bar. Subclasses implement the two int setters, storing
 * into dataValue and stateValue and scheduling a rebind that pushes them into the views. The
 * static inflate methods delegate to DataBindingUtil with one fixed layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.common.customutils.CustomButton;

public abstract class BaseRoutineListBinding extends ViewDataBinding {
    public final CustomButton actionButton;
    public final FrameLayout frameAssign;
    public final FrameLayout frameLoading;
    /**
     * Holds the last value given to setDataValue; the subclass reads it when its bindings run.
     */
    public int dataValue;
    public int stateValue;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerContent;
    public static final int DEFAULT_INDEX = 0;

    public abstract void setDataValue(int i);

    public abstract void setStateValue(int i);

    /**
     * The loading frame comes before the assign frame here, unlike the field order, so subclasses
     * must pass the views in this parameter order.
     */
    public BaseRoutineListBinding(Object dataBindingComponent, View view, CustomButton actionButton, FrameLayout frameLoading, FrameLayout frameAssign, ProgressBar progressBar, RecyclerView recyclerContent) {
        super(dataBindingComponent, view, 0);
        this.actionButton = actionButton;
        this.frameLoading = frameLoading;
        this.frameAssign = frameAssign;
        this.progressBar = progressBar;
        this.recyclerContent = recyclerContent;
    }

    public static BaseRoutineListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_self_training_content_list, root, attachToRoot);
    }

    public static BaseRoutineListBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_self_training_content_list, null, false);
    }

    /** The routine screens' names for the list and the frame holding the button. */
    public RecyclerView getRecyclerObsaLinContent() { return recyclerContent; }

    public FrameLayout getLayoutButtonAssignRoutine() { return frameAssign; }
}
