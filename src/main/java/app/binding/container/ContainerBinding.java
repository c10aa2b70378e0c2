/*
 * Wraps an existing root view and an inner container view in a ViewBinding, so getRoot() can
 * return the root as one of four layout types chosen by an integer kind.
 */
package app.binding.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final ViewGroup containerView;
    // Selects the concrete type of the root view returned by getRoot()
    public final int layoutKind;

    /**
     * The index is stored as layoutKind without a range check; any value outside 0 to 2 falls to
     * the LinearLayout branch of getRoot().
     */
    public ContainerBinding(ViewGroup rootView, ViewGroup containerView, int index) {

        this.layoutKind = index;

        this.rootView = rootView;
        this.containerView = containerView;
    }

    @Override
    public View getRoot() {
        // 0 casts to ConstraintLayout, 1 to FrameLayout and 2 to RecyclerView. A root of another
        // type throws ClassCastException, e.g. kind 2 with a FrameLayout root.
        switch (layoutKind) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return (RecyclerView) rootView;
        }
        return (LinearLayout) rootView;
    }
}
