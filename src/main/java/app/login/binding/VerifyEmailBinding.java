/*
 * Binds the email verification screen by mapping eight view slots into the base fields and keeping
 * one colour, which it applies as the resend view's text colour. setTintColor stores that colour
 * in colorValue, sets bit 1 and requests a rebind, while invalidateAll sets bit 4. executeBindings
 * clears the bits and writes the colour when either one is set.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;

public final class VerifyEmailBinding extends VerifyEmailBaseBinding {
    /**
     * Ids fill slots 2 to 7; slot 0 is the root layout and slot 1 the resend text view, found
     * through binding tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.toolbar_component, 2);
        sparseIntArray.put(R.id.header_component, 3);
        sparseIntArray.put(R.id.tv_login_verify_email_msg_1, 4);
        sparseIntArray.put(R.id.tv_login_verify_email_msg_2, 5);
        sparseIntArray.put(R.id.tv_login_verify_email_msg_3, 6);
        sparseIntArray.put(R.id.trainigymLabel, 7);
        viewIndexes = sparseIntArray;
    }

    public VerifyEmailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIndexes));
    }

    private VerifyEmailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes the resend view, and the header goes before the toolbar in the superclass
        // call, the reverse of their slot order.
        super(bindingComponent, view, (TextView) bindings[1], (HeaderDoubleText) bindings[3], (ToolbarComponent) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        TrainigymLabel label = (TrainigymLabel) bindings[7];
        ((TextView) bindings[1]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorValue = this.colorValue;
        // Example: after setTintColor(c), flags is 1 and 1 & 5 is 1, so the resend text turns c;
        // flags of 4 from invalidateAll also passes.
        if ((flags & 5) != 0) {
            this.butResend.setTextColor(colorValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Nothing is stored or marked dirty here, so only setTintColor changes the view.
     */
    @Override
    public final void setTextColor(int color) {
    }

    @Override
    public final void setTintColor(int color) {
        // Stored before the bit is set, so the scheduled rebind reads the new colour.
        this.colorValue = color;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
