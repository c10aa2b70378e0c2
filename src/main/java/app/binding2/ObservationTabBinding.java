/*
 * Binds the observation-tab layout and pushes fixed values into its tab layout through
 * BindingAdapters. mapBindings fills a ten-slot array from viewIdMap, with slots 0 and 1 having no
 * map entry. The constructor passes seven slots to the superclass and type-checks two more.
 * invalidateAll() sets bit 0x4 and requests a rebind; executeBindings() then clears the flags
 * under the lock and calls bindState and bindStyle when the 0x5 mask matches.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.component.SearchComponent;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import adapters.BindingAdapters;

public final class ObservationTabBinding extends BaseBinding {
  /**
   * Slot numbers must agree with the casts in the private constructor; e.g. search_component maps
   * to 8, which is cast to SearchComponent.
   */
  public static final SparseIntArray viewIdMap;

  /**
   * Guarded by synchronized(this); a nonzero value means a rebind is still due.
   */
  public long dirtyFlags;

  public ObservationTabBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private ObservationTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Group) bindings[4]

        ,  (HeaderAssistant) bindings[2]

        ,  (SearchComponent) bindings[8]

        ,  (TabLayout) bindings[1]

        ,  (TextView) bindings[9]

        ,  (TextView) bindings[3]

        ,  (TextView) bindings[5]
        );
    // Type checks for mapped views that the base binding does not keep
    Guideline guideline = (Guideline) bindings[7];
    View lineView = (View) bindings[6];
    // invalidateAll() below overwrites this with 0x4, so the first pass of executeBindings() still matches the 0x5 mask.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root and tab layout tags are cleared after mapping, and the root is then tagged with
    // this binding under R.id.dataBinding.
    this.tabLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags in one locked step means an invalidation that arrives during
    // the pass leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x4 from invalidateAll() or bit 0x1 passes this mask, e.g. 0x4 & 0x5 = 0x4. Both adapters always get
    // the constant 0.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.bindState(this.tabLayout, 0);
      BindingAdapters.bindStyle(this.tabLayout, 0);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This is a plain assignment, not an or, so whatever was pending collapses to the single
      // full-rebind bit.
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.header_assistant, 2);
    viewIdMap.put(R.id.tv_my_chat_title, 3);
    viewIdMap.put(R.id.group_tab_observation_disable, 4);
    viewIdMap.put(R.id.tv_observation_disable, 5);
    viewIdMap.put(R.id.line_observation_disable, 6);
    viewIdMap.put(R.id.guideline3, 7);
    viewIdMap.put(R.id.search_component, 8);
    viewIdMap.put(R.id.tv_my_chat_filter_without_results, 9);
  }
}
