/*
 * When the animation starts, calls g(true) on the owner's b; the end listener later passes false.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.listeners.f;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final f owner;

    public AnimationStartListener(f owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.b.g(true);
    }
}
