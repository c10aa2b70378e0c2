/*
 * Holds typed references to the category filter dialog's views: the toolbar, the category name,
 * the sub-category list and the apply button. inflate builds the view tree, and the private
 * constructor looks up each view by id once, so callers reach the views through the fields instead
 * of searching the tree.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.ToolbarComponent;

import shop.databinding.HeaderCategoryShopBinding;

/** View binding of dialog_filter_in_category_shop: the sub-categories to filter by, and apply. */
public final class DialogFilterInCategoryShopBinding implements ViewBinding {

    public final LinearLayout root;
    public final ToolbarComponent toolbar;
    public final TextView categoryName;
    public final RecyclerView recyclerView;
    public final Button applyButton;
    /** Data-binding variables (the center's settings and name); the layout doesn't bind them. */
    public Object viewModel;
    public String centerName;

    /**
     * The inflated root must be a LinearLayout, or the cast throws ClassCastException.
     */
    private DialogFilterInCategoryShopBinding(View view) {
        root = (LinearLayout) view;
        toolbar = HeaderCategoryShopBinding.find(view, R.id.toolbar);
        categoryName = HeaderCategoryShopBinding.find(view, R.id.category_name);
        recyclerView = HeaderCategoryShopBinding.find(view, R.id.recycler_view);
        applyButton = HeaderCategoryShopBinding.find(view, R.id.apply_button);
    }

    public static DialogFilterInCategoryShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take parent's layout params.
        // parent must not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_filter_in_category_shop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new DialogFilterInCategoryShopBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
