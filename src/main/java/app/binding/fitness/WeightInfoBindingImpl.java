/*
 * Concrete binding for the weight info screen. Construction maps four slots, clears tags, tags the
 * root with this binding and calls invalidateAll(). setValue() records the int and sets bit 1, and
 * executeBindings() passes the int to the setProgress adapter, where the VO2 and tracing bindings
 * use setProgressColor.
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

import app.binding.adapters.BindingAdapters;

import com.Zaltalin.TgApp.R;

public final class WeightInfoBindingImpl extends WeightInfoBinding{
    /**
     * Maps rv_weight_info to slot 2 and frame_loading to slot 3; slots 0 and 1 are found by
     * binding tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 marks a value change and bit 2 a full rebind. The initial -1 keeps hasPendingBindings() true until the
     * first executeBindings().
     */
    public long dirtyFlags = -1L;

    public WeightInfoBindingImpl(DataBindingComponent bindingComp, View rootView) {
        this(bindingComp, rootView, ViewDataBinding.mapBindings(bindingComp, rootView, 4, null, viewIdMap));
    }

    private WeightInfoBindingImpl(DataBindingComponent bindingComp, View rootView, Object[] bindings) {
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
        // Flags of 2 after construction give setProgress(bar, 0); setValue(60) sets the flags to
        // 1, and the next pass gives 60.
        if ((dirtyFlagsLocal & 3L) != 0L) {
            BindingAdapters.setProgress(this.progressBar, viewValue);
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
            // The assignment drops a pending bit 1, but bit 2 reapplies the current value anyway.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setValue(int value) {
        // The value is stored first, so the pass that requestRebind() schedules sees it.
        this.value = value;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(R.id.rv_weight_info, 2);
        viewIdMap.put(R.id.frame_loading, 3);
    }
}
