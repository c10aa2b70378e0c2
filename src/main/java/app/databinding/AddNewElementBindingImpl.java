/*
 * Concrete binding for the add-new-element row whose layout binds no expressions. Its work is
 * limited to finding the views, tagging the root and keeping the dirty-flag bookkeeping that the
 * data binding runtime checks. The constructor maps the views into a three-slot array and hands
 * them to the parent, then calls invalidateAll, which schedules one rebind that only clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AddNewElementBindingImpl extends AddNewElementBinding {

  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS =
      new SparseIntArray();
    // Slot 0 is the root container, found by its layout tag; the two views matched by id fill
    // slots 1 and 2, which fits the casts in the private constructor.
    VIEW_IDS.put(R.id.btn_add_new_element, 1);

    VIEW_IDS.put(R.id.tv_add_new_element, 2);

  }

  /**
   * Starts at -1, but the constructor's invalidateAll overwrites it with 0x4 before anything reads
   * it.
   */
  public long dirtyFlags = -1;

  public AddNewElementBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null,
        VIEW_IDS));
  }
  private AddNewElementBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, (FloatingActionButton) _bindings[1]
    
      , (ConstraintLayout) _bindings[0]
      , (TextView) _bindings[2]
      );
    // Clears the binding tag left on the root container so the view's tag is free again.
    this.container.setTag(null);
    
    
    // Registers this binding on the root under R.id.dataBinding, which is where
    // DataBindingUtil.getBinding looks it up.
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
  public final void setAddButtonVisibility(int addButtonVisibility) {
  }

  @Override
  public final void setAddTextResId(int addTextResId) {
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass only clears the flags, after which hasPendingBindings reports
      // false.
      this.dirtyFlags = 0;
    }
  }

  /* flag mapping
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
