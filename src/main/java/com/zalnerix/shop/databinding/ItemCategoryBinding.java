/*
 * Finds the category tile's picture and two labels by id inside an inflated item_category root and
 * keeps them as fields. inflate builds the view and hands it to bind, which does the lookup and
 * fails at once if any view is absent.
 */
package com.zalnerix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Zaltalin.TgApp.R;

/** View binding of item_category: one shop category tile (picture, name, "selection" label). */
public final class ItemCategoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivShopImageCategory;
    @NonNull
    public final TextView tvShopCategoryTitleLabel;
    @NonNull
    public final TextView tvShopSelectsProductsLabel;

    private ItemCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivShopImageCategory,
                                @NonNull TextView tvShopCategoryTitleLabel, @NonNull TextView tvShopSelectsProductsLabel) {
        this.rootView = rootView;
        this.ivShopImageCategory = ivShopImageCategory;
        this.tvShopCategoryTitleLabel = tvShopCategoryTitleLabel;
        this.tvShopSelectsProductsLabel = tvShopSelectsProductsLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the tile root itself; attaching
        // happens afterwards.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, when one fails, the exception below names the
        // view that was missing.
        int id = R.id.iv_shop_image_category;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        // The nested checks stop at the first absent view, looking up the image, then the title,
        // then the selection label.
        if (image != null) {
            id = R.id.tv_shop_category_title_label;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.tv_shop_selects_products_label;
                TextView selects = ViewBindings.findChildViewById(rootView, id);
                if (selects != null) {
                    // The cast assumes the layout root is a FrameLayout; any other root type
                    // throws ClassCastException.
                    return new ItemCategoryBinding((FrameLayout) rootView, image, title, selects);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id tried into
        // its package-qualified resource name, so a missing title label reports
        // tv_shop_category_title_label.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
