/*
 * Abstract data-binding holder for the register-in-calendar screen. It keeps the register button,
 * the loading frame with its progress bar, and the activity list, plus a button color and a
 * progress value that a subclass applies to those views. The static inflate methods create the
 * binding for fragment_register_sport_activity_in_calendar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.common.customutils.CustomButton;

public abstract class AbstractCalendarBinding extends ViewDataBinding {
    public static final int NONE;

    public int mButtonColor;
    /**
     * Progress value kept for the subclass, which feeds it to both the register button and the
     * progress bar when bindings run.
     */
    public int mProgressValue;

    public final CustomButton registerButton;
    public final FrameLayout loadingFrame;
    public final ProgressBar progressBar;
    public final RecyclerView sportActivityRecycler;

    static {
        NONE = 0;
    }

    public AbstractCalendarBinding(Object bindingComponent, View root, CustomButton registerButton,
                                   FrameLayout loadingFrame, ProgressBar progressBar, RecyclerView sportActivityRecycler) {
        super(bindingComponent, root, 0);
        this.registerButton = registerButton;
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.sportActivityRecycler = sportActivityRecycler;

    }

    public abstract void setButtonColor(int buttonColor);

    public abstract void setProgressValue(int progressValue);

    public static AbstractCalendarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_register_sport_activity_in_calendar, root, attachToRoot);
    }

    /**
     * Inflates detached from any parent; the caller adds the root view.
     */
    public static AbstractCalendarBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_register_sport_activity_in_calendar, null, false);
    }
}
