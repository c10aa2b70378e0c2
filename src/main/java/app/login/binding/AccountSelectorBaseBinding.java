/*
 * Declares the view fields and two colour setters for the account selector screen, and inflates
 * its layout into the concrete binding.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.common.customutils.CustomButton;

public abstract class AccountSelectorBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView accountList;
    /**
     * Holds the last colour passed to its setter; the concrete binding reads it when it rebinds.
     */
    public int buttonTextColor;
    public int buttonTintColor;
    public final CustomButton selectorButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountSelectorBaseBinding(Object dataBindingComponent, View rootView, CustomButton selectorButton, RecyclerView accountList) {
        super(dataBindingComponent, rootView, 0);
        this.selectorButton = selectorButton;
        this.accountList = accountList;
    }

    public abstract void setTextColor(int color);

    public abstract void setTintColor(int color);

    public static AccountSelectorBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component, and always returns an AccountSelectorBinding whatever
        // the declared type.
        return new AccountSelectorBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_account_selector, root, attachToRoot));
    }
}
