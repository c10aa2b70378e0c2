/*
 * Binds the questionnaire form screen, which includes a layout bound by FormBindingBase. The
 * constructor maps 5 slots, with slot 2 holding the included binding, registers that binding as a
 * child, tags the root and invalidates both. setPrimaryColor sets bit 4, setSecondaryColor bit 2,
 * and invalidateAll bit 8. executeBindings applies the colors to the action button and then runs
 * the child's pending pass. hasPendingBindings and invalidateAll also consult or reset the child,
 * so the pair behaves as one binding.
 */
package app.form;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;

import binding.ButtonBindingAdapters;

public final class FormWithQuestionnaireBinding extends FormButtonsBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public FormWithQuestionnaireBinding(DataBindingComponent bindingComponent, View view) {
        // Passing includedLayouts makes mapBindings put the included layout's binding object, not
        // a view, into slot 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIds));
    }

    private FormWithQuestionnaireBinding(DataBindingComponent bindingComponent, View view, Object[] staticVariables) {
        super(bindingComponent, view, (Button) staticVariables[4], (CustomButton) staticVariables[1], (FormBindingBase) staticVariables[2], (LinearLayout) staticVariables[3]);

        this.actionButton.setTag((Object) null);
        FormBindingBase containedBinding = this.formContent;
        // The included binding is linked as a child of this one only when its slot was filled.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }

        ((ConstraintLayout) staticVariables[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int secondaryColor = this.secondaryColor;
        int primaryColor = this.primaryColor;

        // Mask 12 is the primary bit 4 plus the invalidate bit 8.
        if ((dirty & 12L) != 0L) {
            ButtonBindingAdapters.setBackgroundColor(this.actionButton, primaryColor);
        }

        // Mask 10 is the secondary bit 2 plus the invalidate bit 8; after only setPrimaryColor the
        // mask is 4 and this branch is skipped.
        if ((dirty & 10L) != 0L) {
            ButtonBindingAdapters.setTextColor(this.actionButton, secondaryColor);
        }

        // The child's pass runs on every pass of this binding, after the button colors, whether or
        // not any of this binding's own bits were set.
        this.formContent.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own pending work answers first; only when the mask is 0 is the included binding
            // asked.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.formContent.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }

        // The child is invalidated before this binding schedules its rebind, so the next pass
        // refreshes both layouts.
        this.formContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        synchronized (this) {
            // This setter only marks bit 4 and schedules a rebind; unlike the other color setters
            // shown, it does not call notifyChange.
            this.dirtyFlags |= 4;
        }

        this.requestRebind();
    }

    @Override
    public final void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // The size 5 matches the slot count; setIncludes puts the included layout inside the view
        // at slot 0 and directs its binding into slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"content_questionnaire_fragment"}, new int[]{2}, new int[]{R.layout.content_questionnaire_fragment});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_buttons, 3);
        viewIds.put(R.id.btn_form_left, 4);
    }
}
