/*
 * Data binding for a selector button that maps a card, a name label, a background and a custom
 * progress bar. It stores the card and progress bar as view2 and view3. On each full rebind, it
 * sets the progress bar's custom color to 0 and applies it. The only dirty state is the
 * full-rebind bit, read and cleared under the object lock in executeBindings().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.google.android.material.card.MaterialCardView;
import com.zalnerix.common.customutils.CustomProgressBar;

public final class SelectorButtonBinding extends CardSwitchBinding {
    public long mDirtyFlags;

    /**
     * The table fills slots 2 to 4; slot 1 is the progress bar and slot 0 the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_selector_custom, 2);
        sparseIntArray.put(R.id.tv_name_selector_custom, 3);
        sparseIntArray.put(R.id.bg_btn_selector_custom, 4);
    }

    public SelectorButtonBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, the progress bar, and the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SelectorButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // view3 must hold a CustomProgressBar because executeBindings() casts it back.
        super(bindingComponent, root, (MaterialCardView) bindings[2], (CustomProgressBar) bindings[1]);
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.view3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True between invalidateAll() and the executeBindings() pass that clears the flags.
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
            // Full-rebind bit, caught by mask 3 in executeBindings().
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
            CustomProgressBar progressBar = (CustomProgressBar) this.view3;
            progressBar.setCustomColor(0);
            progressBar.applyCustomColor();
        }
    }
}
