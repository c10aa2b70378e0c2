/*
 * Data binding for a dialog with three text views plus a title, message, separator and button row
 * mapped by id. It has no variables: its only dirty state is the full-rebind bit. So each
 * executeBindings() pass after invalidateAll() calls ButtonBindingAdapters.bindTextColor with 0 on
 * all three text views. hasPendingBindings() reports true from invalidateAll() until that pass
 * clears the flags under the object lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;

public final class DialogThreeTextBinding extends ThreeTextBinding {
    public long mDirtyFlags;

    /**
     * The id table fills slots 4 to 7. Slots 1 to 3 hold the three text views handed to the
     * superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dialog_title, 4);
        sparseIntArray.put(R.id.dialog_message, 5);
        sparseIntArray.put(R.id.separator, 6);
        sparseIntArray.put(R.id.linearLayout2, 7);
    }

    public DialogThreeTextBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: 0 for the root, 1 to 3 for the texts, and 4 to 7 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogThreeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Every bit is set here, but invalidateAll() below replaces it with just the full-rebind bit.
        this.mDirtyFlags = -1;
        this.first.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind; mask 3 in executeBindings() picks it up.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed inside the lock. A rebind requested while the views are
            // being updated sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            ButtonBindingAdapters.bindTextColor(this.first, 0);
            ButtonBindingAdapters.bindTextColor(this.second, 0);
            ButtonBindingAdapters.bindTextColor(this.third, 0);
        }
    }
}
