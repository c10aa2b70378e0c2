/*
 * Concrete binding for a text-only option card, built on CardItemBindingBase. That base's
 * constructor takes the card and label views, and it supplies labelView and pendingValue. This
 * binding maps three slots, clears the tags and schedules a full rebind. setLabelValue stores an
 * int in pendingValue, sets bit 0x1 and requests a rebind. executeBindings applies that int as the
 * label's text color when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemOptionTextBinding extends CardItemBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview_item_option, 2);
    }

    public long mDirtyFlags = -1L;

    public ItemOptionTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemOptionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the card, found by id; slot 1, the label, and slot 0, the root frame, come
        // from binding tags.
        super(bindingComponent, root,
                (MaterialCardView) bindings[2],
                (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.labelView.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // The first pass applies pendingValue as it stands when the pass runs.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The stored int is used as a color, not as text: setLabelValue(c) ends with
        // labelView.setTextColor(c) on the next pass.
        final int labelValue = pendingValue;
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelView.setTextColor(labelValue);
        }
    }

    @Override
    public final void setLabelValue(int value) {
        this.pendingValue = value;
        synchronized (this) {
            // Or-ed under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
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
