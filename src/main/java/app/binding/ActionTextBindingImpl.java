/*
 * Turns two int variables into colours: mSelectedIndex tints the action button's background and
 * mCurrentIndex paints the root view's background. Each setter sets its own dirty bit, 0x1 or 0x2,
 * and requests a rebind. executeBindings swaps the flags for zero under the lock and updates only
 * the views whose bit, or the full-rebind bit 0x4, is set.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;

/**
 * Binding of fragment_info (InfoDialogFragment): the message and its button; selectedIndex is the
 * button's colour, currentIndex the background's.
 */
public final class ActionTextBindingImpl extends ActionTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_info_message, 2);
  }

  /**
   * All bits set at first; the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActionTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActionTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the button bound by tag and bindings[2] the message found through
    // sViewsWithIds; bindings[0] is the root.
    super(bindingComponent, root, (CustomButton) bindings[1], (TextView) bindings[2]);
    this.actionButton.setTag(null);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setSelectedIndex(int selectedIndex) {
    this.mSelectedIndex = selectedIndex;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setCurrentIndex(int currentIndex) {
    this.mCurrentIndex = currentIndex;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // 0x5 matches selectedIndex or a full rebind. After setCurrentIndex alone, dirtyFlags is 0x2,
    // so 0x2 & 0x5 is zero and the button tint is kept, while 0x2 & 0x6 repaints the background.
    if ((dirtyFlags & 0x5L) != 0) {
      // ColorStateList.valueOf reads the int as a packed colour and uses it for every state.
      this.actionButton.setBackgroundTintList(ColorStateList.valueOf(this.mSelectedIndex));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      getRoot().setBackgroundColor(this.mCurrentIndex);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all pending bits with 0x4, which both masks in executeBindings match, so both
      // colours are re-applied.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is handled by id; the two colours can only be set through their setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
