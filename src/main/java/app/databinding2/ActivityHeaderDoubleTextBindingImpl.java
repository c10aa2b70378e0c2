/*
 * Binds a layout that pairs a loading ProgressBar with an info message TextView. mapBindings
 * collects the layout's views into a six-slot array: slot 0 is the root, slot 1 the progress bar,
 * and slots 2 to 5 come from sViewsWithIds. invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings then clears the flags under the lock and applies the bound visibility to
 * the progress bar.
 */
package app.databinding2;

import bindings.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.databinding3.ProgressGridBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

public final class ActivityHeaderDoubleTextBindingImpl extends ProgressGridBinding {

    /**
     * Maps view ids to their slot in the array that mapBindings fills; slots 0 and 1 are absent
     * because those views are found through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nestedScrollView, 2);
        sparseIntArray.put(R.id.toolbar_component, 3);
        sparseIntArray.put(R.id.headerDoubleText, 4);
        sparseIntArray.put(R.id.tv_info_message, 5);
    }

    public ActivityHeaderDoubleTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 6 is the slot count, one more than the highest index used (5).
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ActivityHeaderDoubleTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Only slots 1 and 5 are stored, through the parent, and the trailing 0 means no
        // observable fields are tracked.
        super(bindingComponent, view, (ProgressBar) objArr[1], (TextView) objArr[5], 0);
        HeaderDoubleText headerDoubleText = (HeaderDoubleText) objArr[4];
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[2];
        ToolbarComponent toolbarComponent = (ToolbarComponent) objArr[3];
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) objArr[0]).setTag(null);
        ((ProgressBar) this.loadingView).setTag(null);
        // Lets the binding be looked up later from its root view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 set above with just bit 2, so the first executeBindings sees 2 & 3 = 2
        // and applies the visibility.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Copies and clears the flags under the lock, so changes flagged meanwhile wait for the
        // next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((j & 3) != 0) {
            BindingAdapters.setVisibility((ProgressBar) this.loadingView, 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate-all bit tested through mask 3 in executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
