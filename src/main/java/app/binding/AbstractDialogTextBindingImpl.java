/*
 * Applies one int colour variable to the text view titleText. Setting color marks dirty bit 0x1
 * and schedules a rebind. executeBindings later takes and clears the flags under the object's
 * lock, then sets the text colour if bit 0x1 or the full-rebind bit 0x2 is set. The constructor
 * maps the views and calls invalidateAll, so the first pass applies the current colour.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

/**
 * Binding of dialog_simple_confirmation (ConfirmationDialogFragment2): the message and the accept
 * text, which takes the dialog's colour.
 */
public final class AbstractDialogTextBindingImpl extends AbstractDialogTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The message view has no binding expression and is found by id into slot 2 of the bindings
    // array; slot 0 is the root and slot 1 the view found by its binding tag.
    sViewsWithIds.put(R.id.tv_simple_message, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any rebind
   * runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AbstractDialogTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AbstractDialogTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (TextView) bindings[1], (TextView) bindings[2], bindingComponent);
    // Once the views are mapped, the layout's binding tags are cleared, and the root carries this
    // binding under R.id.dataBinding so the binding can be reached from the view.
    this.titleText.setTag(null);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setColor(int color) {
    this.color = color;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
    // 0x3 covers both the colour bit and the full-rebind bit, so either a new colour or
    // invalidateAll re-applies the text colour; after setColor on clean flags, dirtyFlags is 0x1
    // and 0x1 & 0x3 is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
      this.titleText.setTextColor(this.color);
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
    // No variable is handled by id, so generic setVariable calls are refused and the colour can
    // only be set through setColor.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
