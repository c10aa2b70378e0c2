/*
 * Inflates the health test screen's layout without a parent and looks up its two required
 * children. The snackbar view is wrapped in a SnackHealthTestBinding. If either child is missing,
 * inflate throws instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.fitness.BaseSnackHealthTestBinding;
import app.binding.fitness.SnackHealthTestBinding;

import com.Zaltalin.TgApp.R;

/** activity_health_test: the test screens' nav host and the info snackbar included under it. */
public final class ActivityHealthTestBinding implements ViewBinding {

    private final CoordinatorLayout rootView;
    public final FragmentContainerView fragmentNavHost;
    public final BaseSnackHealthTestBinding snackbarHealthTest;

    private ActivityHealthTestBinding(CoordinatorLayout rootView, FragmentContainerView fragmentNavHost,
            BaseSnackHealthTestBinding snackbarHealthTest) {
        this.rootView = rootView;
        this.fragmentNavHost = fragmentNavHost;
        this.snackbarHealthTest = snackbarHealthTest;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityHealthTestBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned unattached, and its own layout
        // params are not applied until the caller adds it somewhere.
        View root = inflater.inflate(R.layout.activity_health_test, null, false);
        // The id variable always holds the id being looked up, so the error at the end names
        // whichever view was not found.
        int id = R.id.fragmentNavHost;
        FragmentContainerView fragmentNavHost = ViewBindings.findChildViewById(root, id);
        if (fragmentNavHost != null) {
            id = R.id.snackbar_health_test;
            View snackbar = ViewBindings.findChildViewById(root, id);
            if (snackbar != null) {
                // The root is cast to CoordinatorLayout, so the layout's top element must be one.
                return new ActivityHealthTestBinding((CoordinatorLayout) root, fragmentNavHost,
                        new SnackHealthTestBinding(null, snackbar));
            }
        }
        // Reached only when a lookup fails. The message gives the resource name of the id that
        // failed.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
