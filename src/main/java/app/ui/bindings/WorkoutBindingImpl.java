/*
 * Applies two bound colors to a footer. setButtonColor and setTextColor each store a value, set a
 * dirty bit and request a rebind; executeBindings later reads the flags and pushes only the
 * affected colors through ButtonBindingAdapters. Bit 0x1 marks the button color, 0x2 the text
 * color and 0x4 a full refresh.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.TrainigymLabel;

import binding.ButtonBindingAdapters;

public final class WorkoutBindingImpl extends WorkoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is listed here; slots 0 to 2 hold the LinearLayout root, the button and the
        // title.
        sViewsWithIds.put(R.id.trainigymLabel, 3);
    }

    public long mDirtyFlags = -1L;

    public WorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private WorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((com.zalnerix.common.customutils.CustomButton) bindings[1])
            , ((androidx.appcompat.widget.AppCompatTextView) bindings[2])
            );
        TrainigymLabel trainigymLabel = (TrainigymLabel) bindings[3];
        this.button.setTag(null);
        this.title.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces any pending bits but matches both masks, so no color set earlier is
                // skipped.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The colors are read after the flags are cleared; a setter that runs at this point sets
        // its bit again and triggers another pass.
        int buttonColor = this.buttonColor;
        int textColor = this.textColor;

        // Example: setTextColor sets 0x2. 0x2 & 0x6 is non-zero but 0x2 & 0x5 is 0, so only the
        // two text colors are reapplied and the button tint is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonBindingAdapters.bindTextColor(this.button, textColor);
            ButtonBindingAdapters.bindTextColor(this.title, textColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ButtonBindingAdapters.bindTintColor(this.button, buttonColor);
        }
    }

    @Override
    public void setButtonColor(int ButtonColor) {
        // The field is written before the bit is set, so any pass that sees the bit also sees the
        // new value.
        this.buttonColor = ButtonColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public void setTextColor(int TextColor) {
        this.textColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
}
