/*
 * Concrete binding for the sessions screen. It applies the loading colour to the progress bar
 * through BindingAdapters.setProgressColor and keeps the included snackbar binding in step.
 * Setting the colour sets a dirty bit and schedules a rebind. The rebind copies and clears the
 * bits under the lock, recolours the bar when needed, then runs the snackbar's own pending
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import databinding.SnackbarTrainingProgressBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;

public final class SessionListBindingImpl extends SessionListBinding  {

  public static final IncludedLayouts INCLUDES;
  static {
    INCLUDES =
      new IncludedLayouts(6);
    // The snackbar include sits in the root (slot 0), and its binding fills slot 2.
    INCLUDES.setIncludes(0, 
      new String[] {"snackbar_training_progress"},
      new int[] {2},
      new int[] {R.layout.snackbar_training_progress
        });
  }
  
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS =
      new SparseIntArray();
    // Views matched by id take slots 3 to 5. Slot 1, the progress bar, is found by its layout tag.
    VIEW_IDS.put(R.id.swipe_refresh_session_list, 3);

    VIEW_IDS.put(R.id.recycler_training_sessions, 4);

    VIEW_IDS.put(R.id.frame_loading, 5);

  }
  
  public long dirtyFlags = -1;

  public SessionListBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, INCLUDES,
        VIEW_IDS));
  }
  private SessionListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, (FrameLayout) _bindings[5]
    
      , (ProgressBar) _bindings[1]
      , (RecyclerView) _bindings[4]
      , (SnackbarTrainingProgressBinding) _bindings[2]
      , (SwipeRefreshLayout) _bindings[3]
      );
    this.progressBar.setTag(null);
    // Attaches the snackbar binding to this one, so its rebind requests are routed through the
    // parent.
    if (this.snackbarProgress != null) {
      setContainedBinding(this.snackbarProgress);
    }
    
    ((CoordinatorLayout) _bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    // Invalidating the screen also invalidates the snackbar, and hasPendingBindings below likewise
    // reports the snackbar's pending work.
    snackbarProgress.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (snackbarProgress.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLoadingColor(int loadingColor) {
    this.loadingColor = loadingColor;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    // Copying and clearing under the lock means a colour set during the pass is not dropped; it
    // marks the next pass instead.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int loadingColor = this.loadingColor;
    // 0x6 joins loadingColor (0x2) and full invalidation (0x4). The first pass after construction
    // has 0x4 and colours the bar with 0. A later setLoadingColor sets 0x2 and recolours it.
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setProgressColor(this.progressBar, loadingColor);
    }
    executeBindingsOn(snackbarProgress);
  }

  /* flag mapping
      flag 1 (0x2L): loadingColor
      flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
