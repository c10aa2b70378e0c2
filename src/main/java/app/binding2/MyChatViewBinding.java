/*
 * Concrete binding for fragment_my_chat that resolves a seven-slot view array into MyChatBinding's
 * fields and repaints the progress bar on rebind. Construction maps the views, clears the locating
 * tags of the root and progress bar, registers itself on the root and calls invalidateAll.
 * executeBindings then consumes the 0x2 flag and passes colour 0 to the progress bar adapter.
 * There are no variables, so setVariable and onFieldChange report nothing handled.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zaltalin.TgApp.R;
import com.zalnerix.chat.ui.components.VideoCallComponent;

public final class MyChatViewBinding extends MyChatBinding {

    /**
     * Slots 2 to 6 are found by id; the tagged progress bar takes slot 1 and the root slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout_my_chat, 2);
        sViewsWithIds.put(R.id.rv_main_chat, 3);
        sViewsWithIds.put(R.id.frame_loading, 4);
        sViewsWithIds.put(R.id.card_videocall_component, 5);
        sViewsWithIds.put(R.id.item_videocall_component, 6);
    }

    /**
     * -1 sets every bit so work counts as pending until invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    public MyChatViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots in all; null means no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MyChatViewBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order is card 5, loading frame 4, video-call component 6, progress bar 1, list 3,
        // swipe layout 2.
        super(bindingComponent, root, (CardView) bindings[5], (FrameLayout) bindings[4],
                (VideoCallComponent) bindings[6], (ProgressBar) bindings[1],
                (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        // Registers this binding on the root under R.id.dataBinding for later lookup.
        root.setTag(R.id.dataBinding, this);
        // Queues the first executeBindings so the progress bar colour is set once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
            // Snapshot and reset under one lock so no bit set meanwhile is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Colour 0 is passed on every pass where 0x1 or 0x2 is set, which after invalidateAll
            // means 0x2.
            adapters.BindingAdapters.setProgressColor(this.progressBar, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields exist, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
