/*
 * Declares the views of one row in the account list, from the avatar and radio button to the two
 * name labels, plus a tint colour held for rebinding. inflate returns the concrete item binding.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AccountSelectorItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView centerNameView;
    /**
     * Holds the last tint passed to setTintColor; the concrete binding applies it to the radio
     * button.
     */
    public int colorValue;
    public final ShapeableImageView accountImage;
    public final View itemClickArea;
    public final View separatorView;
    public final RadioButton selectorRadio;
    public final TextView userNameView;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountSelectorItemBaseBinding(Object dataBindingComponent, View rootView, View itemClickArea, ShapeableImageView accountImage, RadioButton selectorRadio, View separatorView, TextView centerNameView, TextView userNameView) {
        super(dataBindingComponent, rootView, 0);
        this.itemClickArea = itemClickArea;
        this.accountImage = accountImage;
        this.selectorRadio = selectorRadio;
        this.separatorView = separatorView;
        this.centerNameView = centerNameView;
        this.userNameView = userNameView;
    }

    public abstract void setTintColor(int color);

    public static AccountSelectorItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses a null binding component and always creates an AccountSelectorItemBinding.
        return new AccountSelectorItemBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.item_account_selector, root, attachToRoot));
    }
}
