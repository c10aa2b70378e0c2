/*
 * Binds the timetable booking screen. Four mapped slots send the TabLayout at slot 1 and the
 * ToolbarComponent at slot 2 to AbstractLayoutBinding, and the tab layout is read back through its
 * container field. invalidateAll sets mask 2 and requests a rebind. executeBindings clears the
 * mask under lock and, when bit 0 or 1 is set, calls BindingAdapters.tabMode and then tabGravity
 * on the tabs, each with 0.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.AbstractLayoutBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.ui.ToolbarComponent;

import adapters.BindingAdapters;

public final class TimetableBookingBinding extends AbstractLayoutBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // The toolbar maps to slot 2 and the pager to slot 3; slots 0 and 1 come from binding
        // tags.
        TimetableBookingBinding.VIEW_IDS.put(R.id.toolbar_component, 2);
        TimetableBookingBinding.VIEW_IDS.put(R.id.view_pager_timetable_booking, 3);
    }

    public TimetableBookingBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, TimetableBookingBinding.VIEW_IDS));
    }

    private TimetableBookingBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The superclass keeps the tab layout in container, so each use below casts it back to
        // TabLayout.
        super(bindingComponent, view, (TabLayout) bindings[1], (ToolbarComponent) bindings[2]);
        this.dirtyFlags = -1L;
        final ViewPager2 pager = (ViewPager2) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        ((TabLayout) this.container).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With mask 2, 2 & 3 = 2, so mode and gravity are both applied in the same pass, mode
        // first.
        if ((0x3L & dirtyFlags) != 0x0L) {
            BindingAdapters.tabMode((TabLayout) this.container, 0);
            BindingAdapters.tabGravity((TabLayout) this.container, 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1, matched by the 0x3 mask in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
