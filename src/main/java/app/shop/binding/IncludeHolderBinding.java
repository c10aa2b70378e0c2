/*
 * Wraps an existing FrameLayout and a divider view as a view binding, and records an int type at
 * construction. getRoot returns the frame layout for every type value, because its switch has only
 * a default branch.
 */
package app.shop.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludeHolderBinding implements ViewBinding {

    public final View divider;
    public final FrameLayout root;
    public final int type;

    public IncludeHolderBinding(FrameLayout frameLayout, View viewDivider, int i) {
        this.type = i;

        this.root = frameLayout;
        this.divider = viewDivider;
    }

    @Override
    public final View getRoot() {
        int i = this.type;
        FrameLayout frameLayout = this.root;
        switch (i) {
            default:
                return frameLayout;
        }
    }
}
