/*
 * Abstract data-binding holder for the add-or-replace sport activity screen. It stores typed
 * references to the toolbar, tabs, loading indicators, description and observation views, the
 * machine info block and the nested series-item binding. It also holds two bound integers, a
 * button color and a progress value. A subclass maps the inflated view tree into the constructor
 * arguments and pushes the two integers into the views when bindings run. Callers inflate through
 * the static methods, then set values through setButtonColor and setProgressValue; the getters at
 * the end return some fields under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class AbstractBraroViaBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Holds the value last given to setButtonColor. getButtonColor returns it without touching any
     * view.
     */
    public int mButtonColor;
    /**
     * Holds the value last given to setProgressValue. It can be ahead of what the views show until
     * the scheduled rebind runs.
     */
    public int mProgressValue;

    public final CustomButton addOrReplaceButton;
    /**
     * A binding object for an included layout, not a plain view. Its own bindings run as part of
     * this binding's.
     */
    public final SeriesItemBinding itemBraroVia;
    public final TextInputEditText observerInput;
    public final FrameLayout loadingFrame;
    public final Group disabledObservationGroup;
    public final ConstraintLayout machineInfoLayout;
    public final ImageView exerciseImage;
    public final ShapeableImageView machineIcon;
    public final ImageView observationsIcon;
    public final FrameLayout addOrReplaceContainer;
    public final LinearLayout descriptionTab;
    public final LinearLayout observationTab;
    public final ProgressBar loadingIndicator;
    public final ProgressBar secondaryLoadingIndicator;
    public final TabLayout tabLayout;
    public final ToolbarComponent toolbar;
    public final TextView descriptionText;
    public final TextView machineNameText;
    public final TextView sportActivityTitleText;

    static {
        NONE = 0;
    }

    public AbstractBraroViaBinding(Object bindingComponent, View root, CustomButton addOrReplaceButton,
                                    SeriesItemBinding itemBraroVia, TextInputEditText observerInput,
                                    FrameLayout loadingFrame, Group disabledObservationGroup,
                                    ConstraintLayout machineInfoLayout, ImageView exerciseImage,
                                    ShapeableImageView machineIcon, ImageView observationsIcon,
                                    FrameLayout addOrReplaceContainer, LinearLayout descriptionTab,
                                    LinearLayout observationTab, ProgressBar loadingIndicator,
                                    ProgressBar secondaryLoadingIndicator, TabLayout tabLayout,
                                    ToolbarComponent toolbar,
                                    TextView descriptionText, TextView machineNameText,
                                    TextView sportActivityTitleText) {

        // The last argument is the local field count passed to ViewDataBinding; this binding
        // declares one.
        super(bindingComponent, root, 1);
        this.addOrReplaceButton = addOrReplaceButton;
        this.itemBraroVia = itemBraroVia;
        this.observerInput = observerInput;
        this.loadingFrame = loadingFrame;
        this.disabledObservationGroup = disabledObservationGroup;
        this.machineInfoLayout = machineInfoLayout;
        this.exerciseImage = exerciseImage;
        this.machineIcon = machineIcon;
        this.observationsIcon = observationsIcon;
        this.addOrReplaceContainer = addOrReplaceContainer;
        this.descriptionTab = descriptionTab;
        this.observationTab = observationTab;
        this.loadingIndicator = loadingIndicator;
        this.secondaryLoadingIndicator = secondaryLoadingIndicator;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.machineNameText = machineNameText;
        this.sportActivityTitleText = sportActivityTitleText;
    }

    public abstract void setButtonColor(int buttonColor);

    public abstract void setProgressValue(int progressValue);

    /**
     * Returns the binding that DataBindingUtil creates for fragment_add_or_replace_sport_activity.
     * attachToRoot decides whether the inflated root is added to root.
     */
    public static AbstractBraroViaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_add_or_replace_sport_activity, root, attachToRoot);
    }

    /**
     * Detached inflate: the root view has no parent until the caller adds it.
     */
    public static AbstractBraroViaBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_add_or_replace_sport_activity, null, false);
    }

    // The names the class details screen reads.
    public FrameLayout getLayoutButtonAddOrReplace() { return addOrReplaceContainer; }

    public ImageView getIvExerciseDetail() { return exerciseImage; }

    /**
     * Returns the nested series-item binding itself, so callers reach its views through that
     * object.
     */
    public SeriesItemBinding getEditViewSportActivity() { return itemBraroVia; }

    /**
     * Reads the stored field, so it reflects the latest setProgressValue call even before the
     * views are rebound.
     */
    public int getProgressValue() { return mProgressValue; }

    /**
     * Same as getProgressValue, but for the stored button color.
     */
    public int getButtonColor() { return mButtonColor; }
}
