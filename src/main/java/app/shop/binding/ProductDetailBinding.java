/*
 * Binds the product-detail screen by mapping its toolbar, image pager and tab indicator, name,
 * prices, description, related-products label and separators into the ShopTabsBinding fields. No
 * values are bound from data, so executeBindings only clears the dirty flags and neither setter
 * has a body. invalidateAll still marks the binding pending and requests a rebind.
 */
package app.shop.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.ui.ToolbarComponent;

public final class ProductDetailBinding extends ShopTabsBinding {

    /**
     * Slots 1 to 12 are located by id. Slot 0, the root LinearLayout, is found through its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar_component, 1);
        sViewsWithIds.put(R.id.frame_images_product, 2);
        sViewsWithIds.put(R.id.view_pager_images_product, 3);
        sViewsWithIds.put(R.id.image_indicator_product, 4);
        sViewsWithIds.put(R.id.tv_shop_name_product, 5);
        sViewsWithIds.put(R.id.tv_shop_price_before_discount_product, 6);
        sViewsWithIds.put(R.id.tv_shop_price_product, 7);
        sViewsWithIds.put(R.id.tv_shop_description_label, 8);
        sViewsWithIds.put(R.id.separator_description, 9);
        sViewsWithIds.put(R.id.tv_shop_product_description, 10);
        sViewsWithIds.put(R.id.tv_shop_related_label, 11);
        sViewsWithIds.put(R.id.separator_related, 12);
    }

    public ProductDetailBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 13, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private ProductDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Maps by slot: 4 (the image indicator) fills tabs, 8 fills descriptionLabel, 5 (the
        // product name) fills title, 6 fills priceBeforeDiscount, 7 fills price, 10 fills
        // description, 11 fills relatedLabel and 3 fills imagePager.
        super(component, view, (TabLayout) bindings[4], (View) bindings[9], (View) bindings[12], (ToolbarComponent) bindings[1], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[11], (ViewPager2) bindings[3]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // Flag 4 makes hasPendingBindings report true until the next executeBindings resets it
            // to 0.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setHighlight(int i) {
    }

    @Override
    public final void setTintColor(int i) {
    }
}
