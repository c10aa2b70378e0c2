/*
 * Holds direct references to a layout's views: a LinearLayout root, which getRoot returns, a
 * HeaderDoubleText and a ComposeView for Compose content. It looks nothing up itself; the caller
 * supplies every view.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.zalnerix.common.component.HeaderDoubleText;

import androidx.viewbinding.ViewBinding;

public final class ComposeHeaderBinding implements ViewBinding {
  public final LinearLayout root;

  public final HeaderDoubleText headerComponent;

  public final ComposeView toolbarComposeView;

  public ComposeHeaderBinding(LinearLayout root,
      HeaderDoubleText headerComponent,
      ComposeView toolbarComposeView) {
    this.root = root;
    this.headerComponent = headerComponent;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
