/*
 * Binds the sign-up/login header layout and keeps its tab layout's background and indicator in
 * step with a selected-tab index. setSelectedTab stores the index, sets dirty bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the
 * lock and, if either bit is set, passes the index to both tab adapters.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class HeaderBinding  extends HeaderBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_login_imageView_header, 2);
        sViewsWithIds.put(R.id.iv_login_ic_launcher, 3);
        sViewsWithIds.put(R.id.iv_tg_ic_launcher, 4);
        sViewsWithIds.put(R.id.initViewPager, 5);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_sing_up_login and binds it without a binding component. attachToRoot
        // decides whether the view is added to root.
        return new HeaderBinding(null, inflater.inflate(R.layout.fragment_sing_up_login, root, attachToRoot));
    }

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are used: slot 0 is the root coordinator and slot 1 the tab layout, both found
        // by tag, and the ids fill slots 2 to 5.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes avatar and slot 4 becomes logoIcon. The views in slots 2 and 5 are mapped
        // but not kept in any field.
        super(bindingComponent, root, (ShapeableImageView)bindings[3],
                (AppCompatImageView)bindings[4],
                (CoordinatorLayout)bindings[0],
                (TabLayout)bindings[1]);

        this.coordinator.setTag((Object)null);
        this.tabLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int selectedTab = this.selectedTab;
        // Mask 3 covers bit 1 from setSelectedTab and bit 2 from invalidateAll. For example,
        // setSelectedTab(1) leaves the flags at 1, 1&3 is 1, so the background and the indicator
        // are both set for tab 1 together.
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.setTabBackground(this.tabLayout, selectedTab);
            BindingAdapters.setTabIndicator(this.tabLayout, selectedTab);
        }
    }

    @Override
    public final void setSelectedTab(int item) {
        this.selectedTab = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters; no BR id is bound here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: colours and state change only through the setters.
        return false;
    }
}
