/*
 * Exposes the personal-information screen's seven text inputs, loading frame, progress bar and
 * toolbar, plus an int progressState that drives the loading view. The text inputs are plain
 * references with no bound values; only progressState takes part in rebinding. inflate wraps the
 * inflated layout in PersonalInformationBinding, which supplies the views to this constructor and
 * implements setProgressState.
 */
package settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class AbstractPersonalInformationBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public final TextInputEditText dateOfBirthInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText genderInput;

  public final TextInputEditText heightInput;

  public final TextInputEditText lastNameInput;

  public final TextInputEditText nameInput;

  public final TextInputEditText weightInput;

  public final FrameLayout loadingFrame;

  public final ProgressBar progressBar;

  public final ToolbarComponent toolbar;

  /**
   * Read by the subclass's executeBindings when it binds the loading state; change it through
   * setProgressState so that a rebind is scheduled, because a direct write raises no dirty bit.
   */
  public int progressState;

  static {
    INIT_MARKER = 0;
  }

  public AbstractPersonalInformationBinding(Object bindingComponent, View view,
        TextInputEditText dateOfBirthInput, TextInputEditText emailInput,
        TextInputEditText genderInput, TextInputEditText heightInput, TextInputEditText lastNameInput,
        TextInputEditText nameInput, TextInputEditText weightInput, FrameLayout loadingFrame,
        ProgressBar progressBar, ToolbarComponent toolbar) {
    // Zero observed local fields: onFieldChange is never given work to do, so it returns false.
    super(bindingComponent, view, 0);
    this.dateOfBirthInput = dateOfBirthInput;
    this.emailInput = emailInput;
    this.genderInput = genderInput;
    this.heightInput = heightInput;
    this.lastNameInput = lastNameInput;
    this.nameInput = nameInput;
    this.weightInput = weightInput;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public static AbstractPersonalInformationBinding inflate(LayoutInflater inflater) {
    return new PersonalInformationBinding(null, inflater.inflate(R.layout.fragment_personal_information_settings, null, false));
  }

  /** The state comes through setProgressState; no data-binding variable is bound. */
  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public abstract void setProgressState(int progressState);
}
