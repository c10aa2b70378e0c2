/*
 * View binding for a shop row showing two products side by side, built on a generic holder of a
 * root group, three untyped slots and a layout code. inflate() inflates the row and checks for the
 * guideline and both product containers in turn. It binds each container with
 * ItemProductBinding.bind and stores the guideline and the left and right bindings under code 3.
 * getRoot() and the typed getters cast rootView according to the code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.binding.ItemProductBinding;

import com.Zaltalin.TgApp.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProductShopRowBinding implements ViewBinding {
    // Tells which layout the root view belongs to
    public final int layoutType;
    public final ViewGroup rootView;
    /**
     * For code 3, first is the Guideline while second and third are ItemProductBinding objects, so
     * callers cast accordingly.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ProductShopRowBinding(ViewGroup rootView, Object first, Object second, Object third, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
                return (LinearLayout) this.rootView;
            case 2:
                return (FrameLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }

    @NonNull
    public final FrameLayout getFrameLayout() {
        switch (this.layoutType) {
            case 2:
                return (FrameLayout) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }

    @NonNull
    public final LinearLayout getLinearLayout() {
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    @NonNull
    public static ProductShopRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.layout_products_shop_row, parent, false);
        int id = R.id.guideline;
        Guideline guideLine = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline);
        if (guideLine != null) {
            id = R.id.product_left;
            View productLeftView = ViewBindings.findChildViewById(root, R.id.product_left);
            if (productLeftView != null) {
                // The left product is bound before the right container is looked up. A missing
                // right container still throws with product_right's name.
                ItemProductBinding productLeftBinding = ItemProductBinding.bind(productLeftView);
                id = R.id.product_right;
                View productRightView = ViewBindings.findChildViewById(root, R.id.product_right);
                if (productRightView != null) {
                    return new ProductShopRowBinding((ConstraintLayout) root, guideLine, productLeftBinding, ItemProductBinding.bind(productRightView), 3);
                }
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
