/*
 * Colours an indeterminate progress bar. setProgress stores an int in value, sets dirty bit 0x1
 * and requests a rebind. executeBindings then applies that int as the bar's indeterminate tint
 * when that bit or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;

/** Binding of dialog_loading_layout (LoadingDialogFragment): the spinner in the given colour. */
public final class ProgressBindingImpl extends ProgressBinding {
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No views are looked up by id, so the id table is null and the two slots hold the root and
    // the progress bar bound by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ProgressBar) bindings[1]);
    this.progressBar.setTag(null);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setProgress(int progress) {
    // The stored int reaches the view only in executeBindings, as a colour; it does not set the
    // bar's progress.
    this.value = progress;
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
    if ((dirtyFlags & 0x3L) != 0) {
      // ColorStateList.valueOf gives the same colour for every state of the bar.
      this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(this.value));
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
      // 0x2 matches the 0x3 mask, so the first pass after construction applies the tint.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
