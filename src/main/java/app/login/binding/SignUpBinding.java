/*
 * Binds the registration form by mapping 25 views, exposing them through the base class, and
 * driving three pieces of state into the views. setLoading, setTintColor and setTextColor each
 * store a value, OR in their dirty bit (1, 2 and 4 respectively), notify and request a rebind.
 * invalidateAll sets bit 8. executeBindings snapshots and clears the flags under the lock, picks
 * the hint for one input from the loading flag, applies the text colour to the submit button, and
 * applies the tint to both the button background and the progress bar. Each step runs only when
 * its bits are set.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;
import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.customutils.CustomButton;

public final class SignUpBinding extends SignUpBaseBinding {
    /**
     * The ids here fill slots 4 to 24. Slots 0 to 3 are not in this map and are reached through
     * binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.frame_loading, 4);
        sViewsWithIds.put(R.id.frame_content, 5);
        sViewsWithIds.put(R.id.spinner_sign_up_dropdown, 6);
        sViewsWithIds.put(R.id.spinner_sign_up, 7);
        sViewsWithIds.put(R.id.et_login_sign_up_name_layout, 8);
        sViewsWithIds.put(R.id.et_login_sign_up_name, 9);
        sViewsWithIds.put(R.id.et_login_sign_up_lastname_layout, 10);
        sViewsWithIds.put(R.id.et_login_sign_up_lastname, 11);
        sViewsWithIds.put(R.id.et_login_sign_up_nif_layout, 12);
        sViewsWithIds.put(R.id.et_login_sign_up_direction_layout, 13);
        sViewsWithIds.put(R.id.et_login_sign_up_direction, 14);
        sViewsWithIds.put(R.id.et_login_sign_up_country_code_layout, 15);
        sViewsWithIds.put(R.id.et_login_sign_up_country_code, 16);
        sViewsWithIds.put(R.id.et_login_sign_up_number_phone_layout, 17);
        sViewsWithIds.put(R.id.et_login_sign_up_number_phone, 18);
        sViewsWithIds.put(R.id.et_login_sign_up_email_layout, 19);
        sViewsWithIds.put(R.id.et_login_sign_up_email, 20);
        sViewsWithIds.put(R.id.et_login_sign_up_pass_layout, 21);
        sViewsWithIds.put(R.id.et_login_sign_up_pass, 22);
        sViewsWithIds.put(R.id.tv_login_description_pass, 23);
        sViewsWithIds.put(R.id.trainigymLabel, 24);
    }

    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new SignUpBinding(null, inflater.inflate(R.layout.fragment_register, root, attachToRoot));
    }

    public SignUpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than slot order, so slot 3 (the
        // button) comes first and slot 1 (the progress bar) comes near the end. Reordering
        // same-typed arguments here would swap views without any cast error.
        super(bindingComponent, root, (CustomButton)bindings[3],
                (TextInputEditText)bindings[16],
                (TextInputEditText)bindings[14],
                (TextInputLayout)bindings[13],
                (TextInputEditText)bindings[20],
                (TextInputLayout)bindings[19],
                (TextInputEditText)bindings[11],
                (TextInputEditText)bindings[9],
                (TextInputEditText)bindings[2],
                (TextInputLayout)bindings[12],
                (TextInputEditText)bindings[18],
                (TextInputEditText)bindings[22],
                (TextInputLayout)bindings[21],
                (LinearLayout)bindings[5],
                (FrameLayout)bindings[4],
                (ProgressBar)bindings[1],
                (TextInputEditText)bindings[7],
                (TextInputLayout)bindings[6],
                (TextView)bindings[23]);
        this.submitButton.setTag((Object)null);
        this.sixthInput.setTag((Object)null);
        ((CoordinatorLayout)bindings[0]).setTag((Object)null);
        this.loadingBar.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass sets the hint and both colours.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean loadingSet = this.loading;
        int tintColorInt = this.buttonTintColor;
        int textColorInt = this.buttonTextColor;
        // Mask 9 is loading bit 1 plus invalidate bit 8. The hint string is resolved only when one
        // of those bits is set.
        long loadingDiff = localDirtyFlags & 9L;
        String _spinnerSignUpNifToString = null;
        if (loadingDiff != 0L) {
            if (loadingDiff != 0L) {
                localDirtyFlags |= loadingSet ? 32L : 16L;
            }
            // For example, setLoading(true) gives flags of 1. 1&9 is non-zero, so the hint becomes
            // the txt_your_nif_required string, while 1&10 and 1&12 are zero and neither colour is
            // reapplied.
            if (loadingSet) {
                _spinnerSignUpNifToString = this.sixthInput.getResources().getString(R.string.txt_your_nif_required);
            } else {
                _spinnerSignUpNifToString = this.sixthInput.getResources().getString(R.string.txt_your_nif);
            }
        }
        // Mask 10 is tint bit 2 plus bit 8, and mask 12 is text bit 4 plus bit 8. setTintColor
        // alone therefore recolours the button background and the progress bar together but leaves
        // the text colour unchanged.
        long tintColorDiff = localDirtyFlags & 10L;
        if ((localDirtyFlags & 12L) != 0L) {
            ButtonBindingAdapters.setTextColor(this.submitButton, textColorInt);
        }

        if (tintColorDiff != 0L) {
            ButtonBindingAdapters.setBackgroundColor(this.submitButton, tintColorInt);
            BindingAdapters.setTintColor(this.loadingBar, tintColorInt);
        }
        if ((localDirtyFlags & 9L) != 0L) {
            // The hint is applied only under the same mask 9 that resolved it, so the initial null
            // is never passed to setHint.
            this.sixthInput.setHint(_spinnerSignUpNifToString);
        }

    }
    @Override
    public final void setTintColor(int buttonTintColor) {
        this.buttonTintColor = buttonTintColor;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // The dirty bit is already set before the rebind is requested, so the scheduled pass sees
        // the new tint.
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their typed setters; no BR id is bound here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: colours and state change only through the setters.
        return false;
    }
}
