/*
 * Abstract binding for the exercise search header. It holds four selector filter buttons, an
 * included option-icon binding, the search field, the filter group, the toolbar and two text
 * views. It also carries a custom colour that subclasses apply to the filter buttons. Both inflate
 * methods go through DataBindingUtil with the same header layout, so the object returned is the
 * binding class the library registers for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.SelectorButtonCustom;

public abstract class ExerciseSearchBinding extends ViewDataBinding {
  public final SelectorButtonCustom filterButtonOne;
  public final SelectorButtonCustom filterButtonTwo;
  public final AbstractItemOptionIconBinding includedSelector;
  public final SelectorButtonCustom filterButtonThree;
  public final SelectorButtonCustom filterButtonFour;
  public final TextInputEditText searchExercise;
  public final LinearLayout filterGroup;
  public final ToolbarComponent toolbar;
  public final TextView emptyListText;
  public final TextView showingExercisesText;
  /**
   * Last colour passed to setCustomColor, and 0 until that call. The field is public, so writing
   * it directly skips the rebind that the setter schedules.
   */
  public int customColor;

  public ExerciseSearchBinding(
          Object _bindingComponent, View _root, SelectorButtonCustom filterButtonOne,
          SelectorButtonCustom filterButtonTwo,
          AbstractItemOptionIconBinding includedSelector,
          SelectorButtonCustom filterButtonThree,
          SelectorButtonCustom filterButtonFour, TextInputEditText searchExercise,
          LinearLayout filterGroup, ToolbarComponent toolbar, TextView emptyListText,
          TextView showingExercisesText) {
    super(_bindingComponent, _root, 1);
    this.filterButtonOne = filterButtonOne;
    this.filterButtonTwo = filterButtonTwo;
    this.includedSelector = includedSelector;
    this.filterButtonThree = filterButtonThree;
    this.filterButtonFour = filterButtonFour;
    this.searchExercise = searchExercise;
    this.filterGroup = filterGroup;
    this.toolbar = toolbar;
    this.emptyListText = emptyListText;
    this.showingExercisesText = showingExercisesText;
  }

  public static final int DEFAULT_VARIABLE_ID = 0;

  public abstract void setCustomColor(int customColor);

    public static ExerciseSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // This variant can attach the inflated header to root straight away.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.content_add_or_replace_exercise_header, root, attachToRoot);
    }

    public static ExerciseSearchBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and is not
        // attached, so the caller must add it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.content_add_or_replace_exercise_header, null, false);
    }
}
