/*
 * Binds the data-download screen's button and progress bar to two int values, buttonState and
 * buttonLabel. Each setter stores its value, raises one dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the object lock and then applies only the parts
 * they mark. invalidateAll raises the full-rebind bit so every part is applied, and the
 * constructor calls it so the views get their first values.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;

public final class DataDownloadBinding extends AbstractDataDownloadBinding {
  /**
   * Indexes 0 to 2 are not listed; mapBindings fills them from the views' binding tags, and the
   * constructor clears those tags afterward.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbarlayout, 3);
    sViewsWithIds.put(R.id.toolbar_component, 4);
    sViewsWithIds.put(R.id.tv_settings_data_donwload_title, 5);
    sViewsWithIds.put(R.id.tv_settings_data_download_generic_text_message, 6);
    sViewsWithIds.put(R.id.frame_loading, 7);
  }

  // bit 0: button state, bit 1: button label, bit 2: full rebind
  public long dirtyFlags = -1L;

  public DataDownloadBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is the array length: indexes 0 to 7 cover every index used in sViewsWithIds and in the
    // casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private DataDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (CustomButton) bindings[1],
        (FrameLayout) bindings[7],
        (ProgressBar) bindings[2],
        (ToolbarComponent) bindings[4]);
    this.downloadButton.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    // Stores this binding on the root so that DataBindingUtil.getBinding on that view returns it.
    root.setTag(R.id.dataBinding, this);
    // Replaces the initial -1 with 0x4, so the first executeBindings() pass binds both the state and the label.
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
    // Copying and clearing under the lock means a setter that runs during the pass raises a fresh
    // bit and triggers another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
    int buttonState1 = buttonState;
    int buttonLabel1 = buttonLabel;
    // 0x5 is bit 0 or bit 2. For example, after only setButtonLabel the snapshot is 0x2, and 0x2 &
    // 0x5 is 0, so the state adapters are skipped, while 0x2 & 0x6 is nonzero and the label is
    // bound.
    if ((dirtyFlags & 0x5L) != 0) {
      ButtonBindingAdapters.bindButtonState(this.downloadButton, buttonState1);
      BindingAdapters.bindLoadingState(this.progressBar, buttonState1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ButtonBindingAdapters.bindButtonLabel(this.downloadButton, buttonLabel1);
    }
  }

  @Override
  public final void setButtonState(int buttonState) {
    this.buttonState = buttonState;
    synchronized(this) {
      // The field is written before the bit is raised, so any executeBindings() that sees the bit reads the new
      // value.
      dirtyFlags |= 0x1L;
    }
    notifyChange();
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
