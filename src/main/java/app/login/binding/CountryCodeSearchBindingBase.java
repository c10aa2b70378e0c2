/*
 * Abstract base for the country-code search binding. It holds the button, search field, list and
 * toolbar, plus the two colour ints the concrete subclass reads when binding. inflate builds the
 * concrete binding, and colours change only through the two abstract setters.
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
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class CountryCodeSearchBindingBase extends ViewDataBinding {

    public static final int NONE = 0;
    public final CustomButton button;
    public final TextInputEditText editText;
    public final RecyclerView recycler;
    public final ToolbarComponent toolbar;

    public int backgroundColor;
    public int textColor;

    public CountryCodeSearchBindingBase(Object bindingComponent, View root, CustomButton button, TextInputEditText editText, RecyclerView recycler, ToolbarComponent toolbar) {
        // Zero local fields are registered, so no observable objects are tracked and onFieldChange
        // has nothing to report.
        super(bindingComponent, root, 0);
        this.button = button;
        this.editText = editText;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public static CountryCodeSearchBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_search_country_code into root, attaching it only when attachToRoot is
        // true, and wraps the result in a CountryCodeSearchBinding with no binding component.
        return new CountryCodeSearchBinding(null, inflater.inflate(R.layout.dialog_search_country_code, root, attachToRoot));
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
