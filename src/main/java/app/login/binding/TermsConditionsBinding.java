/*
 * Binds the terms and conditions screen on top of CompactSwitchBaseBinding. It maps ten view
 * slots, passes the two switches to the superclass, and on each rebind calls
 * CompactSwitchBindingAdapter.bindColor with 0 on both. No setter is defined here; invalidateAll
 * sets bit 2, which the mask 3 in executeBindings accepts.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

import switches.CompactSwitchBindingAdapter;

public final class TermsConditionsBinding extends CompactSwitchBaseBinding {
    /**
     * Ids fill slots 3 to 9; slot 0 is the root and slots 1 and 2 are the switches, found through
     * binding tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.app_bar_layout, 3);
        sparseIntArray.put(R.id.toolbarComponent, 4);
        sparseIntArray.put(R.id.header_component, 5);
        sparseIntArray.put(R.id.tv_login_text_terms_conditions_push_email_title, 6);
        sparseIntArray.put(R.id.tv_login_text_terms_conditions_push_email_message, 7);
        sparseIntArray.put(R.id.tv_login_text_terms_conditions_general_title, 8);
        sparseIntArray.put(R.id.tv_login_text_terms_conditions_general_message, 9);
        viewIndexes = sparseIntArray;
    }

    public TermsConditionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIndexes));
    }

    private TermsConditionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 goes first and slot 1 second in the superclass call, matching the locals below.
        super(bindingComponent, view, (CustomCompactSwitch) bindings[2], (CustomCompactSwitch) bindings[1]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        HeaderDoubleText headerDoubleText = (HeaderDoubleText) bindings[5];
        CustomCompactSwitch firstSwitchView = (CustomCompactSwitch) bindings[2];
        CustomCompactSwitch secondSwitchView = (CustomCompactSwitch) bindings[1];
        ToolbarComponent toolbarComponent = (ToolbarComponent) bindings[4];
        AppCompatTextView generalMessage = (AppCompatTextView) bindings[9];
        AppCompatTextView generalTitle = (AppCompatTextView) bindings[8];
        AppCompatTextView pushEmailMessage = (AppCompatTextView) bindings[7];
        AppCompatTextView pushEmailTitle = (AppCompatTextView) bindings[6];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        // Clears the binding tags the two switches carried.
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: flags of 2 from invalidateAll gives 2 & 3 = 2, so both switches get the colour
        // call, while flags of 0 skips it.
        if ((flags & 3) != 0) {
            CompactSwitchBindingAdapter.bindColor(this.firstSwitch, 0);
            CompactSwitchBindingAdapter.bindColor(this.secondSwitch, 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced by 2, which is what makes the constructor's call
            // trigger the first bindColor.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
