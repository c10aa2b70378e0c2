/*
 * Binds a health test tab layout. Six slots from mapBindings fill the inherited container, header,
 * chart, tab strip and two text views, and executeBindings applies value as both the tab indicator
 * colour and the tab text colour. setValue sets bit 0 and invalidateAll sets bit 1. Each pass
 * takes and clears the mask under a lock and runs both tab adapters when either bit was set. The
 * container and tab strip, the two views not found by id, have their layout tags cleared in the
 * constructor.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import adapters.BindingAdapters;

public final class HealthTestBinding2 extends HealthTestTabBinding {

    /**
     * Header, title, no-data text and chart are found by id and stored in slots 2 to 5. Slot 0
     * (the container) and slot 1 (the tab strip) have no entry and are located by tag.
     */
    public static final android.util.SparseIntArray sViewIdMap;

    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.header_assistant, 2);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_health_test_title, 3);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_health_test_not_data, 4);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.line_chart_weight_info, 5);
    }

    /**
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public HealthTestBinding2(
            DataBindingComponent bindingComponent,
            View view) {
        // Six slots, 0 to 5. Each slot index used below must match one of these ids or one of the
        // two tagged views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIdMap));
    }

    private HealthTestBinding2(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // Each cast has to match the view type in the inflated layout, or construction throws
        // ClassCastException.
        super(
                bindingComponent,
                view,
                (LinearLayout) bindings[0],
                (HeaderAssistant) bindings[2],
                (LineChartExt) bindings[5],
                (TabLayout) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]
        );

        // Both tagged views have their markers cleared once mapBindings has located them.
        containerLayout.setTag(null);
        tabLayout.setTag(null);
        // This lets DataBindingUtil.getBinding(view) find this binding from the root.
        view.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // The first pass colours the tabs using value's current setting.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is swapped out under the lock that setValue also takes, so a change made
            // during the pass survives into the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int value = this.value;

        // Mask 3 is bit 0 or bit 1. For example, after setValue alone the mask is 1, and 1 & 3 =
        // 1, so the tabs are recoloured.
        if ((dirtyFlags & 3) != 0) {
            // Both adapters receive the same int, so the indicator and the tab text always change
            // together.
            BindingAdapters.setTabIndicatorColor(tabLayout, value);
            BindingAdapters.setTabTextColor(tabLayout, value);
        }


    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, from setValue or invalidateAll until the next
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setValue(int value) {
        // Stores into value, which this class inherits. executeBindings reads it after taking the
        // mask.
        this.value = value;
        synchronized (this) {
            // Bit 0 is OR-ed in, so a pending full-refresh bit survives.
            dirtyFlags |= 0x1L;
        }
        // Observers of the binding object are notified before the view update is requested.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so value can be changed only through setValue.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed here, so field events never mark the binding dirty.
        return false;
    }
}
