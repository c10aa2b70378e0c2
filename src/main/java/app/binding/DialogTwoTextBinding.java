/*
 * Data binding for a two-text dialog. It maps the root, two text views and the id-listed title,
 * message and row. It colors both text views through ButtonBindingAdapters.bindTextColor with 0 on
 * each full rebind. invalidateAll() is the only source of dirty state, and executeBindings() takes
 * and clears it under the object lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;

public final class DialogTwoTextBinding extends AbstractTextPairBinding {
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dialog_title, 3);
        sparseIntArray.put(R.id.dialog_message, 4);
        sparseIntArray.put(R.id.linearLayout2, 5);
    }

    public DialogTwoTextBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root in 0, the two bound text views in 1 and 2, and the table's views in 3
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogTwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, so the superclass receives the two text views in that
        // order.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * True from invalidateAll() until the next executeBindings() clears the flags.
     */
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
            // Full-rebind bit; mask 3 in executeBindings() covers it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            ButtonBindingAdapters.bindTextColor(this.titleText, 0);
            ButtonBindingAdapters.bindTextColor(this.messageText, 0);
        }
    }
}
