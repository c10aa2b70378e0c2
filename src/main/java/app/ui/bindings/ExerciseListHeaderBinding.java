/*
 * Serves two layouts through one set of fields. The five-argument constructor wraps a
 * CoordinatorLayout form as variant 0, while inflate builds variant 1 from
 * content_exercise_list_header with a LinearLayout root. The fields are typed as plain View so
 * that either form fits; the typed getters cast them back for variant 0, and getRoot casts the
 * root according to the variant.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.ToolbarComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExerciseListHeaderBinding implements ViewBinding {
  // Which layout this binding was built from; decides the type of the root.
  public final int variant;

  public final ViewGroup root;

  public final View imageWorkout;

  public final View toolbarComponent;

  public final View tvWorkoutObjective;

  public final View tvWorkoutTitle;

  /** The old diary feed's form (fragment_main_diary): loading frame, its progress bar, the card list, pull to refresh. */
  public ExerciseListHeaderBinding(CoordinatorLayout root, FrameLayout frameLoading, ProgressBar progressBarLoading,
      RecyclerView rvDiary, SwipeRefreshLayout swipeMainDiary) {
    // Stores the loading frame in imageWorkout, the progress bar in toolbarComponent, the list in
    // tvWorkoutObjective and the refresh layout in tvWorkoutTitle; the getters below read them
    // back from those slots.
    this(root, frameLoading, progressBarLoading, rvDiary, swipeMainDiary, 0);
  }

  /**
   * Only valid on a variant 0 binding. On an inflated binding imageWorkout is an
   * AppCompatImageView, so this cast throws ClassCastException.
   */
  public FrameLayout getFrameLoading() {
    return (FrameLayout) imageWorkout;
  }

  /**
   * Same precondition: a variant 1 binding holds a TextView here, so the cast fails.
   */
  public RecyclerView getRvDiary() {
    return (RecyclerView) tvWorkoutObjective;
  }

  public SwipeRefreshLayout getSwipeMainDiary() {
    return (SwipeRefreshLayout) tvWorkoutTitle;
  }

  public ExerciseListHeaderBinding(ViewGroup root,
      View imageWorkout,
      View toolbarComponent,
      View tvWorkoutObjective,
      View tvWorkoutTitle, int variant) {
    this.variant = variant;
    this.root = root;
    this.imageWorkout = imageWorkout;
    this.toolbarComponent = toolbarComponent;
    this.tvWorkoutObjective = tvWorkoutObjective;
    this.tvWorkoutTitle = tvWorkoutTitle;
  }

  @Override
  public View getRoot() {
    // Any variant other than 0 is treated as a LinearLayout root. A root of any other type throws
    // ClassCastException here.
    switch (variant) {
      case 0:
        return (CoordinatorLayout) root;
      default:
        return (LinearLayout) root;
    }
  }

  public static ExerciseListHeaderBinding inflate(LayoutInflater inflater, RecyclerView parent) {
    // Inflating with attachToParent set to false lets the parent supply layout params while the
    // caller decides when to add the view.
    View rootView = inflater.inflate(R.layout.content_exercise_list_header, parent, false);
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first required view that was
      // not found.
      id = R.id.image_workout;
      AppCompatImageView imageWorkout = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_workout);
      if (imageWorkout == null) {
        break missingId;
      }

      id = R.id.toolbar_component;
      ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(rootView, R.id.toolbar_component);
      if (toolbarComponent == null) {
        break missingId;
      }

      id = R.id.tv_workout_objective;
      TextView tvWorkoutObjective = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_workout_objective);
      if (tvWorkoutObjective == null) {
        break missingId;
      }

      id = R.id.tv_workout_title;
      TextView tvWorkoutTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_workout_title);
      if (tvWorkoutTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, which is what getRoot expects for variant 1.
      return new ExerciseListHeaderBinding((LinearLayout) rootView, imageWorkout, toolbarComponent,
          tvWorkoutObjective, tvWorkoutTitle, 1);
    }
    // Reached only when a lookup breaks out of the block; getResourceName turns the numeric id
    // into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
