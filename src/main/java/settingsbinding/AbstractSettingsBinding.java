/*
 * Holds references to the settings menu: eighteen ButtonSettings entries, a loading frame, a
 * progress bar, a toolbar and the app version text. progressState is its only bound value. inflate
 * builds SettingsBinding from the inflated layout, and that subclass maps each view out of its
 * bindings array into the matching constructor parameter. Only the progress bar is rebound from
 * state; nothing here binds values to the buttons or the version text.
 */
package settingsbinding;

import com.Zaltalin.TgApp.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.settings.component.ButtonSettings;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public final ButtonSettings authTwoFactorButton;

  public final ButtonSettings zenroNorButton;

  public final ButtonSettings accessInfoButton;

  public final ButtonSettings assistantConfigButton;

  public final ButtonSettings basculeConfigButton;

  public final ButtonSettings biometryManagementButton;

  public final ButtonSettings changeLanguageButton;

  public final ButtonSettings dataDownloadButton;

  public final ButtonSettings deleteAccountButton;

  public final ButtonSettings frequentQuestionsButton;

  public final ButtonSettings notificationNoticeButton;

  public final ButtonSettings personalInfoButton;

  public final ButtonSettings privacyPolicyButton;

  public final ButtonSettings publicProfileButton;

  public final ButtonSettings signOffButton;

  public final ButtonSettings termsOfUseButton;

  public final ButtonSettings unlinkGoogleFitButton;

  public final ButtonSettings usersInvitedButton;

  public final FrameLayout loadingFrame;

  public final ProgressBar progressBar;

  public final ToolbarComponent toolbar;

  public final TextView appVersionView;

  /**
   * Read by SettingsBinding.executeBindings for the progress bar; change it through
   * setProgressState, which raises the dirty bit and asks for a rebind.
   */
  public int progressState;

  static {
    INIT_MARKER = 0;
  }

  /**
   * Button parameters follow their resource ids alphabetically (btn_torviren, btn_facial_id, then
   * btn_settings_*), not the index order in sViewsWithIds. Callers must pass views in this order.
   */
  public AbstractSettingsBinding(Object bindingComponent, View view,
        ButtonSettings authTwoFactorButton, ButtonSettings zenroNorButton,
        ButtonSettings accessInfoButton, ButtonSettings assistantConfigButton,
        ButtonSettings basculeConfigButton, ButtonSettings biometryManagementButton,
        ButtonSettings changeLanguageButton, ButtonSettings dataDownloadButton,
        ButtonSettings deleteAccountButton, ButtonSettings frequentQuestionsButton,
        ButtonSettings notificationNoticeButton, ButtonSettings personalInfoButton,
        ButtonSettings privacyPolicyButton, ButtonSettings publicProfileButton,
        ButtonSettings signOffButton, ButtonSettings termsOfUseButton,
        ButtonSettings unlinkGoogleFitButton, ButtonSettings usersInvitedButton,
        FrameLayout loadingFrame, ProgressBar progressBar, ToolbarComponent toolbar,
        TextView appVersionView) {
    // Passing 0 registers no observed fields; the subclass tracks progressState with its own dirty
    // bits instead.
    super(bindingComponent, view, 0);
    // Each assignment pairs a parameter with the field of the same name, so a swap in the
    // subclass's argument order puts the wrong view in a field with no error, because every button
    // shares the ButtonSettings type.
    this.authTwoFactorButton = authTwoFactorButton;
    this.zenroNorButton = zenroNorButton;
    this.accessInfoButton = accessInfoButton;
    this.assistantConfigButton = assistantConfigButton;
    this.basculeConfigButton = basculeConfigButton;
    this.biometryManagementButton = biometryManagementButton;
    this.changeLanguageButton = changeLanguageButton;
    this.dataDownloadButton = dataDownloadButton;
    this.deleteAccountButton = deleteAccountButton;
    this.frequentQuestionsButton = frequentQuestionsButton;
    this.notificationNoticeButton = notificationNoticeButton;
    this.personalInfoButton = personalInfoButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.publicProfileButton = publicProfileButton;
    this.signOffButton = signOffButton;
    this.termsOfUseButton = termsOfUseButton;
    this.unlinkGoogleFitButton = unlinkGoogleFitButton;
    this.usersInvitedButton = usersInvitedButton;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.appVersionView = appVersionView;
  }

  public static AbstractSettingsBinding inflate(LayoutInflater inflater) {
    // Creates the root without a parent container and with a null binding component, then lets the
    // subclass map its views.
    return new SettingsBinding(null, inflater.inflate(R.layout.fragment_settings, null, false));
  }

  /** The loading state comes through setProgressState; no data-binding variable is bound. */
  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false: with no observed fields, no field change can call for a rebind.
    return false;
  }

  public abstract void setProgressState(int progressState);
}
