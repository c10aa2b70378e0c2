/*
 * Holds the views of an incoming video call card. bind looks up, inside a given root, the caller's
 * photo, the name text and the reject and accept buttons. It keeps them as public fields for the
 * screen to fill and wire up. By the ids passed in bind, firstView is the reject button and
 * secondView the accept button.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of component_video_call (the ringing-call card in a conversation): the caller's
 * photo and name, reject (first) and accept (second).
 */
public final class ComponentVideoCallBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final ShapeableImageView ivVideocallUserPhoto;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;

    private ComponentVideoCallBinding(@NonNull View root, @NonNull ShapeableImageView ivVideocallUserPhoto,
            @NonNull TextView subtitleView, @NonNull View firstView, @NonNull View secondView) {
        this.root = root;
        this.ivVideocallUserPhoto = ivVideocallUserPhoto;
        this.subtitleView = subtitleView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ComponentVideoCallBinding bind(@NonNull View root) {
        // Each view is found by id among the root's descendants; the order of the arguments
        // decides which field gets which view, so reject must stay before accept to match
        // firstView and secondView.
        return new ComponentVideoCallBinding(root,
                ViewBindings.findChildViewById(root, R.id.iv_videocall_user_photo),
                ViewBindings.findChildViewById(root, R.id.tv_videocall_name),
                ViewBindings.findChildViewById(root, R.id.btn_videocall_reject),
                ViewBindings.findChildViewById(root, R.id.btn_videocall_accept));
    }
}
