/*
 * ViewBinding over two layouts, told apart by layoutKind. The first constructor, used by
 * inflateTableTestInfo() for a RelativeLayout table row, sets kind 1. The second takes a
 * LinearLayout root with a header assistant and a chart and sets kind 0. The field names are
 * shared, so the view type in each field depends on the kind, and getRoot() returns contentLayout
 * for kind 1 and rootView otherwise.
 */
package app.binding.fitness;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.charts.LineChartExt;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import androidx.viewbinding.ViewBindings;

public final class TableTestInfoBinding implements ViewBinding {
    /**
     * For kind 1 this is the content table LinearLayout; for kind 0 it is the root that getRoot()
     * returns.
     */
    public final LinearLayout rootView;
    /**
     * For kind 1 this is the RelativeLayout root; for kind 0 it is an inner LinearLayout.
     */
    public final View contentLayout;
    /**
     * For kind 1 this is the Guideline; for kind 0 it is a LinearLayout.
     */
    public final View guideline;
    public final TextView auxText;
    /**
     * For kind 1 this is the arrow ImageView; for kind 0 it is the HeaderAssistant.
     */
    public final View arrowView;
    /**
     * For kind 1 this is the header ConstraintLayout; for kind 0 it is the LineChartExt.
     */
    public final View headerLayout;
    public final TextView dateText;
    public final TextView valueText;
    public final int layoutKind;

    /**
     * layout must be the inflated root, because getRoot() returns it for kind 1; linearLayout is
     * the content table, not the root.
     */
    public TableTestInfoBinding(RelativeLayout layout, Guideline guideline, ImageView imageView, LinearLayout linearLayout, ConstraintLayout layout1, TextView textView, TextView textView2, TextView textView3) {

        this.layoutKind = 1;

        this.contentLayout = layout;
        this.guideline = guideline;
        this.arrowView = imageView;
        this.rootView = linearLayout;
        this.headerLayout = layout1;
        this.auxText = textView;
        this.dateText = textView2;
        this.valueText = textView3;
    }

    /**
     * view is the root that getRoot() returns for kind 0.
     */
    public TableTestInfoBinding(LinearLayout view, LinearLayout layout, HeaderAssistant assistant, LineChartExt lineChart, LinearLayout layout1, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3) {
        this.layoutKind = 0;
        this.rootView = view;
        this.contentLayout = layout;
        this.arrowView = assistant;
        this.headerLayout = lineChart;
        this.guideline = layout1;
        this.auxText = tvLabel1;
        this.dateText = tvLabel2;
        this.valueText = tvLabel3;
    }


    @Override
    public View getRoot() {
        // A binding from inflateTableTestInfo() has kind 1 and returns its RelativeLayout; a
        // binding from the second constructor has kind 0 and returns rootView.
        switch (layoutKind) {
            case 1:
                return (RelativeLayout) contentLayout;
            default:
                return rootView;
        }
    }

    public static TableTestInfoBinding inflateTableTestInfo(LayoutInflater inflater, android.view.ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_table_test_info, parent, false);
        // missingId tracks the id about to be looked up, so the throw names the first absent view
        // among the seven required, checked in the order guideline, arrow, content table, header,
        // aux text, date text, value text.
        int missingId = R.id.guideline2;
        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline2);
        if (guideline2 != null) {
            missingId = R.id.iv_table_test_info_arrow;
            ImageView ivTableTestInfoArrow = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_table_test_info_arrow);
            if (ivTableTestInfoArrow != null) {
                missingId = R.id.layout_content_table;
                LinearLayout layoutContentTable = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_content_table);
                if (layoutContentTable != null) {
                    missingId = R.id.layout_header;
                    ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layout_header);
                    if (layoutHeader != null) {
                        missingId = R.id.tv_table_test_info_data_aux;
                        TextView tvTableTestInfoDataAux = (TextView) ViewBindings.findChildViewById(root, R.id.tv_table_test_info_data_aux);
                        if (tvTableTestInfoDataAux != null) {
                            missingId = R.id.tv_table_test_info_date;
                            TextView tvTableTestInfoDate = (TextView) ViewBindings.findChildViewById(root, R.id.tv_table_test_info_date);
                            if (tvTableTestInfoDate != null) {
                                missingId = R.id.tv_table_test_info_value;
                                TextView tvTableTestInfoValue = (TextView) ViewBindings.findChildViewById(root, R.id.tv_table_test_info_value);
                                if (tvTableTestInfoValue != null) {
                                    // The root cast expects item_table_test_info to have a
                                    // RelativeLayout root; any other root type throws
                                    // ClassCastException.
                                    return new TableTestInfoBinding((RelativeLayout) root, guideline2, ivTableTestInfoArrow, layoutContentTable, layoutHeader, tvTableTestInfoDataAux, tvTableTestInfoDate, tvTableTestInfoValue);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
