/*
 * Binds the account selector layout by mapping the inflated views into slots and then pushing the
 * button's text and tint colours through ButtonBindingAdapters. Each setter stores its colour,
 * sets one bit in dirtyFlags and requests a rebind. executeBindings takes and clears the bits
 * under the lock, then applies only the colours whose bits are set. Bit 1 is the tint, bit 2 is
 * the text, and bit 4 marks everything dirty.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;

import binding.ButtonBindingAdapters;

public final class AccountSelectorBinding extends AccountSelectorBaseBinding {
    /**
     * Maps layout view ids to slots in the array from mapBindings. Slots 0 and 1, the root and the
     * button, are not listed here because they are found through the layout's binding tags.
     */
    public static final SparseIntArray viewIndexes;
    /**
     * The constructor's invalidateAll replaces this starting value with 4.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.rv_account_selector, 2);
        sparseIntArray.put(R.id.layout_button_account_selector, 3);
        viewIndexes = sparseIntArray;
    }

    public AccountSelectorBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root, the button and the two id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndexes));
    }

    private AccountSelectorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CustomButton) bindings[1], (RecyclerView) bindings[2]);
        FrameLayout frameLayout = (FrameLayout) bindings[3];
        CustomButton customButton = (CustomButton) bindings[1];
        // Clears the binding tag that mapBindings read from this view.
        customButton.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        // Lets this binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing together under the lock means a setter running on another
            // thread afterwards sets a fresh bit instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int tintColor = this.buttonTintColor;
        int textColor = this.buttonTextColor;
        long tintColorFlags = flags & 5;
        // Example: after only setTintColor, flags is 1, so 1 & 6 is 0 and the text colour is
        // skipped, while 1 & 5 is 1 and the tint is applied; after invalidateAll, flags is 4 and
        // both run.
        if ((flags & 6) != 0) {
            ButtonBindingAdapters.bindTextColor(this.selectorButton, textColor);
        }
        if (tintColorFlags != 0) {
            ButtonBindingAdapters.bindTintColor(this.selectorButton, tintColor);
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
            // Assigns rather than ORs, since bit 4 alone already selects both colour updates.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setTextColor(int color) {
        this.buttonTextColor = color;
        synchronized (this) {
            // Bit 2 is the text colour; notifyChange tells observers, and requestRebind schedules
            // executeBindings.
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTintColor(int color) {
        this.buttonTintColor = color;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters; no BR id is bound here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: colours change only through the setters.
        return false;
    }
}
