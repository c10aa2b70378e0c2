/*
 * Binds one row of a single-choice list. setColor stores a tint and marks it dirty, and
 * executeBindings applies it to the radio button. AbstractSelectorBinding's setTextColor reads the
 * same stored color directly for the label, so that path needs no rebind.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

final 
public class SelectorItemBinding extends AbstractSelectorBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.single_selector_clicker, 2);
        VIEWS_WITH_IDS.put(R.id.ly_separator, 3);
    }

    // flag 0 (0x1L): color changed, flag 1 (0x2L): full rebind requested
    public long dirtyFlags = -1;

    public SelectorItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private SelectorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (ly_separator) is passed as selectorLayout, slot 1 as the radio button, and slot
        // 2 (single_selector_clicker) as separator.
        super(bindingComponent, root, (LinearLayout) bindings[3], (RadioButton) bindings[1], (View) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.radioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final int color = this.color;
        // The tint is applied only when android.os.Build.VERSION.SDK_INT is at least 21; otherwise the stored
        // color has no visible effect.
        if ((dirtyFlags & 0x3L) != 0 && android.os.Build.VERSION.SDK_INT >= 21) {
            // ColorStateList.valueOf gives one color for every state, so checked and unchecked
            // buttons share the tint.
            this.radioButton.setButtonTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the data binding runtime that this binding accepts no layout
        // variable, so the color arrives only through setColor.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind here.
        return false;
    }
}
