/*
 * Binds one weight history row. mapBindings locates the root, icon, three text views and a
 * guideline, the constructor hands the icon and texts to the base class, and executeBindings tints
 * the icon with selectedIndex. setSelectedIndex sets bit 0 of a dirty mask and invalidateAll sets
 * bit 1. Each pass copies and clears the mask under a lock and applies the tint when either bit is
 * set, but only on API 21 or newer.
 */
package app.binding.fitness;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WeightHistoryItemBinding extends BaseWeightHistoryBinding {


    /**
     * The date, hour and value texts and the guideline go to slots 2 to 5. Slot 0 (the
     * ConstraintLayout root) and slot 1 (the icon) have no id entry; the constructor clears their
     * tags.
     */
    public static final android.util.SparseIntArray sViewIdMap;

    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_info_weiging_history_date, 2);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_info_weiging_history_hour, 3);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_info_weiging_history_value, 4);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.guideline, 5);
    }

    /**
     * invalidateAll at the end of the constructor overwrites this with 2.
     */
    public long dirtyFlags = -1L;

    public WeightHistoryItemBinding(
            DataBindingComponent bindingComponent,
            View view) {
        // Six slots, 0 to 5. Slot 5 is read only for the guideline's type check.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIdMap));
    }

    private WeightHistoryItemBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // Slots 1 to 4 go to the base class in the order icon, date, hour, value, matching its
        // parameters.
        super(
                bindingComponent,
                view,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);

        // The guideline has no field; the cast only checks the bound view's type.
        Guideline guideline = (Guideline) bindings[5];
        // The icon and the root after it had layout tags that mapBindings consumed; both are
        // nulled.
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding for a row, for example in a
        // list adapter.
        view.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // The first pass tints the icon with selectedIndex's default of 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is swapped out under the setter's lock, so a change made mid-pass stays
            // pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int selectedIndex = this.selectedIndex;

        // Either bit qualifies. For example, a fresh row has mask 2, and 2 & 3 = 2, so the first
        // pass always applies the tint.
        if ((dirtyFlags & 3) != 0) {
            // setImageTintList is available from API 21. Below that the branch is skipped and the
            // icon keeps its drawable's own colours.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // ColorStateList.valueOf wraps the int as one colour used for every view state.
                this.icon.setImageTintList(ColorStateList.valueOf(selectedIndex));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Non-zero means a setter call or invalidateAll has not yet been applied.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the full refresh and triggers the same tint update as bit 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            // OR keeps any pending full-refresh bit.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the rebind is requested.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so selectedIndex can be set only through setSelectedIndex.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields exist, so field events are always ignored.
        return false;
    }
}
