package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

/**
 * Binding of content_workout_details_footer, the note section below the series editor, tinted by themeColor.
 */
public class ContentWorkoutDetailsFooterBinding extends ViewDataBinding {
    public final TextView noteTitle;
    public final EditText note;

    public ContentWorkoutDetailsFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.noteTitle = root.findViewById(R.id.tv_workout_details_note_title);
        this.note = root.findViewById(R.id.et_workout_details_note);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ContentWorkoutDetailsFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ContentWorkoutDetailsFooterBinding(null, inflater.inflate(R.layout.content_workout_details_footer, parent, attachToParent));
    }

    public static ContentWorkoutDetailsFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public int mThemeColor;

    public int getThemeColor() {
        return mThemeColor;
    }

    public void setThemeColor(int themeColor) {
        this.mThemeColor = themeColor;
        requestRebind();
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
        if (noteTitle != null) {
            noteTitle.setTextColor(mThemeColor);
        }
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
