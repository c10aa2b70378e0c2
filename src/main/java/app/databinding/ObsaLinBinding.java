/*
 * Concrete binding for a list screen with a RecyclerView, a loading frame and a progress bar whose
 * progress follows mProgressValue. setProgressValue stores the value, sets dirty bit 1 and
 * requests a rebind; invalidateAll sets bit 2; executeBindings takes and clears the bits under the
 * lock and passes the value to BindingAdapters.setProgress when either is set.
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

public final class ObsaLinBinding extends AbstractRecyclerBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ObsaLinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root CoordinatorLayout at 0, the progress bar at 1, and the RecyclerView
        // and loading frame at 2 and 3 through VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ObsaLinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (FrameLayout) objs[3], (ProgressBar) objs[1], (RecyclerView) objs[2]);
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) objs[0]).setTag(null);
        this.progressBar.setTag(null);
        root.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // Replaces the all-ones marker with bit 2 so the first rebind pushes the initial value.
        invalidateAll();
    }

    @Override // app.databinding.AbstractRecyclerBinding
    public final void setProgressValue(int progressValue) {
        this.mProgressValue = progressValue;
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
        // Read after the lock is released; a newer value set meanwhile also sets a bit and
        // schedules another pass.
        int i = this.mProgressValue;
        // Example: setProgressValue(40) leaves flags at 1; 1 & 3 is non-zero, so setProgress
        // receives 40. After invalidateAll, flags are 2 and the stored value is applied again.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setProgress(this.progressBar, i);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.Zaltalin.TgApp.R.id.recycler_self_training, 2);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.frame_loading, 3);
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
