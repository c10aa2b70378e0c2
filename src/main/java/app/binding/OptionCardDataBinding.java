/*
 * Concrete binding for an option item that colours both the icon tint and the text with tintColor.
 * setTintColor marks bit 0x1 and invalidateAll bit 0x4, and each requests a rebind.
 * executeBindings applies the colour once when any bit in 0x5 is set. No variables are bound by id
 * and no observable fields are watched.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.Zaltalin.TgApp.R;

public final class OptionCardDataBinding extends OptionCardBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the card is found by id, in slot 3. The root (0), the icon (1) and the text (2) come
    // from data-binding tags, so four slots are mapped.
    sViewsWithIds.put(R.id.cardview_item_option, 3);
  }

  public OptionCardDataBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private OptionCardDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialCardView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.text.setTag(null);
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
    int tintColor = this.tintColor;
    // The icon tint needs API 21, so on older versions only the text colour changes. After a full
    // invalidation with tintColor still 0, for example, the text colour is still set to 0.
    if ((dirtyFlags & 0x5L) != 0) {
      if (android.os.Build.VERSION.SDK_INT >= 21) {
        this.icon.setImageTintList(ColorStateList.valueOf(tintColor));
      }
      this.text.setTextColor(tintColor);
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
        // Replaces the all-ones starting value, so a new binding has exactly one pending bit,
        // which the 0x5 mask in executeBindings accepts.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void setTintColor(int tintColor) {
    this.tintColor = tintColor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setHighlight(int highlight) {}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
