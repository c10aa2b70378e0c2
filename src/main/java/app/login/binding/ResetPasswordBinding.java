/*
 * Binds the reset-password screen: a coordinator root, a button, and an included content layout
 * that is checked and wrapped as a ResetPasswordFormBinding. The constructor maps five slots,
 * validates the content view, clears the tags and calls invalidateAll, which sets bit 4.
 * executeBindings then clears the flags. Because no other code here sets a bit, each pass both
 * sets the button text colour to 0 and resets its tint.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;
import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;
import androidx.viewbinding.ViewBindings;

public final class ResetPasswordBinding extends ButtonContentBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content_reset_password, 3);
        // Only slots 3 and 4 come from ids. Slots 0 to 2 are the tagged coordinator, constraint
        // layout and button.
        sViewsWithIds.put(R.id.trainigymLabel, 4);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed. Slot 3 goes through bindContent, so the content binding is
        // null when that view is absent.
        super(bindingComponent, root, 0, (CustomButton)bindings[2],
                bindContent(bindings[3]));
        this.button.setTag((Object)null);
        ((CoordinatorLayout)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included content layout; every required child view must be present.
    private static ResetPasswordFormBinding bindContent(Object content) {
        if (content == null) {
            return null;
        }
        View contentView = (View) content;
        // id always names the child currently being checked. When a lookup fails and the nested
        // ifs fall through, the exception reports that first missing view. For example, with
        // header_component absent, id holds header_component when the message is built.
        int id = R.id.constraintLayout2;
        if ((ConstraintLayout) ViewBindings.findChildViewById(contentView, R.id.constraintLayout2) != null) {
            id = R.id.et_login_email_reset;
            if ((TextInputEditText) ViewBindings.findChildViewById(contentView, R.id.et_login_email_reset) != null) {
                id = R.id.et_login_email_reset_layout;
                if ((TextInputLayout) ViewBindings.findChildViewById(contentView, R.id.et_login_email_reset_layout) != null) {
                    id = R.id.header_component;
                    if ((HeaderDoubleText) ViewBindings.findChildViewById(contentView, R.id.header_component) != null) {
                        id = R.id.toolbar_component;
                        if ((ToolbarComponent) ViewBindings.findChildViewById(contentView, R.id.toolbar_component) != null) {
                            id = R.id.tv_login_reset_message;
                            if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tv_login_reset_message) != null) {
                                // The content root must itself be a NestedScrollView, otherwise
                                // this cast throws ClassCastException.
                                return new ResetPasswordFormBinding((NestedScrollView) contentView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long buttonTextColorToInt = localDirtyFlags & 5L;
        // Mask 6 and mask 5 both contain bit 4, so the invalidation from the constructor runs both
        // steps in the same pass.
        if ((localDirtyFlags & 6L) != 0L) {
            ButtonBindingAdapters.setTextColor(this.button, 0);
        }

        if (buttonTextColorToInt != 0L) {
            BindingAdapters.resetTint(this.button);
        }

    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
