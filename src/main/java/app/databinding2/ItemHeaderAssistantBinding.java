/*
 * View binding for the assistant header item: it inflates the layout and looks up each required
 * child by id. inflate inflates without attaching, optionally adds the view to the parent, then
 * checks the children in a fixed order. Each lookup must succeed before the next runs, and the
 * first missing view ends the chain with an exception naming its resource. When every view is
 * present, the root and the found views are stored in final fields and exposed through getRoot.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderAssistantBinding implements ViewBinding {

    public final LinearLayout btnWallet;

    public final FrameLayout frameEditAssistant;

    public final AppCompatImageView ivEditProfileImageAssistant;

    public final AppCompatImageView ivLeftAssistant;

    public final ShapeableImageView ivProfileAssistant;

    public final AppCompatImageView ivRightAssistant;

    public final AppCompatImageView ivWallet;

    public final ConstraintLayout rootView;

    /**
     * The first argument is the root; the rest are the looked-up children in the same order as the
     * checks in inflate.
     */
    public ItemHeaderAssistantBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5) {
        this.rootView = constraintLayout;
        this.btnWallet = linearLayout;
        this.frameEditAssistant = frameLayout;
        this.ivEditProfileImageAssistant = appCompatImageView2;
        this.ivLeftAssistant = appCompatImageView3;
        this.ivProfileAssistant = shapeableImageView;
        this.ivRightAssistant = appCompatImageView4;
        this.ivWallet = appCompatImageView5;
    }

    public static ItemHeaderAssistantBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so adding to the parent is controlled by z alone; when
        // z is true, viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.item_header_assistant, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        // i tracks the id being checked, so the exception can name the first missing view.
        int i = R.id.appCompatImageView;
        // This child must exist but is not stored in any field.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.appCompatImageView) != null) {
            i = R.id.btn_wallet;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_wallet);
            if (linearLayout != null) {
                i = R.id.frame_edit_assistant;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_edit_assistant);
                if (frameLayout != null) {
                    i = R.id.iv_edit_profile_image_assistant;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_edit_profile_image_assistant);
                    if (appCompatImageView2 != null) {
                        i = R.id.iv_left_assistant;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_left_assistant);
                        if (appCompatImageView3 != null) {
                            i = R.id.iv_profile_assistant;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_profile_assistant);
                            if (shapeableImageView != null) {
                                i = R.id.iv_right_assistant;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_right_assistant);
                                if (appCompatImageView4 != null) {
                                    i = R.id.iv_wallet;
                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_wallet);
                                    if (appCompatImageView5 != null) {
                                        // The root is cast to ConstraintLayout here, so a root of
                                        // another type fails with ClassCastException rather than
                                        // the missing-view error.
                                        return new ItemHeaderAssistantBinding((ConstraintLayout) view, linearLayout, frameLayout, appCompatImageView2, appCompatImageView3, shapeableImageView, appCompatImageView4, appCompatImageView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the view may already have been added to the parent when
        // z was true.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
