/*
 * Holds typed references to the category product screen's root frame, loading bar and product
 * list. inflate inflates without a parent and checks that both child views exist before building
 * the binding, so a binding never holds a null view.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Zaltalin.TgApp.R;

/** View binding of fragment_categories_shop: the paged product list and its progress bar. */
public final class FragmentCategoriesShopBinding implements ViewBinding {

    public final FrameLayout root;
    public final ProgressBar pbLoading;
    public final RecyclerView rvProductsList;
    /** The list's side margin (data-binding variable; the layout doesn't bind it). */
    public int dimens;

    private FragmentCategoriesShopBinding(FrameLayout root, ProgressBar pbLoading, RecyclerView rvProductsList) {
        this.root = root;
        this.pbLoading = pbLoading;
        this.rvProductsList = rvProductsList;
    }

    public static FragmentCategoriesShopBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into layout params.
        View view = inflater.inflate(R.layout.fragment_categories_shop, null, false);
        // id tracks the lookup in progress, so the exception names the missing view. For example,
        // if pb_loading is found but rv_products_list isn't, the exception names rv_products_list.
        int id = R.id.pb_loading;
        ProgressBar pbLoading = ViewBindings.findChildViewById(view, id);
        if (pbLoading != null) {
            id = R.id.rv_products_list;
            RecyclerView rvProductsList = ViewBindings.findChildViewById(view, id);
            if (rvProductsList != null) {
                return new FragmentCategoriesShopBinding((FrameLayout) view, pbLoading, rvProductsList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
