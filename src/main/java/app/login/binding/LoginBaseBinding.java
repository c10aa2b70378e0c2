/*
 * Declares the login screen's views, its two button colours and abstract setters for them; a
 * concrete binding fills the fields and applies the colours.
 */
package app.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.customutils.CustomButton;

public abstract class LoginBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public int buttonTextColor;
    /**
     * Besides the login button, the concrete binding also paints messageView's text with this
     * tint.
     */
    public int buttonTintColor;
    public final CustomButton loginButton;
    public final TextView messageView;
    public final TextInputEditText passwordInput;
    /**
     * Also the layout's root view, which is slot 0 in the concrete binding.
     */
    public final CoordinatorLayout rootLayout;
    public final TextInputEditText usernameInput;

    static {
        DEFAULT_VALUE = 0;
    }

    public LoginBaseBinding(Object dataBindingComponent, View rootView, CustomButton loginButton, TextInputEditText passwordInput, TextInputEditText usernameInput, CoordinatorLayout rootLayout, TextView messageView) {
        super(dataBindingComponent, rootView, 0);
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
        this.rootLayout = rootLayout;
        this.messageView = messageView;
    }

    public abstract void setTextColor(int color);

    public abstract void setTintColor(int color);
}
