/*
 * Concrete binding for the add-or-replace element row. The constructor maps the inflated tree
 * once, clears the binding tags and schedules a first full rebind. setSwitchTint stores the tint,
 * marks it dirty and requests a rebind. executeBindings later clears the dirty bits and hands the
 * tint to CompactSwitchBindingAdapter. Bit 0x1 marks a changed tint and bit 0x2 a full rebind;
 * both are guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomCompactSwitch;

import switchbinding.CompactSwitchBindingAdapter;

public final class AddOrReplaceElementBinding extends AbstractAddOrReplaceElementBinding {

    /**
     * Maps layout ids to slots in the bindings array. Slots 0 and 1, the root and the switch, come
     * from binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview_add_or_replace_exercise, 2);
        sViewsWithIds.put(R.id.iv_add_or_replace_element, 3);
        sViewsWithIds.put(R.id.tv_add_or_replace_element, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }

    public long mDirtyFlags = -1L;

    public AddOrReplaceElementBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root, 1 the switch, and 2 to 5 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AddOrReplaceElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[3],
                (CustomCompactSwitch) bindings[1],
                (TextView) bindings[4]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Clears the binding tag that mapBindings used to find the switch.
        this.compactSwitch.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Leaves only the full-rebind bit set, so the first pass applies the tint even if
        // setSwitchTint never ran; the tint is then 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment: the full-rebind bit covers the tint bit, so a pending 0x1 can be
            // dropped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        final int switchValue = mSwitchTint;
        // Either bit triggers the adapter. For example, after setSwitchTint(7) the flags are 0x1,
        // 0x1 & 0x3 is nonzero, and 7 is passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            CompactSwitchBindingAdapter.setSwitchTint(this.compactSwitch, switchValue);
        }
    }

    @Override
    public final void setSwitchTint(int tint) {
        this.mSwitchTint = tint;
        synchronized (this) {
            // The bit is or-ed in under the lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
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
