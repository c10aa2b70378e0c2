/*
 * Abstract data binding for a screen that shows a list inside a container under a header, with a
 * progress bar. It keeps those four views and a tint color that a subclass's setter writes, and
 * the static inflate builds the whole binding from one layout.
 */
package app.form;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public abstract class AssistantListBindingBase extends ViewDataBinding {
    public final FrameLayout container;
    public final HeaderAssistant header;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public static final int DEFAULT_VALUE = 0;
    public int tintColor;

    public AssistantListBindingBase(Object bindingComponent, View root, FrameLayout container, HeaderAssistant header, ProgressBar progressBar, RecyclerView list) {
        // The 0 means the binding observes no fields.
        super(bindingComponent, root, 0);
        this.container = container;
        this.header = header;
        this.progressBar = progressBar;
        this.list = list;
    }

    public abstract void setTintColor(int tintColor);

    public static AssistantListBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching; DataBindingUtil returns whatever binding
        // belongs to this layout, and the generic call casts it to this type, so a mismatched
        // layout fails at runtime with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_select_questionnaires, null, false);
    }
}
