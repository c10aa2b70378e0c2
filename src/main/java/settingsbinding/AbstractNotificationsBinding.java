/*
 * Holds the notifications screen's views and a single int, toggleState, and leaves the rebinding
 * logic to a subclass. inflate creates NotificationsBinding around the inflated layout. That
 * subclass passes the loading frame, progress bar, both switches and toolbar to this constructor
 * and implements setToggleState.
 */
package settingsbinding;

import com.Zaltalin.TgApp.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class AbstractNotificationsBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public int toggleState;

  public final FrameLayout loadingFrame;

  public final ProgressBar progressBar;

  public final CustomCompactSwitch pushEmailSwitch;

  public final CustomCompactSwitch receivePollSwitch;

  public final ToolbarComponent toolbar;

  static {
    INIT_MARKER = 0;
  }

  public AbstractNotificationsBinding(Object bindingComponent, View view,
        FrameLayout loadingFrame, ProgressBar progressBar, CustomCompactSwitch pushEmailSwitch,
        CustomCompactSwitch receivePollSwitch, ToolbarComponent toolbar) {
    // A local field count of 0 means no observable is tracked, so onFieldChange returning false
    // has nothing to handle.
    super(bindingComponent, view, 0);
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.pushEmailSwitch = pushEmailSwitch;
    this.receivePollSwitch = receivePollSwitch;
    this.toolbar = toolbar;
  }

  public static AbstractNotificationsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root view is created detached from any container, with a null
    // binding component.
    return new NotificationsBinding(null, inflater.inflate(R.layout.fragment_notifications, null, false));
  }

  /** The state comes through setToggleState; no data-binding variable is bound. */
  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public abstract void setToggleState(int toggleState);
}
