/*
 * Binds the form screen's views with no settable variables. The constructor maps 11 slots, hands
 * ten views to the base, tags the root with this binding and calls invalidateAll. That call sets
 * dirty bit 2, and the next executeBindings applies a progress bar tint of 0 through the adapter
 * helper. Nothing else in this class sets a dirty bit, so the tint is applied only after a full
 * invalidation.
 */
package app.form;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.ui.ToolbarComponent;

public final class FormBinding extends FormBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public FormBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root coordinator and slot 1 the progress bar, whose tags the constructor
        // clears; slots 2 to 10 are found by id through viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    private FormBinding(DataBindingComponent bindingComponent, View view, Object[] staticVariables) {
        super(bindingComponent, view, (ViewPager2) staticVariables[8], (ConstraintLayout) staticVariables[7], (FrameLayout)
                staticVariables[10], (TabLayout) staticVariables[9], (ProgressBar)
                staticVariables[1], (ToolbarComponent) staticVariables[2], (TextView) staticVariables[4], (TextView)
                staticVariables[6], (TextView) staticVariables[3], (TextView) staticVariables[5]);

        ((CoordinatorLayout) staticVariables[0]).setTag((Object) null);
        this.progressBar.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        // Mask 3 covers bits 1 and 2, but only bit 2 is ever set here, by invalidateAll.
        if ((dirty & 3L) != 0L) {
            BindingAdapters.setTintColor(this.progressBar, 0);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding uses, so it stands for a full pass.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Each id's slot must match the cast in the constructor, for example form_viewpager at 8
        // becomes the pager.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_component, 2);
        viewIds.put(R.id.tv_name_form, 3);
        viewIds.put(R.id.tv_description_form, 4);
        viewIds.put(R.id.tv_name_page_form, 5);
        viewIds.put(R.id.tv_description_page_form, 6);
        viewIds.put(R.id.frame_content, 7);
        viewIds.put(R.id.form_viewpager, 8);
        viewIds.put(R.id.page_indicator_form, 9);
        viewIds.put(R.id.frame_loading, 10);
    }
}
