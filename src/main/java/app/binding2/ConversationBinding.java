/*
 * Concrete binding for the conversation_input layout that supplies the send, reset-files and
 * search-files buttons, the message field and the progress bar to ConversationInputBinding. The
 * constructor maps views into an 8-slot array, clears the tags of the root and progress bar,
 * registers itself on the root and schedules a first bind. executeBindings sets the progress bar
 * colour to 0 whenever the snapshot holds either bit of 0x3. The class has no setters, so rebinds
 * start from invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ConversationBinding extends ConversationInputBinding {

    /**
     * Slots 2 to 7 are found by id; slot 2, the files frame, and slot 6, the message frame, are
     * mapped but not passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_conversation_files, 2);
        sViewsWithIds.put(R.id.btn_conversation_search_files, 3);
        sViewsWithIds.put(R.id.btn_conversation_reset_files, 4);
        sViewsWithIds.put(R.id.btn_consersation_send_message, 5);
        sViewsWithIds.put(R.id.frame_conservation_message, 6);
        sViewsWithIds.put(R.id.et_conversation_message, 7);
    }

    /**
     * Starts with every bit set so the binding reports pending work until the constructor narrows
     * it to 0x2.
     */
    public long mDirtyFlags = -1;

    public ConversationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root, the tagged progress bar and the six id-mapped views; null means
        // no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ConversationBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order is send 5, reset 4, search 3, message 7, progress bar 1; slot 0 is the root
        // layout.
        super(bindingComponent, root, (ImageView) bindings[5], (ImageView) bindings[4],
                (ImageView) bindings[3], (TextInputEditText) bindings[7],
                (ProgressBar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root and progress bar are the two slots not found by id, so only their locating tags
        // are cleared.
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Queues the first executeBindings so the progress bar colour is set once after inflation.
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
            // Snapshot and reset under one lock so no bit set in between is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the literal colour 0 on every pass; after invalidateAll the flags are 0x2,
            // and 0x2 & 0x3 is non-zero, so this runs.
            adapters.BindingAdapters.setProgressColor(this.progressBar, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    /**
     * No observable fields exist, so nothing here triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
