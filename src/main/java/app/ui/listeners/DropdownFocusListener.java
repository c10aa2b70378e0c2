/*
 * Copies the new focus into the owner before refreshing, so refreshIconState sees the current
 * value. Losing focus also unchecks the icon and clears popupDirty.
 */
package app.ui.listeners;

import android.view.View;

public final class DropdownFocusListener implements View.OnFocusChangeListener {

    public DropdownFocusListener(DropdownEndIconDelegate dropdownEndIconDelegate) {
        super();
        this.owner = dropdownEndIconDelegate;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        DropdownEndIconDelegate endIcon = this.owner;
        endIcon.focused = hasFocus;
        endIcon.refreshIconState();
        if (!hasFocus) {
            endIcon.setIconChecked(false);
            endIcon.popupDirty = false;
        }
    }

    public final DropdownEndIconDelegate owner;
}
