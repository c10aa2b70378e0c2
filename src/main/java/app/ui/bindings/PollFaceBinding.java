/*
 * Abstract data-binding base for a poll layout. It stores the bottom button, a text view, the
 * header binding, a slider and the question text, and leaves the flag handling and executeBindings
 * to a subclass such as PollFaceBindingImpl.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.zalnerix.common.customutils.CustomButton;

import app.binding.DoubleTextHeaderBinding;

public abstract class PollFaceBinding extends ViewDataBinding {
  public static final int NONE;

  public final CustomButton buttonBottom;

  public final AppCompatTextView textView;

  public final DoubleTextHeaderBinding toolbarBinding;

  public final Slider slider;

  public final TextView tvDiaryPollFaceItemQuestion;

  static {
    NONE = 0;
  }

  public PollFaceBinding(Object _bindingComponent,
      View _root, CustomButton buttonBottom,
      AppCompatTextView textView,
      DoubleTextHeaderBinding toolbarBinding, Slider slider,
      TextView tvDiaryPollFaceItemQuestion) {
    // No observable fields are tracked, so the views update only through explicit invalidation or
    // rebinding.
    super(_bindingComponent, _root, 0);
    this.buttonBottom = buttonBottom;
    this.textView = textView;
    this.toolbarBinding = toolbarBinding;
    this.slider = slider;
    this.tvDiaryPollFaceItemQuestion = tvDiaryPollFaceItemQuestion;
  }
}
