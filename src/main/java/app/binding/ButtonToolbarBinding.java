/*
 * View binding that serves two layouts with one set of fields. The first constructor takes a
 * ConstraintLayout with a button, guideline, image, view and toolbar. The second takes a
 * FrameLayout with an image and four text views. layoutType records which constructor ran, and
 * getRoot() uses it to choose how to cast the shared rootView. The generic field names hold
 * different kinds of view depending on the layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalnerix.common.ui.ToolbarComponent;
import androidx.viewbinding.ViewBinding;

public final class ButtonToolbarBinding implements ViewBinding {
    // 0 for the toolbar layout, 1 for the framed layout
    public final int layoutType;
    @NonNull
    public final View firstView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final View secondView;
    @NonNull
    public final View thirdView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ViewGroup rootView;

    /**
     * The button is stored in textView, which type-checks because Button extends TextView.
     */
    public ButtonToolbarBinding(ConstraintLayout rootView, Button button, Guideline guideline, AppCompatImageView imageView, View view,
            ToolbarComponent toolbar) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.textView = button;
        this.firstView = guideline;
        this.imageView = imageView;
        this.secondView = view;
        this.thirdView = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Any code other than 0 falls to the FrameLayout cast; the two constructors set only 0 or
        // 1.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }

    public ButtonToolbarBinding(FrameLayout rootView, AppCompatImageView imageView, TextView textView, TextView textView1,
            TextView textView2, TextView textView3) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.firstView = textView1;
        this.secondView = textView2;
        this.thirdView = textView3;
    }
}
