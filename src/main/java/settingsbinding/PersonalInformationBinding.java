/*
 * Wires the personal-information layout into the base class's view fields and keeps the progress
 * bar's loading state in step with progressState. The seven text inputs are only looked up by id
 * and handed to the base constructor; no binding writes to them. setProgressState and
 * invalidateAll raise bits 0 and 1 of dirtyFlags. executeBindings clears them under the lock and
 * calls bindLoadingState once when either bit is set.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.ui.ToolbarComponent;

import adapters.BindingAdapters;

public final class PersonalInformationBinding extends AbstractPersonalInformationBinding {
  /**
   * Even indexes 6 to 18 are the input layouts and each odd index after one is its edit text; only
   * the edit texts at 7 to 19 are passed to the base class.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbarlayout, 2);
    sViewsWithIds.put(R.id.toolbar_component, 3);
    sViewsWithIds.put(R.id.layout_title, 4);
    sViewsWithIds.put(R.id.tv_settings_personal_information_title, 5);
    sViewsWithIds.put(R.id.et_name_layout, 6);
    sViewsWithIds.put(R.id.et_settings_personal_information_name, 7);
    sViewsWithIds.put(R.id.et_settings_personal_information_lastname_layout, 8);
    sViewsWithIds.put(R.id.et_settings_personal_information_lastname, 9);
    sViewsWithIds.put(R.id.et_email_layout, 10);
    sViewsWithIds.put(R.id.et_settings_personal_information_email, 11);
    sViewsWithIds.put(R.id.et_settings_personal_information_date_of_birth_layout, 12);
    sViewsWithIds.put(R.id.et_settings_personal_information_date_of_birth, 13);
    sViewsWithIds.put(R.id.et_height_layout, 14);
    sViewsWithIds.put(R.id.et_settings_personal_information_height, 15);
    sViewsWithIds.put(R.id.et_weight_layout, 16);
    sViewsWithIds.put(R.id.et_settings_personal_information_weight, 17);
    sViewsWithIds.put(R.id.et_gender_layout, 18);
    sViewsWithIds.put(R.id.et_settings_personal_information_gender, 19);
    sViewsWithIds.put(R.id.frame_loading, 20);
  }

  // bit 0: progress state, bit 1: full rebind
  public long dirtyFlags = -1L;

  public PersonalInformationBinding(DataBindingComponent bindingComponent, View root) {
    // 21 slots: index 0, the CoordinatorLayout, and index 1, the progress bar, are found by tag;
    // indexes 2 to 20 are found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  private PersonalInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, date of birth first: 13, 11, 19, 15, 9, 7, 17, so
    // each input reaches the field that names it.
    super(bindingComponent, root,
        (TextInputEditText) bindings[13],
        (TextInputEditText) bindings[11],
        (TextInputEditText) bindings[19],
        (TextInputEditText) bindings[15],
        (TextInputEditText) bindings[9],
        (TextInputEditText) bindings[7],
        (TextInputEditText) bindings[17],
        (FrameLayout) bindings[20],
        (ProgressBar) bindings[1],
        (ToolbarComponent) bindings[3]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.progressBar.setTag(null);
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
      // True until executeBindings() clears the flags; a setter makes it true again.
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
    // For example, setProgressState(1) after the first pass leaves 0x1, which passes the 0x3 mask
    // and rebinds; a later invalidateAll leaves 0x2, which also passes.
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
    requestRebind();
  }
}
