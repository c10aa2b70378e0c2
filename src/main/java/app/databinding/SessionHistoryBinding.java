/*
 * Concrete binding for the historical sessions screen, with a single bound progress value. The
 * constructor maps ten slots and passes six of them to the parent: the loading frame, empty panel,
 * progress bar, list, toolbar and name text. It clears the tags on the root and the progress bar
 * and schedules a full rebind. setProgressValue stores the value, sets bit 0x1 under the lock and
 * requests a rebind. executeBindings drains the bits and hands the value to
 * BindingAdapters.setProgressValue when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.ToolbarComponent;

import adapters.BindingAdapters;

public final class SessionHistoryBinding extends AbstractSessionHistoryBinding {

    /**
     * Slots 2 to 9 are found by id; slots 0 and 1, the root and the progress bar, come from
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_component, 2);
        sViewsWithIds.put(R.id.recycler_session_history, 3);
        sViewsWithIds.put(R.id.frame_loading, 4);
        sViewsWithIds.put(R.id.panel_without_data, 5);
        sViewsWithIds.put(R.id.tv_exercise_name, 6);
        sViewsWithIds.put(R.id.container_header, 7);
        sViewsWithIds.put(R.id.tv_series_name, 8);
        sViewsWithIds.put(R.id.tv_msg_without_data, 9);
    }

    public long mDirtyFlags = -1L;

    public SessionHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the two binding-tag views and the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SessionHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[4],
                (ConstraintLayout) bindings[5],
                (ProgressBar) bindings[1],
                (RecyclerView) bindings[3],
                (ToolbarComponent) bindings[2],
                (TextView) bindings[6]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which applies a progress value of 0 unless the setter ran
        // before it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment: the full-rebind bit covers the progress bit.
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
        final int progressValue = mProgressValue;
        // For example, setProgressValue(60) leaves the flags at 0x1, so the bar gets 60. A later
        // invalidateAll (0x2) reapplies the same stored value.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setProgressValue(this.progressBar, progressValue);
        }
    }

    @Override
    public final void setProgressValue(int progressValue) {
        this.mProgressValue = progressValue;
        synchronized (this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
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
