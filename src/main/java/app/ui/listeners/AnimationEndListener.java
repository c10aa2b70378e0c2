/*
 * When the animation ends, calls g(false) on the owner's b, the counterpart of the g(true) the
 * start listener passes.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.listeners.f;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final f owner;

    public AnimationEndListener(f owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.b.g(false);
    }
}
