/*
 * Binds a dialog layout with title, message and OK text views, and uses value as the OK button's
 * text colour. Setting value or calling invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later copies and clears those bits under the lock and repaints the
 * button when either bit is set.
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

public final class DialogMessageBinding extends ThreeTextBinding2 {
  /**
   * Maps the views found by id to their slots in the bindings array. Slots 0 and 1, the root and
   * the OK button, come from data-binding tags instead.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_title, 2);
    sViewsWithIds.put(R.id.dialog_message, 3);
    sViewsWithIds.put(R.id.linearLayout2, 4);
  }

  public DialogMessageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private DialogMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    LinearLayout linearLayout2 = (LinearLayout) bindings[4];
    // Clears the data-binding tags now that mapBindings has read them.
    this.btnOk.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Leaves only bit 0x2 set, which the 0x3 mask in executeBindings treats as a change, so the
    // first binding pass paints the colour.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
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
}
