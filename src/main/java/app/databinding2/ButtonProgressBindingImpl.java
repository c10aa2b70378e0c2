/*
 * Binds a layout with a CustomButton and a ProgressBar, whose content area is an included layout.
 * Construction maps the views into a six-slot array. checkIncludes then verifies the included
 * content before the constructor keeps the button (slot 2) and progress bar (slot 1). The
 * constructor clears the binding tags and registers the binding on the root. invalidateAll sets
 * the dirty bit, and executeBindings later reads and clears the flags under the lock, applying
 * background colour, visibility and text colour according to which bits were set.
 */
package app.databinding2;

import bindings.BindingAdapters;

import binding.ButtonBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import androidx.viewbinding.ViewBindings;

public final class ButtonProgressBindingImpl extends ButtonProgressBinding {

    /**
     * Slots 3 to 5 come from ids; slot 0 is the root, and slots 1 and 2 are found through binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.contentMyCenter, 3);
        sparseIntArray.put(R.id.frame_loading, 4);
        sparseIntArray.put(R.id.layout_buttons, 5);
    }

    public ButtonProgressBindingImpl(DataBindingComponent bindingComponent, View view) {
        // checkIncludes runs on the mapped array before the private constructor casts any slot, so
        // a broken include fails here first.
        this(bindingComponent, view, checkIncludes(mapBindings(bindingComponent, view, 6, null, sViewsWithIds)));
    }

    private ButtonProgressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (CustomButton) objArr[2], (ProgressBar) objArr[1]);
        FrameLayout frameLoading = (FrameLayout) objArr[4];
        LinearLayout layoutButtons = (LinearLayout) objArr[5];
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Ensures the included center content layout holds every required child view.
    private static Object[] checkIncludes(Object[] objArr) {
        // Slot 3 holds the included content layout's root view.
        Object obj = objArr[3];
        // When no view was mapped into slot 3, the array is returned unchecked.
        if (obj != null) {
            View contentView = (View) obj;
            // i always holds the id of the child being checked, so the exception below names the
            // first one that is missing.
            int i = R.id.et_search_center;
            if ((TextInputEditText) ViewBindings.findChildViewById(contentView, R.id.et_search_center) != null) {
                i = R.id.et_search_center_layout;
                if ((TextInputLayout) ViewBindings.findChildViewById(contentView, R.id.et_search_center_layout) != null) {
                    i = R.id.header_assistant_my_centers;
                    if ((HeaderAssistant) ViewBindings.findChildViewById(contentView, R.id.header_assistant_my_centers) != null) {
                        i = R.id.list_selector_my_center;
                        if ((RecyclerView) ViewBindings.findChildViewById(contentView, R.id.list_selector_my_center) != null) {
                            i = R.id.ly_search_center;
                            if ((LinearLayout) ViewBindings.findChildViewById(contentView, R.id.ly_search_center) != null) {
                                i = R.id.tv_description_selector_center;
                                if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tv_description_selector_center) != null) {
                                    i = R.id.tv_not_centers_when_filtering;
                                    if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tv_not_centers_when_filtering) != null) {
                                        i = R.id.tv_title_selector_center;
                                        if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tv_title_selector_center) != null) {
                                            // The cast throws ClassCastException if the content
                                            // root is not a CoordinatorLayout, even when every
                                            // child was found.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) contentView;
                                            return objArr;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null; getResourceName turns i into a readable name
            // for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
        }
        return objArr;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long j2 = j & 6;
        // After invalidateAll, j = 4, so 4 & 5 = 4 and 4 & 6 = 4 and both branches run; a flag of
        // 1 alone would run only this one, and 2 alone only the next.
        if ((j & 5) != 0) {
            ButtonBindingAdapters.setBackgroundColor(this.actionButton, 0);
            BindingAdapters.setVisibility(this.progressBar, 0);
        }
        if (j2 != 0) {
            ButtonBindingAdapters.setTextColor(this.actionButton, 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the one bit shared by masks 5 and 6 in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
