/*
 * Inflates the highlighted-product layout and builds a binding over its image, title, description,
 * price and pre-discount price views. inflate always inflates without attaching, adds the view to
 * the parent only when asked, and then looks up each required child in a fixed order. The first
 * child that cannot be found ends the lookup with an exception naming its resource id. The card
 * and guideline are checked for presence but not kept. getRoot hands back the outer FrameLayout.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHighlightProductBinding implements ViewBinding {

    public final TextView beforeDiscount;
    public final TextView description;
    public final ShapeableImageView imageView;
    public final TextView price;
    public final FrameLayout root;
    public final TextView title;

    public ItemHighlightProductBinding(FrameLayout frameLayout, ShapeableImageView ivShopHightlightProduct, TextView productHighlightProductBeforeDiscount, TextView shopHighlightProductDescription, TextView shopHightlightProductPrice, TextView tvShopHightlightProductTitle) {
        this.root = frameLayout;
        this.imageView = ivShopHightlightProduct;
        this.beforeDiscount = productHighlightProductBeforeDiscount;
        this.description = shopHighlightProductDescription;
        this.price = shopHightlightProductPrice;
        this.title = tvShopHightlightProductTitle;
    }

    public static ItemHighlightProductBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // Passing false makes inflate return the layout's own root instead of the parent, and
        // leaves attaching to the addView call below.
        View view = inflater.inflate(R.layout.item_highlight_product, viewGroup, false);
        // z decides whether the new view is added to viewGroup.
        if (z) {
            viewGroup.addView(view);
        }
        // Tracks the id of the view being looked up for the error message
        int i = R.id.card_highlight_product;
        // Each level updates i before its lookup. For example, if the price view is missing, i
        // holds tv_shop_highlight_product_price when the exception is built.
        if (((CardView) ViewBindings.findChildViewById(view, R.id.card_highlight_product)) != null) {
            i = R.id.guideline;
            if (((Guideline) ViewBindings.findChildViewById(view, R.id.guideline)) != null) {
                i = R.id.iv_shop_highlight_product;
                ShapeableImageView ivShopHighlightProduct = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_shop_highlight_product);
                if (ivShopHighlightProduct != null) {
                    i = R.id.tv_shop_highlight_product_before_discount;
                    TextView productHighlightProductBeforeDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_shop_highlight_product_before_discount);
                    if (productHighlightProductBeforeDiscount != null) {
                        i = R.id.tv_shop_highlight_product_description;
                        TextView shopHighlightProductDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tv_shop_highlight_product_description);
                        if (shopHighlightProductDescription != null) {
                            i = R.id.tv_shop_highlight_product_price;
                            TextView shopHightlightProductPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_shop_highlight_product_price);
                            if (shopHightlightProductPrice != null) {
                                i = R.id.tv_shop_highlight_product_title;
                                TextView tvShopHightlightProductTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_shop_highlight_product_title);
                                if (tvShopHightlightProductTitle != null) {
                                    // The root is cast to FrameLayout, so the layout's top view
                                    // must be one.
                                    return new ItemHighlightProductBinding((FrameLayout) view, ivShopHighlightProduct, productHighlightProductBeforeDiscount, shopHighlightProductDescription, shopHightlightProductPrice, tvShopHightlightProductTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id left in i into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
