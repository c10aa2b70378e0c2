/*
 * Concrete binding for the strength test card. The constructor maps ten view slots, passes eight
 * of them to the superclass, then clears tags, registers itself on the root and calls
 * invalidateAll(). executeBindings() resets the flags, and if bit 1 or bit 2 was set it puts the
 * tab strip at index 0 through the same two adapters the measurements binding uses.
 */
package app.binding.fitness;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

/**
 * With no setValue, only the initial -1 and invalidateAll() ever mark this binding dirty.
 */
public final class StrengthTestBindingImpl extends StrengthTestBinding{



    /**
     * Holds the ids for slots 2 to 9; slot 0 (the root LinearLayout) and slot 1 (the tab strip)
     * come from binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Replaced by 2 through invalidateAll() at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public StrengthTestBindingImpl(DataBindingComponent bindingComp, View rootView) {
        this(bindingComp, rootView, ViewDataBinding.mapBindings(bindingComp, rootView, 10, null, viewIdMap));
    }

    private StrengthTestBindingImpl(DataBindingComponent bindingComp, View rootView, Object[] bindings) {
        // Slot order is 0 container (the root), 2 header, 6 chart, 7 legend row, 1 tabs, 4 no-data
        // text and 3 title. Slot 9, the weight legend text, becomes totalText.
        super(bindingComp, rootView, (LinearLayout) bindings[0],
                (HeaderAssistant) bindings[2], (LineChartExt) bindings[6],
                (LinearLayout) bindings[7], (TabLayout) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[9]);
        // This clears the plain tag on the slot-0 root and on the tab strip; the keyed
        // R.id.dataBinding tag set next is separate from it.
        this.containerLayout.setTag(null);
        this.tabLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            // Snapshot and reset under the lock, matching hasPendingBindings() and invalidateAll().
            this.dirtyFlags = 0L;
        }

        // The tab is always bound to 0, the same as defaultValue, on the first pass and after
        // every invalidateAll().
        if ((dirtyFlagsLocal & 3L) != 0L) {
            BindingAdapters.setTabValue(this.tabLayout, 0);
            BindingAdapters.setTabDefault(this.tabLayout, 0);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any flag bit remains set.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // After construction, bit 2 is the only bit this class ever sets.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.header_assistant, 2);
        viewIdMap.put(R.id.tv_health_test_title, 3);
        viewIdMap.put(R.id.tv_health_test_not_data, 4);
        viewIdMap.put(R.id.layout_graph, 5);
        viewIdMap.put(R.id.line_chart_strength_info, 6);
        viewIdMap.put(R.id.ly_legend, 7);
        viewIdMap.put(R.id.tv_legend_repetitions, 8);
        viewIdMap.put(R.id.tv_legend_weight, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
