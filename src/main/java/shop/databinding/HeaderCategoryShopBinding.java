/*
 * View binding for the header of a category's product list, built by inflating
 * header_category_shop and resolving each child view once by id. The nested filter card is bound
 * through ItemCardFilterBinding, and the static find helper is also used by
 * HeaderShopProductBinding. Construction throws as soon as one id is not found.
 */
package shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.component.SearchComponent;

/**
 * View binding of header_category_shop, the header row of a category's product list. Every view is
 * required: a missing one fails with an exception naming its id.
 */
public final class HeaderCategoryShopBinding implements ViewBinding {

    public final ConstraintLayout ctlHeader;
    public final SearchComponent etxtSearch;
    public final ImageView imgOptions;
    public final TabLayout tabLayout;
    public final ItemCardFilterBinding cardFilter;
    public final View txtFiltered;
    public final TextView tvTxtFiltered;
    public final ImageView imgSeeMore;
    public final View ctlSeparator;
    public final TextView txtHHighLights;
    public final RecyclerView rvHighlights;
    public final TextView txtFilterResults;
    public final ImageView txtOrderSelectedIcon;
    public final TextView txtOrderSelected;
    public final TextView txtSortBy;
    /** Side margins (data-binding variables; the layout doesn't bind them). */
    public int marginStart;
    public int marginEnd;

    private HeaderCategoryShopBinding(View root) {
        // The inflated root is itself the header layout, so it is cast rather than looked up, and
        // getRoot returns it.
        ctlHeader = (ConstraintLayout) root;
        etxtSearch = find(root, R.id.etxt_search);
        imgOptions = find(root, R.id.img_options);
        tabLayout = find(root, R.id.tab_layout);
        // The card's own children are checked by ItemCardFilterBinding.bind, which throws naming
        // whichever of its two ids is absent.
        cardFilter = ItemCardFilterBinding.bind(find(root, R.id.card_filter));
        txtFiltered = find(root, R.id.txt_filtered);
        tvTxtFiltered = find(root, R.id.tv_txt_filtered);
        imgSeeMore = find(root, R.id.img_see_more);
        ctlSeparator = find(root, R.id.ctl_separator);
        txtHHighLights = find(root, R.id.txt_h_high_lights);
        rvHighlights = find(root, R.id.rv_highlights);
        txtFilterResults = find(root, R.id.txt_filter_results);
        txtOrderSelectedIcon = find(root, R.id.txt_order_selected_icon);
        txtOrderSelected = find(root, R.id.txt_order_selected);
        txtSortBy = find(root, R.id.txt_sort_by);
    }

    @SuppressWarnings("unchecked")
    /** The view with this id; a missing one fails with an exception naming it. */
    public static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name, so the message shows
            // which view is absent rather than a bare integer.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Unchecked cast: because of erasure the caller's field type decides T, so a view of the
        // wrong class fails with ClassCastException at the assignment, not here.
        return (T) view;
    }

    public static HeaderCategoryShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but unattached, then added by hand when
        // asked, so the root can be returned in both cases.
        View root = inflater.inflate(R.layout.header_category_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HeaderCategoryShopBinding(root);
    }

    @Override
    public View getRoot() {
        return ctlHeader;
    }
}
