/*
 * Concrete progress binding for the workout list. It maps the layout's views, passes only the
 * progress bar to ProgressBinding and colours that bar during rebinds. It has no setters of its
 * own; within this class only invalidateAll, which the constructor calls, sets the bit that makes
 * a pass recolour the bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;
import app.databinding3.ProgressBinding;

public final class WorkoutListBindingImpl extends ProgressBinding  {
  
  public final static SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS =
      new SparseIntArray();

    // The list in slot 2 and the loading frame in slot 3 are found by id but not kept. Slot 1, the
    // bar, is found by its layout tag.
    VIEW_IDS.put(R.id.recycler_workouts, 2);

    VIEW_IDS.put(R.id.frame_loading, 3);

  }

  public long dirtyFlags = -1;

  public WorkoutListBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, null,
        VIEW_IDS));
  }
  private WorkoutListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, (ProgressBar) _bindings[1]
    
      );
    
    ((FrameLayout) _bindings[0]).setTag(null);
    this.loadingBar.setTag(null);
    
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // 0x3 includes the 0x2 bit that invalidateAll sets, so each invalidation recolours the bar.
    if ((dirtyFlags & 0x3L) != 0) {

      // The colour passed is the constant 0, not a stored value.
      BindingAdapters.setProgressColor(this.loadingBar, 0);
    }
  }

  /* flag mapping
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
