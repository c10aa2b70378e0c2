/*
 * Holds a LinearLayout root and one linked-text view passed to the constructor, and getRoot
 * returns the LinearLayout for code that adds or shows the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnerix.common.component.LinkedTextView;
import androidx.viewbinding.ViewBinding;

public final class LinkedTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinkedTextView linkedText;

  public LinkedTextBinding(LinearLayout rootView, LinkedTextView linkedText) {
    this.rootView = rootView;
    this.linkedText = linkedText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
