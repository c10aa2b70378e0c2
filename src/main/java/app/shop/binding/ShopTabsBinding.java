/*
 * Abstract data binding base for the product-detail layout. It holds the toolbar, the image pager
 * and its tab indicator, text views for name, prices, description and related label, and two
 * separators. Subclasses implement setHighlight and setTintColor, and the base registers no
 * observable fields.
 */
package app.shop.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class ShopTabsBinding extends ViewDataBinding {

    public static final int sBindingVersion = 0;
    public final TextView description;
    public final TextView descriptionLabel;
    public final ViewPager2 imagePager;
    public final TextView price;
    public final TextView priceBeforeDiscount;
    public final TextView relatedLabel;
    public final View separatorDescription;
    public final View separatorRelated;
    public final TabLayout tabs;
    public final TextView title;
    public final ToolbarComponent toolbar;

    /**
     * The positional text views map as textView to descriptionLabel, textView2 to title, textView3
     * to priceBeforeDiscount and textView4 to price, so callers must pass them in that order.
     */
    public ShopTabsBinding(Object obj, View view, TabLayout tabLayout, View separatorDescription, View separatorRelated, ToolbarComponent toolbarComponent, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView productDescription, TextView relatedLabel, ViewPager2 viewPagerProduct) {
        super(obj, view, 0);

        this.tabs = tabLayout;
        this.separatorDescription = separatorDescription;
        this.separatorRelated = separatorRelated;
        this.toolbar = toolbarComponent;
        this.descriptionLabel = textView;
        this.title = textView2;
        this.priceBeforeDiscount = textView3;
        this.price = textView4;
        this.description = productDescription;
        this.relatedLabel = relatedLabel;
        this.imagePager = viewPagerProduct;
    }

    public abstract void setHighlight(int i);

    public abstract void setTintColor(int i);
}
