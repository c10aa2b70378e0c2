/*
 * Base that pairs a loading view with a message TextView. loadingView is typed View so its
 * constructors can store either a ProgressBar or a GridViewDynamic, and subclasses cast it back.
 * The int-taking constructor ignores that argument and acts like the first.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.GridViewDynamic;

public abstract class ProgressGridBinding extends ViewDataBinding {
    /**
     * Holds whatever view the chosen constructor received; a subclass cast to ProgressBar throws
     * if the GridViewDynamic constructor was used.
     */
    public final View loadingView;
    public final TextView messageText;

    public ProgressGridBinding(Object bindingComponent, View root, ProgressBar progressBar, TextView textView) {
        super(bindingComponent, root, 0);
        this.loadingView = progressBar;
        this.messageText = textView;
    }

    public ProgressGridBinding(Object bindingComponent, View root, ProgressBar progressBar, TextView textView, int dummy) {
        super(bindingComponent, root, 0);
        this.loadingView = progressBar;
        this.messageText = textView;
    }

    public ProgressGridBinding(Object bindingComponent, View root, GridViewDynamic gridViewDynamic, TextView textView) {
        super(bindingComponent, root, 0);
        this.loadingView = gridViewDynamic;
        this.messageText = textView;
    }
}
