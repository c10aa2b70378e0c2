/*
 * Binds the blood pressure test layout. mapBindings collects four views into an array, the private
 * constructor passes the loading container, bar and list to the base class, and executeBindings
 * applies selectedIndex as the loading bar's colour. A dirty bit mask decides when that work runs:
 * setSelectedIndex sets bit 0 and invalidateAll sets bit 1. Each call to executeBindings takes the
 * mask under a lock, clears it, and updates the colour if either bit was set.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;

public final class BloodPressureTestBinding extends BaseBloodPressureTestBinding {


    /**
     * Maps view ids to bindings slots: the list goes to slot 2 and the loading frame to slot 3.
     * Slots 0 and 1 are not listed; they hold the root and the loading bar, the two views whose
     * tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewIdMap;

    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.rv_blood_pressure_test, 2);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.frame_loading, 3);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 2, the
     * full-refresh bit.
     */
    public long dirtyFlags = -1L;

    public BloodPressureTestBinding(
            DataBindingComponent bindingComponent,
            View view) {
        // Slot count 4 covers indices 0 to 3, and every cast in the private constructor depends on
        // the layout having views of those types.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewIdMap));
    }

    private BloodPressureTestBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        super(
                bindingComponent,
                view,
                (FrameLayout) bindings[3],
                (ProgressBar) bindings[1],
                (RecyclerView) bindings[2]);

        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Like the root just before it, the loading bar carries a data binding layout tag that
        // mapBindings has already read, so the tag is set to null.
        this.loadingBar.setTag(null);
        // This tag is how DataBindingUtil.getBinding finds this binding from the root view.
        view.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // Schedules the first pass so the bar is coloured with selectedIndex, which is 0 until it
        // is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a setter called during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int selectedIndex = this.selectedIndex;

        // Mask 3 matches bit 0 (setSelectedIndex) or bit 1 (invalidateAll). For example, after
        // only a setter call the mask is 1, and 1 & 3 = 1, so the colour is reapplied.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setProgressColor(loadingBar, selectedIndex);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter call or invalidateAll until executeBindings zeroes the
            // mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            // OR keeps any pending full-refresh bit from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the rebind is requested.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are recognised: every id returns false, so selectedIndex can be set
        // only through its setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a field change never marks this binding
        // dirty.
        return false;
    }
}
