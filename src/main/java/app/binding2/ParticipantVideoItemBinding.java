/*
 * Concrete participant-tile binding that paints the label from two colours, each tracked by its
 * own dirty bit. setBackgroundColor sets 0x1, setTextColor sets 0x2 and invalidateAll sets 0x4.
 * executeBindings snapshots and clears the flags, then updates only the properties whose own bit
 * or the full-invalidation bit is set. The constructor maps four slots, clears the root and label
 * tags, registers on the root and invalidates, so both colours are applied once.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.twilio.video.VideoTextureView;

public final class ParticipantVideoItemBinding extends ParticipantVideoBinding {

    /**
     * The card frame and the video view are found by id; the tagged label takes slot 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_initial_participant, 2);
        sViewsWithIds.put(R.id.video_view_participant, 3);
    }

    public long mDirtyFlags = -1;

    public ParticipantVideoItemBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 slots in all; null means no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ParticipantVideoItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order is card 2, label 1, video 3.
        super(bindingComponent, root, (CardView) bindings[2], (TextView) bindings[1],
                (VideoTextureView) bindings[3]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies outside both setter bits and is part of both masks, so it makes
            // executeBindings update text colour and background tint alike.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized (this) {
            // ORs in the background bit so other pending bits survive.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, then schedules executeBindings.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized (this) {
            // ORs in the text bit so other pending bits survive.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The colours arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under one lock so a setter running meanwhile marks the next pass.
            mDirtyFlags = 0;
        }
        int backgroundColor = mBackgroundColor;
        int textColor = mTextColor;
        // 0x6 is the text bit plus the full bit; after only setTextColor the flags are 0x2, so 0x2
        // & 0x6 updates the text colour while 0x2 & 0x5 is 0 and the background stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.label.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setBackgroundTintList exists on View from API 21, so on older builds the background
            // colour is not applied.
            if (getBuildSdkInt() >= 21) {
                this.label.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
        }
    }

}
