/*
 * Abstract data binding for the photo editing screen: close, rotate and two flip buttons, a title,
 * a crop view and a progress bar, plus a bound text colour that subclasses apply.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;

public abstract class FragmentEditPhotoBinding extends ViewDataBinding {

    public static final int INITIAL_VALUE;

    public final ImageView btnEditPhotoClose;

    public final ImageView btnEditPhotoFlipHorizontal;

    public final ImageView btnEditPhotoFlipVertical;

    public final ImageView btnEditPhotoRotate;

    public final TextView titleText;

    public final CropImageView cropImageView;

    public final ProgressBar progressBar;

    /**
     * Written by setTextColor and read by executeBindings in the implementation to colour the
     * title.
     */
    public int textColor;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * The image views arrive in the order close, flip horizontal, flip vertical, rotate, matching
     * the fields below.
     */
    public FragmentEditPhotoBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, CropImageView cropImageView, ProgressBar progressBar) {
        super(obj, view, 0);
        this.btnEditPhotoClose = imageView;
        this.btnEditPhotoFlipHorizontal = imageView2;
        this.btnEditPhotoFlipVertical = imageView3;
        this.btnEditPhotoRotate = imageView4;
        this.titleText = textView;
        this.cropImageView = cropImageView;
        this.progressBar = progressBar;
    }

    /**
     * Implementations store the colour and schedule a rebind rather than touching the view
     * directly.
     */
    public abstract void setTextColor(int i);
}
