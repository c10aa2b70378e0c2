/*
 * Binds the edit-parameter item layout, and its only bound effect is to give the form layout a
 * transparent background. There is no setter: invalidateAll, called once from the constructor,
 * sets bit 2. executeBindings clears the bits under the lock and applies the background when that
 * bit is present. The constructor maps nine slots and passes seven views to
 * EditParameterBindingBase.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

public final class EditParameterBinding extends EditParameterBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // IDed views fill slots 2 to 8; slot 0 is the root frame and slot 1 is the form layout.
        viewIdMap.put(R.id.container_edit_parameter, 2);
        viewIdMap.put(R.id.imageView_edit_parameter, 3);
        viewIdMap.put(R.id.textView_title_edit_parameter, 4);
        viewIdMap.put(R.id.et_edit_parameter, 5);
        viewIdMap.put(R.id.spinner_edit_parameter, 6);
        viewIdMap.put(R.id.btn_edit_parameter, 7);
        viewIdMap.put(R.id.tv_edit_serie_error, 8);
    }

    public EditParameterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private EditParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so btn_edit_parameter is stored as
        // iconView and imageView_edit_parameter as clearIcon.
        super(bindingComponent, root, (ImageView) bindings[7] // btn_edit_parameter
                , (ConstraintLayout) bindings[2] // container_edit_parameter
                , (LinearLayout) bindings[1]
                , (EditText) bindings[5] // et_edit_parameter
                , (ImageView) bindings[3] // imageView_edit_parameter
                , (TextView) bindings[4] // titleView textView_title_edit_parameter
                , (TextView) bindings[8] // tv_edit_serie_error
        );
        // Clears the plain tag on the form layout once it has been mapped.
        this.formLayout.setTag((Object) null);
        ((FrameLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps any later invalidate for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Colour 0 is fully transparent in ARGB, so this clears any background colour; each
            // pass creates a new drawable.
            formLayout.setBackground(new ColorDrawable(0));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is ever set here, and the 3 mask in executeBindings accepts it.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
