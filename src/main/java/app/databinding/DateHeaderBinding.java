/*
 * Concrete binding for the date-header layout that applies one text colour to the separator view.
 * setTextColor stores the colour, marks dirty bit 1 and requests a rebind; invalidateAll sets bit
 * 2; executeBindings takes and clears the bits under the lock and recolours the separator when
 * either bit is set. The date view is wired through the base class but never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class DateHeaderBinding extends BaseDateHeaderBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public DateHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slot 0 is the root FrameLayout, slot 1 the
        // separator and slot 2 the date view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private DateHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(root, (TextView) objs[2], (TextView) objs[1], bindingComponent);
        this.dirtyFlags = -1L;
        ((FrameLayout) objs[0]).setTag(null);
        this.separatorText.setTag(null);
        root.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // Replaces the all-ones marker with bit 2 so the first rebind applies the current colour.
        invalidateAll();
    }

    @Override // app.databinding.BaseDateHeaderBinding
    public final void setTextColor(int textColor) {
        this.textColorValue = textColor;
        synchronized (this) {
            // Bit 1 marks a pending colour. Example: setTextColor(c) leaves flags at 1, and 1 & 3
            // is non-zero, so the next executeBindings sets c on the separator.
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setter called after this snapshot sets a fresh bit
            // and gets its own rebind.
            this.dirtyFlags = 0L;
        }
        int i = this.textColorValue;
        if ((dirtyFlags & 3) != 0) {
            this.separatorText.setTextColor(i);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.Zaltalin.TgApp.R.id.tv_date, 2);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.separator, 3);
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
