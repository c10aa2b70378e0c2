/*
 * Drives a permission screen with a toolbar, a header, two texts, an action button and a label.
 * Two int variables set its colours: mSelectedIndex tints the button and colours the label text,
 * and mCurrentIndex paints the root background. The setters mark bits 0x1 and 0x2 and
 * invalidateAll marks 0x4. executeBindings clears the flags under the object's lock first, then
 * applies each group whose bit, or 0x4, is set.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Binding of fragment_permissions_dialog (PermissionDialogFragment): bar, header, texts and the two
 * controls; selectedIndex is the button's and cancel label's colour, currentIndex the background's.
 */
public final class PermissionHeaderBindingImpl extends PermissionHeaderBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id go to slots 3 to 6; slots 1 and 2 are the button and label bound by tag,
    // and slot 0 is the root, which makes the 7 slots passed to mapBindings.
    sViewsWithIds.put(R.id.toolbar_component, 3);
    sViewsWithIds.put(R.id.header_permission, 4);
    sViewsWithIds.put(R.id.tv_permission_description, 5);
    sViewsWithIds.put(R.id.tv_permission_message, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PermissionHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PermissionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the header (slot 4) before the toolbar (slot 3); each index must match
    // its cast, or the ToolbarComponent and HeaderDoubleText casts throw.
    super(bindingComponent, root, (CustomButton) bindings[1], (AppCompatTextView) bindings[2],
        (HeaderDoubleText) bindings[4], (ToolbarComponent) bindings[3], (TextView) bindings[5], (TextView) bindings[6]);
    // The binding tags are cleared on the bound views and the root once mapping is done.
    this.actionButton.setTag(null);
    this.labelView.setTag(null);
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
    // Button tint and label colour both follow bit 0x1, so they always show the same colour.
    if ((dirtyFlags & 0x5L) != 0) {
      this.actionButton.setBackgroundTintList(ColorStateList.valueOf(this.mSelectedIndex));
      this.labelView.setTextColor(this.mSelectedIndex);
    }
    // If setSelectedIndex and setCurrentIndex both run before a rebind, dirtyFlags is 0x3; both
    // 0x5 and 0x6 match it, so all three views update in one pass.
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
      // Overwrites pending bits rather than adding to them; 0x4 matches both masks, so nothing
      // pending is lost.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is handled by id; the colours can only be set through the two setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
