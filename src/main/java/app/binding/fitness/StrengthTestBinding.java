/*
 * Base data binding for the strength test card. It holds the container, header, chart, legend row,
 * tab strip and three texts, but no value field or setter. inflate() inflates
 * content_strength_test, attaches it if asked and wraps it in StrengthTestBindingImpl.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public abstract class StrengthTestBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final HeaderAssistant assistantView;
    public final LineChartExt chartView;
    public final LinearLayout legendLayout;
    public final TabLayout tabLayout;
    public final TextView notDataText;
    public final TextView titleText;
    public final TextView totalText;
    public static final int defaultValue = 0;

    public StrengthTestBinding(Object component, View rootView, LinearLayout containerLayout, HeaderAssistant assistantView, LineChartExt chartView, LinearLayout legendLayout, TabLayout tabLayout, TextView notDataText, TextView titleText, TextView totalText) {
        super(component, rootView, 0);
        this.containerLayout = containerLayout;
        this.assistantView = assistantView;
        this.chartView = chartView;
        this.legendLayout = legendLayout;
        this.tabLayout = tabLayout;
        this.notDataText = notDataText;
        this.titleText = titleText;
        this.totalText = totalText;
    }

    /** Inflates content_strength_test and binds it. */
    public static StrengthTestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // Inflating with attach false keeps the returned view as the layout's own root. With true,
        // LayoutInflater would return the parent instead.
        View root = inflater.inflate(com.Zaltalin.TgApp.R.layout.content_strength_test, parent, false);
        // When attach is true, parent must be non-null, or addView() throws NullPointerException.
        if (attach) parent.addView(root);
        return new StrengthTestBindingImpl(null, root);
    }
}
