/*
 * Abstract data-binding base holding two views behind a ViewDataBinding. The second constructor
 * types them as a card and a compact switch, but both are stored as plain View, so a subclass
 * needing their own methods must cast them back.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalnerix.common.customutils.CustomCompactSwitch;

public abstract class CardSwitchBinding extends ViewDataBinding {
    public final View view2;
    public final View view3;
    public CardSwitchBinding(Object _bindingComponent, View _root, View view2, View view3) {
        super(_bindingComponent, _root, 0);
        this.view2 = view2;
        this.view3 = view3;
    }

    public CardSwitchBinding(Object _bindingComponent, View _root, MaterialCardView cardView, CustomCompactSwitch switchView) {
        super(_bindingComponent, _root, 0);
        this.view2 = cardView;
        this.view3 = switchView;
    }
}
