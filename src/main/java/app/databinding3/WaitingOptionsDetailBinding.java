/*
 * Binds the waiting-list options screen. mapBindings fills 13 slots, and slots 1 to 4 go to
 * WaitingOptionsBinding as second radio, first radio, action button and title. invalidateAll sets
 * mask 4 and requests a rebind. executeBindings clears the mask under lock. When bit 1 or 2 is
 * set, it passes 0 to setButtonColor and bindTextColor and, on API 21 or later, tints both radios;
 * when bit 0 or 2 is set, it passes 0 to setButtonTextColor. Bit 2 is in both masks.
 */
package app.databinding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class WaitingOptionsDetailBinding extends WaitingOptionsBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Maps the remaining views to slots 5 through 12; slots 0 to 4 come from binding tags.
        VIEW_IDS = new SparseIntArray();
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.toolbar_component, 5);
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.header_double_text, 6);
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.tv_waiting_option_unit_title, 7);
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.tv_waiting_option_unit_action, 8);
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.layout_waiting_list_options_complete, 9);
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.tv_waiting_option_action, 10);
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.tv_waiting_option_send_notification_message, 11);
        WaitingOptionsDetailBinding.VIEW_IDS.put(R.id.tv_waiting_option_automatic_booking_message, 12);
    }

    public WaitingOptionsDetailBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, WaitingOptionsDetailBinding.VIEW_IDS));
    }

    private WaitingOptionsDetailBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // By the superclass parameter order, slot 2 becomes firstRadioButton and slot 1 becomes
        // secondRadioButton.
        super(bindingComponent, view, (CustomButton) bindings[3], (RadioButton) bindings[2], (AppCompatTextView) bindings[4], (RadioButton) bindings[1]);
        this.dirtyFlags = -1L;
        final HeaderDoubleText headerText = (HeaderDoubleText) bindings[6];
        final LinearLayout completeOptionsLayout = (LinearLayout) bindings[9];
        final ToolbarComponent toolbar = (ToolbarComponent) bindings[5];
        final AppCompatTextView optionActionText = (AppCompatTextView) bindings[10];
        final AppCompatTextView automaticBookingMessage = (AppCompatTextView) bindings[12];
        final AppCompatTextView sendNotificationMessage = (AppCompatTextView) bindings[11];
        final AppCompatTextView unitActionText = (AppCompatTextView) bindings[8];
        final AppCompatTextView unitTitleText = (AppCompatTextView) bindings[7];
        // Clears the tags of the four base-class views after mapping has found them.
        this.actionButton.setTag((Object) null);
        this.firstRadioButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.secondRadioButton.setTag((Object) null);
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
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
        // With mask 4, 4 & 5 = 4 and 4 & 6 = 4, so every update below runs; a mask of 2 skips the
        // button text color (2 & 5 = 0).
        final long textColorFlags = 0x5L & dirtyFlags;
        if ((dirtyFlags & 0x6L) != 0x0L) {
            ButtonBindingAdapters.setButtonColor(this.actionButton, 0);
            ButtonBindingAdapters.bindTextColor(this.titleText, 0);
            // CompoundButton.setButtonTintList exists from API 21, so older devices keep the
            // radios' default tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.firstRadioButton.setButtonTintList(ColorStateList.valueOf(0));
                this.secondRadioButton.setButtonTintList(ColorStateList.valueOf(0));
            }
        }
        if (textColorFlags != 0x0L) {
            ButtonBindingAdapters.setButtonTextColor(this.actionButton, 0);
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
            // Value 4 is the bit common to the 0x5 and 0x6 masks, so one invalidation refreshes
            // every bound view.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
