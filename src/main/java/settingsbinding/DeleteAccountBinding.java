/*
 * Drives the delete-account screen's button state and progress bar from buttonState, and the
 * button label from buttonLabel, tracking changes in dirtyFlags. Setters write a field, set its
 * bit and request a rebind. executeBindings swaps the flags to 0 under the lock and calls the
 * button and loading adapters for the bits it found. invalidateAll, run once by the constructor,
 * sets the full-rebind bit so that both parts are bound.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;

public final class DeleteAccountBinding extends AbstractDeleteAccountBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame_loading, 3);
    sViewsWithIds.put(R.id.layout_button_delete_account, 4);
    sViewsWithIds.put(R.id.toolbar_component, 5);
    sViewsWithIds.put(R.id.tv_delete_account_title, 6);
    sViewsWithIds.put(R.id.tv_delete_account_message, 7);
  }

  // bit 0: button state, bit 1: button label, bit 2: full rebind
  public long dirtyFlags = -1L;

  public DeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts match the super parameters by position: the ProgressBar is bindings[1] and the button
    // is bindings[2]. The title and message come last as bindings[7] then bindings[6], fitting the
    // parameter order messageView, titleView.
    super(bindingComponent, root,
        (CustomButton) bindings[2],
        (FrameLayout) bindings[3],
        (LinearLayout) bindings[4],
        (ProgressBar) bindings[1],
        (ToolbarComponent) bindings[5],
        (TextView) bindings[7],
        (TextView) bindings[6]);
    // Clears the tags on views 0 to 2 once mapBindings has found them through those tags.
    this.deleteButton.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
    int buttonState1 = buttonState;
    int buttonLabel1 = buttonLabel;
    // bindButtonState and bindLoadingState receive the same value in the same block, so the button
    // and the progress bar change together.
    if ((dirtyFlags & 0x5L) != 0) {
      ButtonBindingAdapters.bindButtonState(this.deleteButton, buttonState1);
      BindingAdapters.bindLoadingState(this.progressBar, buttonState1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ButtonBindingAdapters.bindButtonLabel(this.deleteButton, buttonLabel1);
    }
  }

  @Override
  public final void setButtonState(int buttonState) {
    this.buttonState = buttonState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    // Calls made before the rebind runs are merged: two setters in a row leave 0x3, and a single
    // executeBindings pass binds both.
    requestRebind();
  }

  @Override
  public final void setButtonLabel(int buttonLabel) {
    this.buttonLabel = buttonLabel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
}
