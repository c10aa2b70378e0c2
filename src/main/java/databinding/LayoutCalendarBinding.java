/*
 * Data binding for layout_calendar with one variable, color, which becomes the grid container's
 * background. setColor stores the value, sets mDirty and requests a rebind; executeBindings later
 * clears the flag and paints the container. The grid of days is only exposed and is not coloured
 * by this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

/**
 * Binding of layout_calendar, the month grid: a header row container and the grid of days, tinted by color.
 */
public class LayoutCalendarBinding extends ViewDataBinding {
    public final LinearLayout gridContainer;
    public final GridView gridView;

    public LayoutCalendarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.gridContainer = root.findViewById(R.id.ly_calendar_grid);
        this.gridView = root.findViewById(R.id.grid_calendar);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marking the binding dirty at construction makes the first rebind paint the container
        // with mColor. That value is 0, a fully transparent colour, until setColor runs.
        invalidateAll();
    }

    public static LayoutCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutCalendarBinding(null, inflater.inflate(R.layout.layout_calendar, parent, attachToParent));
    }

    public static LayoutCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public int mColor;

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
        this.mDirty = true;
        requestRebind();
    }

    private boolean mDirty;

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // setBackgroundColor gives the container a solid colour background on each pass, replacing
        // any non-colour drawable it had.
        gridContainer.setBackgroundColor(mColor);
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
