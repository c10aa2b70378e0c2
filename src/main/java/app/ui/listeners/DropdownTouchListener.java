/*
 * Only ACTION_UP acts on a touch.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class DropdownTouchListener implements View.OnTouchListener {

    public DropdownTouchListener(DropdownEndIconDelegate endIcon) {
        super();
        this.owner = endIcon;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DropdownEndIconDelegate endIcon = this.owner;
        int action = event.getAction();
        boolean withinWindow = false;
        if (action == MotionEvent.ACTION_UP) {
            long timeDif = System.currentTimeMillis() - endIcon.popupActivatedAt;
            withinWindow = false;
            if (timeDif >= 0L && timeDif <= 300L) {
                withinWindow = true;
            }

            // Example: a dismiss at time t and an up at t+200 stays in the window, so popupDirty
            // stays set. An up at t+500, or a negative difference, clears it before the toggle.
            if (!withinWindow) {
                endIcon.popupDirty = false;
            }

            endIcon.toggleDropdown();
            endIcon.popupDirty = true;
            endIcon.popupActivatedAt = System.currentTimeMillis();
        }

        // Returning false leaves the event unconsumed, so the view still handles the touch.
        return false;
    }

    public final DropdownEndIconDelegate owner;
}
