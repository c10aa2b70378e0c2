/*
 * An abstract data-binding holder for the verify-email layout. Its inflate always builds the
 * concrete VerifyEmailBinding with a null binding component and returns it as this base type. The
 * view fields are final and set once by the constructor. No data-binding variable or observable
 * field is handled here, so colours only change when a caller invokes the two abstract setters.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Base for the verify-email screen (fragment_verify_email): the resend link, the header, the
 * toolbar and the three explaining texts. VerifyEmailBinding tints the resend link.
 */
public abstract class VerifyEmailBaseBinding extends ViewDataBinding {
    /**
     * butResend holds the resend link. viewGroup holds the header.
     */
    public final TextView butResend;
    public final HeaderDoubleText viewGroup;
    public final ToolbarComponent toolbar;
    public final TextView tvSubtitle;
    public final TextView tvName;
    public final TextView tvEmail;
    /**
     * Protected storage for a colour. Nothing in this class writes or reads it.
     */
    protected int colorValue;

    protected VerifyEmailBaseBinding(Object bindingComponent, View root, TextView butResend,
            HeaderDoubleText viewGroup, ToolbarComponent toolbar, TextView tvSubtitle,
            TextView tvName, TextView tvEmail) {
        // The 0 passed to ViewDataBinding is its count of observable local fields, which matches
        // onFieldChange never asking for a rebind.
        super(bindingComponent, root, 0);
        this.butResend = butResend;
        this.viewGroup = viewGroup;
        this.toolbar = toolbar;
        this.tvSubtitle = tvSubtitle;
        this.tvName = tvName;
        this.tvEmail = tvEmail;
    }

    /**
     * Declared to return the base type, but the object is always a VerifyEmailBinding.
     */
    public static VerifyEmailBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new VerifyEmailBinding(null, inflater.inflate(R.layout.fragment_verify_email, root, attachToRoot));
    }

    /** The colours come through the setters; no data-binding variable is bound. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the data-binding runtime that no variable with that id was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind.
        return false;
    }

    /**
     * Subclasses decide which texts take this colour.
     */
    public abstract void setTextColor(int color);

    public abstract void setTintColor(int color);
}
