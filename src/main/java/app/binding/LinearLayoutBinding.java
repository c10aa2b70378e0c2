package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose only held view is the LinearLayout root; it finds no child views.
 */
final 
public class LinearLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public LinearLayoutBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    /**
     * Wraps an existing root view in a binding object.
     * @param rootView The root view of the layout.
     * @return An initialized view binding object
     */
    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView)  {
        // The explicit check still fails with the argument name when a caller passes null despite
        // @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new LinearLayoutBinding((LinearLayout) rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
