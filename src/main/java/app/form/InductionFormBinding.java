/*
 * Binds the induction form screen to a primary and a secondary color. The constructor maps 12
 * slots, wraps slot 5 in a header binding when that view exists, keeps the progress bar in this
 * class, tags the root with this binding and schedules a full pass. setPrimaryColor sets bit 2 and
 * setSecondaryColor bit 1; each notifies observers and requests a rebind, and invalidateAll sets
 * bit 4. executeBindings paints the primary color on the button background, the subtitle text and
 * the progress tint, and the secondary color on the button text.
 */
package app.form;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import app.binding.DoubleTextHeaderBinding;

public final class InductionFormBinding extends InductionFormBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    /**
     * Held here because the base constructor has no progress bar parameter; it is assigned after
     * the super call.
     */
    public final ProgressBar progressBar;

    public InductionFormBinding(DataBindingComponent bindingComponent, View view) {
        // Slots 0 to 4 are the coordinator, progress bar, a linear layout, the button and the
        // subtitle, whose tags the constructor clears; slots 5 to 11 are found by id through
        // viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, viewIds));
    }

    private InductionFormBinding(DataBindingComponent bindingComponent, View view, Object[] staticVariables) {
        // When slot 5 holds no view the header is passed as null, so code reading header must
        // handle that case.
        super(bindingComponent, view, (CustomButton) staticVariables[3], (AppCompatTextView) staticVariables[4],
                    staticVariables[5] != null ? DoubleTextHeaderBinding.bind((View) staticVariables[5]) : null,
                (CoordinatorLayout) staticVariables[0], (ViewPager2) staticVariables[10], (LinearLayout)
                staticVariables[9], (FrameLayout) staticVariables[6], (TabLayout)
                staticVariables[11], (ToolbarComponent) staticVariables[7]);

        this.button.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.coordinator.setTag((Object) null);
        // Assigned before invalidateAll so the pass that call schedules can tint it.
        this.progressBar = (ProgressBar) staticVariables[1];
        this.progressBar.setTag((Object) null);
        ((LinearLayout) staticVariables[2]).setTag((Object) null);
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

        int secondaryColor = this.secondaryColor;
        int primaryColor = this.primaryColor;

        // Mask 6 is the primary bit 2 plus the invalidate bit 4; the primary color drives three
        // views, so they always change together.
        if ((dirty & 6L) != 0L) {
            ButtonBindingAdapters.setBackgroundColor(this.button, primaryColor);
            this.subtitleText.setTextColor(primaryColor);
            BindingAdapters.setTintColor(this.progressBar, primaryColor);
        }

        // Mask 5 is the secondary bit 1 plus the invalidate bit 4.
        if ((5L & dirty) != 0L) {
            ButtonBindingAdapters.setTextColor(this.button, secondaryColor);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            // Bit 4 selects both branches, so it replaces any single-color bits.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final void setPrimaryColor(int primaryColor) {
        // The field is written before its bit is set, so a pass that sees the bit also sees the
        // new value.
        this.primaryColor = primaryColor;
        synchronized (this) {
            dirtyFlags |= 2;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        synchronized (this) {
            dirtyFlags |= 1;
        }

        notifyChange();
        requestRebind();
    }

    static {
        // Each id's slot must match its cast in the constructor, for example induction_viewpager
        // at 10 becomes the pager.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.header_induction_form, 5);
        viewIds.put(R.id.layout_loading, 6);
        viewIds.put(R.id.toolbar_component, 7);
        viewIds.put(R.id.tv_message_induction_form, 8);
        viewIds.put(R.id.layout_content_form, 9);
        viewIds.put(R.id.induction_viewpager, 10);
        viewIds.put(R.id.page_indicator_induction_form, 11);
    }
}
