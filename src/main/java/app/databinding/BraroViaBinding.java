/*
 * Concrete binding for the add-or-replace sport activity screen, including a nested binding for
 * the included edit-series layout. Construction maps the whole tree once into thirty slots, hands
 * the typed views to the parent, registers the nested binding as contained and schedules a full
 * rebind. The two setters store their value, set a dirty bit under the instance lock and request a
 * rebind. executeBindings then drains the bits. It pushes the progress value into the button, both
 * indicators and the tab layout, pushes the color into the button, and finally runs the nested
 * binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import binding.ButtonBindingAdapters;
import adapters.BindingAdapters;

public final class BraroViaBinding extends AbstractBraroViaBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Sized to the thirty binding slots so the include table can be indexed by slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        String[] includeLayouts = new String[1];
        includeLayouts[0] = "itemview_edit_serie";
        int[] includeIds = new int[1];
        includeIds[0] = 6;
        // Inside the view at slot 1, the itemview_edit_serie include is bound into slot 6. That is
        // why bindings[6] is a SeriesItemBinding and not a view.
        sIncludes.setIncludes(1, includeLayouts, includeIds, new int[]{R.layout.itemview_edit_serie});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_component, 7);
        sViewsWithIds.put(R.id.iv_exercise_detail, 8);
        sViewsWithIds.put(R.id.tv_sport_activity_title, 9);
        sViewsWithIds.put(R.id.item_machine_info, 10);
        sViewsWithIds.put(R.id.tv_machine_title, 11);
        sViewsWithIds.put(R.id.tv_machine_name, 12);
        sViewsWithIds.put(R.id.iv_machine_icon, 13);
        sViewsWithIds.put(R.id.group_tab_observation_disable, 14);
        sViewsWithIds.put(R.id.tv_observation_disable, 15);
        sViewsWithIds.put(R.id.line_observation_disable, 16);
        sViewsWithIds.put(R.id.guideline3, 17);
        sViewsWithIds.put(R.id.ly_tab_observation, 18);
        sViewsWithIds.put(R.id.tv_your_note_title, 19);
        sViewsWithIds.put(R.id.iv_result_observations, 20);
        sViewsWithIds.put(R.id.et_edit_serie_observer_layout, 21);
        sViewsWithIds.put(R.id.et_edit_serie_observer, 22);
        sViewsWithIds.put(R.id.ly_edit_observers, 23);
        sViewsWithIds.put(R.id.tv_max_characters_observations, 24);
        sViewsWithIds.put(R.id.ly_tab_description, 25);
        sViewsWithIds.put(R.id.tv_description_title, 26);
        sViewsWithIds.put(R.id.tv_description, 27);
        sViewsWithIds.put(R.id.frame_loading, 28);
        sViewsWithIds.put(R.id.layout_button_add_or_replace, 29);
    }

    public BraroViaBinding(DataBindingComponent bindingComponent, View root) {
        // The view tree is mapped once and the result shared by all fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order: 0 is the root and 1 the linear layout holding the include. Slots 2 to 5 hold the
     * tab layout, the two progress bars and the button, found through binding tags. Slot 6 is the
     * include, and slots 7 to 29 are views found by id.
     */
    private BraroViaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CustomButton) bindings[5],
                (SeriesItemBinding) bindings[6],
                (TextInputEditText) bindings[22],
                (FrameLayout) bindings[28],
                (Group) bindings[14],
                (ConstraintLayout) bindings[10],
                (ImageView) bindings[8],
                (ShapeableImageView) bindings[13],
                (ImageView) bindings[20],
                (FrameLayout) bindings[29],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[18],
                (ProgressBar) bindings[3],
                (ProgressBar) bindings[4],
                (TabLayout) bindings[2],
                (ToolbarComponent) bindings[7],
                (TextView) bindings[27],
                (TextView) bindings[12],
                (TextView) bindings[9]);
        this.addOrReplaceButton.setTag(null);
        // Makes this the container of the nested binding, so the nested binding's rebind requests
        // go through this binding and it runs inside executeBindings.
        setContainedBinding(this.itemBraroVia);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.loadingIndicator.setTag(null);
        this.secondaryLoadingIndicator.setTag(null);
        this.tabLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit and also invalidates the nested binding, so the first pass
        // applies both stored values, which are 0 until set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment: the full-rebind bit covers every other bit, so earlier pending
            // bits are dropped.
            mDirtyFlags = 0x8L;
        }
        itemBraroVia.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the nested binding has any.
        if (itemBraroVia.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final int buttonColor = mButtonColor;
        // Both values are read on every pass, but each is applied only when its own bit or the
        // full-rebind bit is set.
        final int progressValue = mProgressValue;
        // 0x2: button color, 0x4: progress value, 0x8: full rebind
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc means progress or full rebind. For example, setProgressValue(40) leaves the
            // flags at 0x4, so this block runs with 40 while the color block below is skipped.
            ButtonBindingAdapters.setButtonProgress(this.addOrReplaceButton, progressValue);
            BindingAdapters.setProgressValue(this.loadingIndicator, progressValue);
            BindingAdapters.setProgressValue(this.secondaryLoadingIndicator, progressValue);
            BindingAdapters.setTabProgress(this.tabLayout, progressValue);
            BindingAdapters.setTabIndicatorProgress(this.tabLayout, progressValue);
        }
        // Mask 0xa means color or full rebind; after invalidateAll (0x8) both blocks run.
        if ((dirtyFlags & 0xaL) != 0) {
            ButtonBindingAdapters.setButtonColor(this.addOrReplaceButton, buttonColor);
        }
        // Runs after this binding's own views are updated, on every pass, whatever the dirty bits.
        executeBindingsOn(itemBraroVia);
    }

    @Override
    public final void setButtonColor(int buttonColor) {
        this.mButtonColor = buttonColor;
        synchronized (this) {
            // Or-ing keeps other pending bits, so several setter calls before one frame are
            // applied together.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setProgressValue(int progressValue) {
        this.mProgressValue = progressValue;
        synchronized (this) {
            // Same pattern as the color setter, with the progress bit.
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
