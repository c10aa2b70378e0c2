/*
 * Binds a labelled compact-switch row. mapBindings fills 3 slots: the CustomCompactSwitch at slot
 * 1 is stored as DateHeaderBinding's contentLayout, and the TextView at slot 2 as dateText.
 * invalidateAll sets mask 2 and requests a rebind. executeBindings clears the mask under lock and,
 * when bit 0 or 1 is set, passes 0 to CompactSwitchBindingAdapter.setSwitchChecked.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomCompactSwitch;

import switchadapters.CompactSwitchBindingAdapter;

public final class SwitchBinding extends DateHeaderBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only the text view has a mapped id; the root and the switch at slots 0 and 1 come from
        // binding tags.
        SwitchBinding.VIEW_IDS.put(R.id.textView, 2);
    }

    public SwitchBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, SwitchBinding.VIEW_IDS));
    }

    private SwitchBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The switch fills the superclass's ViewGroup parameter, so code here casts contentLayout
        // back to CustomCompactSwitch.
        super(bindingComponent, view, (CustomCompactSwitch) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ((CustomCompactSwitch) this.contentLayout).setTag((Object) null);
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
        // After invalidateAll, 2 & 3 = 2, so the checked state is set once per invalidation.
        if ((0x3L & dirtyFlags) != 0x0L) {
            CompactSwitchBindingAdapter.setSwitchChecked((CustomCompactSwitch) this.contentLayout, 0);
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
            // Bit 1, which the 0x3 test in executeBindings picks up.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
