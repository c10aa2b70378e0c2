/*
 * Abstract binding for the conversation toolbar holding the badge, avatar, back button, status
 * icon, video-call button, subtitle and title. inflate inflates toolbar_conversation with no
 * parent attached and wraps it in ToolbarConversationItemBinding directly. The view is attached
 * only when attachToRoot is true and root is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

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
        // 0 observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.badge = badge;
        this.avatar = avatar;
        this.backButton = backButton;
        this.statusIcon = statusIcon;
        this.videoCallButton = videoCallButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    /** Inflates toolbar_conversation (its views bound by ToolbarConversationItemBinding), added to root when attachToRoot. */
    @NonNull
    public static ToolbarConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, inflate returns the toolbar's own root, which becomes the
        // binding's root.
        View view = inflater.inflate(R.layout.toolbar_conversation, root, false);
        // A null root with attachToRoot true leaves the view unattached instead of failing.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // A null DataBindingComponent means no custom binding component is supplied.
        return new ToolbarConversationItemBinding(null, view);
    }
}
