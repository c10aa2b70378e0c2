/*
 * Concrete binding for the icon-and-label option button. It maps four slots: the root, icon and
 * label come from binding tags and the card from its id. It then clears the tags and schedules a
 * full rebind. setColor stores the color, sets bit 0x1 under the lock and requests a rebind.
 * executeBindings later drains the bits and, when the color bit or the full-rebind bit 0x2 is set,
 * tints the icon and colors the label text with the same value.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemOptionIconBinding extends AbstractItemOptionIconBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview_item_option, 3);
    }

    public long mDirtyFlags = -1L;

    public ItemOptionIconBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, icon, label, then the card found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemOptionIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialCardView) bindings[3],
                (AppCompatImageView) bindings[1],
                (TextView) bindings[2]);
        this.icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. The color field is 0 unless setColor ran, and 0 is
            // applied as a transparent color.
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
        final int colorValue = mColor;
        // For example, setColor(c) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so both
        // views get c.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // ColorStateList.valueOf uses the one color for every state. Below that level the
                // icon keeps its own tint, while the label still changes.
                this.icon.setImageTintList(ColorStateList.valueOf(colorValue));
            }
            this.label.setTextColor(colorValue);
        }
    }

    @Override
    public final void setColor(int color) {
        this.mColor = color;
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
