/*
 * Binds the country-code search dialog layout, exposes its button, search field, list and toolbar
 * through the base class, and applies text and background colours to the button. Each setter
 * writes the colour field, ORs in its dirty bit and requests a rebind. executeBindings snapshots
 * and zeroes the bits under the lock and runs only the matching adapter calls. invalidateAll,
 * which the constructor calls, sets bit 4 so the first pass applies both colours.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.ButtonBindingAdapters;
import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public final class CountryCodeSearchBinding extends CountryCodeSearchBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar_component, 2);
        sViewsWithIds.put(R.id.separator1, 3);
        sViewsWithIds.put(R.id.ly_search_center, 4);
        sViewsWithIds.put(R.id.et_login_search_country_code_layout, 5);
        sViewsWithIds.put(R.id.et_login_search_country_code, 6);
        sViewsWithIds.put(R.id.tv_loging_description_search_country_code, 7);
        sViewsWithIds.put(R.id.separator2, 8);
        sViewsWithIds.put(R.id.recycler_sign_up_country_code, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
    }

    public CountryCodeSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array, indexes 0 to 10. The ids in sViewsWithIds land in
        // slots 2 to 10, while the root RelativeLayout and the button come from slots 0 and 1.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CountryCodeSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomButton)bindings[1],
                (TextInputEditText)bindings[6],
                (RecyclerView)bindings[9],
                (ToolbarComponent)bindings[2]);
        this.button.setTag((Object)null);
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial all-ones flags with bit 4 alone and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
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

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter called while this pass
            // runs leaves its bit set for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int tint = this.backgroundColor;
        int textColor = this.textColor;
        long tintDiff5 = dirtyFlags & 5L;

        if ((dirtyFlags & 6L) != 0L) {
            ButtonBindingAdapters.setTextColor(this.button, textColor);
        }

        if (tintDiff5 != 0L) {
            ButtonBindingAdapters.setBackgroundColor(this.button, tint);
        }
    }

    @Override
    public final void setTextColor(int toInt) {
        this.textColor = toInt;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyChange();
        this.requestRebind();

    }

    @Override
    public final void setBackgroundColor(int toInt) {
        this.backgroundColor = toInt;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyChange();
        this.requestRebind();
    }
}
