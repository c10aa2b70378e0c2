/*
 * Holds the sign-up form's views: eight text inputs with some of their layouts, a container, an
 * overlay, a progress bar and a status label. It also holds three bound values, the button text
 * colour, the button tint colour and a loading flag. Abstract setters for those values are left to
 * a concrete binding, which stores them and applies them when it rebinds.
 */
package app.login.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.customutils.CustomButton;

public abstract class SignUpBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Public, so callers can read back the last colour a setter stored.
     */
    public int buttonTextColor;
    public int buttonTintColor;
    public final FrameLayout overlayContainer;
    public final LinearLayout formContainer;
    public final TextInputEditText eighthInput;
    public final TextInputEditText firstInput;
    public final CustomButton submitButton;
    public final ProgressBar loadingBar;
    /**
     * The last value given to setLoading, and false until one is set.
     */
    public boolean loading;
    public final TextView statusText;
    public final TextInputEditText fifthInput;
    public final TextInputEditText fourthInput;
    public final TextInputLayout fourthLayout;
    public final TextInputEditText lastInput;
    public final TextInputLayout lastLayout;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondLayout;
    public final TextInputEditText seventhInput;
    public final TextInputLayout firstLayout;
    public final TextInputEditText sixthInput;
    public final TextInputEditText thirdInput;
    public final TextInputLayout thirdLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are not in field order, because inputs and their layouts are interleaved, so each
     * argument must be matched by position, not by the field list above.
     */
    public SignUpBaseBinding(Object dataBindingComponent, View rootView, CustomButton submitButton, TextInputEditText firstInput, TextInputEditText secondInput, TextInputLayout firstLayout, TextInputEditText thirdInput, TextInputLayout secondLayout, TextInputEditText fourthInput, TextInputEditText fifthInput, TextInputEditText sixthInput, TextInputLayout thirdLayout, TextInputEditText seventhInput, TextInputEditText eighthInput, TextInputLayout fourthLayout, LinearLayout formContainer, FrameLayout overlayContainer, ProgressBar loadingBar, TextInputEditText lastInput, TextInputLayout lastLayout, TextView statusText) {
        super(dataBindingComponent, rootView, 0);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.thirdInput = thirdInput;
        this.secondLayout = secondLayout;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.thirdLayout = thirdLayout;
        this.seventhInput = seventhInput;
        this.eighthInput = eighthInput;
        this.fourthLayout = fourthLayout;
        this.formContainer = formContainer;
        this.overlayContainer = overlayContainer;
        this.loadingBar = loadingBar;
        this.lastInput = lastInput;
        this.lastLayout = lastLayout;
        this.statusText = statusText;
    }

    public abstract void setTextColor(int color);

    public abstract void setTintColor(int color);

    /**
     * Declared abstract, so each concrete binding decides which views react to the loading state.
     */
    public abstract void setLoading(boolean loading);
}
