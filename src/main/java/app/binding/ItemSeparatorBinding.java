/*
 * Wraps a separator row that holds only its root view; bind looks nothing up, so any already
 * inflated view can be passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_separator: a gap between rows. */
public final class ItemSeparatorBinding implements ViewBinding {
    private final View rootView;

    private ItemSeparatorBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeparatorBinding bind(@NonNull View rootView) {
        return new ItemSeparatorBinding(rootView);
    }
}
