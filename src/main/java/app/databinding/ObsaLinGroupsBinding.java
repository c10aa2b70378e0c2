/*
 * Concrete loading-screen binding on BaseLoadingBinding, whose layout also holds a toolbar, title
 * and subtitle texts, a groups list, a search grid and a loading frame. It keeps only the loading
 * frame and bar, and runs DynamicRowBinding.bind2 on the included view at slot 3 when present.
 * With no setters, the only dirty bit comes from invalidateAll, and the rebind after it sets the
 * bar's progress to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.binding.DynamicRowBinding;

public final class ObsaLinGroupsBinding extends BaseLoadingBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ObsaLinGroupsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 the root, 1 and 2 the loading frame and bar, 3 the included view, and 4 to
        // 9 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private ObsaLinGroupsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (LinearLayout) objs[1], (ProgressBar) objs[2]);
        this.dirtyFlags = -1L;
        this.loadingFrame.setTag(null);
        ((CoordinatorLayout) objs[0]).setTag(null);
        Object includedView = objs[3];
        // A null slot means the include is absent, so bind2 is skipped instead of receiving null.
        if (includedView != null) {
            DynamicRowBinding.bind2((View) includedView);
        }
        this.loadingBar.setTag(null);
        root.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 can be set, so progress 0 is written once per invalidation, including the
        // first pass after construction.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setProgress(this.loadingBar, 0);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.Zaltalin.TgApp.R.id.toolbar_component, 4);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.tv_title, 5);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.tv_subtitle, 6);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.rv_groups_self_training, 7);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.gridView_search_self_training, 8);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.frame_loading, 9);
    }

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
