/*
 * Declares a data binding base that exposes a container view group and one content view;
 * subclasses such as ProgressMessageBinding pull both from the mapped layout. It observes no local
 * fields.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ViewGroup container;
    @NonNull
    public final View contentView;

    public AbstractLayoutBinding(Object bindingComponent, View root, ViewGroup container, View contentView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.contentView = contentView;
    }
}
