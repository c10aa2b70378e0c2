/*
 * Abstract binding for the add-new-element row layout. It holds the floating add button, its
 * constraint container and its text label. Both inflate entry points go through the library's
 * internal inflation with the same layout and no binding component. Concrete subclasses supply the
 * visibility and text-resource setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AddNewElementBinding extends ViewDataBinding {
  public final FloatingActionButton addButton;
  public final ConstraintLayout container;
  public final TextView addText;

  public AddNewElementBinding(
          Object _bindingComponent, View _root, FloatingActionButton addButton,
          ConstraintLayout container, TextView addText) {
    // A local-field count of 0 tells the runtime this binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.addButton = addButton;
    this.container = container;
    this.addText = addText;
  }

  public abstract void setAddButtonVisibility(int addButtonVisibility);

  public abstract void setAddTextResId(int addTextResId);

  /**
   * The RecyclerView is passed only as the parent for layout parameters; the row is not attached
   * here, so placing it is left to the list.
   */
  public static AddNewElementBinding inflate(LayoutInflater inflater,
                                             RecyclerView holderSingleBinding) {
    return (AddNewElementBinding) inflateInternal(inflater, R.layout.content_add_new_element_custom,
            holderSingleBinding, false, null);
  }

  // The series editor's add-serie row (app.addreplace WorkoutDetailsAdapter) inflates it in its
  // list and names its text label.
  public static AddNewElementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (AddNewElementBinding) inflateInternal(inflater, R.layout.content_add_new_element_custom,
            parent, attachToParent, null);
  }

  /**
   * Alias for addText, under the name callers use for the label.
   */
  public TextView getLabel() { return addText; }
}
