/*
 * Card-based binding for a profession category item that maps the icon, label and title into
 * ProfessionCategoryBinding and resets the label's text colour on rebind. Four slots are mapped:
 * the CardView root, the tagged label, and the icon and title found by id. Construction registers
 * the binding and calls invalidateAll. executeBindings then clears the flags and, while the 0x2
 * bit is present, passes colour 0 to bindTextColor.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;

public final class ProfessionCategoryCardBinding extends ProfessionCategoryBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_professional_category_card, 2);
        sViewsWithIds.put(R.id.tv_profession_category_title, 3);
    }

    /**
     * -1 marks every bit pending until invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    public ProfessionCategoryCardBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 slots in all; null means no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ProfessionCategoryCardBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order is icon 2, label 1, title 3.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[3]);
        ((CardView) bindings[0]).setTag(null);
        // Clears the locating tag of the one tagged child, the label.
        this.categoryLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Snapshot and reset under one lock so no bit is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so the label gets
            // colour 0 on that pass.
            ButtonBindingAdapters.bindTextColor(this.categoryLabel, 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields exist, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
