/*
 * Concrete routine-list binding that drives the action button and progress bar from two ints.
 * setDataValue sets dirty bit 1, setStateValue bit 2, and invalidateAll bit 4; executeBindings
 * applies stateValue as the button's text colour and the bar's progress when bit 2 or 4 is set,
 * and dataValue as the button's background colour when bit 1 or 4 is set. Each setter stores its
 * value first, then marks its bit and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;

import com.zalnerix.common.customutils.CustomButton;

public final class RoutineAssignBinding extends BaseRoutineListBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public RoutineAssignBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the progress bar at 1, the action button at 2, and the list,
        // loading frame and assign frame at 3 to 5 through VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private RoutineAssignBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (CustomButton) objs[2], (FrameLayout) objs[4], (FrameLayout) objs[5], (ProgressBar) objs[1], (RecyclerView) objs[3]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        ((CoordinatorLayout) objs[0]).setTag(null);
        this.progressBar.setTag(null);
        root.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // Overwrites the all-ones marker with bit 4 so the first pass applies both values.
        invalidateAll();
    }

    @Override // app.databinding.BaseRoutineListBinding
    public final void setStateValue(int stateValue) {
        this.stateValue = stateValue;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.databinding.BaseRoutineListBinding
    public final void setDataValue(int dataValue) {
        this.dataValue = dataValue;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int i = this.dataValue;
        int i2 = this.stateValue;
        long j = dirtyFlags & 5;
        // Mask 6 selects state or full-refresh changes. Example: setStateValue(3) alone leaves
        // flags at 2; 2 & 6 is 2, so text colour and progress take 3, while 2 & 5 is 0 and the
        // background is left as it was.
        if ((6 & dirtyFlags) != 0) {
            ButtonBindingAdapters.setTextColor(this.actionButton, i2);
            BindingAdapters.setProgress(this.progressBar, i2);
        }
        // Mask 5 selects data or full-refresh changes, so a data-only update skips the text colour
        // and progress.
        if (j != 0) {
            ButtonBindingAdapters.setBackgroundColor(this.actionButton, i);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.Zaltalin.TgApp.R.id.recycler_self_training_content, 3);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.frame_loading, 4);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.layout_button_assign_routine, 5);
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
