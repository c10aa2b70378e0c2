/*
 * Concrete binding for the tracing screen. The constructor maps four slots, clears the binding
 * tags on the root and progress bar, registers itself on the root and forces a full rebind.
 * setValue() flags a change, and executeBindings() then sets the progress bar's color from the
 * stored int.
 */
package app.binding.fitness;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;

import com.Zaltalin.TgApp.R;

public final class RecyclerProgressBindingImpl extends RecyclerProgressBinding{
    /**
     * Maps the RecyclerView and loading frame ids to slots 2 and 3; slots 0 and 1 come from
     * binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 marks a value change and bit 2 a full rebind. Starting at -1 sets every bit, so hasPendingBindings()
     * stays true until the first executeBindings().
     */
    public long dirtyFlags = -1L;

    public RecyclerProgressBindingImpl(DataBindingComponent bindingComp, View rootView) {
        this(bindingComp, rootView, ViewDataBinding.mapBindings(bindingComp, rootView, 4, null, viewIdMap));
    }

    private RecyclerProgressBindingImpl(DataBindingComponent bindingComp, View rootView, Object[] bindings) {
        // Slot 3 is the loading frame, slot 1 the progress bar and slot 2 the RecyclerView.
        super(bindingComp, rootView, (FrameLayout) bindings[3],
                (ProgressBar) bindings[1],
                (RecyclerView) bindings[2]);

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        // The R.id.dataBinding tag lets the data binding library find this binding from the root
        // view later.
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int viewValue = this.value;
        // Either bit runs the adapter. After construction (flags 2) it receives 0, and after
        // setValue(7) it receives 7; if the flags were already 0, nothing is rebound.
        if ((dirtyFlagsLocal & 3L) != 0L) {
            BindingAdapters.setProgressColor(this.progressBar, viewValue);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped, but bit 2 alone still
            // reapplies the current value.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setValue(int value) {
        // The value is stored before the flag, so the pass triggered by requestRebind() sees it.
        this.value = value;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.rv_tracing, 2);
        viewIdMap.put(R.id.frame_loading, 3);
    }

    // No variables: the index setters are the only inputs.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
