/*
 * Concrete binding for the register-in-calendar screen. The constructor maps six slots, passes the
 * button, loading frame, progress bar and list to the parent, and schedules a full rebind. Each
 * setter stores its value, sets its dirty bit under the lock and requests a rebind.
 * executeBindings drains the bits, pushes the progress value into the button and the progress bar,
 * and pushes the color into the button. The bits are 0x1 for color, 0x2 for progress and 0x4 for a
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;

import binding.ButtonBindingAdapters;
import adapters.BindingAdapters;

public final class CalendarBinding extends AbstractCalendarBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_sport_activity_in_calendar, 3);
        sViewsWithIds.put(R.id.frame_loading, 4);
        sViewsWithIds.put(R.id.layout_button_register_in_calendar, 5);
    }

    public long mDirtyFlags = -1L;

    public CalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Slots 1 and 2, the progress bar and the button, come from binding tags; slots 3 to 5 come
     * from sViewsWithIds.
     */
    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CustomButton) bindings[2],
                (FrameLayout) bindings[4],
                (ProgressBar) bindings[1],
                (RecyclerView) bindings[3]);
        // Clears the binding tags that mapBindings used to find these views.
        this.registerButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // The first pass applies both values, which are 0 unless a setter ran before the frame.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment: the full-rebind bit covers the other two bits.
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final int buttonColor = mButtonColor;
        final int progressValue = mProgressValue;
        // Mask 0x6 means progress or full rebind. For example, setProgressValue(3) leaves the
        // flags at 0x2, so only this block runs.
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonBindingAdapters.setButtonProgress(this.registerButton, progressValue);
            BindingAdapters.setProgressValue(this.progressBar, progressValue);
        }
        // Mask 0x5 means color or full rebind; a color-only change skips the progress block above.
        if ((dirtyFlags & 0x5L) != 0) {
            ButtonBindingAdapters.setButtonColor(this.registerButton, buttonColor);
        }
    }

    @Override
    public final void setButtonColor(int buttonColor) {
        this.mButtonColor = buttonColor;
        synchronized (this) {
            // Or-ing keeps any pending progress bit, so both changes land in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setProgressValue(int progressValue) {
        this.mProgressValue = progressValue;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
