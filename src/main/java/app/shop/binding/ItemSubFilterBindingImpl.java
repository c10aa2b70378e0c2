/*
 * Concrete binding for a sub-filter row. It maps the root, the inner layout, the check box, the
 * divider, the arrow and the nested content container once, then tracks tint and refresh requests
 * in a dirty-flag word. setTintColor and invalidateAll set bits and request a rebind.
 * executeBindings clears the bits under the lock and sets the check box's button tint when a
 * relevant bit is set.
 */
package app.shop.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.LinearLayoutBinding;

import com.Zaltalin.TgApp.R;

public final class ItemSubFilterBindingImpl extends ItemSubFilterBinding {

    /**
     * Slots 3 to 5 hold views found by id (divider, sub-filter arrow and nested content), while
     * slots 0 to 2 are found through tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.view_shop_divider_subilter, 3);
        sViewsWithIds.put(R.id.iv_item_intake_arrow_subFilter, 4);
        sViewsWithIds.put(R.id.content_subsubfilter_shop_category, 5);
    }

    public ItemSubFilterBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private ItemSubFilterBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 5 is passed as container, slot 1 as rootLayout and slot 4 as arrowIcon.
        super(component, view, (CheckBox) bindings[2], (LinearLayout) bindings[5], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[4]);
        // The -1 is overwritten by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1;
        View view_shop_divider_subilter = (View) bindings[3];
        if (view_shop_divider_subilter != null) {
            LinearLayoutBinding.bind(view_shop_divider_subilter);
        }
        // Clears the tags that located the tag-found views, now that they are held directly.
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is set by setTintColor and bit 2 by invalidateAll, and mask 3 matches either. For
        // example, flags 3 after a refresh plus a color change still tint only once.
        int i = this.color;
        // Button tinting needs API 21
        if ((dirtyFlags & 3L) != 0L && android.os.Build.VERSION.SDK_INT >= 21) {
            this.checkBox.setButtonTintList(ColorStateList.valueOf(i));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the refresh bit, which executeBindings treats the same as a color change.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setTintColor(int i) {
        this.color = i;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers hear about the change first, then a rebind is scheduled to apply the tint.
        notifyChange();
        requestRebind();
    }
}
