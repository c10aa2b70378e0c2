/*
 * Binds the exercise detail screen, driving an action button and a progress bar from two stored
 * ints. setTitleValue raises bit 1 and setProgressValue raises bit 2, each storing its value
 * first; invalidateAll raises bit 4. executeBindings takes and clears the bits under the lock. It
 * binds the title to the button under mask 5, and binds the progress value to both the button and
 * the progress bar under mask 6. Views are resolved by slot and handed to
 * ExerciseDetailBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;

public final class ExerciseDetailBinding extends ExerciseDetailBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // IDed views take slots 3 to 15; slots 0 to 2 are the root, the button and the progress
        // bar, and mapBindings is given 16 slots.
        viewIdMap.put(R.id.toolbar_component, 3);
        viewIdMap.put(R.id.player_component, 4);
        viewIdMap.put(R.id.tv_exercise_details_title, 5);
        viewIdMap.put(R.id.tv_description_title, 6);
        viewIdMap.put(R.id.tv_description, 7);
        viewIdMap.put(R.id.ly_group_mucle, 8);
        viewIdMap.put(R.id.tv_group_muscle_label_title, 9);
        viewIdMap.put(R.id.iv_group_muscle, 10);
        viewIdMap.put(R.id.ly_info_group_muscle, 11);
        viewIdMap.put(R.id.tv_group_muscle_title, 12);
        viewIdMap.put(R.id.tv_group_muscle, 13);
        viewIdMap.put(R.id.layout_button_add_or_replace, 14);
        viewIdMap.put(R.id.frame_loading, 15);
    }

    public ExerciseDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    private ExerciseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. So tv_description is stored as titleView
        // and tv_exercise_details_title as descriptionView. Likewise tv_group_muscle becomes
        // muscleView, tv_group_muscle_title becomes muscleTitleView, and frame_loading in slot 15
        // becomes loadingLayout.
        super(bindingComponent, root, (CustomButton) bindings[1]
                , (FrameLayout) bindings[15]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[8]
                , (PlayerExerciseComponent) bindings[4]
                , (ProgressBar) bindings[2]
                , (ToolbarComponent) bindings[3]
                , (TextView) bindings[7] // tv_description
                , (TextView) bindings[5] // tv_exercise_details_title
                , (TextView) bindings[13] // tv_group_muscle
                , (TextView) bindings[12] // tv_group_muscle_title
        );
        // Clears the plain tags on the button, root and progress bar once they are mapped.
        this.actionButton.setTag((Object) null);
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        this.progressBar.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int titleValue;
        int itemValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        titleValue = pendingTitle;
        itemValue = pendingValue;
        // For example, after setProgressValue(75) alone the flags are 2: 2 & 5 = 0 skips the
        // title, and 2 & 6 = 2 binds 75 into the button and the progress bar.
        long itemValues = dirtyFlags & 6L;
        if ((dirtyFlags & 5L) != 0L) {
            ButtonBindingAdapters.bindButtonTitle(actionButton, titleValue);
        }
        if (itemValues != 0L) {
            ButtonBindingAdapters.bindButtonValue(actionButton, itemValue);

            BindingAdapters.bindProgressBar(progressBar, itemValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops bits 1 and 2, but bit 4 passes both masks, so
            // the next pass binds everything.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void setProgressValue(int itemValue) {
        // Stored before the bit is raised, so the pass that sees bit 2 reads this value.
        pendingValue = itemValue;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        // notifyChange tells callbacks that every property may have changed; requestRebind
        // schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTitleValue(int titleValue) {
        // Stored before bit 1 is raised, so the next pass binds this title.
        pendingTitle = titleValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    /**
     * No local fields are registered, so no observed change arrives, and false means none needs a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
