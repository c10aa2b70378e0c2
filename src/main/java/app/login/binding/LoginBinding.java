/*
 * Binds the login screen by mapping eight view slots into the base fields and then applying stored
 * colours when they are marked dirty. setTintColor sets bit 1, setTextColor sets bit 2 and
 * invalidateAll sets bit 4, and each then requests a rebind. executeBindings takes the bits under
 * the lock, gives the tint to both the login button and the message text, and gives the text
 * colour to the button.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.TrainigymLabel;

import binding.ButtonBindingAdapters;

public final class LoginBinding extends LoginBaseBinding {
    /**
     * Ids fill slots 3 to 7; slot 0 is the root coordinator layout, slot 1 the login button and
     * slot 2 the message text, found through binding tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.et_login_username_layout, 3);
        sparseIntArray.put(R.id.et_login_username, 4);
        sparseIntArray.put(R.id.et_login_password_layout, 5);
        sparseIntArray.put(R.id.et_login_password, 6);
        sparseIntArray.put(R.id.trainigymLabel, 7);
        viewIndexes = sparseIntArray;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is used, and the layout's root must be a CoordinatorLayout because
        // slot 0 is cast to one.
        return new LoginBinding(null, inflater.inflate(R.layout.fragment_login, root, attachToRoot));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIndexes));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Password comes from slot 6 and username from slot 4, matching the ids above; the root is
        // passed both as rootView and, cast, as rootLayout.
        super(bindingComponent, view, (CustomButton) bindings[1], (TextInputEditText) bindings[6], (TextInputEditText) bindings[4], (CoordinatorLayout) bindings[0], (TextView) bindings[2]);
        TextInputLayout passwordLayout = (TextInputLayout) bindings[5];
        TextInputLayout usernameLayout = (TextInputLayout) bindings[3];
        TrainigymLabel label = (TrainigymLabel) bindings[7];
        CustomButton customButton = (CustomButton) bindings[1];
        customButton.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        // Clears the binding tags these views carried once mapping has read them.
        this.messageView.setTag(null);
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
        int tintColor = this.buttonTintColor;
        int textColor = this.buttonTextColor;
        // Example: after setTintColor(c) alone, flags is 1, so 1 & 5 is 1 and the button tint and
        // messageView text become c, while 1 & 6 is 0 and the button text is left as it was.
        long textColorFlags = flags & 6;
        if ((flags & 5) != 0) {
            ButtonBindingAdapters.bindTintColor(this.loginButton, tintColor);
            // The message view reuses the tint, so after a rebind it matches the button's tint.
            this.messageView.setTextColor(tintColor);
        }
        if (textColorFlags != 0) {
            ButtonBindingAdapters.bindTextColor(this.loginButton, textColor);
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
            // Any pending bits are replaced by 4, which both masks include.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setTextColor(int color) {
        this.buttonTextColor = color;
        // The colour is stored before the bit is set, so the rebind that follows reads the new
        // value.
        synchronized (this) {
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
        // No observable fields: colours and state change only through the setters.
        return false;
    }
}
