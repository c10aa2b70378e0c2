/*
 * Data binding for fragment_workout: the constructor looks up five views, tags the root with this
 * binding and marks it dirty. The two colour setters store a value, set the shared mDirty flag and
 * call requestRebind. When the rebind runs, executeBindings clears the flag and applies both
 * colours together: the primary to the spinner and the accent to the finish button's background.
 * No layout variables are bound, so setVariable and onFieldChange return false for any id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zalnerix.common.customutils.CustomButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

/**
 * Binding of fragment_workout, a session of the routine: the exercise list, a spinner and the finish button.
 */
public class FragmentWorkoutBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerWorkout;
    public final ProgressBar progressBar;
    public final View finishLayout;
    public final CustomButton finishButton;

    public FragmentWorkoutBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of local observable fields, which is 0 because nothing
        // observable is tracked.
        super(bindingComponent, root, 0);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh_workout);
        this.recyclerWorkout = root.findViewById(R.id.recycler_workout);
        this.progressBar = root.findViewById(R.id.progress_workout);
        this.finishLayout = root.findViewById(R.id.layout_finish_workout);
        this.finishButton = root.findViewById(R.id.btn_finish_workout);
        root.setTag(null);
        // The R.id.dataBinding tag lets DataBindingUtil.getBinding find this binding from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentWorkoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentWorkoutBinding(null, inflater.inflate(R.layout.fragment_workout, parent, attachToParent));
    }

    public static FragmentWorkoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public int mColorPrimary;

    public int getColorPrimary() {
        return mColorPrimary;
    }

    public void setColorPrimary(int colorPrimary) {
        this.mColorPrimary = colorPrimary;
        // Both setters share one flag, so setting primary and accent before the rebind runs can be
        // served by a single executeBindings pass that applies both.
        this.mDirty = true;
        requestRebind();
    }

    public int mColorAccent;

    public int getColorAccent() {
        return mColorAccent;
    }

    public void setColorAccent(int colorAccent) {
        this.mColorAccent = colorAccent;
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
        // The flag is cleared first. Both tints are then rewritten on every pass, whichever setter
        // triggered it, so an unset colour is applied as 0.
        mDirty = false;
        progressBar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(mColorPrimary));
        finishButton.setBackgroundTintList(android.content.res.ColorStateList.valueOf(mColorAccent));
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
