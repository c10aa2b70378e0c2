/*
 * When the popup is dismissed, this marks popupDirty and stamps popupActivatedAt before unchecking
 * the icon. The touch listener measures its 300 ms window from that stamp.
 */
package app.ui.listeners;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public DropdownDismissListener(DropdownEndIconDelegate endIcon) {
        super();
        this.owner = endIcon;
    }

    @Override
    public final void onDismiss() {
        DropdownEndIconDelegate endIcon = this.owner;
        endIcon.popupDirty = true;
        endIcon.popupActivatedAt = System.currentTimeMillis();
        endIcon.setIconChecked(false);
    }

    public final DropdownEndIconDelegate owner;
}
