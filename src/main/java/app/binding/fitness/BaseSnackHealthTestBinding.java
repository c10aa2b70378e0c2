/*
 * Holds the views of the health test snack and its two int inputs, which SnackHealthTestBinding
 * applies as colours. selectedIndex colours the title text and the close button's primary colour,
 * and secondaryIndex sets the button's secondary colour. Each input has its own abstract setter,
 * so the subclass can give each one its own dirty bit. No inflate method is declared here, unlike
 * the other bases in this package.
 */
package app.binding.fitness;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class BaseSnackHealthTestBinding extends ViewDataBinding {

    /**
     * Zero local fields are registered, so only the two setters can make this binding dirty.
     */
    public static final int sLocalFieldCount = 0;

    public final AppCompatImageView icon;
    public final CustomButton closeButton;
    public final TextView messageText;
    public final TextView titleText;
    public final TextView snackTitleText;

    public BaseSnackHealthTestBinding(
            Object bindingComponent,
            View view,
            AppCompatImageView icon,
            TextView tvSnackHealthTestTitle,
            CustomButton closeButton,
            TextView tvSnackHealthTestMessage,
            TextView snackTitleText) {
        super(bindingComponent, view, sLocalFieldCount);

        this.icon = icon;
        // The constructor parameters tvSnackHealthTestTitle and tvSnackHealthTestMessage are
        // stored as titleText and messageText. snackTitleText is a separate view from titleText.
        this.titleText = tvSnackHealthTestTitle;
        this.closeButton = closeButton;
        this.messageText = tvSnackHealthTestMessage;
        this.snackTitleText = snackTitleText;
    }

    public abstract void setSelectedIndex(int selectedIndex);

    /**
     * Read by executeBindings for the close button's secondary colour. It is applied only when
     * setSecondaryIndex or a full refresh has set the matching bit.
     */
    public int secondaryIndex;

    public abstract void setSecondaryIndex(int secondaryIndex);

    /**
     * Used for both the title text colour and the close button's primary colour.
     */
    public int selectedIndex;

}
