/*
 * Abstract data-binding base holding three text views, in constructor order, as first, second and
 * third, with no variables of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public ThreeTextBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.first = textView;
        this.second = textView2;
        this.third = textView3;
    }
}
