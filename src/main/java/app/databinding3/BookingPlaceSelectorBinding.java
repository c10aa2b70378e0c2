/*
 * Binds the place-selector section of a booking detail. mapBindings fills 13 slots: the label
 * TextView at slot 3 goes to TextViewBinding, and two indicator views at slots 1 and 2 are kept as
 * fields here. invalidateAll sets mask 4 and requests a rebind. executeBindings takes and clears
 * the mask under lock. When bit 1 or 2 is set, it passes 0 to ButtonBindingAdapters.bindTextColor
 * for the label and, on API 21 or later, gives both indicators a background tint from
 * ColorStateList.valueOf(0). hasPendingBindings is true while any bit remains.
 */
package app.databinding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.component.GridViewDynamic;

public final class BookingPlaceSelectorBinding extends TextViewBinding {
    /**
     * Maps view ids to slots 4 through 12; slots 0 to 3 come from binding tags during mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    /**
     * Slot 1 of the mapped array; executeBindings sets its background tint.
     */
    public final View firstIndicatorView;
    /**
     * Slot 2 of the mapped array; it is tinted in the same step as firstIndicatorView.
     */
    public final View secondIndicatorView;

    static {
        VIEW_IDS = new SparseIntArray();
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.ly_booking_detail_place_selector, 4);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.content_places, 5);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.frame_head_booking_map_place, 6);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.frame_booking_map_place_content, 7);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.tv_select_place_label, 8);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.scroll_gridView, 9);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.gridview_booking_detail_place_selector, 10);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.tv_access_streaming, 11);
        BookingPlaceSelectorBinding.VIEW_IDS.put(R.id.btn_booking_detail_action, 12);
    }

    public BookingPlaceSelectorBinding(final DataBindingComponent bindingComponent, final View view) {
        // 13 slots cover indices 0 to 12, the highest being the action button at 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, BookingPlaceSelectorBinding.VIEW_IDS));
    }

    private BookingPlaceSelectorBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 3 is the label the superclass stores as labelText.
        super(bindingComponent, view, (TextView) bindings[3]);
        // -1 marks everything dirty until invalidateAll narrows the mask to 4.
        this.dirtyFlags = -1L;
        final Button actionButton = (Button) bindings[12];
        final LinearLayout contentPlaces = (LinearLayout) bindings[5];
        final ComposeView placeContent = (ComposeView) bindings[7];
        final ComposeView placeHeader = (ComposeView) bindings[6];
        final GridViewDynamic placeGrid = (GridViewDynamic) bindings[10];
        final LinearLayout placeSelectorLayout = (LinearLayout) bindings[4];
        final HorizontalScrollView gridScroll = (HorizontalScrollView) bindings[9];
        final TextView accessStreamingText = (TextView) bindings[11];
        final TextView selectPlaceLabel = (TextView) bindings[8];
        this.labelText.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Both indicator fields are assigned before invalidateAll runs at the end, since the
        // scheduled pass dereferences them.
        this.firstIndicatorView = (View) bindings[1];
        this.firstIndicatorView.setTag((Object) null);
        this.secondIndicatorView = (View) bindings[2];
        this.secondIndicatorView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Reset under the lock shared with invalidateAll, so a concurrent invalidation is either
        // seen here or kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With mask 4, 4 & 6 = 4, so all three views are updated; a mask of 1 alone would skip
        // them because 1 & 6 = 0.
        if ((0x6L & dirtyFlags) != 0x0L) {
            ButtonBindingAdapters.bindTextColor(this.labelText, 0);
            // View.setBackgroundTintList exists only from API 21, so on older devices the
            // indicators keep the background from the layout.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.firstIndicatorView.setBackgroundTintList(ColorStateList.valueOf(0));
                this.secondIndicatorView.setBackgroundTintList(ColorStateList.valueOf(0));
            }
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
            // Value 4 is bit 2, one of the two bits the 0x6 test in executeBindings checks.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
