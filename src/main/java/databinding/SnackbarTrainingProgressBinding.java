/*
 * Data binding for snackbar_training_progress that only exposes the progress text and bar. It has
 * no variables, so executeBindings does nothing and hasPendingBindings returns false.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

/**
 * Binding of snackbar_training_progress, the routine's progress strip that the sessions list
 * includes: a text and a bar, no variables.
 */
public class SnackbarTrainingProgressBinding extends ViewDataBinding {
    public final TextView progressText;
    public final ProgressBar progressBar;

    public SnackbarTrainingProgressBinding(DataBindingComponent bindingComponent, View root) {
        // The public constructor runs mapBindings over the root with one binding slot, then
        // delegates to the private constructor, which resolves both views by id itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SnackbarTrainingProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressText = root.findViewById(R.id.tv_training_progress);
        this.progressBar = root.findViewById(R.id.progress_training);
        root.setTag(null);
        // The tag lets DataBindingUtil.getBinding return this instance from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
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
