/*
 * Concrete binding for the editable serie row whose layout binds no expressions. It finds the
 * views, hands five of them to the parent and keeps the dirty-flag bookkeeping that the runtime
 * checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

public final class SeriesItemBindingImpl extends SeriesItemBinding  {
  
  
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS =
      new SparseIntArray();
    // The six named views are found by id into slots 1 to 6, and slot 0 is the root frame. The
    // separator in slot 5 is not kept.
    VIEW_IDS.put(R.id.tv_series_name, 1);

    VIEW_IDS.put(R.id.btn_delete_serie, 2);

    VIEW_IDS.put(R.id.iv_delete_series, 3);

    VIEW_IDS.put(R.id.tv_delete_series, 4);

    VIEW_IDS.put(R.id.separator, 5);

    VIEW_IDS.put(R.id.ly_contents, 6);

  }
  
  public long dirtyFlags = -1;

  public SeriesItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, null,
        VIEW_IDS));
  }
  private SeriesItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Slots go to the parent as delete button (2), icon (3), contents (6), delete label (4) and
    // serie name (1).
    super(_bindingComponent, _root, (LinearLayout) _bindings[2]
    
      , (ImageView) _bindings[3]
      , (LinearLayout) _bindings[6]
      , (TextView) _bindings[4]
      , (TextView) _bindings[1]
      );
    
    
    ((FrameLayout) _bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 is the layout's only flag and stands for a full rebind.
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
  public final void setDeleteEnabled(int deleteEnabled) {
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no bound values, so the pass just clears the flags, and hasPendingBindings then
      // reports false.
      this.dirtyFlags = 0;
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
