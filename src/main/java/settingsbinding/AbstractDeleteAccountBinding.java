/*
 * Declares the view references and bindable values of the delete-account screen and leaves the
 * binding logic to a concrete subclass. inflate builds the layout and hands its root to
 * DeleteAccountBinding. That subclass fills the final view fields through this constructor and
 * implements the two setters. The int fields buttonState and buttonLabel hold the values the
 * subclass reads when it rebinds.
 */
package settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class AbstractDeleteAccountBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public int buttonState;

  public final CustomButton deleteButton;

  public final FrameLayout loadingFrame;

  public final LinearLayout deleteAccountLayout;

  public final ProgressBar progressBar;

  public final ToolbarComponent toolbar;

  public final TextView messageView;

  public final TextView titleView;

  public int buttonLabel;

  static {
    INIT_MARKER = 0;
  }

  public AbstractDeleteAccountBinding(Object bindingComponent, View view,
        CustomButton deleteButton, FrameLayout loadingFrame, LinearLayout deleteAccountLayout,
        ProgressBar progressBar, ToolbarComponent toolbar, TextView messageView, TextView titleView) {
    // The last argument 0 declares no observed local fields, which is why onFieldChange never has
    // a change to report.
    super(bindingComponent, view, 0);
    this.deleteButton = deleteButton;
    this.loadingFrame = loadingFrame;
    this.deleteAccountLayout = deleteAccountLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  public static AbstractDeleteAccountBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, and passes a null binding component to the
    // subclass.
    return new DeleteAccountBinding(null, inflater.inflate(R.layout.fragment_delete_account_settings, null, false));
  }

  /** The values come through the setters; no data-binding variable is bound. */
  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public abstract void setButtonState(int buttonState);

  public abstract void setButtonLabel(int buttonLabel);
}
