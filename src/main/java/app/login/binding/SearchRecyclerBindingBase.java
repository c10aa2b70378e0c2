/*
 * Abstract base for the centre-search binding. It holds the button, search field and list, plus
 * the background and text colours the subclass applies in executeBindings. Those fields are read
 * at binding time, so change them through the abstract setters, which mark them dirty.
 */
package app.login.binding;

import com.Zaltalin.TgApp.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.customutils.CustomButton;

public abstract class SearchRecyclerBindingBase extends ViewDataBinding {
    public static final int NONE = 0;

    public final CustomButton button;
    public final TextInputEditText editText;
    public final RecyclerView recycler;

    public int backgroundColor;
    public int textColor;

    public SearchRecyclerBindingBase(Object bindingComponent, View root, CustomButton button, TextInputEditText editText, RecyclerView recycler) {
        // Registers zero local fields, so onFieldChange below has nothing to react to and returns
        // false.
        super(bindingComponent, root, 0);
        this.button = button;
        this.editText = editText;
        this.recycler = recycler;
    }

    public static SearchRecyclerBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_search_center and always returns a CenterSearchBinding, attached to root
        // only when attachToRoot is true.
        return new CenterSearchBinding(null, inflater.inflate(R.layout.dialog_search_center, root, attachToRoot));
    }

    /** The colours come through the setters; no data-binding variable is bound. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public abstract void setTextColor(int colorInt);
    public abstract void setBackgroundColor(int colorInt);
}
