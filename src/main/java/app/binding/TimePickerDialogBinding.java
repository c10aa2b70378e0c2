/*
 * Binds a time dialog with hour, minute and second number pickers. The constructor maps thirteen
 * slots and hands eight views to AbstractTimePickerBinding, and the color set through setColor is
 * painted on the title at the next bind. executeBindings takes and clears dirtyFlags under the
 * lock and acts when any bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

public final class TimePickerDialogBinding extends AbstractTimePickerBinding {

    /**
     * Gives each id its slot in the 13-slot mapBindings array, while slots 0 and 1 come from the
     * layout's binding tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_dialog_time_duration_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_hour_acronym, 3);
        VIEWS_WITH_IDS.put(R.id.tv_minute_acronym, 4);
        VIEWS_WITH_IDS.put(R.id.tv_seg_acronym, 5);
        VIEWS_WITH_IDS.put(R.id.numberPicker_hour, 6);
        VIEWS_WITH_IDS.put(R.id.numberPicker_minute, 7);
        VIEWS_WITH_IDS.put(R.id.numberPicker_second, 8);
        VIEWS_WITH_IDS.put(R.id.linearLayout2, 9);
        VIEWS_WITH_IDS.put(R.id.btn_cancel, 10);
        VIEWS_WITH_IDS.put(R.id.guideline, 11);
        VIEWS_WITH_IDS.put(R.id.guideline2, 12);
    }

    // flag 0 (0x1L): color changed, flag 1 (0x2L): full rebind requested
    public long dirtyFlags = -1;

    public TimePickerDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEWS_WITH_IDS));
    }

    private TimePickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes titleText, and slot 10 (btn_cancel) becomes messageText. Slots 6, 7 and 8
        // become the hour, minute and second pickers, and slot 2 becomes durationTitleText.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[10], (NumberPicker) bindings[6], (NumberPicker) bindings[7], (NumberPicker) bindings[8], (TextView) bindings[2]);
        Guideline guideline = (Guideline) bindings[11];
        Guideline guideline2 = (Guideline) bindings[12];
        LinearLayout buttonLayout = (LinearLayout) bindings[9];
        TextView hourAcronym = (TextView) bindings[3];
        TextView minuteAcronym = (TextView) bindings[4];
        TextView secondAcronym = (TextView) bindings[5];
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding find it
        // again from the root view.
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
        // notifyChange alerts observers of this binding that its properties changed, and then
        // requestRebind schedules executeBindings.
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
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setColor(Color.BLUE) sets 0x1, the 0x3 mask sees that bit, and the title
            // turns blue. Only the title is colored, not the pickers.
            this.titleText.setTextColor(color);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false means this binding accepts no layout variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered to trigger a rebind.
        return false;
    }
}
