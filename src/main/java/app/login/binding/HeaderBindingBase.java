/*
 * Abstract header binding that holds the avatar, logo icon, coordinator root and tab layout, plus
 * the selected-tab index the subclass applies to the tabs.
 */
package app.login.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class HeaderBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    public final ShapeableImageView avatar;
    public final AppCompatImageView logoIcon;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabLayout;

    /**
     * Write this only through setSelectedTab. Assigning the field directly marks nothing dirty, so
     * the tabs keep their old look until some other rebind happens.
     */
    public int selectedTab;

    public HeaderBindingBase(Object bindingComponent, View root, ShapeableImageView avatar, AppCompatImageView logoIcon, CoordinatorLayout coordinator, TabLayout tabLayout) {
        super(bindingComponent, root, 0);
        this.avatar = avatar;
        this.logoIcon = logoIcon;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
    }

    public abstract void setSelectedTab(int item);
}
