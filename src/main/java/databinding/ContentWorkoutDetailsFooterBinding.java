/*
 * Looks up the footer's views by id once, in the constructor, and applies one bound value, the
 * theme colour, to the tab indicator. Construction and setThemeColor both mark the binding dirty
 * and request a rebind. When the rebind runs, executeBindings clears the flag and tints the
 * indicator. hasPendingBindings reports that flag until then.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of content_workout_details_footer, below the series editor, tinted by themeColor: two
 * tabs, the exercise (description, muscle group and its image) and its observations (the
 * trainer's, and the member's own note with a locking overlay and a saved line); a template's
 * details hide the default flag and show the subtitle.
 */
public class ContentWorkoutDetailsFooterBinding extends ViewDataBinding {
    public final TabLayout tabLayoutTabsFragment;
    public final LinearLayout cardioLayout;
    public final TextView descriptionText;
    public final LinearLayout groupMuscleSetLayout;
    public final ImageView muscleIcon;
    public final TextView groupMuscleText;
    public final TextView groupMuscleSetText;
    public final ImageView exerciseImage;
    public final LinearLayout strengthLayout;
    public final TextView tvObservations;
    public final EditText etBraroViaObserver;
    public final View observerOverlay;
    public final TextView observerFooter;
    public final ImageView defaultFlag;
    public final TextView subtitleText;

    public ContentWorkoutDetailsFooterBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields. It is zero because the binding
        // observes none.
        super(bindingComponent, root, 0);
        // findViewById returns null when the layout lacks an id, so any of these fields may be
        // null. executeBindings checks the one it uses.
        this.tabLayoutTabsFragment = root.findViewById(R.id.tab_layout_workout_details);
        this.cardioLayout = root.findViewById(R.id.layout_workout_details_exercise);
        this.descriptionText = root.findViewById(R.id.tv_workout_details_exercise_description);
        this.groupMuscleSetLayout = root.findViewById(R.id.layout_workout_details_muscle);
        this.muscleIcon = root.findViewById(R.id.iv_workout_details_muscle_icon);
        this.groupMuscleText = root.findViewById(R.id.tv_workout_details_muscle);
        this.groupMuscleSetText = root.findViewById(R.id.tv_workout_details_muscle_set);
        this.exerciseImage = root.findViewById(R.id.iv_workout_details_muscle);
        this.strengthLayout = root.findViewById(R.id.layout_workout_details_observations);
        this.tvObservations = root.findViewById(R.id.tv_workout_details_observations);
        this.etBraroViaObserver = root.findViewById(R.id.et_workout_details_note);
        this.observerOverlay = root.findViewById(R.id.overlay_workout_details_note);
        this.observerFooter = root.findViewById(R.id.tv_workout_details_note_saved);
        this.defaultFlag = root.findViewById(R.id.iv_workout_details_default_flag);
        this.subtitleText = root.findViewById(R.id.tv_workout_details_subtitle);
        // Clears any earlier tag and stores the binding under the data-binding id, so the
        // data-binding library can find it from the root view.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty at once, so the first rebind applies the theme colour even if it
        // is never set, which leaves the default of zero.
        invalidateAll();
    }

    public static ContentWorkoutDetailsFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated view is added to the parent immediately. A null
        // parent gives a detached root.
        return new ContentWorkoutDetailsFooterBinding(null, inflater.inflate(R.layout.content_workout_details_footer, parent, attachToParent));
    }

    public static ContentWorkoutDetailsFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Writing this field directly skips the dirty mark and the rebind request. The new colour only
     * appears at a later rebind.
     */
    public int mThemeColor;

    public int getThemeColor() {
        return mThemeColor;
    }

    /**
     * Stores the colour and schedules a rebind. The indicator changes when that rebind runs, not
     * during this call.
     */
    public void setThemeColor(int themeColor) {
        this.mThemeColor = themeColor;
        this.mDirty = true;
        requestRebind();
    }

    private boolean mDirty;

    @Override
    public void invalidateAll() {
        // Schedules a full rebind, which here only re-applies the theme colour.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from a colour change or invalidation until executeBindings runs.
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the colour is applied, so a change made during binding
        // schedules a fresh rebind.
        mDirty = false;
        // Skips tinting when the layout has no tab layout with this id.
        if (tabLayoutTabsFragment != null) {
            tabLayoutTabsFragment.setSelectedTabIndicatorColor(mThemeColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id. Every id is refused, and callers must use setThemeColor.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change ever triggers a rebind through this method.
        return false;
    }
}
