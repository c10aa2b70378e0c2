/*
 * View binding for a layout whose only bound view is its FrameLayout root. One inflate overload
 * takes a parent; the other passes null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.Zaltalin.TgApp.R;
import androidx.viewbinding.ViewBinding;

public final class FragmentBlankBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FragmentBlankBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout params; the view is not attached to it.
        View root = inflater.inflate(R.layout.fragment_blank, parent, false);
        if (root != null) {
            return new FragmentBlankBinding((FrameLayout) root);
        }
        // Reached only if the inflater returns null.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null);
    }
}
