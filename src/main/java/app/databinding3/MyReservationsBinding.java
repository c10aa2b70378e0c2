/*
 * Binds the my-reservations screen. mapBindings fills 6 slots, and the ProgressBar at slot 1 and
 * the title TextView at slot 2 are handed to ProgressGridBinding. invalidateAll sets mask 2 and
 * requests a rebind. executeBindings takes and clears the mask under lock and, if bit 0 or 1 is
 * set, passes 0 to BindingAdapters.setLoadingVisibility for the progress bar. hasPendingBindings
 * reports whether any bit remains.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;

public final class MyReservationsBinding extends ProgressGridBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // R.id.title maps to slot 2, the same slot passed to the superclass as messageText.
        MyReservationsBinding.VIEW_IDS.put(R.id.title, 2);
        MyReservationsBinding.VIEW_IDS.put(R.id.frame_loading, 3);
        MyReservationsBinding.VIEW_IDS.put(R.id.tv_notify_message, 4);
        MyReservationsBinding.VIEW_IDS.put(R.id.rv_my_reservations, 5);
    }

    public MyReservationsBinding(final DataBindingComponent bindingComponent, final View view) {
        // Six slots hold indices 0 to 5, the list at 5 being the highest mapped id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, MyReservationsBinding.VIEW_IDS));
    }

    private MyReservationsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Uses the ProgressBar constructor; the superclass stores it in a field typed View, so the
        // code below casts it back to ProgressBar.
        super(bindingComponent, view, (ProgressBar) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        final FrameLayout loadingFrame = (FrameLayout) bindings[3];
        final RecyclerView reservationsList = (RecyclerView) bindings[5];
        final TextView notifyMessage = (TextView) bindings[4];
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        ((ProgressBar) this.loadingView).setTag((Object) null);
        // Lets the data binding library return this binding when asked about the root view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // After invalidateAll, 2 & 3 = 2, so the progress bar's visibility adapter runs once per
        // invalidation.
        if ((0x3L & dirtyFlags) != 0x0L) {
            BindingAdapters.setLoadingVisibility((ProgressBar) this.loadingView, 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone, which the 0x3 mask in executeBindings picks up.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
