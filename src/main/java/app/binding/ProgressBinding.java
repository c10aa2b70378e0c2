/*
 * Abstract data-binding base that holds one progress bar and an int value, for subclasses that
 * implement setProgress.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final ProgressBar progressBar;

  public int value;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ProgressBinding(Object _bindingComponent, View _root, ProgressBar progressBar) {
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
  }

  public abstract void setProgress(int progress);
}
