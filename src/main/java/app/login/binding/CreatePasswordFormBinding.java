/*
 * Holds the already-found views of the new-password form in public final fields. The caller looks
 * the views up and passes them to the constructor, and getRoot returns the RelativeLayout so the
 * holder serves wherever a ViewBinding is expected.
 */
package app.login.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * The new-password form included in the create-password screen (content_create_new_password):
 * the bar, the header, the password and its repetition. CreateNewPasswordBinding finds its views.
 */
public final class CreatePasswordFormBinding implements ViewBinding {
    /**
     * The layout's root, and the view getRoot returns.
     */
    public final RelativeLayout rootView;
    /**
     * Each edit text is paired with the TextInputLayout that wraps it: the password with
     * passwordLayout, the repetition with confirmPasswordLayout.
     */
    public final TextInputEditText etPassword;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText etConfirmPassword;
    public final TextInputLayout confirmPasswordLayout;
    public final HeaderDoubleText header;
    public final ToolbarComponent toolbar;

    /**
     * No view is checked here. Each field holds exactly what the caller passed, null included.
     */
    public CreatePasswordFormBinding(RelativeLayout rootView, TextInputEditText etPassword, TextInputLayout passwordLayout,
                                     TextInputEditText etConfirmPassword, TextInputLayout confirmPasswordLayout,
                                     HeaderDoubleText header, ToolbarComponent toolbar) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.passwordLayout = passwordLayout;
        this.etConfirmPassword = etConfirmPassword;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.header = header;
        this.toolbar = toolbar;
    }

    /**
     * Returns the stored root, not a freshly looked-up view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
