/*
 * Data binding for a screen with an action button and an info message. It pushes a selected index
 * and a current index onto the button through ButtonBindingAdapters. Each setter stores its value,
 * sets its own dirty bit (1 for selected, 2 for current), notifies observers and requests a
 * rebind. executeBindings() then takes and clears the bits under the object lock and calls only
 * the adapters whose bits are set. The full-rebind bit from invalidateAll() matches both masks, so
 * the first pass after construction applies both indices.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;

public final class ActionMessageBinding extends ActionTextBinding {
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nestedScrollView, 2);
        sparseIntArray.put(R.id.tv_info_message, 3);
    }

    public ActionMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root in 0, the button in 1, and the id table's views in 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActionMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the scroll view, is mapped but kept in no field.
        super(bindingComponent, root, (CustomButton) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) find it again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts no variable ids, so values come in only through the typed setters.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit, matched by both masks in executeBindings().
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setCurrentIndex(int CurrentIndex) {
        this.mCurrentIndex = CurrentIndex;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int selectedIndex = this.mSelectedIndex;
        int currentIndex = this.mCurrentIndex;
        // Example: setSelectedIndex(7) leaves flags at 1. Then 1 & 5 = 1 runs the selected-index
        // adapter, while 1 & 6 = 0 skips the current-index one.
        if ((dirtyFlags & 5) != 0) {
            ButtonBindingAdapters.setSelectedIndex(this.actionButton, selectedIndex);
        }
        if ((dirtyFlags & 6) != 0) {
            ButtonBindingAdapters.setCurrentIndex(this.actionButton, currentIndex);
        }
    }
}
