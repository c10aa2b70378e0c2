/*
 * Binds a loading dialog's progress bar. setProgress stores the value in the inherited value
 * field, sets bit 0x1 and requests a rebind, and executeBindings then hands the stored value to
 * BindingAdapters.setProgress. mapBindings gets two slots, the root ConstraintLayout and the
 * progress bar, and no id map.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;

final 
public class LoadingDialogBinding extends ProgressBinding {

    // flag 0 (0x1L): progress changed, flag 1 (0x2L): full rebind requested
    public long dirtyFlags = -1;

    public LoadingDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LoadingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the progress bar that ProgressBinding keeps as progressBar.
        super(bindingComponent, root, (ProgressBar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setProgress(int progress) {
        this.value = progress;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final int progress = this.value;
        if ((dirtyFlags & 0x3L) != 0) {
                        // Example: setProgress(40) sets 0x1, and the next bind passes 40 on.
                        // Several calls before one bind collapse into one call with the last
                        // value.
                        BindingAdapters.setProgress(this.progressBar, progress);
        }
    }
}
