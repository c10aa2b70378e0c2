/*
 * Wraps a root view group and a content view, with viewType choosing which layout class getRoot()
 * casts the root to: 0 gives ConstraintLayout, 1 gives CoordinatorLayout, and any other value
 * gives FrameLayout. A root of another class makes that cast throw ClassCastException when
 * getRoot() is called.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutWrapperBinding implements ViewBinding {
    public final int viewType;
    public final ViewGroup rootView;
    public final View contentView;

    /**
     * Nothing here checks that viewType matches the root's class; a mismatch only shows up in
     * getRoot().
     */
    public LayoutWrapperBinding(int i, View view, ViewGroup viewGroup) {
        this.viewType = i;
        this.rootView = viewGroup;
        this.contentView = view;
    }

    public final FrameLayout rootAsFrameLayout() {
        switch (this.viewType) {
            case 2:
                return (FrameLayout) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (this.viewType) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (CoordinatorLayout) this.rootView;
            case 2:
                return rootAsFrameLayout();
            default:
                return rootAsFrameLayout();
        }
    }
}
