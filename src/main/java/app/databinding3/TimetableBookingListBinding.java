/*
 * Binds the timetable booking list. mapBindings fills 4 slots: the ProgressBar at slot 1 goes to
 * ProgressBinding, and the loading frame and list occupy slots 2 and 3. invalidateAll sets mask 2
 * and requests a rebind. executeBindings clears the mask under lock and, when bit 0 or 1 is set,
 * passes 0 to BindingAdapters.setLoadingVisibility for the bar.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;

public final class TimetableBookingListBinding extends ProgressBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Loading frame at slot 2 and list at slot 3; slots 0 and 1 come from binding tags.
        TimetableBookingListBinding.VIEW_IDS.put(R.id.frame_loading, 2);
        TimetableBookingListBinding.VIEW_IDS.put(R.id.rv_timetable_booking_list, 3);
    }

    public TimetableBookingListBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, TimetableBookingListBinding.VIEW_IDS));
    }

    private TimetableBookingListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1 is the progress bar kept as loadingBar.
        super(bindingComponent, view, (ProgressBar) bindings[1]);
        this.dirtyFlags = -1L;
        final FrameLayout loadingFrame = (FrameLayout) bindings[2];
        final RecyclerView bookingList = (RecyclerView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        // Clears the bar's tag once mapping has located it.
        this.loadingBar.setTag((Object) null);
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
        // After invalidateAll, 2 & 3 = 2, so the adapter runs and the mask is left at 0.
        if ((0x3L & dirtyFlags) != 0x0L) {
            BindingAdapters.setLoadingVisibility(this.loadingBar, 0);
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
            // Bit 1 alone, caught by the 0x3 test in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
