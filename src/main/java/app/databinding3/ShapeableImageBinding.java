/*
 * Base for bindings with one ShapeableImageView, kept in imageView; SearchActivitiesBinding tints
 * it during its binding pass.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImageBinding extends ViewDataBinding {
    public final ShapeableImageView imageView;

    public ShapeableImageBinding(Object bindingComponent, View root, ShapeableImageView image) {
        super(bindingComponent, root, 0);
        this.imageView = image;
    }
}
