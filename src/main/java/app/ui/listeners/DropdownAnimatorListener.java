/*
 * When an animation finishes, this refreshes the owner's icon state and then starts the owner's
 * nextAnimator, which chains the two animations.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DropdownAnimatorListener extends AnimatorListenerAdapter {

    public DropdownAnimatorListener(DropdownEndIconDelegate dropdownEndIconDelegate) {
        super();
        this.owner = dropdownEndIconDelegate;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DropdownEndIconDelegate endIcon = this.owner;
        endIcon.refreshIconState();
        endIcon.nextAnimator.start();
    }

    public final DropdownEndIconDelegate owner;
}
