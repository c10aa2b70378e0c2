/*
 * Binding for a layout with one text label inside a CoordinatorLayout, built on TextViewBinding
 * from another package. It uses 0x4 as its full-invalidation flag. executeBindings applies fixed
 * values: text colour 0 through bindTextColor and, from API 21, a background tint of colour 0.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.TextViewBinding;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;

public final class ScoreLabelBinding extends TextViewBinding {

    /**
     * Starts at -1, every bit set, until invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1;

    public ScoreLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots and no id map: the root and the tagged label are all it locates.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ScoreLabelBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 is the label handed to the base class; slot 0 is the root layout.
        super(bindingComponent, root, (TextView) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks used in executeBindings.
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
        // Apart from the initial -1, this class sets only 0x4, so both checks come down to whether
        // invalidateAll has run since the last pass.
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonBindingAdapters.bindTextColor(this.labelText, 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setBackgroundTintList exists on View from API 21, so older builds skip the tint.
            if (getBuildSdkInt() >= 21) {
                // ColorStateList.valueOf(0) gives colour 0 for every state.
                this.labelText.setBackgroundTintList(ColorStateList.valueOf(0));
            }
        }
    }

}
