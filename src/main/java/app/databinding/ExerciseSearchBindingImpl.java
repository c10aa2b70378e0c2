/*
 * Concrete binding for the exercise search header. It pushes one value, the custom colour, into
 * the four filter buttons and keeps an included option-icon binding in step with itself.
 * setCustomColor sets a dirty bit and schedules a rebind. executeBindings then copies and clears
 * the bits under the lock, applies the colour if needed and runs the included binding's pending
 * work. invalidateAll and hasPendingBindings also pass down to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.commonfunctions.ui.SelectorButtonCustom;

public final class ExerciseSearchBindingImpl extends ExerciseSearchBinding  {

  public static final IncludedLayouts INCLUDES;

  static {
    INCLUDES =
      new IncludedLayouts(13);

    // The include sits under the root (slot 0), and its child binding fills slot 5, which the
    // constructor casts to AbstractItemOptionIconBinding.
    INCLUDES.setIncludes(0, 
      new String[] {"item_option_button_with_text_custom"},
      new int[] {5},
      new int[] {R.layout.item_option_button_with_text_custom
        });

  }
  
  public final static SparseIntArray VIEW_IDS;

  static {
    // Slots 6 to 12 are found by id, and slots 7 and 10 are mapped but never handed on. Slots 1 to
    // 4 are the filter buttons, found by their layout tags.
    VIEW_IDS =
      new SparseIntArray();

    VIEW_IDS.put(R.id.toolbar_component, 6);

    VIEW_IDS.put(R.id.et_search_exercise_layout, 7);

    VIEW_IDS.put(R.id.et_search_exercise, 8);

    VIEW_IDS.put(R.id.group_filter_exercise, 9);

    VIEW_IDS.put(R.id.tv_showing_exercises_title, 10);

    VIEW_IDS.put(R.id.tv_showing_exercises, 11);

    VIEW_IDS.put(R.id.tv_is_empty_exercise_list, 12);

  }
  
  public long dirtyFlags = -1;

  public ExerciseSearchBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 13, INCLUDES,
        VIEW_IDS));
  }
  private ExerciseSearchBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // The buttons arrive in reverse slot order: filterButtonOne is slot 4 and filterButtonFour is
    // slot 1.
    super(_bindingComponent, _root, (SelectorButtonCustom) _bindings[4]
    
      , (SelectorButtonCustom) _bindings[3]
      , (AbstractItemOptionIconBinding) _bindings[5]
      , (SelectorButtonCustom) _bindings[2]
      , (SelectorButtonCustom) _bindings[1]
      , (TextInputEditText) _bindings[8]
      , (LinearLayout) _bindings[9]
      , (ToolbarComponent) _bindings[6]
      , (TextView) _bindings[12]
      , (TextView) _bindings[11]
      );
    this.filterButtonOne.setTag(null);
    
    this.filterButtonTwo.setTag(null);
    // Links the included binding to this one, so its rebind requests are routed through the
    // parent.
    if (this.includedSelector != null) {
      setContainedBinding(this.includedSelector);
    }
    
    this.filterButtonThree.setTag(null);
    
    this.filterButtonFour.setTag(null);
    
    ((LinearLayout) _bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    includedSelector.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedSelector.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setCustomColor(int customColor) {
    this.customColor = customColor;
    synchronized(this) {
      // OR adds bit 0x2 and keeps any other pending bit, such as a full invalidation that has not
      // run yet.
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    // Copying and zeroing the flags in one locked step means a setter called during the pass sets
    // a fresh bit for the next pass and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int customColor = this.customColor;
    // 0x6 is customColor (0x2) plus full invalidation (0x4). After construction dirtyFlags is 0x4,
    // so the still-unset colour 0 is applied once. After setCustomColor alone it is 0x2, and the
    // colour is applied again.
    if ((dirtyFlags & 0x6L) != 0) {
      SelectorButtonCustom view = this.filterButtonOne;
      view.setCustomColor(customColor);

      SelectorButtonCustom view3 = this.filterButtonTwo;
      view3.setCustomColor(customColor);

      SelectorButtonCustom view1 = this.filterButtonThree;
      view1.setCustomColor(customColor);

      SelectorButtonCustom view2 = this.filterButtonFour;
      view2.setCustomColor(customColor);

    }
    // Flushes the included binding's pending work in the same pass.
    executeBindingsOn(includedSelector);
  }

  /* flag mapping
      flag 1 (0x2L): customColor
      flag 2 (0x4L): null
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
