/*
 * Holds typed references to the sort dialog's four radio options and its apply and cancel buttons.
 * inflate builds the view tree, and the private constructor looks up each view by id once, so
 * callers reach them through the fields.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

import shop.databinding.HeaderCategoryShopBinding;

/** View binding of dialog_order_by_shop: the four sort orders, apply and cancel. */
public final class DialogOrderByShopBinding implements ViewBinding {

    public final LinearLayout root;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final RadioButton optionFour;
    public final Button applyButton;
    public final Button cancelButton;
    /** Data-binding variable (the center's settings); the layout doesn't bind it. */
    public Object viewModel;

    private DialogOrderByShopBinding(View view) {
        // The layout's root must be a LinearLayout; any other root makes this cast throw
        // ClassCastException.
        root = (LinearLayout) view;
        optionOne = HeaderCategoryShopBinding.find(view, R.id.option_one);
        optionTwo = HeaderCategoryShopBinding.find(view, R.id.option_two);
        optionThree = HeaderCategoryShopBinding.find(view, R.id.option_three);
        optionFour = HeaderCategoryShopBinding.find(view, R.id.option_four);
        applyButton = HeaderCategoryShopBinding.find(view, R.id.apply_button);
        cancelButton = HeaderCategoryShopBinding.find(view, R.id.cancel_button);
    }

    public static DialogOrderByShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards means the inflated
        // root is returned either way, rather than parent. Passing true with a null parent throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.dialog_order_by_shop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new DialogOrderByShopBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
