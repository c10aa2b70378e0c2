package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for the conversation toolbar views. The subclass supplies all seven, each found by id, and
 * no field changes afterwards.
 */
@SuppressWarnings("unchecked")
public abstract class ToolbarConversationBinding extends ViewDataBinding {

    @NonNull
    public final View badge;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView videoCallButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public ToolbarConversationBinding(Object _bindingComponent, View _root, View badge,
            ShapeableImageView avatar, ImageView backButton, ImageView statusIcon,
            ImageView videoCallButton, TextView subtitle, TextView title) {
        // Zero observable fields; this layout binds no values.
        super(_bindingComponent, _root, 0);
        this.badge = badge;
        this.avatar = avatar;
        this.backButton = backButton;
        this.statusIcon = statusIcon;
        this.videoCallButton = videoCallButton;
        this.subtitle = subtitle;
        this.title = title;
    }
}
