/*
 * Binds a reservation date header. Three mapped slots give the root ConstraintLayout at 0, the
 * date TextView at 1 and the content LinearLayout at 2. invalidateAll sets mask 2 and requests a
 * rebind. executeBindings clears the mask under lock and, when bit 0 or 1 is set, passes 0 to
 * ButtonBindingAdapters.bindTextColor for the date text.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;

public final class ReservationDateBinding extends DateHeaderBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only slot 2 comes from a view id; slots 0 and 1 are found through binding tags.
        ReservationDateBinding.VIEW_IDS.put(R.id.ly_date_my_reservations_content, 2);
    }

    public ReservationDateBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, ReservationDateBinding.VIEW_IDS));
    }

    private ReservationDateBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The superclass takes the group before the text, so slot 2 comes first and slot 1 second.
        super(bindingComponent, view, (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.dateText.setTag((Object) null);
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
        // With mask 2, 2 & 3 = 2, so the date text color is applied and the mask is left at 0.
        if ((0x3L & dirtyFlags) != 0x0L) {
            ButtonBindingAdapters.bindTextColor(this.dateText, 0);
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
            // Bit 1, caught by the 0x3 test in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
