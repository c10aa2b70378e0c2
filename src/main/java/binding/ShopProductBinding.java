/*
 * View binding for the shop_product layout, written by hand. inflate builds the root, the
 * constructor finds four child views through HeaderCategoryShopBinding.find, and getRoot hands the
 * root back.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

import shop.databinding.HeaderCategoryShopBinding;

/** View binding of shop_product: a product's details, related products and the buy button. */
public final class ShopProductBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView ivNoProductSelected;
    public final RecyclerView rvProducts;
    public final ProgressBar pbLoadingProducts;
    public final View layoutBtnBuyFromWeb;
    /** The center's colours (data-binding variables; the layout doesn't bind them). */
    public int colorPicker;
    public int btnBackgroundPicker;

    private ShopProductBinding(View view) {
        // The cast requires shop_product's top view to be a LinearLayout; any other root throws
        // ClassCastException here.
        root = (LinearLayout) view;
        ivNoProductSelected = HeaderCategoryShopBinding.find(view, R.id.iv_no_product_selected);
        rvProducts = HeaderCategoryShopBinding.find(view, R.id.rv_products);
        pbLoadingProducts = HeaderCategoryShopBinding.find(view, R.id.pb_loading_products);
        layoutBtnBuyFromWeb = HeaderCategoryShopBinding.find(view, R.id.layout_btn_buy_from_web);
    }

    public static ShopProductBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's XML layout parameters are
        // dropped and the caller must add root to a container itself.
        return new ShopProductBinding(inflater.inflate(R.layout.shop_product, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
