/*
 * setUp clears endLayout.I, removes the long-click listener from button C, and refreshes that
 * button's clickable state with no listener. This is the only behaviour this delegate overrides.
 */
package app.ui.listeners;

import com.google.android.material.internal.CheckableImageButton;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {

    public PasswordToggleEndIconDelegate(com.google.android.material.textfield.a_2 textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public final void setUp() {
        com.google.android.material.textfield.a_2 layout = endLayout;
        layout.I = null;
        CheckableImageButton button = layout.C;
        button.setOnLongClickListener(null);
        IconHelper.refreshClickable(button, null);
    }
}
