/*
 * Binds the new-password screen. The outer layout is mapped into five slots, and the included form
 * layout in slot 3 is bound separately into a CreatePasswordFormBinding after a check that each
 * required child view exists. Colour setters store a value, set a dirty bit and request a rebind.
 * executeBindings reads and clears the bits, then sends the tint and text colours to the submit
 * button through ButtonBindingAdapters. Bit 1 is the tint, bit 2 is the text, and bit 4 marks
 * everything.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;

import binding.ButtonBindingAdapters;
import androidx.viewbinding.ViewBindings;

public final class CreateNewPasswordBinding extends CreateNewPasswordBaseBinding {
    /**
     * Only slots 3 and 4 come from ids; slot 0 is the root, and slots 1 and 2 are the inner
     * constraint layout and the submit button, found through binding tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.content_create_new_password, 3);
        sparseIntArray.put(R.id.trainigymLabel, 4);
        viewIndexes = sparseIntArray;
    }

    public static CreateNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component, and the inflated root becomes slot 0.
        return new CreateNewPasswordBinding(null, inflater.inflate(R.layout.fragment_create_new_password, root, attachToRoot));
    }

    public CreateNewPasswordBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIndexes));
    }

    private CreateNewPasswordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The form binding is built as an argument so it exists before the super call, which must
        // come first and stores it in a final field.
        this(bindingComponent, view, bindings, bindContent(bindings[3]));
    }

    private CreateNewPasswordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings, CreatePasswordFormBinding createPasswordFormBinding) {
        super(bindingComponent, view, (CustomButton) bindings[2], createPasswordFormBinding);
        TrainigymLabel label = (TrainigymLabel) bindings[4];
        CustomButton customButton = (CustomButton) bindings[2];
        customButton.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included form layout; a missing required child view fails with its resource name.
    private static CreatePasswordFormBinding bindContent(Object content) {
        // A null slot means no content view was mapped, and the form binding is then null.
        if (content != null) {
            View view = (View) content;
            // missingId is moved to each id just before that id is looked up, so on failure it
            // names the first view not found. Example: if both password fields and their layouts
            // exist but headerComponent does not, the chain stops at the header check with
            // missingId equal to R.id.headerComponent.
            int missingId = R.id.et_login_new_password;
            TextInputEditText newPassword = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_login_new_password);
            if (newPassword != null) {
                missingId = R.id.et_login_new_password_layout;
                TextInputLayout newPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.et_login_new_password_layout);
                if (newPasswordLayout != null) {
                    missingId = R.id.et_login_repeat_new_password;
                    TextInputEditText repeatPassword = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_login_repeat_new_password);
                    if (repeatPassword != null) {
                        missingId = R.id.et_login_repeat_new_password_layout;
                        TextInputLayout repeatPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.et_login_repeat_new_password_layout);
                        if (repeatPasswordLayout != null) {
                            missingId = R.id.headerComponent;
                            HeaderDoubleText headerDoubleText = (HeaderDoubleText) ViewBindings.findChildViewById(view, R.id.headerComponent);
                            if (headerDoubleText != null) {
                                missingId = R.id.scrollView;
                                // The scroll view and the description label are only checked for
                                // presence; neither is passed to the form binding.
                                if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView) != null) {
                                    missingId = R.id.toolbar_component;
                                    ToolbarComponent toolbarComponent = (ToolbarComponent) ViewBindings.findChildViewById(view, R.id.toolbar_component);
                                    if (toolbarComponent != null) {
                                        missingId = R.id.tv_login_create_new_password_desciption;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_login_create_new_password_desciption) != null) {
                                            // The root of the included layout must be a
                                            // RelativeLayout, or this cast throws
                                            // ClassCastException.
                                            return new CreatePasswordFormBinding((RelativeLayout) view, newPassword, newPasswordLayout, repeatPassword, repeatPasswordLayout, headerDoubleText, toolbarComponent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The message carries the full resource name, in package:type/entry form, of the
            // missing view.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return null;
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
        // Example: a text colour change alone leaves flags at 2, so 2 & 5 is 0 and only
        // bindTextColor runs; flags of 4 from invalidateAll passes both masks.
        long textColorFlags = flags & 6;
        // Tint is applied before text here, and each adapter call touches only the submit button.
        if ((flags & 5) != 0) {
            ButtonBindingAdapters.bindTintColor(this.submitButton, tintColor);
        }
        if (textColorFlags != 0) {
            ButtonBindingAdapters.bindTextColor(this.submitButton, textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true between a setter call and the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 4, which both masks in executeBindings include.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setTextColor(int color) {
        this.buttonTextColor = color;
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
            // Bit 1 marks only the tint, so the text colour keeps its last applied value.
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The colours are set through their typed setters; no BR id is bound here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: colours change only through the setters.
        return false;
    }
}
