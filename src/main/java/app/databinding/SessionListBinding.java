/*
 * Abstract binding for the training sessions screen. It holds a swipe-to-refresh wrapper around
 * the sessions list, a loading frame with its progress bar and an included progress snackbar
 * binding. It also carries a loading colour that subclasses apply to the progress bar.
 */
package app.databinding;

import databinding.SnackbarTrainingProgressBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SessionListBinding extends ViewDataBinding {
  public final FrameLayout frameLoading;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerSessions;
  public final SnackbarTrainingProgressBinding snackbarProgress;
  public final SwipeRefreshLayout swipeRefreshSessions;
  /**
   * Last value given to setLoadingColor, and 0 until that call.
   */
  public int loadingColor;

  public SessionListBinding(
          Object _bindingComponent,
          View _root,
          FrameLayout frameLoading,
          ProgressBar progressBar,
          RecyclerView recyclerSessions,
          SnackbarTrainingProgressBinding snackbarProgress,
          SwipeRefreshLayout swipeRefreshSessions) {
    super(_bindingComponent, _root, 1);
    this.frameLoading = frameLoading;
    this.progressBar = progressBar;
    this.recyclerSessions = recyclerSessions;
    this.snackbarProgress = snackbarProgress;
    this.swipeRefreshSessions = swipeRefreshSessions;
  }

  public static final int DEFAULT_VARIABLE_ID = 0;

  public abstract void setLoadingColor(int dataLoadingColor);

    public static SessionListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflation goes through DataBindingUtil with the sessions layout; the variant without a
        // parent leaves attaching to the caller.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_sessions_training, root, attachToRoot);
    }

    public static SessionListBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_sessions_training, null, false);
    }

  /** The fragment's names for the session list and for its refresh colour (the loading colour). */
  public RecyclerView getRecyclerTrainingSessions() { return recyclerSessions; }

  /**
   * Reads the stored field, so it returns the set value even before the scheduled rebind has
   * applied it to the bar.
   */
  public int getRefreshColor() { return loadingColor; }
}
