/*
 * Binds a booking-detail row layout. The constructor collects 14 views through mapBindings and
 * passes the loading frame at slot 0 and the progress bar at slot 1 to BaseLoadingBinding. It then
 * marks the binding dirty. invalidateAll sets the dirty mask to 2 and asks for a rebind.
 * executeBindings later reads and clears that mask under the object's lock and, when bit 0 or 1 is
 * set, passes 0 to BindingAdapters.setLoadingVisibility for the progress bar. hasPendingBindings
 * reports whether any bit is still set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;

import app.databinding.BaseLoadingBinding;

public final class BookingDetailItemBinding extends BaseLoadingBinding {
    /**
     * Maps each layout view id to its slot in the array mapBindings returns; slots 0 and 1 are
     * absent here because they are filled from the views' binding tags instead.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit mask of binding work still to do; the methods below read and write it only inside
     * synchronized(this), although the field itself is public.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        BookingDetailItemBinding.VIEW_IDS.put(R.id.item_booking_detail_general_layout, 2);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.linearLayout, 3);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.tv_booking_detail_hour, 4);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.iv_booking_detail_favorite, 5);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.iv_booking_detail_streaming, 6);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.iv_booking_detail_premium, 7);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.ly_booking_detail_color, 8);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.tv_booking_detail_action, 9);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.iv_booking_detail_status, 10);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.tv_booking_detail_name, 11);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.iv_booking_detail_arrow, 12);
        BookingDetailItemBinding.VIEW_IDS.put(R.id.ly_booking_detail_content, 13);
    }

    public BookingDetailItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Sizes the array at 14 so it holds slots 0 to 13, the highest being the 13 given to
        // R.id.ly_booking_detail_content in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, BookingDetailItemBinding.VIEW_IDS));
    }

    private BookingDetailItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0], (ProgressBar) bindings[1]);
        // -1 sets every bit; invalidateAll at the end of the constructor replaces it with 2.
        this.dirtyFlags = -1L;
        // Each cast runs at construction, so an inflated layout with a different view type in any
        // slot throws ClassCastException here.
        final LinearLayout generalLayout = (LinearLayout) bindings[2];
        final AppCompatImageView arrowImage = (AppCompatImageView) bindings[12];
        final AppCompatImageView favoriteImage = (AppCompatImageView) bindings[5];
        final AppCompatImageView premiumImage = (AppCompatImageView) bindings[7];
        final AppCompatImageView statusImage = (AppCompatImageView) bindings[10];
        final AppCompatImageView streamingImage = (AppCompatImageView) bindings[6];
        final LinearLayout innerLayout = (LinearLayout) bindings[3];
        final LinearLayout colorLayout = (LinearLayout) bindings[8];
        final LinearLayout contentLayout = (LinearLayout) bindings[13];
        final AppCompatTextView actionText = (AppCompatTextView) bindings[9];
        final TextView hourText = (TextView) bindings[4];
        final AppCompatTextView nameText = (AppCompatTextView) bindings[11];
        // Clears the tags on the two views the superclass holds, once mapping has found them.
        this.loadingFrame.setTag((Object) null);
        this.loadingBar.setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding so the data binding library can
        // hand it back for this view.
        view.setTag(R.id.dataBinding, this);
        // Queues the first binding pass so the progress bar gets its value without any outside
        // call.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Read and reset under the same lock invalidateAll uses, so a flag set between the read
        // and the reset cannot be lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With invalidateAll's mask of 2, 2 & 3 = 2, which is non-zero, so the adapter runs;
        // afterwards the mask is 0 and hasPendingBindings returns false until the next
        // invalidation.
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
            // Only bit 1 (value 2) is set, which the 0x3 test in executeBindings catches.
            this.dirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        this.requestRebind();
    }
}
