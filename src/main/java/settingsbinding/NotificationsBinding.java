/*
 * Binds the notifications screen from a single int, toggleState, which sets the progress bar's
 * loading state and both compact switches at once. setToggleState raises bit 0 and requests a
 * rebind, and invalidateAll raises bit 1. executeBindings takes and clears both bits under the
 * lock and applies all three adapters when either is set. The constructor maps thirteen slots,
 * clears the tags on the four tagged views and calls invalidateAll for the first pass.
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
import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

import adapters.BindingAdapters;
import switchbinding.CompactSwitchBindingAdapter;

public final class NotificationsBinding extends AbstractNotificationsBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbarlayout, 4);
    sViewsWithIds.put(R.id.toolbar_component, 5);
    sViewsWithIds.put(R.id.layout_title, 6);
    sViewsWithIds.put(R.id.tv_settings_notifications_title, 7);
    sViewsWithIds.put(R.id.tv_settings_terms_conditions_push_email_title, 8);
    sViewsWithIds.put(R.id.tv_settings_terms_conditions_push_email_message, 9);
    sViewsWithIds.put(R.id.tv_settings_notifications_title_receive_poll, 10);
    sViewsWithIds.put(R.id.tv_settings_notifications_description_receive_poll, 11);
    sViewsWithIds.put(R.id.frame_loading, 12);
  }

  // bit 0: toggle state, bit 1: full rebind
  public long dirtyFlags = -1L;

  public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
    // 13 slots: indexes 0 to 3 come from binding tags, and 4 to 12 come from the ids in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // pushEmailSwitch is bindings[2] and receivePollSwitch is bindings[1]; swapping them would
    // still compile, because both are CustomCompactSwitch.
    super(bindingComponent, root,
        (FrameLayout) bindings[12],
        (ProgressBar) bindings[3],
        (CustomCompactSwitch) bindings[2],
        (CustomCompactSwitch) bindings[1],
        (ToolbarComponent) bindings[5]);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    this.pushEmailSwitch.setTag(null);
    this.receivePollSwitch.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
    // The local copy lets the adapters run outside the lock; a setter during the pass leaves a new
    // bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
    int toggleState1 = toggleState;
    // 0x3 covers both bits, so a toggle change and a full rebind do the same work; with only one
    // value, nothing can be bound separately.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindLoadingState(this.progressBar, toggleState1);
      CompactSwitchBindingAdapter.bindSwitchState(this.pushEmailSwitch, toggleState1);
      CompactSwitchBindingAdapter.bindSwitchState(this.receivePollSwitch, toggleState1);
    }
  }

  @Override
  public final void setToggleState(int toggleState) {
    this.toggleState = toggleState;
    synchronized(this) {
      // The field is written before the bit is raised, so executeBindings() never sees the bit alongside the old
      // value.
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }
}
