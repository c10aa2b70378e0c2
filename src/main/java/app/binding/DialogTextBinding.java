/*
 * Concrete binding for a dialog layout with title, message, OK and cancel text views, in which
 * value becomes the OK button's text colour. setValue marks bit 0x1 and invalidateAll bit 0x2, and
 * both request a rebind. executeBindings applies the colour once, whatever mix of those bits is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

public final class DialogTextBinding extends DialogBinding {
  /**
   * Slots for the views found by id are title 2, message 3, the inner linear layout 4 and cancel
   * 5. The root (0) and the OK button (1) are tagged views.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_title, 2);
    sViewsWithIds.put(R.id.dialog_message, 3);
    sViewsWithIds.put(R.id.linearLayout2, 4);
    sViewsWithIds.put(R.id.btn_cancel, 5);
  }

  public DialogTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private DialogTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    LinearLayout linearLayout2 = (LinearLayout) bindings[4];
    this.btnOk.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the all-ones starting flags with 0x2, so one pass is pending and the 0x3 mask in
    // executeBindings applies the colour on it.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock, so a setValue that runs in the meantime
    // marks a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    int value = this.value;
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnOk.setTextColor(value);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void setValue(int value) {
    this.value = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters; no BR id is bound here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: colours and state change only through the setters.
        return false;
    }
}
