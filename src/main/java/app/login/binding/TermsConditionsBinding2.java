/*
 * Binds the terms-and-conditions layout with its button and an included content layout bound as an
 * ErrorResult. The constructor maps four slots using the include table, links the included binding
 * to this one, clears tags and invalidates. invalidateAll and hasPendingBindings also forward to
 * the included binding, and each executeBindings pass ends by calling into it.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingAdapters;
import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;

public final class TermsConditionsBinding2 extends ButtonContentBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1;

    static {
        // Four slots are used: the root in 0, the button in 1, the included
        // content_terms_conditions binding in 2 and layout_buttons in 3. The include entry hangs
        // off the root at slot 0.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"content_terms_conditions"}, new int[]{2}, new int[]{R.layout.content_terms_conditions});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.layout_buttons, 3);
    }

    public TermsConditionsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdToIndex));
    }

    private TermsConditionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CustomButton)bindings[1],
                (ErrorResult)bindings[2]);
        this.button.setTag((Object)null);

        ViewDataBinding binded = (ErrorResult)this.content;
        if (binded != null) binded.H = this;

        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        ((ErrorResult) this.content).invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work when only the included layout has unbound changes, even if this
        // binding's own flags are clear.
        if (((ErrorResult) this.content).hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only invalidateAll sets a bit here (bit 8), and masks 10 and 12 both contain it. A full
        // invalidation therefore sets both the text colour and the background colour of the button
        // to 0.
        if ((dirtyFlags & 10L) != 0L) {
            ButtonBindingAdapters.setTextColor(this.button, 0);
        }

        if ((dirtyFlags & 12L) != 0L) {
            ButtonBindingAdapters.setBackgroundColor(this.button, 0);
        }

        ((ErrorResult) this.content).D();
    }
}
