/*
 * Binds the health test snack view with two int inputs and a three-bit dirty mask.
 * setSelectedIndex sets bit 0, setSecondaryIndex sets bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the mask under a lock and runs one of two blocks for each
 * input. The first block colours the title text and the close button's primary colour from
 * selectedIndex, and the second sets the button's secondary colour from secondaryIndex. A full
 * refresh runs both blocks, while a single setter call reruns only its own block.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zalnerix.common.customutils.CustomButton;

import binding.ButtonBindingAdapters;

public final class SnackHealthTestBinding extends BaseSnackHealthTestBinding {


    /**
     * Three ids are placed in slots 3, 4 and 5. Slots 0 to 2 have no id entry; they hold the root
     * and the two views whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewIdMap;

    static {
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.btn_snack_health_test_close, 3);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_snack_health_test_title, 4);
        sViewIdMap.put(com.Zaltalin.TgApp.R.id.tv_snack_health_test_message, 5);
    }

    /**
     * invalidateAll in the constructor replaces this with 4, the full-refresh bit.
     */
    public long dirtyFlags = -1L;


    public SnackHealthTestBinding(
            DataBindingComponent bindingComponent,
            View view) {
        // Six slots, 0 to 5. Every cast in the private constructor must match the view type in
        // that slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIdMap));
    }

    private SnackHealthTestBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // The base constructor receives slots in the order 3, 2, 1, 5, 4, which is not their slot
        // order.
        super(
                bindingComponent,
                view,
                (AppCompatImageView) bindings[3],
                (TextView) bindings[2],
                (CustomButton) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4]);

        // The title, the close button and then the root lose the layout tags that mapBindings used
        // to find them.
        this.titleText.setTag(null);
        this.closeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) find this binding from the snack's root.
        view.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // The first pass runs both blocks, with each index at its default of 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step keeps a bit set by either setter
            // during the pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int selectedIndex = this.selectedIndex;

        int secondaryIndex = this.secondaryIndex;

        // Mask 5 is bit 0 plus bit 2: a selectedIndex change or a full refresh. For example, after
        // only setSelectedIndex the mask is 1, so 1 & 5 = 1 runs this block while 1 & 6 = 0 skips
        // the next.
        if ((dirtyFlags & 5) != 0) {
            // selectedIndex is passed to setTextColor as a colour int, not used as a position.
            titleText.setTextColor(selectedIndex);
            ButtonBindingAdapters.setPrimaryColor(closeButton, selectedIndex);
        }

        // Mask 6 is bit 1 plus bit 2. After invalidateAll the mask is 4, and both 4 & 5 and 4 & 6
        // are non-zero, so both blocks run.
        if ((dirtyFlags & 6) != 0) {
            ButtonBindingAdapters.setSecondaryColor(closeButton, secondaryIndex);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any of the three bits remains set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 4 is used because bits 0 and 1 belong to the two setters; a full refresh
            // needs the bit both masks contain.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            // Bit 0 only reruns the primary-colour block.
            dirtyFlags |= 0x1L;
        }
        // Observers of the binding object are notified before the view rebind is requested.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setSecondaryIndex(int secondaryIndex) {
        this.secondaryIndex = secondaryIndex;
        synchronized (this) {
            // Bit 1 only, so a change to secondaryIndex does not recolour the title.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, then requests the view update, as setSelectedIndex
        // does.
        notifyChange();
        super.requestRebind();
    }

    // No variables: the index setters are the only inputs.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields, so field events never dirty the snack.
        return false;
    }
}
