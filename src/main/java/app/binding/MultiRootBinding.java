/*
 * Holds one view binding type shared by several layouts. Its two constructors fill the same fields
 * from differently typed views, and variant decides which view getRoot returns and which type that
 * view is cast to. Callers must pass a variant that matches the kind of root view they supplied.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

final 
public class MultiRootBinding implements ViewBinding {

        // Selects which layout this binding was created for; decides the root view.
        public final int variant;

    @NonNull
    public final View rootView;

    @NonNull
    public final View titleView;

    @NonNull
    public final View subtitleView;
@NonNull
    public final View imageView;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final LinearLayout linearLayout;

/**
 * Fits layouts where the LinearLayout may itself be the root. The other views are kept as plain
 * views, and the three text views fill firstView, secondView and thirdView in order.
 */
public MultiRootBinding(@NonNull LinearLayout linearLayout, @NonNull View rootView, @NonNull View imageView, @NonNull View titleView, @NonNull View subtitleView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, int variant) {
        this.variant = variant;
        this.linearLayout = linearLayout;
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstView = firstText;
        this.secondView = secondText;
        this.thirdView = thirdText;
        }

/**
 * Takes a view group as the root and the three input views as firstView, secondView and thirdView.
 * Here imageView is listed before linearLayout, unlike in the other constructor.
 */
public MultiRootBinding(@NonNull ViewGroup constraintLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView registerTitle, @NonNull TextView registerMessage, @NonNull View usernameInputName, @NonNull View emailInputName, @NonNull View passwordInputName, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.titleView = registerTitle;
        this.subtitleView = registerMessage;
        this.firstView = usernameInputName;
        this.secondView = emailInputName;
        this.thirdView = passwordInputName;
        }

        @NonNull
        @Override
    public View getRoot() {
        LinearLayout linearLayout = this.linearLayout;
        View rootView = this.rootView;
        // Example: variant 2 casts rootView to CoordinatorLayout, so a root of another type throws
        // ClassCastException. Any variant other than 0, 1 or 2 falls back to linearLayout.
        switch (variant) {
    case 0: return (ConstraintLayout) rootView;
    case 1: return linearLayout;
        case 2: return (CoordinatorLayout) rootView;
                default: return linearLayout;
        }
}

}
