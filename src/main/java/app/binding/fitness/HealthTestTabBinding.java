/*
 * Base data binding for the health test tab layout. It holds the container, header, chart, tab
 * strip and two texts, plus an int value; inflate() passes the inflated view to the
 * HealthTestBinding2 subclass.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public abstract class HealthTestTabBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final HeaderAssistant assistantView;
    public final LineChartExt chartView;
    public final TabLayout tabLayout;
    public final TextView notDataText;
    public final TextView titleText;
    public static final int defaultValue = 0;
    public int value;

    public HealthTestTabBinding(Object component, View rootView, LinearLayout containerLayout, HeaderAssistant assistantView, LineChartExt chartView, TabLayout tabLayout, TextView notDataText, TextView titleText) {
        // The 0 means no local observable fields are tracked.
        super(component, rootView, 0);
        this.containerLayout = containerLayout;
        this.assistantView = assistantView;
        this.chartView = chartView;
        this.tabLayout = tabLayout;
        this.notDataText = notDataText;
        this.titleText = titleText;
    }

    public abstract void setValue(int value);

    /**
     * attachToParent goes to the inflater unchanged, and the component is null.
     */
    public static HealthTestTabBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return new HealthTestBinding2(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.health_test_tab, parent, attachToParent));
    }
}
