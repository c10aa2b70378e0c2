/*
 * Drives a dialog with a title, a message and one button, where an int value sets the button's
 * text colour. setValue stores the int, marks bit 0x1, notifies observers and requests a rebind.
 * executeBindings clears the flags under the lock and recolours the button when bit 0x1 or the
 * full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

/**
 * Binding of dialog_layout_confirmation_single_button (DialogConfirmationSingleButtonFragment):
 * title, message and the one button, whose text takes the dialog's colour.
 */
public final class ThreeTextBinding2Impl extends ThreeTextBinding2 {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_title, 2);
    // Title and message are found by id into slots 2 and 3; slot 1 is the button bound by tag and
    // slot 0 the root.
    sViewsWithIds.put(R.id.dialog_message, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ThreeTextBinding2Impl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ThreeTextBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives slot 3, the message, before slot 2, the title; both are TextView, so
    // swapping the indices would not fail a cast but would exchange the two views.
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
    this.btnOk.setTag(null);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setValue(int value) {
    this.value = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Unlike the other setters here, this one also calls notifyChange, which tells every
    // registered callback that all properties changed, before the rebind is scheduled.
    notifyChange();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // setTextColor reads the int as a packed colour.
      this.btnOk.setTextColor(this.value);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is handled by id; the colour can only be set through setValue.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
