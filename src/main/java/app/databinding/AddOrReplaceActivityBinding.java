/*
 * Binds a layout holding a card and a compact switch, and the switch is its only bound view,
 * always set to 0. Construction maps the layout's views into a slot array and hands the card and
 * the switch to the CardSwitchBinding superclass. It then marks the binding dirty, which schedules
 * a rebind. In that rebind, executeBindings takes and clears the dirty bits under the object lock
 * and pushes the value to the switch through CompactSwitchBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CardSwitchBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.card.MaterialCardView;
import com.zalnerix.common.customutils.CustomCompactSwitch;

import switchbinding.CompactSwitchBindingAdapter;

public final class AddOrReplaceActivityBinding extends CardSwitchBinding {
    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slots 0 and 1 are taken
     * by the root and the switch, so the IDed views start at slot 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit set of pending work; -1 starts with every bit set, but the constructor's invalidateAll
     * replaces it with 2.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.cardview_add_or_replace_activity, 2);
        viewIdMap.put(R.id.iv_add_or_replace_activity, 3);
        viewIdMap.put(R.id.tv_add_or_replace_activity, 4);
    }

    public AddOrReplaceActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: slots 0 to 4, which reaches the highest slot in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private AddOrReplaceActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[2]
                , (CustomCompactSwitch) bindings[1]
        );
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        ((CustomCompactSwitch) this.view3).setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding, where the data binding library
        // looks it up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int progressValue;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a change flagged during
            // binding waits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        progressValue = 0;
        // Bit 2 from invalidateAll passes the 3 mask, so each pass after construction or
        // invalidateAll rebinds the switch, always with 0.
        if (((dirtyFlags & 3L) != 0L)) {
            CompactSwitchBindingAdapter.bindSwitchState((CustomCompactSwitch) view3, progressValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    /**
     * No local fields are registered, so no observed change arrives here, and false means nothing
     * needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
