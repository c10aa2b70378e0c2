/*
 * View binding for the header of a product's details page. header_shop_product is inflated, and
 * its title, prices, description and related-products views are resolved once by id through
 * HeaderCategoryShopBinding.find, so any absent id throws while the binding is built. The margin
 * fields are not read in this class.
 */
package shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

/** View binding of header_shop_product, the header row of a product's details. */
public final class HeaderShopProductBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView txtTitleProduct;
    public final TextView priceCurrent;
    public final TextView priceBeforeDiscount;
    public final View ctlDescription;
    public final TextView txtDescription;
    public final TextView txtDescriptionLabel;
    public final View txtRelations;
    public final TextView txtRelated;
    /** Side margins (data-binding variables; the layout doesn't bind them). */
    public int marginStart;
    public int marginEnd;

    private HeaderShopProductBinding(View view) {
        // The layout's root is the LinearLayout that getRoot returns, so it is cast instead of
        // looked up.
        root = (LinearLayout) view;
        txtTitleProduct = HeaderCategoryShopBinding.find(view, R.id.txt_title_product);
        priceCurrent = HeaderCategoryShopBinding.find(view, R.id.price_current);
        priceBeforeDiscount = HeaderCategoryShopBinding.find(view, R.id.price_before_discount);
        ctlDescription = HeaderCategoryShopBinding.find(view, R.id.ctl_description);
        txtDescription = HeaderCategoryShopBinding.find(view, R.id.txt_description);
        txtDescriptionLabel = HeaderCategoryShopBinding.find(view, R.id.txt_description_label);
        txtRelations = HeaderCategoryShopBinding.find(view, R.id.txt_relations);
        txtRelated = HeaderCategoryShopBinding.find(view, R.id.txt_related);
    }

    public static HeaderShopProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by an explicit addView after an unattached inflate; with
        // true, parent must be non-null.
        View view = inflater.inflate(R.layout.header_shop_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new HeaderShopProductBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
