/*
 * Drives a list screen with a loading overlay. setColor stores the colour and requests a rebind,
 * and executeBindings passes the colour to BindingAdapters.setTintColor for the spinner. The
 * static block fills viewIds when the class loads. mapBindings can then place the loading frame
 * and the list in slots 2 and 3, while slot 1 holds the spinner bound by tag and slot 0 the root.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;

/**
 * Binding of fragment_professional_for_new_chat, as the data-binding compiler leaves it: the list
 * and the loading frame whose spinner follows color (dirty bit 1; 2 is the full rebind).
 */
public final class LoadingListBindingImpl extends LoadingListBinding {
    public static final SparseIntArray viewIds;
    /**
     * Starts as -1L, every bit set; the constructor's invalidateAll replaces it with 2 before the
     * first rebind.
     */
    public long dirtyFlags = -1L;

    public LoadingListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 4-slot array, using viewIds for the views found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private LoadingListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the frame, the spinner and the list in that order, which are slots
        // 2, 1 and 3.
        super(bindingComponent, view, (FrameLayout) bindings[2], (ProgressBar) bindings[1], (RecyclerView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Only the root and the spinner carry binding tags to clear; the frame and the list were
        // found by id.
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setColor(int color) {
        this.mColor = color;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 3 matches both bits: setColor on clean flags gives dirtyFlags 1, and 1 & 3 is 1, so
        // the tint is re-applied; a pass with flags 0 skips it.
        if ((dirty & 3L) != 0L) {
            BindingAdapters.setTintColor(this.progressBar, this.mColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is handled by id; the colour can only be set through setColor.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Although it sits after the members, this initializer runs at class load, before any
        // constructor can read viewIds.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.frame_loading_new_chat, 2);
        viewIds.put(R.id.rv_professionals_for_new_chat, 3);
    }
}
