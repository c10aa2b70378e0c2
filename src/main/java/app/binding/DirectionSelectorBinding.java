/*
 * Binds a check box and its direction label, and tints the check box's button with tintValue.
 * setTintValue marks bit 0x1 and invalidateAll bit 0x4, and both request a rebind. executeBindings
 * applies the tint when either bit is set.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

public final class DirectionSelectorBinding extends CheckBoxTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the label is found by id, in slot 2. The root (slot 0) and the check box (slot 1) come
    // from data-binding tags, so three slots are mapped.
    sViewsWithIds.put(R.id.tv_direction_selector, 2);
  }

  public DirectionSelectorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private DirectionSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CheckBox) bindings[1]
        , (TextView) bindings[2]
        );
    this.checkBox.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    int tintValue = this.tintValue;
    // Button tint lists exist only from API 21, so on older versions the tint is skipped, though
    // the flags are still cleared.
    if ((dirtyFlags & 0x5L) != 0 && android.os.Build.VERSION.SDK_INT >= 21) {
      this.checkBox.setButtonTintList(ColorStateList.valueOf(tintValue));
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
        // 0x4 lies inside the 0x5 mask, so a full invalidation reapplies the current tint. Before
        // setTintValue is called, that tint is the default 0.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void setTintValue(int tintValue) {
    this.tintValue = tintValue;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setHighlight(int highlight) {}

  public long mDirtyFlags = 0xffffffffffffffffL;
}
