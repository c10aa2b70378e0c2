/*
 * Shows and hides a clear-text end icon, which is wanted only while the edit text or the icon has
 * focus and the text is not empty. setUp must run before any animateIconVisibility call, because
 * it creates the show set and the hide animator that call uses. setEditText sets visibility
 * directly, while initialize and animateIconOnChange go through the animators.
 */
package app.ui.listeners;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.Zaltalin.TgApp.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

    public AnimatorSet animatorSet;
    public EditText editText;

    public final FocusChangeListener focusListener;
    public final ActionClickListener clickListener;
    public ValueAnimator animator;

    public ClearTextEndIconDelegate(final com.google.android.material.textfield.a_2 textInputLayout) {
        super(textInputLayout);
        clickListener = new ActionClickListener(0, this);
        focusListener = new FocusChangeListener(this);
    }

    @Override
    public final void initialize() {
        if (endLayout.J == null) {
            animateIconVisibility(shouldShowIcon());
        }
    }

    @Override
    public final int getIconContentDescriptionRes() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawableRes() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return focusListener;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Returns the same listener as getFocusChangeListener, so focus changes on the icon and on the
     * edit text both reach one listener.
     */
    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return focusListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Sets visibility at once, with no animation. A null editText hides the icon.
        textInputLayout.setEndIconVisible(shouldShowIcon());
    }

    @Override
    public final void animateIconOnChange(boolean shouldBeVisible) {
        // This is the opposite test to initialize: here the icon animates only when J is set, and
        // initialize animates only when J is null.
        if (endLayout.J == null) {
            return;
        }
        animateIconVisibility(shouldBeVisible);
    }

    @Override
    public final void setUp() {
        // The show set scales from 0.8 to 1 over 150 ms, played together with a fade from 0 to 1
        // over 100 ms.
        ValueAnimator scaleAnimatorX = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimatorX.setInterpolator(nb.a_2.d);
        scaleAnimatorX.setDuration(150L);
        scaleAnimatorX.addUpdateListener(new x9.b_2(1, this));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setInterpolator(nb.a_2.a);
        alphaAnimator.setDuration(100L);
        alphaAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(this));

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimatorX, alphaAnimator);
        animatorSet.addListener(new AnimationStartListener(this));
        // The hide animator fades from 1 to 0 over 100 ms, with no scaling.
        ValueAnimator alphaAnimator2 = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator2.setInterpolator(nb.a_2.a);
        alphaAnimator2.setDuration(100L);
        alphaAnimator2.addUpdateListener(new AlphaAnimatorUpdateListener(this));

        animator = alphaAnimator2;
        alphaAnimator2.addListener(new AnimationEndListener(this));
    }

    @Override
    public final void scheduleVisibilityUpdate() {
        // The update is posted to the edit text's message queue. With no edit text, nothing is
        // posted.
        View v = editText;
        if (v != null) {
            v.post(new androidx.activity.b_2(8, this));
        }
    }

    // Si el icono ya está en el estado pedido, la animación se lleva directamente al final.
    public final void animateIconVisibility(boolean show) {

        boolean shouldAnimate = endLayout.c() == show;
        // A show request while the show set is running does nothing, and a hide request cancels
        // that set first. Example: show=true with c() already true starts the set and ends it at
        // once, leaving scale 1 and alpha 1.
        if (show && !animatorSet.isRunning()) {
            animator.cancel();
            animatorSet.start();
            if (shouldAnimate) {
                animatorSet.end();
            }
        } else if (!show) {
            animatorSet.cancel();
            animator.start();
            if (shouldAnimate) {
                animator.end();
            }
        }
    }

    /**
     * Example: a focused but empty edit text gives false. A null edit text gives false without
     * checking endIconView.
     */
    public final boolean shouldShowIcon() {
        return editText != null && (editText.hasFocus() || endIconView.hasFocus()) && editText.getText().length() > 0;
    }
}
