/*
 * Abstract binding for a grid layout. It holds a dynamic grid view inside a frame container and a
 * public grid span, whose setter subclasses implement. It reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.GridViewDynamic;

public abstract class GridBinding extends ViewDataBinding {
  public final GridViewDynamic gridView;
  public final FrameLayout gridContainer;
  public int gridSpan;

  public GridBinding(
          Object _bindingComponent, View _root, GridViewDynamic gridView,
          FrameLayout gridContainer) {
    super(_bindingComponent, _root, 0);
    this.gridView = gridView;
    this.gridContainer = gridContainer;
  }

  public static final int DEFAULT_VARIABLE_ID = 0;

  public abstract void setGridSpan(int dataGridSpan);
}
