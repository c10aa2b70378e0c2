/*
 * Holds the views of several layouts in one class, with viewType choosing how getRoot() casts the
 * stored root. inflateBinding inflates the reorderable activity layout without a parent, looks up
 * five required children in a fixed order, and builds an instance with viewType 5, so getRoot()
 * returns a CoordinatorLayout. The six-argument constructor fixes viewType 3, for which getRoot()
 * returns bottomBarButtons cast to RelativeLayout. In inflateBinding, the first absent child stops
 * construction with a NullPointerException naming its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReorderableBinding implements ViewBinding {
    public final int viewType;
    public final ViewGroup rootView;
    /**
     * Declared as Object so each layout variant can store a different view class here; callers
     * must cast it.
     */
    public final Object bottomBarButtons;
    public final Object frameLoading;
    public final Object layoutButtonAssignRoutine;
    public final View progressBarLoading;
    public final View recyclerSuperserieItems;

    /**
     * Stores the arguments as given; the trailing int is the viewType, which decides the root cast
     * in getRoot().
     */
    public ReorderableBinding(ViewGroup rootView, Object bottomBarButtons, Object frameLoading, Object layoutButtonAssignRoutine, View progressBarLoading, View recyclerSuperserieItems, int i) {
        this.viewType = i;
        this.rootView = rootView;
        this.bottomBarButtons = bottomBarButtons;
        this.frameLoading = frameLoading;
        this.layoutButtonAssignRoutine = layoutButtonAssignRoutine;
        this.progressBarLoading = progressBarLoading;
        this.recyclerSuperserieItems = recyclerSuperserieItems;
    }

    /**
     * Fields here do not follow the parameter names: the RelativeLayout goes to bottomBarButtons,
     * which getRoot() returns for type 3, while the ConstraintLayout goes to rootView.
     */
    public ReorderableBinding(RelativeLayout rootView, Guideline busyOverlay, ImageView imageView, LinearLayout bottomNavigationBar, ConstraintLayout bottomInputButtons, TextView followersLabel) {
        this.viewType = 3;
        this.bottomBarButtons = rootView;
        this.frameLoading = busyOverlay;
        this.layoutButtonAssignRoutine = imageView;
        this.recyclerSuperserieItems = bottomNavigationBar;
        this.rootView = bottomInputButtons;
        this.progressBarLoading = followersLabel;
    }

    public static ReorderableBinding inflateBinding(LayoutInflater inflater) {
        // With a null parent, no parent layout params apply to the root and nothing is attached.
        View root = inflater.inflate(R.layout.activity_reorderable, (ViewGroup) null, false);
        // id is advanced before each lookup, so a null result leaves it naming that view for the
        // exception; e.g. a missing progressBar_loading leaves id at R.id.progressBar_loading.
        int id = R.id.bottom_bar_buttons;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, R.id.bottom_bar_buttons);
        if (composeView != null) {
            id = R.id.frame_loading;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.frame_loading);
            if (frameLayout != null) {
                id = R.id.layout_button_assign_routine;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(root, R.id.layout_button_assign_routine);
                if (frameLayout2 != null) {
                    id = R.id.progressBar_loading;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar_loading);
                    if (progressBar != null) {
                        id = R.id.recycler_superserie_items;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_superserie_items);
                        if (recyclerView != null) {
                            // viewType 5 falls to the default branch of getRoot(), which matches
                            // the CoordinatorLayout cast applied to root here.
                            return new ReorderableBinding((CoordinatorLayout) root, composeView, frameLayout, frameLayout2, (View) progressBar, (View) recyclerView, 5);
                        }
                    }

                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Both branches cast rootView to LinearLayout, so a root of another class throws
     * ClassCastException.
     */
    public final LinearLayout rootAsLinearLayout() {
        switch (this.viewType) {
            case 2:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    @Override
    public final View getRoot() {
        // Types 2 and 4 go through rootAsLinearLayout(); types 0 and 1 and any value outside 0–4
        // cast rootView directly, while type 3 returns bottomBarButtons instead of rootView.
        switch (this.viewType) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (FrameLayout) this.rootView;
            case 2:
                return rootAsLinearLayout();
            case 3:
                return (RelativeLayout) this.bottomBarButtons;
            case 4:
                return rootAsLinearLayout();
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }
}
