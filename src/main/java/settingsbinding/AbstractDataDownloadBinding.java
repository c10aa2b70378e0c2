/*
 * Abstract data-binding base for the data-download settings screen. It holds the download button,
 * the loading overlay, its progress bar and the toolbar, plus two ints, buttonState and
 * buttonLabel, that the concrete DataDownloadBinding applies through the abstract setters. inflate
 * builds that subclass from fragment_data_download_settings without a parent, and the binding
 * reports no variables and no observed fields.
 */
package settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Base for the data-download binding; the subclass pushes only buttonState and buttonLabel to
 * views.
 */
public abstract class AbstractDataDownloadBinding extends ViewDataBinding {

  public int buttonState;

  public int buttonLabel;

  public final CustomButton downloadButton;

  public final FrameLayout loading;

  public final ProgressBar progressBar;

  public final ToolbarComponent toolbar;

  public AbstractDataDownloadBinding(Object bindingComponent, View view, CustomButton downloadButton,
        FrameLayout loading, ProgressBar progressBar, ToolbarComponent toolbar) {
    // The 0 passed to ViewDataBinding declares no observed local fields, which matches
    // onFieldChange returning false.
    super(bindingComponent, view, 0);
    this.downloadButton = downloadButton;
    this.loading = loading;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public static AbstractDataDownloadBinding inflate(LayoutInflater inflater) {
    return new DataDownloadBinding(null, inflater.inflate(R.layout.fragment_data_download_settings, null, false));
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
