/*
 * On any focus change, passes the owner's u() result to t(); the view and hasFocus are ignored.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.listeners.f;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final f owner;

    public FocusChangeListener(f owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean shouldShowEndIcon = owner.u();
        owner.t(shouldShowEndIcon);
    }
}
