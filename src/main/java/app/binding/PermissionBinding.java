/*
 * Data binding for a permission screen that maps a button, label, toolbar, double header and two
 * text views, then binds a selected and a current index. Here the current index is bit 1, the
 * selected index bit 2 and the full rebind bit 4. executeBindings() takes and clears the flags
 * under the object lock. When mask 6 matches, it pushes the selected index to the button and to
 * the label's text color. When mask 5 matches, it pushes the current index to the button.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class PermissionBinding extends PermissionHeaderBinding {
    public long mDirtyFlags;

    /**
     * Slots 3 to 6 come from this table; slots 1 and 2 are the button and label.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_component, 3);
        sparseIntArray.put(R.id.header_double_text, 4);
        sparseIntArray.put(R.id.tv_permission_message, 5);
        sparseIntArray.put(R.id.tv_permission_description, 6);
    }

    public PermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the header in slot 4 precedes the toolbar in
        // slot 3. Description takes slot 6 (tv_permission_description) and the message slot 5.
        super(bindingComponent, root, (CustomButton) bindings[1], (AppCompatTextView) bindings[2], (HeaderDoubleText) bindings[4], (ToolbarComponent) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setSelectedIndex(int SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized (this) {
            this.mDirtyFlags |= 2;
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full rebind; both masks in executeBindings() include bit 4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setCurrentIndex(int CurrentIndex) {
        this.mCurrentIndex = CurrentIndex;
        synchronized (this) {
            this.mDirtyFlags |= 1;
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
        int currentIndex = this.mCurrentIndex;
        int selectedIndex = this.mSelectedIndex;
        // Example: setSelectedIndex(9) leaves flags at 2. Then 2 & 6 = 2 runs this block, and 2 &
        // 5 = 0 skips the current-index one.
        if ((dirtyFlags & 6) != 0) {
            ButtonBindingAdapters.setSelectedIndex(this.actionButton, selectedIndex);
            // The raw index is passed as the color int, so the label's color follows the selected
            // index.
            this.labelView.setTextColor(selectedIndex);
        }
        if ((dirtyFlags & 5) != 0) {
            ButtonBindingAdapters.setCurrentIndex(this.actionButton, currentIndex);
        }
    }
}
