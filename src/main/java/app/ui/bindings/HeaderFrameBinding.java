/*
 * Pairs a FrameLayout root with the HeaderAssistant stored in heaer. Both come from the caller,
 * and getRoot returns the frame.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import androidx.viewbinding.ViewBinding;

public final class HeaderFrameBinding implements ViewBinding {
  public final FrameLayout root;

  public final HeaderAssistant heaer;

  public HeaderFrameBinding(FrameLayout root, HeaderAssistant heaer) {
    this.root = root;
    this.heaer = heaer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
