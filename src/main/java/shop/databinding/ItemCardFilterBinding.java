/*
 * Binds the filter card's icon and label from a view that is already inflated, which
 * HeaderCategoryShopBinding passes in as its card_filter child.
 */
package shop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Zaltalin.TgApp.R;

/** View binding of item_card_filter: the "filter by" card (icon and label). */
public final class ItemCardFilterBinding implements ViewBinding {

    public final CardView card;
    public final ImageView imgIcon;
    public final TextView txtLabel;
    /** Side margins (data-binding variables; the layout doesn't bind them). */
    public int marginStart;
    public int marginEnd;

    private ItemCardFilterBinding(CardView card, ImageView imgIcon, TextView txtLabel) {
        this.card = card;
        this.imgIcon = imgIcon;
        this.txtLabel = txtLabel;
    }

    public static ItemCardFilterBinding bind(View view) {
        // id is reassigned before each lookup, so when a view is missing the single throw below
        // names the id that failed; the icon is checked first.
        int id = R.id.img_icon;
        ImageView imgIcon = ViewBindings.findChildViewById(view, id);
        if (imgIcon != null) {
            id = R.id.txt_label;
            TextView txtLabel = ViewBindings.findChildViewById(view, id);
            if (txtLabel != null) {
                // The given view is cast to CardView and becomes the root; a view of another type
                // fails here with ClassCastException.
                return new ItemCardFilterBinding((CardView) view, imgIcon, txtLabel);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return card;
    }
}
