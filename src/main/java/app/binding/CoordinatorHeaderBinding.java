/*
 * Holds the views of a screen whose CoordinatorLayout root contains a button, a frame layout, a
 * two-text header and a toolbar component. The constructor only assigns the references and does
 * not check them, and getRoot returns the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

public final class CoordinatorHeaderBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final Button btnActivatePT;

  public final FrameLayout frameLayout;

  public final HeaderDoubleText headerDoubleText;

  public final ToolbarComponent toolbarComponent;

  public CoordinatorHeaderBinding(CoordinatorLayout rootView, Button btnActivatePT,
      FrameLayout frameLayout, HeaderDoubleText headerDoubleText,
      ToolbarComponent toolbarComponent) {
    this.rootView = rootView;
    this.btnActivatePT = btnActivatePT;
    this.frameLayout = frameLayout;
    this.headerDoubleText = headerDoubleText;
    this.toolbarComponent = toolbarComponent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
