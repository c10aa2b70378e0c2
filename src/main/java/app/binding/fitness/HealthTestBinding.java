/*
 * Base data binding for the measurements test layout. It holds the header, chart, tab strip and
 * two text views, plus an int value that the subclass binds; inflate() builds
 * HealthTestBindingImpl from the inflated content_measurements_test.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public abstract class HealthTestBinding extends ViewDataBinding {
    public final HeaderAssistant assistantView;
    public final LineChartExt chartView;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView notDataText;
    public static final int defaultValue = 0;
    /**
     * Written by the subclass's setValue() and read when bindings execute; it is 0 until set.
     */
    public int value;

    public HealthTestBinding(Object component, View rootView, HeaderAssistant assistantView, LineChartExt chartView, TabLayout tabLayout, TextView notDataText, TextView titleText) {
        // The 0 tells ViewDataBinding that this binding observes no local observable fields.
        super(component, rootView, 0);
        this.assistantView = assistantView;
        this.chartView = chartView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.notDataText = notDataText;
    }

    public abstract void setValue(int value);

    /** Inflates content_measurements_test and binds it. */
    public static HealthTestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // The component is passed as null, and attach goes to the inflater unchanged.
        return new HealthTestBindingImpl(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.content_measurements_test, parent, attach));
    }
}
