/*
 * Resolves Android data-binding objects for the 31 layouts listed here. A layout resource id is
 * turned into a small index through layoutIdToIndex, the root view's tag is checked against the
 * exact "layout/<name>_0" string for that layout, and the matching binding class is constructed.
 * getLayoutId goes the other way, from a tag string to a layout id, through TAG_TO_LAYOUT.
 * collectDependencies names two further mappers for layouts this class does not list. Both tables
 * are filled by static initializers when the class loads and are not changed afterwards, so adding
 * a layout means one put in each table plus a new case in the switch of getDataBinder.
 */
package com.zalnerix.training;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

import app.databinding.AddNewElementBindingImpl;
import app.databinding.AddOrReplaceActivityBinding;
import app.databinding.AddOrReplaceElementBinding;
import app.databinding.AddOrReplaceExerciseBinding;
import app.databinding.AddOrReplaceExerciseListBinding;
import app.databinding.CalendarBinding;
import databinding.ContentWorkoutDetailsFooterBinding;
import databinding.ContentWorkoutDetailsHeaderBinding;
import app.databinding.DateHeaderBinding;
import app.databinding.EditParameterBinding;
import app.databinding.BraroViaBinding;
import app.databinding.ExerciseActionBinding;
import app.databinding.ExerciseDetailBinding;
import app.databinding.ExerciseDetailsBinding;
import app.databinding.ExerciseSearchBindingImpl;
import databinding.FragmentWorkoutBinding;
import app.databinding.ItemOptionIconBinding;
import app.databinding.ItemOptionTextBinding;
import databinding.LayoutCalendarBinding;
import app.databinding.MyActivityCalendarBinding;
import app.databinding.RoutineAssignBinding;
import app.databinding.ObsaLinBinding;
import app.databinding.ObsaLinGroupsBinding;
import app.databinding.SeriesItemBindingImpl;
import app.databinding.SessionHistoryBinding;
import app.databinding.SessionListBindingImpl;
import databinding.SnackbarTrainingProgressBinding;
import app.databinding.TimeDurationDialogBinding;
import app.databinding.TwoSelectorBindingImpl;
import app.databinding.WorkoutCalendarBinding;
import app.databinding.WorkoutListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers pass a layout id and receive either a binding or null. Returning null rather than
 * throwing for an id this class does not know lets a caller try the mappers returned by
 * collectDependencies instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices used by getDataBinder
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(31);

  static {
    // Indices run from 1 to 31 with no gaps, and each must equal a case label in getDataBinder. 0
    // is left unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // reads 0 as "not one of these layouts".
    layoutIdToIndex.put(R.layout.content_add_new_element_custom, 1);
    layoutIdToIndex.put(R.layout.content_add_or_replace_exercise_header, 2);
    layoutIdToIndex.put(R.layout.content_workout_details_footer, 3);
    layoutIdToIndex.put(R.layout.content_workout_details_header, 4);
    layoutIdToIndex.put(R.layout.dialog_percent_load_picker, 5);
    layoutIdToIndex.put(R.layout.fragment_add_or_replace_exercise, 6);
    layoutIdToIndex.put(R.layout.fragment_add_or_replace_exercise_detail, 7);
    layoutIdToIndex.put(R.layout.fragment_add_or_replace_sport_activity, 8);
    layoutIdToIndex.put(R.layout.fragment_historical_sessions, 9);
    layoutIdToIndex.put(R.layout.fragment_register_sport_activity_in_calendar, 10);
    layoutIdToIndex.put(R.layout.fragment_self_training, 11);
    layoutIdToIndex.put(R.layout.fragment_self_training_content_list, 12);
    layoutIdToIndex.put(R.layout.fragment_self_training_deprecated, 13);
    layoutIdToIndex.put(R.layout.fragment_sessions_training, 14);
    layoutIdToIndex.put(R.layout.fragment_tab_calendar, 15);
    layoutIdToIndex.put(R.layout.fragment_type_register_sport_activity, 16);
    layoutIdToIndex.put(R.layout.fragment_workout, 17);
    layoutIdToIndex.put(R.layout.fragment_workout_details, 18);
    layoutIdToIndex.put(R.layout.item_add_or_replace_activity, 19);
    layoutIdToIndex.put(R.layout.item_add_or_replace_element, 20);
    layoutIdToIndex.put(R.layout.item_edit_parameters, 21);
    layoutIdToIndex.put(R.layout.item_option_button_only_text_custom, 22);
    layoutIdToIndex.put(R.layout.item_option_button_with_text_custom, 23);
    layoutIdToIndex.put(R.layout.item_sport_or_activity, 24);
    layoutIdToIndex.put(R.layout.item_unit_training_exercise, 25);
    layoutIdToIndex.put(R.layout.itemview_calendar, 26);
    layoutIdToIndex.put(R.layout.itemview_content_session_history, 27);
    layoutIdToIndex.put(R.layout.itemview_content_workouts_calendar, 28);
    layoutIdToIndex.put(R.layout.itemview_edit_serie, 29);
    layoutIdToIndex.put(R.layout.layout_calendar, 30);
    layoutIdToIndex.put(R.layout.snackbar_training_progress, 31);
  }

  /**
   * Builds a new two-element list on every call, in the order added: the library's baseAdapters
   * mapper first, then the common module's mapper. Nothing here keeps the list between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers were merged into this app; the common one maps the layouts
    // these screens include from it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaltalin.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The lookup turns layoutId into an index, and an id missing from layoutIdToIndex yields 0, so
   * the method returns null without reading the view. For a known id the root view must carry a
   * tag that equals that layout's string. A null tag throws RuntimeException, and a different tag
   * throws IllegalArgumentException naming the layout and the tag received. Example:
   * R.layout.fragment_workout maps to 17, so a view tagged "layout/fragment_workout_0" produces a
   * FragmentWorkoutBinding, while one tagged "layout/fragment_workout_1" throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only positive indices are stored, so "> 0" separates this module's layouts from the 0 that a
    // missing key returns.
    if(localizedLayoutId > 0) {
      // The tag is read only after the index check, so a view whose layout belongs to another
      // mapper is never inspected or rejected here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every stored index from 1 to 31 has a case, so control leaves the switch without returning
      // only if a layoutIdToIndex entry is added without a matching case, and then the method
      // falls through to return null.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and reaches the IllegalArgumentException instead of causing a
          // ClassCastException. The earlier null check means the tag is never null here.
          if ("layout/content_add_new_element_custom_0".equals(tag)) {
            return new AddNewElementBindingImpl(bindingComponent, view);
          }
          // The message repeats the layout name and the actual tag, so a mismatch can be traced to
          // the view that was inflated.
          throw new IllegalArgumentException("The tag for content_add_new_element_custom is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/content_add_or_replace_exercise_header_0".equals(tag)) {
            return new ExerciseSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_add_or_replace_exercise_header is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/content_workout_details_footer_0".equals(tag)) {
            return new ContentWorkoutDetailsFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_workout_details_footer is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/content_workout_details_header_0".equals(tag)) {
            return new ContentWorkoutDetailsHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_workout_details_header is invalid. Received: " + tag);
        }
        // Each binding class is fixed by its case and is not derived from the layout name:
        // dialog_percent_load_picker produces a TimeDurationDialogBinding. Renaming a layout
        // therefore means updating the tag literal here, the error text, the layoutIdToIndex key
        // and the TAG_TO_LAYOUT entry together.
        case  5: {
          if ("layout/dialog_percent_load_picker_0".equals(tag)) {
            return new TimeDurationDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_percent_load_picker is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_add_or_replace_exercise_0".equals(tag)) {
            return new AddOrReplaceExerciseListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_or_replace_exercise is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_add_or_replace_exercise_detail_0".equals(tag)) {
            return new ExerciseDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_or_replace_exercise_detail is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_add_or_replace_sport_activity_0".equals(tag)) {
            return new BraroViaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_or_replace_sport_activity is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_historical_sessions_0".equals(tag)) {
            return new SessionHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_historical_sessions is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_register_sport_activity_in_calendar_0".equals(tag)) {
            return new CalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_sport_activity_in_calendar is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_self_training_0".equals(tag)) {
            return new ObsaLinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_self_training is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_self_training_content_list_0".equals(tag)) {
            return new RoutineAssignBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_self_training_content_list is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_self_training_deprecated_0".equals(tag)) {
            return new ObsaLinGroupsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_self_training_deprecated is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_sessions_training_0".equals(tag)) {
            return new SessionListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sessions_training is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_tab_calendar_0".equals(tag)) {
            return new WorkoutListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_calendar is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_type_register_sport_activity_0".equals(tag)) {
            return new TwoSelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type_register_sport_activity is invalid. Received: " + tag);
        }
        // Cases 3, 4, 17, 30 and 31 construct classes imported from the databinding package, while
        // the others come from app.databinding. A binding moved between packages needs its import
        // changed, not this switch.
        case  17: {
          if ("layout/fragment_workout_0".equals(tag)) {
            return new FragmentWorkoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_workout_details_0".equals(tag)) {
            return new ExerciseDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_details is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_add_or_replace_activity_0".equals(tag)) {
            return new AddOrReplaceActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_add_or_replace_activity is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_add_or_replace_element_0".equals(tag)) {
            return new AddOrReplaceExerciseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_add_or_replace_element is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_edit_parameters_0".equals(tag)) {
            return new EditParameterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_parameters is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_option_button_only_text_custom_0".equals(tag)) {
            return new ItemOptionTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_option_button_only_text_custom is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_option_button_with_text_custom_0".equals(tag)) {
            return new ItemOptionIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_option_button_with_text_custom is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_sport_or_activity_0".equals(tag)) {
            return new AddOrReplaceElementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sport_or_activity is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_unit_training_exercise_0".equals(tag)) {
            return new ExerciseActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_unit_training_exercise is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/itemview_calendar_0".equals(tag)) {
            return new MyActivityCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for itemview_calendar is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/itemview_content_session_history_0".equals(tag)) {
            return new DateHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for itemview_content_session_history is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/itemview_content_workouts_calendar_0".equals(tag)) {
            return new WorkoutCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for itemview_content_workouts_calendar is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/itemview_edit_serie_0".equals(tag)) {
            return new SeriesItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for itemview_edit_serie is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/layout_calendar_0".equals(tag)) {
            return new LayoutCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_calendar is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/snackbar_training_progress_0".equals(tag)) {
            return new SnackbarTrainingProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_training_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId that is absent from layoutIdToIndex, apart from the
    // case-without-entry gap noted above. null tells the caller that this mapper has no binding
    // for that layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns before any lookup, so views[0] below is never read out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array has its tag checked, and a null tag there throws just as
      // it does in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Performs the reverse of the tag check in getDataBinder, using an exact string match against
   * TAG_TO_LAYOUT. 0 is the not-found result for both a null tag and an unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags look like "layout/<name>_0", as the processed layouts carry them.
    if (tag == null) {
      // The early return gives a null tag the same 0 that any unlisted tag gets, without
      // consulting the map.
      return 0;
    }
    // The match is exact and case-sensitive. "layout/fragment_workout_0" gives
    // R.layout.fragment_workout, while "layout/fragment_workout_1" or "Layout/fragment_workout_0"
    // gives null from the map and so returns 0.
    Integer layoutId = TAG_TO_LAYOUT.get(tag);
    // The null test is needed before unboxing, because returning a null Integer as an int would
    // throw NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The filling block must stay below this declaration because static initializers run from top to
   * bottom. The initial capacity of 31 matches the number of entries added.
   */
  private static final java.util.HashMap<String, Integer> TAG_TO_LAYOUT = new java.util.HashMap<>(31);

  static {
    // The entries mirror layoutIdToIndex one for one, and each key must be the same literal that
    // the matching getDataBinder case compares against. Otherwise getLayoutId and getDataBinder
    // would disagree about which tag belongs to which layout.
    TAG_TO_LAYOUT.put("layout/content_add_new_element_custom_0", R.layout.content_add_new_element_custom);
    TAG_TO_LAYOUT.put("layout/content_add_or_replace_exercise_header_0", R.layout.content_add_or_replace_exercise_header);
    TAG_TO_LAYOUT.put("layout/content_workout_details_footer_0", R.layout.content_workout_details_footer);
    TAG_TO_LAYOUT.put("layout/content_workout_details_header_0", R.layout.content_workout_details_header);
    TAG_TO_LAYOUT.put("layout/dialog_percent_load_picker_0", R.layout.dialog_percent_load_picker);
    TAG_TO_LAYOUT.put("layout/fragment_add_or_replace_exercise_0", R.layout.fragment_add_or_replace_exercise);
    TAG_TO_LAYOUT.put("layout/fragment_add_or_replace_exercise_detail_0", R.layout.fragment_add_or_replace_exercise_detail);
    TAG_TO_LAYOUT.put("layout/fragment_add_or_replace_sport_activity_0", R.layout.fragment_add_or_replace_sport_activity);
    TAG_TO_LAYOUT.put("layout/fragment_historical_sessions_0", R.layout.fragment_historical_sessions);
    TAG_TO_LAYOUT.put("layout/fragment_register_sport_activity_in_calendar_0", R.layout.fragment_register_sport_activity_in_calendar);
    TAG_TO_LAYOUT.put("layout/fragment_self_training_0", R.layout.fragment_self_training);
    TAG_TO_LAYOUT.put("layout/fragment_self_training_content_list_0", R.layout.fragment_self_training_content_list);
    TAG_TO_LAYOUT.put("layout/fragment_self_training_deprecated_0", R.layout.fragment_self_training_deprecated);
    TAG_TO_LAYOUT.put("layout/fragment_sessions_training_0", R.layout.fragment_sessions_training);
    TAG_TO_LAYOUT.put("layout/fragment_tab_calendar_0", R.layout.fragment_tab_calendar);
    TAG_TO_LAYOUT.put("layout/fragment_type_register_sport_activity_0", R.layout.fragment_type_register_sport_activity);
    TAG_TO_LAYOUT.put("layout/fragment_workout_0", R.layout.fragment_workout);
    TAG_TO_LAYOUT.put("layout/fragment_workout_details_0", R.layout.fragment_workout_details);
    TAG_TO_LAYOUT.put("layout/item_add_or_replace_activity_0", R.layout.item_add_or_replace_activity);
    TAG_TO_LAYOUT.put("layout/item_add_or_replace_element_0", R.layout.item_add_or_replace_element);
    TAG_TO_LAYOUT.put("layout/item_edit_parameters_0", R.layout.item_edit_parameters);
    TAG_TO_LAYOUT.put("layout/item_option_button_only_text_custom_0", R.layout.item_option_button_only_text_custom);
    TAG_TO_LAYOUT.put("layout/item_option_button_with_text_custom_0", R.layout.item_option_button_with_text_custom);
    TAG_TO_LAYOUT.put("layout/item_sport_or_activity_0", R.layout.item_sport_or_activity);
    TAG_TO_LAYOUT.put("layout/item_unit_training_exercise_0", R.layout.item_unit_training_exercise);
    TAG_TO_LAYOUT.put("layout/itemview_calendar_0", R.layout.itemview_calendar);
    TAG_TO_LAYOUT.put("layout/itemview_content_session_history_0", R.layout.itemview_content_session_history);
    TAG_TO_LAYOUT.put("layout/itemview_content_workouts_calendar_0", R.layout.itemview_content_workouts_calendar);
    TAG_TO_LAYOUT.put("layout/itemview_edit_serie_0", R.layout.itemview_edit_serie);
    TAG_TO_LAYOUT.put("layout/layout_calendar_0", R.layout.layout_calendar);
    TAG_TO_LAYOUT.put("layout/snackbar_training_progress_0", R.layout.snackbar_training_progress);
  }

  /**
   * Only id 0 gets a name, and any other id, including one that another mapper might define,
   * returns null from this mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables, so only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }
}
