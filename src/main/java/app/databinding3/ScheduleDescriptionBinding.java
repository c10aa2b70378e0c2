/*
 * Binds the schedule-description screen around its close button. mapBindings fills 8 slots, and
 * the CustomButton at slot 1 is stored by ButtonBinding. invalidateAll sets mask 4 and requests a
 * rebind. executeBindings reads and clears the mask under lock, then calls setButtonColor when bit
 * 1 or 2 is set and setButtonTextColor when bit 0 or 2 is set, each with 0. Bit 2 lies in both
 * tests, so a full invalidation runs both adapters.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class ScheduleDescriptionBinding extends ButtonBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Maps the toolbar, image, texts and close-button frame to slots 2 through 7; slots 0 and
        // 1 come from binding tags.
        ScheduleDescriptionBinding.VIEW_IDS.put(R.id.toolbar_component, 2);
        ScheduleDescriptionBinding.VIEW_IDS.put(R.id.iv_schedule_description, 3);
        ScheduleDescriptionBinding.VIEW_IDS.put(R.id.tv_schedule_title, 4);
        ScheduleDescriptionBinding.VIEW_IDS.put(R.id.tv_description_title, 5);
        ScheduleDescriptionBinding.VIEW_IDS.put(R.id.tv_description, 6);
        ScheduleDescriptionBinding.VIEW_IDS.put(R.id.layout_button_close, 7);
    }

    public ScheduleDescriptionBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, ScheduleDescriptionBinding.VIEW_IDS));
    }

    private ScheduleDescriptionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1 is the close button the superclass keeps as closeButton.
        super(bindingComponent, view, (CustomButton) bindings[1]);
        this.dirtyFlags = -1L;
        final ImageView scheduleImage = (ImageView) bindings[3];
        final FrameLayout closeButtonLayout = (FrameLayout) bindings[7];
        final ToolbarComponent toolbar = (ToolbarComponent) bindings[2];
        final TextView descriptionText = (TextView) bindings[6];
        final TextView descriptionTitle = (TextView) bindings[5];
        final TextView scheduleTitle = (TextView) bindings[4];
        this.closeButton.setTag((Object) null);
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Read and reset under the lock invalidateAll also takes.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With mask 4, 4 & 5 = 4 and 4 & 6 = 4, so both adapters run; a mask of 2 would set only
        // the button color (2 & 5 = 0), and a mask of 1 only the text color.
        final long textColorFlags = 0x5L & dirtyFlags;
        if ((dirtyFlags & 0x6L) != 0x0L) {
            ButtonBindingAdapters.setButtonColor(this.closeButton, 0);
        }
        if (textColorFlags != 0x0L) {
            ButtonBindingAdapters.setButtonTextColor(this.closeButton, 0);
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
            // Value 4 is the one bit shared by the 0x5 and 0x6 masks in executeBindings.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
