/*
 * Binds an already inflated product-card view by looking up its image, pre-discount price, price
 * and title children and wrapping them with the root ConstraintLayout. The lookups run in a fixed
 * order and stop at the first missing view, which is reported through an exception.
 */
package app.shop.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductBinding implements ViewBinding {

    public final TextView beforeDiscount;
    public final ShapeableImageView imageView;
    public final TextView price;
    public final ConstraintLayout root;
    public final TextView title;

    public ItemProductBinding(ConstraintLayout constraintLayout, ShapeableImageView ivShopProductImage, TextView productBeforeDiscount, TextView shopProductPrice, TextView shopProductTitle) {
        this.root = constraintLayout;
        this.imageView = ivShopProductImage;
        this.beforeDiscount = productBeforeDiscount;
        this.price = shopProductPrice;
        this.title = shopProductTitle;
    }

    /**
     * view must be the card's root. It is cast to ConstraintLayout once all four children are
     * found, and nothing is inflated or attached here.
     */
    public static ItemProductBinding bind(View view) {
        // Tracks the id of the view being looked up for the error message
        int i = R.id.iv_shop_product_image;
        // If the image is missing, i still holds iv_shop_product_image, so the message names that
        // id.
        ShapeableImageView ivShopProductImage = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_shop_product_image);
        if (ivShopProductImage != null) {
            i = R.id.tv_shop_product_before_discount;
            TextView productBeforeDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_shop_product_before_discount);
            if (productBeforeDiscount != null) {
                i = R.id.tv_shop_product_price;
                TextView shopProductPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_shop_product_price);
                if (shopProductPrice != null) {
                    i = R.id.tv_shop_product_title;
                    TextView shopProductTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_shop_product_title);
                    if (shopProductTitle != null) {
                        // The cast requires the bound view itself to be a ConstraintLayout.
                        return new ItemProductBinding((ConstraintLayout) view, ivShopProductImage, productBeforeDiscount, shopProductPrice, shopProductTitle);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. The message carries the full
        // resource name of the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
