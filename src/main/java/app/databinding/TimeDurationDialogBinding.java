/*
 * Binds the percent-load dialog layout, using a stored int as the title's text colour.
 * setProgressValue stores the value and raises bit 1, and invalidateAll raises bit 2.
 * executeBindings clears both bits under the lock and applies the colour when either was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;

public final class TimeDurationDialogBinding extends PercentLoadBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // IDed views take slots 2 to 5; slot 0 is the root and slot 1 is the title, within the 6
        // slots given to mapBindings.
        viewIdMap.put(R.id.tv_dialog_time_duration_title, 2);
        viewIdMap.put(R.id.list_percent_load, 3);
        viewIdMap.put(R.id.linearLayout2, 4);
        viewIdMap.put(R.id.btn_cancel, 5);
    }

    public TimeDurationDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private TimeDurationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so btn_cancel is stored as durationView
        // and slot 1 as titleView.
        super(bindingComponent, root, (TextView) bindings[5] // btn_cancel
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3] // list_percent_load
        );
        // Clears the plain tag on the title once it has been mapped.
        this.titleView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int progressValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        progressValue = this.pendingValue;
        if ((dirtyFlags & 3L) != 0L) {
            // The int is used as an ARGB colour; pendingValue is 0 until setProgressValue is
            // called, so the first pass, triggered by the constructor's invalidateAll, makes the
            // title fully transparent.
            titleView.setTextColor(progressValue);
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
            // Only bit 2 is set here, and mask 3 in executeBindings accepts it.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void setProgressValue(int progressValue) {
        // Stored before bit 1 is raised, so the pass that sees the bit reads this colour.
        pendingValue = progressValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // notifyChange tells property callbacks that everything may have changed, and
        // requestRebind then schedules the pass.
        notifyChange();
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
