/*
 * Binds the add-or-replace exercise list screen: an action button, a progress bar, a list and two
 * frames. Two setters each store a value and raise their own dirty bit, one for an item value and
 * one for a title value. executeBindings then rebinds only what changed: the item value goes to
 * both the button and the progress bar, and the title goes to the button. invalidateAll raises a
 * third bit that both masks accept, which forces a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;

import adapters.BindingAdapters;
import binding.ButtonBindingAdapters;

public final class AddOrReplaceExerciseListBinding extends AddOrReplaceBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slots 0 to 2 are the root, the progress bar and the button, so these IDed views take
        // slots 3 to 5, within the 6 slots passed to mapBindings.
        viewIdMap.put(R.id.recycler_add_replace_exercise, 3);
        viewIdMap.put(R.id.frame_loading, 4);
        viewIdMap.put(R.id.layout_button_add_or_replace, 5);
    }

    public AddOrReplaceExerciseListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private AddOrReplaceExerciseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so frame_loading becomes topLayout and
        // layout_button_add_or_replace becomes loadingLayout.
        super(bindingComponent, root, (CustomButton) bindings[2]
                , (FrameLayout) bindings[4] // frame_loading
                , (FrameLayout) bindings[5] // layout_button_add_or_replace
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[3] // recycler_add_replace_exercise
        );
        // Clears the plain tags on the button, root and progress bar once they are mapped.
        this.actionButton.setTag((Object) null);
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        this.progressBar.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int titleValue;
        int itemValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        titleValue = pendingState;
        itemValue = pendingValue;
        // Bit 1 is the title and bit 4 the full invalidate, hence mask 5; bit 2 is the item, hence
        // mask 6 below.
        long titleValues = dirtyFlags & 5L;
        // For example, after setItemValue(40) the flags are 2: 2 & 6 = 2, so the button value and
        // progress bar get 40, while 2 & 5 = 0 leaves the title alone.
        if ((dirtyFlags & 6L) != 0L) {
            ButtonBindingAdapters.bindButtonValue(actionButton, itemValue);

            BindingAdapters.bindProgressBar(progressBar, itemValue);
        }
        if (titleValues != 0L) {
            ButtonBindingAdapters.bindButtonTitle(actionButton, titleValue);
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
            // Assigns rather than ORs, which drops bits 1 and 2, but bit 4 passes both masks, so
            // every view is still bound.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void setItemValue(int itemValue) {
        // Stored before bit 2 is raised, so the pass that sees the bit reads this value.
        pendingValue = itemValue;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTitleValue(int titleValue) {
        // Follows the same order as setItemValue: store the value, raise bit 1 under the lock,
        // then notify and schedule a rebind.
        pendingState = titleValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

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
