/*
 * Maps the settings layout's twenty-four binding slots onto the base class's named fields and
 * binds one value, progressState, to the progress bar. Slots 2 to 23 come from the ids in
 * sViewsWithIds and slots 0 and 1 from tags. The constructor then clears those tags, registers
 * itself on the root and calls invalidateAll. Setting progressState raises bit 0 and invalidateAll
 * raises bit 1; executeBindings clears both under the lock and applies the loading state when it
 * finds either.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.settings.component.ButtonSettings;

import adapters.BindingAdapters;

public final class SettingsBinding extends AbstractSettingsBinding {
  /**
   * Order in this table is layout order, not the base constructor's parameter order, which is why
   * the casts below jump between indexes.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_component, 2);
    sViewsWithIds.put(R.id.btn_settings_personal_information, 3);
    sViewsWithIds.put(R.id.btn_settings_public_profile, 4);
    sViewsWithIds.put(R.id.btn_settings_access_information, 5);
    sViewsWithIds.put(R.id.btn_settings_users_invited, 6);
    sViewsWithIds.put(R.id.btn_torviren, 7);
    sViewsWithIds.put(R.id.btn_facial_id, 8);
    sViewsWithIds.put(R.id.btn_settings_notification_notice, 9);
    sViewsWithIds.put(R.id.btn_settings_change_language, 10);
    sViewsWithIds.put(R.id.btn_settings_bascule_config, 11);
    sViewsWithIds.put(R.id.btn_settings_assistant_config, 12);
    sViewsWithIds.put(R.id.btn_settings_frecuent_questions, 13);
    sViewsWithIds.put(R.id.btn_settings_terms_of_use, 14);
    sViewsWithIds.put(R.id.btn_settings_privacy_policy, 15);
    sViewsWithIds.put(R.id.btn_settings_biometry_managment, 16);
    sViewsWithIds.put(R.id.btn_settings_unlink_google_fit, 17);
    sViewsWithIds.put(R.id.btn_settings_data_download, 18);
    sViewsWithIds.put(R.id.btn_settings_delete_account, 19);
    sViewsWithIds.put(R.id.btn_settings_sign_off, 20);
    sViewsWithIds.put(R.id.tv_settings_app_version, 21);
    sViewsWithIds.put(R.id.iv_settings_trainigym_label, 22);
    sViewsWithIds.put(R.id.frame_loading, 23);
  }

  // bit 0: progress state, bit 1: full rebind
  public long dirtyFlags = -1L;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 24 covers indexes 0 to 23; indexes 0 and 1, the CoordinatorLayout and the progress bar, are
    // absent from sViewsWithIds and are found by their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match its super parameter, not index order. The first argument,
    // authTwoFactorButton, is bindings[7] (btn_torviren); the third, accessInfoButton, is
    // bindings[5].
    super(bindingComponent, root,
        (ButtonSettings) bindings[7],
        (ButtonSettings) bindings[8],
        (ButtonSettings) bindings[5],
        (ButtonSettings) bindings[12],
        (ButtonSettings) bindings[11],
        (ButtonSettings) bindings[16],
        (ButtonSettings) bindings[10],
        (ButtonSettings) bindings[18],
        (ButtonSettings) bindings[19],
        (ButtonSettings) bindings[13],
        (ButtonSettings) bindings[9],
        (ButtonSettings) bindings[3],
        (ButtonSettings) bindings[15],
        (ButtonSettings) bindings[4],
        (ButtonSettings) bindings[20],
        (ButtonSettings) bindings[14],
        (ButtonSettings) bindings[17],
        (ButtonSettings) bindings[6],
        (FrameLayout) bindings[23],
        (ProgressBar) bindings[1],
        (ToolbarComponent) bindings[2],
        (TextView) bindings[21]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Only the views at 0 and 1 carry binding tags; the buttons were found by id, so their tags
    // are not touched.
    this.progressBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the full-rebind bit; set alone, it still passes the 0x3 mask in executeBindings().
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
    int progressState1 = progressState;
    // The loading state is the only bound value, so the mask needs no split per bit.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindLoadingState(this.progressBar, progressState1);
    }
  }

  @Override
  public final void setProgressState(int progressState) {
    this.progressState = progressState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    // Several setProgressState calls before the pass leave 0x1 once, and the pass binds only the
    // last value.
    requestRebind();
  }
}
