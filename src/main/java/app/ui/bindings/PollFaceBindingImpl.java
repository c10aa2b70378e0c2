/*
 * Connects a poll layout to data binding. mapBindings fills a 10-slot array, the private
 * constructor casts the slots into the base fields, and invalidateAll schedules the first pass.
 * executeBindings applies text and tint colors of 0 through ButtonBindingAdapters, because
 * setVariable accepts no variables.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.TrainigymLabel;

import binding.ButtonBindingAdapters;
import app.binding.DoubleTextHeaderBinding;

public final class PollFaceBindingImpl extends PollFaceBinding {

    /**
     * Slots 0 to 2 are not listed here; they hold the ConstraintLayout root, the bottom button and
     * the text view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_header, 3);
        sViewsWithIds.put(R.id.toolbar_compose_view, 4);
        sViewsWithIds.put(R.id.tv_diary_poll_face_item_question, 5);
        sViewsWithIds.put(R.id.iv_diary_poll_face_very_bad, 6);
        sViewsWithIds.put(R.id.slider_points_center, 7);
        sViewsWithIds.put(R.id.iv_very_good, 8);
        sViewsWithIds.put(R.id.trainigymLabel, 9);
    }

    public long mDirtyFlags = -1L;

    public PollFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private PollFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the header frame. When it is present it is wrapped in a
        // DoubleTextHeaderBinding; otherwise toolbarBinding is null, and callers must check for
        // that before use.
        super(bindingComponent, root, ((com.zalnerix.common.customutils.CustomButton) bindings[1])
            , ((androidx.appcompat.widget.AppCompatTextView) bindings[2])
            , (bindings[3] != null ? DoubleTextHeaderBinding.bind((View) bindings[3]) : null)
            , ((com.google.android.material.slider.Slider) bindings[7])
            , ((android.widget.TextView) bindings[5])
            );
        ImageView ivDiaryPollFaceVeryBad = (ImageView) bindings[6];
        ImageView ivVeryGood = (ImageView) bindings[8];
        ComposeView toolbarComposeView = (ComposeView) bindings[4];
        TrainigymLabel trainigymLabel = (TrainigymLabel) bindings[9];
        this.buttonBottom.setTag(null);
        this.textView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets it be recovered later from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the -1 start value. 0x4 passes both masks in executeBindings, so
                // the first pass sets every color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during a
        // pass leaves fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // With only 0x4 set, 0x4 & 0x6 = 0x4, so the text colors are applied; the 0x5 check
        // matches too and tints the button.
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonBindingAdapters.bindTextColor(this.buttonBottom, 0);
            ButtonBindingAdapters.bindTextColor(this.textView, 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ButtonBindingAdapters.bindTintColor(this.buttonBottom, 0);
        }
    }
}
