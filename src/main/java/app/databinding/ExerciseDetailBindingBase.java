/*
 * Declares the views of the add-or-replace exercise detail screen: an action button, a loading
 * frame, an image, a muscle group layout, an exercise player, a progress bar, a toolbar and four
 * text views. It also holds two ints that concrete bindings store before rebinding. Since the
 * binding tracks no observable fields, the two abstract setters are the only way values reach the
 * views. inflate builds the binding from fragment_add_or_replace_exercise_detail through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;

public abstract class ExerciseDetailBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final CustomButton actionButton;
    public final FrameLayout loadingLayout;
    public final ImageView imageView;
    public final LinearLayout groupLayout;
    public final PlayerExerciseComponent playerComponent;
    public final ProgressBar progressBar;
    public final ToolbarComponent toolbarComponent;
    /**
     * In ExerciseDetailBinding this receives tv_description, while descriptionView receives
     * tv_exercise_details_title.
     */
    public final TextView titleView;
    public final TextView descriptionView;
    /**
     * In ExerciseDetailBinding this receives tv_group_muscle, while muscleTitleView receives
     * tv_group_muscle_title.
     */
    public final TextView muscleView;
    public final TextView muscleTitleView;
    /**
     * Set by setProgressValue and read into both the button value and the progress bar.
     */
    public int pendingValue;
    /**
     * Set by setTitleValue and read into the button title.
     */
    public int pendingTitle;

    public ExerciseDetailBindingBase(Object bindingComponent, View view, CustomButton actionButton, FrameLayout loadingLayout, ImageView imageView, LinearLayout groupLayout, PlayerExerciseComponent playerComponent, ProgressBar progressBar, ToolbarComponent toolbarComponent, TextView titleView, TextView descriptionView, TextView muscleView, TextView muscleTitleView) {
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.loadingLayout = loadingLayout;
        this.imageView = imageView;
        this.groupLayout = groupLayout;
        this.playerComponent = playerComponent;
        this.progressBar = progressBar;
        this.toolbarComponent = toolbarComponent;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.muscleView = muscleView;
        this.muscleTitleView = muscleTitleView;
    }

    /**
     * Implementations store the value, raise a dirty bit and schedule a rebind; they do not update
     * the views at once.
     */
    public abstract void setProgressValue(int progressValue);

    public abstract void setTitleValue(int titleValue);

    public static ExerciseDetailBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_add_or_replace_exercise_detail, root, attachToRoot);
    }

    public static ExerciseDetailBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_add_or_replace_exercise_detail, null, false);
    }
}
