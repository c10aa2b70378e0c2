/*
 * Looks up the header's views by id once, in the constructor, and applies one bound value, the
 * theme colour, to the title's text colour. Construction and setThemeColor both mark the binding
 * dirty and request a rebind. When the rebind runs, executeBindings clears the flag and sets the
 * colour. hasPendingBindings reports the flag until then.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;

/**
 * Binding of content_workout_details_header, the exercise details header of the series editor (a template's bar with its back control, title, image, description, execution and its picker, the past series' date, the history button, the video), tinted by themeColor.
 */
public class ContentWorkoutDetailsHeaderBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView image;
    public final TextView description;
    public final TextView execution;
    public final ImageView executionsButton;
    public final TextView date;
    public final TextView intervalButton;
    public final PlayerExerciseComponent videoView;
    public final ToolbarComponent toolbar;

    public ContentWorkoutDetailsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields are observed, so only explicit requests cause a rebind.
        super(bindingComponent, root, 0);
        // Any of these lookups returns null when the layout lacks that id. The title is checked
        // before it is tinted.
        this.title = root.findViewById(R.id.tv_workout_details_title);
        this.image = root.findViewById(R.id.iv_workout_details);
        this.description = root.findViewById(R.id.tv_workout_details_description);
        this.execution = root.findViewById(R.id.tv_workout_details_execution);
        this.executionsButton = root.findViewById(R.id.btn_workout_details_executions);
        this.date = root.findViewById(R.id.tv_workout_details_date);
        this.intervalButton = root.findViewById(R.id.btn_workout_details_history);
        this.videoView = root.findViewById(R.id.player_workout_details);
        this.toolbar = root.findViewById(R.id.toolbar_component);
        root.setTag(null);
        // Stores the binding on its root under the data-binding id, so the data-binding library
        // can find it from the view.
        root.setTag(R.id.dataBinding, this);
        // Schedules a first rebind, so the title gets the current colour, zero until it is set.
        invalidateAll();
    }

    public static ContentWorkoutDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent false gives a detached root that the caller must add
        // itself.
        return new ContentWorkoutDetailsHeaderBinding(null, inflater.inflate(R.layout.content_workout_details_header, parent, attachToParent));
    }

    public static ContentWorkoutDetailsHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Assigning this field directly neither marks the binding dirty nor requests a rebind.
     */
    public int mThemeColor;

    public int getThemeColor() {
        return mThemeColor;
    }

    /**
     * For example, setting a colour marks the binding dirty. The next rebind colours the title and
     * clears the flag.
     */
    public void setThemeColor(int themeColor) {
        this.mThemeColor = themeColor;
        this.mDirty = true;
        requestRebind();
    }

    private boolean mDirty;

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any colour change until the pending rebind has run.
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag first lets a change made while binding request another pass.
        mDirty = false;
        // A layout without the title id leaves the colour unapplied instead of failing.
        if (title != null) {
            title.setTextColor(mThemeColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id. The colour is set only through setThemeColor.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
}
