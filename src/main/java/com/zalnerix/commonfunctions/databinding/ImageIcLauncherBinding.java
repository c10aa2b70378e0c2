/*
 * Wraps a launcher-image view that is already inflated; bind is the only way in, since the
 * constructor is private.
 */
package com.zalnerix.commonfunctions.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout image_ic_launcher: the app's launcher image. */
public final class ImageIcLauncherBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ImageIcLauncherBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageIcLauncherBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given root is not an ImageView.
        return new ImageIcLauncherBinding((ImageView) rootView);
    }
}
