/*
 * Sets the owner's d alpha from each frame of a ValueAnimator.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import app.ui.listeners.f;
import app.ui.listeners.o_2;

public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final f owner;

    public AlphaAnimatorUpdateListener(f owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        o_2 delegate = owner;
        // Casts to Float, so the animator must produce float values or this throws.
        float alpha = (Float) animator.getAnimatedValue();
        delegate.d.setAlpha(alpha);
    }
}
