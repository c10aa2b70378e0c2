/*
 * Concrete summary binding for the workout calendar card, built on BaseSummaryBinding. Its one
 * bound value is a text colour applied to valueTwo. setTextColor stores the colour in
 * textColorValue, sets a dirty bit and schedules a rebind. executeBindings then applies the colour
 * when that bit or the full-invalidation bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

public final class WorkoutCalendarBinding extends BaseSummaryBinding  {

  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS =
      new SparseIntArray();
    // Five views are found by id into slots 2 to 6, and the separator in slot 6 is not passed on.
    // Slot 1 is found by its layout tag.
    VIEW_IDS.put(R.id.tv_content_workout_calendar_empty, 2);

    VIEW_IDS.put(R.id.ly_contents_workout_calendar, 3);

    VIEW_IDS.put(R.id.tv_workouts_type, 4);

    VIEW_IDS.put(R.id.tv_title, 5);

    VIEW_IDS.put(R.id.separator, 6);

  }
  
  public long dirtyFlags = -1;

  public WorkoutCalendarBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, null,
        VIEW_IDS));
  }
  private WorkoutCalendarBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Hands slots 3, 2, 1, 5 and 4 to BaseSummaryBinding in the order of its constructor's
    // parameters.
    super(_bindingComponent, _root, (ConstraintLayout) _bindings[3]
    
      , (TextView) _bindings[2]
      , (TextView) _bindings[1]
      , (TextView) _bindings[5]
      , (TextView) _bindings[4]
      );
    this.valueTwo.setTag(null);
    
    ((FrameLayout) _bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit, and 0x1 is the text colour bit.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setTextColor(int textColor) {
    this.textColorValue = textColor;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a colour set during the pass marks the next pass
    // and is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int textColor = this.textColorValue;
    // 0x3 covers both bits. The first pass after construction (0x2) colours valueTwo with
    // textColorValue as it stands. A later setTextColor (0x1) recolours it.
    if ((dirtyFlags & 0x3L) != 0) {
      this.valueTwo.setTextColor(textColor);
    }
  }

  /* flag mapping
      flag 0 (0x1L): textColor
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
