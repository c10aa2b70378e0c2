/*
 * Binds one add-or-replace element row, pushing a stored int into its compact switch.
 * setSwitchState records the value and raises bit 1, and invalidateAll sets bit 2; either one
 * schedules a rebind. executeBindings then clears the bits under the lock and calls
 * CompactSwitchBindingAdapter with the stored value. The constructor resolves the row's views by
 * slot and hands four of them to AddOrReplaceElementBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomCompactSwitch;

import switchbinding.CompactSwitchBindingAdapter;

public final class AddOrReplaceExerciseBinding extends AddOrReplaceElementBindingBase {
    /**
     * Slots start at 2 because slot 0 is the root and slot 1 is the switch; the 7 passed to
     * mapBindings covers slots 0 to 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.cardview_add_or_replace_exercise, 2);
        viewIdMap.put(R.id.iv_add_or_replace_element, 3);
        viewIdMap.put(R.id.tv_add_or_replace_element, 4);
        viewIdMap.put(R.id.guideline, 5);
        viewIdMap.put(R.id.frame_replace_unit_element, 6);
    }

    public AddOrReplaceExerciseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private AddOrReplaceExerciseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cardBackground receives frame_replace_unit_element, not the card view in slot 2.
        super(bindingComponent, root, (View) bindings[6] // frame_replace_unit_element
                , (ImageView) bindings[3] //iv_add_or_replace_element
                , (CustomCompactSwitch) bindings[1]
                , (TextView) bindings[4] // tv_add_or_replace_element
        );
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        // Clears the plain tag on the switch once it has been mapped.
        this.switchView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int progressValue;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together under the lock keeps a bit raised mid-pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        progressValue = this.pendingValue;
        // Mask 3 accepts both bits. For example, after setSwitchState(1) the flags are 1, and 1 &
        // 3 = 1, so the switch is bound with 1; if nothing changed since the last pass, the flags
        // are 0 and nothing runs.
        if ((dirtyFlags & 3L) != 0L) {
            CompactSwitchBindingAdapter.bindSwitchState(switchView, progressValue);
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
            // Assignment leaves only bit 2, which the 3 mask still accepts.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void setSwitchState(int switchState) {
        // Stored before the bit is raised, so the pass that sees bit 1 reads this value.
        pendingValue = switchState;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // notifyChange tells registered property callbacks that every property may have changed;
        // requestRebind then schedules executeBindings.
        notifyChange();
        requestRebind();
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
