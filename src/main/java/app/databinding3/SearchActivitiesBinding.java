/*
 * Binds the activity-search header. mapBindings fills 7 slots: the ShapeableImageView at slot 1 is
 * stored by ShapeableImageBinding, and the search layout, input layout, search field, filter
 * button and guideline occupy slots 2 to 6. invalidateAll sets mask 2 and requests a rebind.
 * executeBindings clears the mask under lock and, when bit 0 or 1 is set and the device runs API
 * 21 or later, tints the image with ColorStateList.valueOf(0).
 */
package app.databinding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchActivitiesBinding extends ShapeableImageBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Maps view ids to slots 2 through 6; slots 0 and 1 come from binding tags.
        VIEW_IDS = new SparseIntArray();
        SearchActivitiesBinding.VIEW_IDS.put(R.id.ly_search, 2);
        SearchActivitiesBinding.VIEW_IDS.put(R.id.et_search_activities_layout, 3);
        SearchActivitiesBinding.VIEW_IDS.put(R.id.et_search_activities, 4);
        SearchActivitiesBinding.VIEW_IDS.put(R.id.btn_filter_in_search, 5);
        SearchActivitiesBinding.VIEW_IDS.put(R.id.guideline, 6);
    }

    public SearchActivitiesBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, SearchActivitiesBinding.VIEW_IDS));
    }

    private SearchActivitiesBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1 is the image the superclass keeps as imageView.
        super(bindingComponent, view, (ShapeableImageView) bindings[1]);
        this.dirtyFlags = -1L;
        final LinearLayout filterButton = (LinearLayout) bindings[5];
        final TextInputEditText searchText = (TextInputEditText) bindings[4];
        final TextInputLayout searchTextLayout = (TextInputLayout) bindings[3];
        final Guideline guideline = (Guideline) bindings[6];
        final LinearLayout searchLayout = (LinearLayout) bindings[2];
        this.imageView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both checks share one condition, and the mask was already cleared above, so on API below
        // 21 the pass ends with nothing pending and the tint is never retried.
        if ((0x3L & dirtyFlags) != 0x0L && ViewDataBinding.SDK_INT >= 21) {
            this.imageView.setImageTintList(ColorStateList.valueOf(0));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only, caught by the 0x3 test in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
