/*
 * Abstract data-binding base for a dialog layout. It keeps the save button, the title, the header,
 * the ImageViews ivStart1 to ivStart5, a LinearLayout and two text views as final fields. The
 * binding logic (dirty flags and executeBindings) is left to a subclass such as
 * DialogDetailBindingImpl, which finds the views and passes them in.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;

public abstract class DialogDetailBinding extends ViewDataBinding {
  public static final int NONE;

  public final CustomButton buttonSave;

  public final AppCompatTextView title;

  public final HeaderDoubleText headerComponent;

  public final ImageView ivStart1;

  public final ImageView ivStart2;

  public final ImageView ivStart3;

  public final ImageView ivStart4;

  public final ImageView ivStart5;

  public final LinearLayout linearLayoutCompat;

  public final TextView tvDiaryDialogWithDetailsClassName;

  public final TextView tvDiaryDialogWithDetailsItemQuestion;

  static {
    NONE = 0;
  }

  /**
   * Arguments arrive in this parameter order; the subclass pulls each one from its slot in the
   * mapped view array, so the slot-to-parameter pairing must be kept in step with that array.
   */
  public DialogDetailBinding(Object _bindingComponent,
      View _root, CustomButton buttonSave,
      AppCompatTextView title,
      HeaderDoubleText headerComponent, ImageView ivStart1,
      ImageView ivStart2, ImageView ivStart3,
      ImageView ivStart4, ImageView ivStart5,
      LinearLayout linearLayoutCompat,
      TextView tvDiaryDialogWithDetailsClassName,
      TextView tvDiaryDialogWithDetailsItemQuestion) {
    // The final 0 is the number of observable fields the base class tracks. With none tracked, no
    // field change triggers a rebind on its own.
    super(_bindingComponent, _root, 0);
    this.buttonSave = buttonSave;
    this.title = title;
    this.headerComponent = headerComponent;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.ivStart5 = ivStart5;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvDiaryDialogWithDetailsClassName = tvDiaryDialogWithDetailsClassName;
    this.tvDiaryDialogWithDetailsItemQuestion = tvDiaryDialogWithDetailsItemQuestion;
  }
}
