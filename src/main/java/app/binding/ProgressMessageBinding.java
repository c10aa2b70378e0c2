/*
 * Binds a loading message layout. The constructor maps three slots, keeps the outer LinearLayout
 * as container and the ProgressBar as contentView, and schedules a first bind. Apart from the
 * field's -1 start, only invalidateAll sets dirtyFlags, and each bind it triggers resets the
 * progress bar through BindingAdapters.setProgress with 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;

final 
public class ProgressMessageBinding extends AbstractLayoutBinding {

    /**
     * Puts the tv_message_loading view in slot 2; slots 0 and 1 come from the layout's binding
     * tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.tv_message_loading, 2);
    }

    // flag 1 (0x2L): full rebind requested
    public long dirtyFlags = -1;

    public ProgressMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ProgressMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (ProgressBar) bindings[1]);
        TextView messageLoading = (TextView) bindings[2];
        ((LinearLayout) container).setTag(null);
        ((ProgressBar) contentView).setTag(null);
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                        // contentView is declared as View, so it is cast back to the ProgressBar
                        // it was built from.
                        BindingAdapters.setProgress((ProgressBar) this.contentView, 0);
        }
    }
}
