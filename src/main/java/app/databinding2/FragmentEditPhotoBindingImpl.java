/*
 * Binds the photo editing layout and applies the title's text colour. mapBindings fills an
 * eleven-slot array: the root in slot 0, the title (found by its binding tag) in slot 1, and the
 * rest from sViewsWithIds. The slots are handed to the parent in field order. setTextColor stores
 * the colour and marks it dirty. executeBindings, after a rebind is requested, copies the colour
 * onto the title.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.canhub.cropper.CropImageView;

public final class FragmentEditPhotoBindingImpl extends FragmentEditPhotoBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_edit_photo_close, 2);
        sparseIntArray.put(R.id.separator, 3);
        sparseIntArray.put(R.id.crop_image_view, 4);
        sparseIntArray.put(R.id.btn_edit_photo_rotate, 5);
        sparseIntArray.put(R.id.btn_edit_photo_flip_horizontal, 6);
        sparseIntArray.put(R.id.btn_edit_photo_flip_vertical, 7);
        sparseIntArray.put(R.id.guideline, 8);
        sparseIntArray.put(R.id.guideline2, 9);
        sparseIntArray.put(R.id.progressBar_loading, 10);
    }

    public FragmentEditPhotoBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    private FragmentEditPhotoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot order differs from parameter order: slots 2, 6, 7, 5 give close, flip horizontal,
        // flip vertical, rotate, then the title is slot 1, the crop view slot 4 and the progress
        // bar slot 10.
        super(bindingComponent, view, (ImageView) objArr[2], (ImageView) objArr[6], (ImageView) objArr[7], (ImageView) objArr[5], (TextView) objArr[1], (CropImageView) objArr[4], (ProgressBar) objArr[10]);
        Guideline guideline = (Guideline) objArr[8];
        Guideline guideline2 = (Guideline) objArr[9];
        View separator = (View) objArr[3];
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the flags to 2, so the first pass applies the current textColor, initially 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read outside the lock; a colour set after the flags were cleared still has
        // bit 1 set and is applied on the next pass.
        int i = this.textColor;
        // Mask 3 covers bit 1 from setTextColor and bit 2 from invalidateAll, so either one
        // recolours the title.
        if ((j & 3) != 0) {
            this.titleText.setTextColor(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setTextColor(int i) {
        this.textColor = i;
        synchronized (this) {
            // Bit 1 is ORed in, so a pending invalidate-all bit is kept.
            this.mDirtyFlags |= 1;
        }
        // notifyChange informs observers of this binding, and requestRebind schedules
        // executeBindings to apply the colour.
        notifyChange();
        requestRebind();
    }
}
