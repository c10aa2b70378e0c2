/*
 * Binds one resource download list item. mapBindings locates the root, icon, date text and name
 * text, the constructor hands the three child views to the base class, and executeBindings tints
 * the icon with selectedIndex. setSelectedIndex sets bit 0 of a dirty mask and invalidateAll sets
 * bit 1. Each pass takes and clears the mask under a lock and applies the tint when either bit is
 * set, but only on API 21 or higher.
 */
package app.binding.fitness;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ResourceDownloadBinding extends BaseResourceDownloadBinding {
    /**
     * The date text goes to slot 2 and the name text to slot 3. Slot 0 (the FrameLayout root) and
     * slot 1 (the icon) have no id entry; the constructor clears their tags.
     */
    public static final SparseIntArray sViewIdMap;


    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_resource_download_date, 2);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_resource_download_name, 3);
    }

    /**
     * Starts at the long default of 0, is set to all ones in the constructor, and is then set to 2
     * by invalidateAll.
     */
    public long dirtyFlags;

    public ResourceDownloadBinding(
            DataBindingComponent bindingComponent,
            View view) {
        // Four slots. The base constructor receives the icon, date and name in the order of slots
        // 1, 2 and 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewIdMap));
    }

    private ResourceDownloadBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        super(
                bindingComponent,
                view,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        // Set here because the declaration has no initializer. invalidateAll below replaces it
        // with 2 before any pass runs.
        dirtyFlags = -1L;
        // The icon and the root after it had layout tags that mapBindings consumed; both are
        // nulled.
        icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the item root so that DataBindingUtil.getBinding(view) can
        // recover it.
        view.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // The first pass applies selectedIndex's current value, 0 by default, as the icon tint.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The locked swap keeps a setter call made during the pass pending for the next pass
            // instead of dropping it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int selectedIndex = this.selectedIndex;

        // Mask 3 is bit 0 (setSelectedIndex) or bit 1 (invalidateAll). For example, after only a
        // setter call the mask is 1, and 1 & 3 = 1.
        if ((dirtyFlags & 3) != 0) {
            // ImageView.setImageTintList exists only from API 21, so on older devices the icon is
            // left untinted.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // ColorStateList.valueOf gives one colour for every state. For example, 0xFFFF0000
                // would tint the icon opaque red whether it is pressed or not.
                this.icon.setImageTintList(ColorStateList.valueOf(selectedIndex));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while the mask still holds a bit that has not been applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-refresh bit, and it triggers the same tint update as bit 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            // OR keeps a pending full refresh.
            dirtyFlags |= 0x1L;
        }
        // Observers of the binding object are notified before the view update is requested.
        notifyChange();
        super.requestRebind();
    }

    // No variables: the index setters are the only inputs.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, field events are ignored.
        return false;
    }
}
