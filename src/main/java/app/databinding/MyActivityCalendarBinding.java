/*
 * Concrete binding for an activity-calendar layout with two day-indicator views, a message
 * TextView and a dynamic grid. No setter exists, so the only dirty bit is the one invalidateAll
 * sets; the rebind after it gives both indicators a background tint built from colour int 0 and
 * passes colour 0 to ButtonBindingAdapters.bindTextColor for the message. The grid and message
 * views go to the base class; the indicators are kept in this class's fields.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ProgressGridBinding;

import binding.ButtonBindingAdapters;

import com.zalnerix.common.component.GridViewDynamic;

public final class MyActivityCalendarBinding extends ProgressGridBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final View dayIndicatorFirst;
    public final View dayIndicatorSecond;

    public MyActivityCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 the root, 1 and 2 the indicators, 3 the message text, and 4 to 7 the
        // id-mapped views with the grid at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private MyActivityCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (GridViewDynamic) objs[7], (TextView) objs[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objs[0]).setTag(null);
        View view = (View) objs[1];
        this.dayIndicatorFirst = view;
        view.setTag(null);
        View view2 = (View) objs[2];
        this.dayIndicatorSecond = view2;
        view2.setTag(null);
        this.messageText.setTag(null);
        root.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 from invalidateAll can be set, so this branch runs once per invalidation.
        if ((dirtyFlags & 3) != 0) {
            // View.setBackgroundTintList needs API 21, so older devices keep the layout's own
            // background tint.
            if (Build.VERSION.SDK_INT >= 21) {
                // Colour int 0 is fully transparent in ARGB, so the indicators are tinted
                // transparent.
                this.dayIndicatorFirst.setBackgroundTintList(ColorStateList.valueOf(0));
                this.dayIndicatorSecond.setBackgroundTintList(ColorStateList.valueOf(0));
            }
            ButtonBindingAdapters.bindTextColor(this.messageText, 0);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.Zaltalin.TgApp.R.id.week_selector_my_activity, 4);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.ly_calendar, 5);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.frame_letters_day, 6);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.calendar_my_activity, 7);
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
