/*
 * Concrete binding for the measurements test layout. The constructor maps the inflated views into
 * six slots, then marks the binding dirty and asks for a rebind. setValue() stores the int and
 * sets bit 1, and invalidateAll() sets bit 2. executeBindings() later takes and clears the flags
 * under the lock, and if either bit was set it pushes the value to the tab strip through two
 * binding adapters.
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

public final class HealthTestBindingImpl extends HealthTestBinding{



    /**
     * Maps view ids to slot indexes for mapBindings. Slots 0 and 1, the root LinearLayout and the
     * tab strip, are absent because they are found by their binding tags, which the constructor
     * then clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * invalidateAll() at the end of the constructor replaces -1 with 2.
     */
    public long dirtyFlags = -1L;

    public HealthTestBindingImpl(DataBindingComponent bindingComp, View rootView) {
        this(bindingComp, rootView, ViewDataBinding.mapBindings(bindingComp, rootView, 6, null, viewIdMap));
    }

    private HealthTestBindingImpl(DataBindingComponent bindingComp, View rootView, Object[] bindings) {
        // Slot order is 2 header assistant, 5 chart, 1 tab strip, 4 no-data text and 3 title; the
        // superclass takes notDataText before titleText.
        super(bindingComp, rootView, (HeaderAssistant) bindings[2],
                (LineChartExt) bindings[5], (TabLayout) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tabLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int viewValue = this.value;
        // The mask 3 covers bit 1 from setValue() and bit 2 from invalidateAll(). After
        // construction the flags are 2, so the first pass binds 0 to the tab strip; after
        // setValue(3) they are 1, so the next pass binds 3.
        if ((dirtyFlagsLocal & 3L) != 0L) {
            BindingAdapters.setTabValue(this.tabLayout, viewValue);
            BindingAdapters.setTabDefault(this.tabLayout, viewValue);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setValue(int value) {
        // The value is stored before the dirty bit, so the pass that requestRebind() schedules
        // reads the new number.
        this.value = value;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // notifyChange() alerts property listeners of this observable binding, and requestRebind()
        // schedules executeBindings().
        this.notifyChange();
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.header_assistant, 2);
        viewIdMap.put(R.id.tv_health_test_title, 3);
        viewIdMap.put(R.id.tv_health_test_not_data, 4);
        viewIdMap.put(R.id.line_chart_measurements_info, 5);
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
