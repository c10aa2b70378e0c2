/*
 * Concrete binding for the VO2 test screen, the same as the tracing screen's binding except for
 * the RecyclerView id. The constructor maps four slots, clears tags, tags the root with this
 * binding and calls invalidateAll(). setValue() sets bit 1 and requests a rebind, and
 * executeBindings() applies the stored int as the progress bar color.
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

public final class VO2TestBindingImpl extends VO2TestBinding{
    /**
     * Maps rv_vO2_test to slot 2 and frame_loading to slot 3; slots 0 and 1 come from binding
     * tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 marks a value change and bit 2 a full rebind. The initial -1 keeps hasPendingBindings() true until the
     * first executeBindings().
     */
    public long dirtyFlags = -1L;

    public VO2TestBindingImpl(DataBindingComponent bindingComp, View rootView) {
        this(bindingComp, rootView, ViewDataBinding.mapBindings(bindingComp, rootView, 4, null, viewIdMap));
    }

    private VO2TestBindingImpl(DataBindingComponent bindingComp, View rootView, Object[] bindings) {
        // Slot 3 is the loading frame, slot 1 the progress bar and slot 2 the RecyclerView.
        super(bindingComp, rootView, (FrameLayout) bindings[3],
                (ProgressBar) bindings[1],
                (RecyclerView) bindings[2]);

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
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
        // Construction leaves the flags at 2, so the first pass colors the bar with 0; setValue(4)
        // leaves them at 1, so the next pass uses 4.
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
            // This assigns rather than ORs, but bit 2 triggers the same single adapter call, so a
            // dropped bit 1 loses nothing.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setValue(int value) {
        // The value is written before the flag, so the scheduled pass reads it.
        this.value = value;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.rv_vO2_test, 2);
        viewIdMap.put(R.id.frame_loading, 3);
    }

    // No variables: the value setter is the only input.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
