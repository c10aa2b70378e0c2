/*
 * Wraps the LinearLayout root of header_account_selector. inflate creates the view and can attach
 * it, while bind wraps a view that is already inflated.
 */
package com.Zaltalin.TgApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

/** View binding of header_account_selector, in the form the view-binding compiler generates. */
public final class HeaderAccountSelectorBinding implements ViewBinding {

    private final LinearLayout rootView;

    private HeaderAccountSelectorBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated with attachToParent false and added by hand only when asked, so parent
     * must be non-null whenever attachToParent is true.
     */
    public static HeaderAccountSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_account_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view is rejected with a NullPointerException naming rootView, and the cast requires
     * the view to be a LinearLayout.
     */
    public static HeaderAccountSelectorBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderAccountSelectorBinding((LinearLayout) rootView);
    }
}
