/*
 * Holds the nutritional analysis screen's loading frame, progress bar and list, plus one int
 * input, while NutritionalAnalysisBinding carries out the binding. inflate inflates
 * fragment_nutritional_analysis with a null parent and no attachment, then always wraps it in that
 * subclass. setSelectedIndex is the path by which a colour value reaches the progress bar.
 */
package app.binding.fitness;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseNutritionalAnalysisBinding extends ViewDataBinding {

    /**
     * A count of zero means ViewDataBinding registers no listeners for local observable fields.
     */
    public static final int sLocalFieldCount = 0;
    public final FrameLayout loadingContainer;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;


    public BaseNutritionalAnalysisBinding(
            Object bindingComponent,
            View view,
            FrameLayout loadingContainer,
            ProgressBar loadingBar,
            RecyclerView rvNutritionalAnalysis) {
        super(bindingComponent, view, sLocalFieldCount);

        this.loadingContainer = loadingContainer;
        this.loadingBar = loadingBar;
        // rvNutritionalAnalysis is stored as recyclerView; the subclass fills it from bindings
        // slot 2.
        this.recyclerView = rvNutritionalAnalysis;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /**
     * Read by executeBindings on each pass. Only setSelectedIndex also raises the dirty bit that
     * makes the next pass apply it.
     */
    public int selectedIndex;

    /** Inflates fragment_nutritional_analysis and binds it. */
    public static BaseNutritionalAnalysisBinding inflate(LayoutInflater inflater) {
        return new NutritionalAnalysisBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_nutritional_analysis, null, false));
    }
}
