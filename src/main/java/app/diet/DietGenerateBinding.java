/*
 * Binds the diet generation form screen, whose only variables are two colors. The constructor maps
 * 28 slots, passes twenty views up to the base, tags the root with this binding and schedules a
 * full pass. setTextColor sets bit 1 and setAccentColor bit 2, each also notifying observers and
 * requesting a rebind; invalidateAll sets bit 4. executeBindings takes and clears the mask under
 * the lock, then applies the text color to the secondary button's text, the main button's
 * background and the progress bar tint, and the accent color to the main button's text.
 */
package app.diet;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;

public final class DietGenerateBinding extends DietGenerateBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public DietGenerateBinding(DataBindingComponent bindingComponent, View view) {
        // Of the 28 slots, 0 is the root coordinator and 1 to 3 are the main button, the secondary
        // text button and the progress bar, whose tags the constructor clears; slots 4 to 27 are
        // found by id through viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 28, null, viewIds));
    }

    private DietGenerateBinding(DataBindingComponent bindingComponent, View view, Object[] staticVariables) {
        super(bindingComponent, view, (AppCompatTextView) staticVariables[2], (CustomButton) staticVariables[1],
                (TextInputEditText) staticVariables[11], (TextInputLayout) staticVariables[10],
                (TextInputEditText) staticVariables[16], (TextInputEditText) staticVariables[18],
                (TextInputEditText) staticVariables[13], (TextInputLayout) staticVariables[15],
                (TextInputLayout) staticVariables[12], (TextInputEditText) staticVariables[20],
                (TextInputLayout) staticVariables[19], (FrameLayout) staticVariables[27],
                (HeaderDoubleText) staticVariables[5], (LinearLayout) staticVariables[14],
                (ProgressBar) staticVariables[3], (AppCompatAutoCompleteTextView) staticVariables[22],
                (AppCompatAutoCompleteTextView) staticVariables[24], (AppCompatAutoCompleteTextView)
                staticVariables[26], (ToolbarComponent) staticVariables[4], (AppCompatAutoCompleteTextView)
                staticVariables[9]);

        this.btnDietGenerateSecondary.setTag((Object) null);
        this.btnDietGenerate.setTag((Object) null);
        ((CoordinatorLayout) staticVariables[0]).setTag((Object) null);
        this.progressDietGenerate.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing inside the lock keeps a concurrent setter's bit for the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        // The fields are read after the mask is taken, so a setter that writes during this pass
        // also sets its bit again and is picked up on the following pass.
        int textColor = this.textColor;
        int accentColor = this.accentColor;

        // Mask 5 is the text-color bit 1 plus the invalidate bit 4; one text color drives all
        // three views, so they always change together.
        if ((5L & dirty) != 0L) {
            this.btnDietGenerateSecondary.setTextColor(textColor);
            // The button background and the progress tint go through the shared adapter helpers
            // rather than direct view calls.
            ButtonBindingAdapters.setBackgroundColor(this.btnDietGenerate, textColor);
            BindingAdapters.setTintColor(this.progressDietGenerate, textColor);
        }

        // Mask 6 is the accent bit 2 plus the invalidate bit 4; after only setTextColor the mask
        // is 1 and the accent branch is skipped.
        if ((dirty & 6L) != 0L) {
            ButtonBindingAdapters.setTextColor(this.btnDietGenerate, accentColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 selects both branches of executeBindings, so it replaces any single-color
            // bits.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void setAccentColor(int accentColor) {
        // The bit numbers are local to each binding: here text color is bit 1 and accent bit 2,
        // which differs from the card binding's assignment.
        this.accentColor = accentColor;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyChange();
        requestRebind();
    }

    static {
        // Maps layout ids to slot indices; each index must match the cast the constructor applies
        // to that slot, for example frame_loading at 27 is cast to FrameLayout.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbarComponent, 4);
        viewIds.put(R.id.headerComponent, 5);
        viewIds.put(R.id.tv_diet_configure_msg_1, 6);
        viewIds.put(R.id.tv_diet_configure_msg_2, 7);
        viewIds.put(R.id.et_diet_generate_spinner_gender_layout, 8);
        viewIds.put(R.id.tv_diet_generate_spinner_gender, 9);
        viewIds.put(R.id.et_diet_generate_date_layout, 10);
        viewIds.put(R.id.et_diet_generate_date_information, 11);
        viewIds.put(R.id.et_diet_generate_height_layout_internacional, 12);
        viewIds.put(R.id.et_diet_generate_height_internacional_information, 13);
        viewIds.put(R.id.ly_diet_generate_imperial_height, 14);
        viewIds.put(R.id.et_diet_generate_height_layout_feet, 15);
        viewIds.put(R.id.et_diet_generate_height_feet_information, 16);
        viewIds.put(R.id.et_diet_generate_height_layout_inches, 17);
        viewIds.put(R.id.et_diet_generate_height_inches_information, 18);
        viewIds.put(R.id.et_diet_generate_weight_layout, 19);
        viewIds.put(R.id.et_diet_generate_weight, 20);
        viewIds.put(R.id.spinner_activity_level_dropdown, 21);
        viewIds.put(R.id.spinner_activity_level, 22);
        viewIds.put(R.id.spinner_objective_dropdown, 23);
        viewIds.put(R.id.spinner_objective, 24);
        viewIds.put(R.id.spinner_when_training_dropdown, 25);
        viewIds.put(R.id.spinner_when_training, 26);
        viewIds.put(R.id.frame_loading, 27);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
