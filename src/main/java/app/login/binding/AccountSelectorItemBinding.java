/*
 * Binds one account row: mapBindings fills seven view slots, and the only bound value is the radio
 * button's tint. setTintColor stores the colour, sets bit 1 of dirtyFlags and asks for a rebind,
 * while invalidateAll sets bit 2. executeBindings clears the bits and, if either one is set, wraps
 * the colour in a ColorStateList for the radio button.
 */
package app.login.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AccountSelectorItemBinding extends AccountSelectorItemBaseBinding {
    /**
     * Ids fill slots 2 to 6; slot 0 is the root layout and slot 1 the radio button, both found
     * through binding tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.iv_login_account_selector, 2);
        sparseIntArray.put(R.id.tv_login_name_user_account_selector, 3);
        sparseIntArray.put(R.id.tv_login_name_center_account_selector, 4);
        sparseIntArray.put(R.id.separator_account_selector, 5);
        sparseIntArray.put(R.id.item_login_click_account_selector, 6);
        viewIndexes = sparseIntArray;
    }

    public AccountSelectorItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIndexes));
    }

    private AccountSelectorItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order: click area, image, radio and separator,
        // then the centre label from slot 4 before the user label from slot 3.
        super(bindingComponent, view, (View) bindings[6], (ShapeableImageView) bindings[2], (RadioButton) bindings[1], (View) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.selectorRadio.setTag(null);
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
        int i = this.colorValue;
        // Setting a button tint list needs API 21, so on older versions the colour is stored but
        // never shown. Example: flags of 1 or 2 each give a nonzero result against 3.
        if ((flags & 3) != 0 && android.os.Build.VERSION.SDK_INT >= 21) {
            // ColorStateList.valueOf uses the same colour for every state, checked or not.
            this.selectorRadio.setButtonTintList(ColorStateList.valueOf(i));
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
            // The value 2 falls within the mask 3 that executeBindings tests.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setTintColor(int color) {
        this.colorValue = color;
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
