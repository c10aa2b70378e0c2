/*
 * Binds the duplicate-email screen on top of ButtonBinding. It maps seven view slots, hands slot 1
 * to the superclass as the button, and on each rebind passes a colour of 0 for both tint and text
 * through ButtonBindingAdapters. No method here besides invalidateAll sets a dirty bit, so the
 * colour calls follow invalidateAll.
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
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;

import app.databinding3.ButtonBinding;
import binding.ButtonBindingAdapters;

public final class DuplicateEmailBinding extends ButtonBinding {
    /**
     * Ids fill slots 2 to 6; slot 0 is the root layout and slot 1 the button, taken from binding
     * tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.toolbar_component, 2);
        sparseIntArray.put(R.id.header_component, 3);
        sparseIntArray.put(R.id.tv_login_msg_email_duplicate_detected, 4);
        sparseIntArray.put(R.id.btn_login_return_to_login, 5);
        sparseIntArray.put(R.id.trainigymLabel, 6);
        viewIndexes = sparseIntArray;
    }

    public DuplicateEmailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIndexes));
    }

    private DuplicateEmailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CustomButton) bindings[1]);
        TextView returnToLogin = (TextView) bindings[5];
        HeaderDoubleText header = (HeaderDoubleText) bindings[3];
        ToolbarComponent toolbar = (ToolbarComponent) bindings[2];
        TrainigymLabel label = (TrainigymLabel) bindings[6];
        TextView duplicateMessage = (TextView) bindings[4];
        ((CustomButton) bindings[1]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and clearing under the lock keeps a concurrent invalidateAll from being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The masks match the other bindings in this package: 5 covers bits 1 and 4, and 6 covers
        // bits 2 and 4. Example: flags of 4 from invalidateAll passes both.
        long textColorFlags = flags & 6;
        if ((flags & 5) != 0) {
            ButtonBindingAdapters.bindTintColor(this.closeButton, 0);
        }
        if (textColorFlags != 0) {
            ButtonBindingAdapters.bindTextColor(this.closeButton, 0);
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
            // The only place this class marks bindings dirty, so each invalidateAll repeats both
            // colour calls.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
