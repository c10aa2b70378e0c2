/*
 * Abstract holder for the conversation input bar's buttons, message field and progress bar. Its
 * inflate method builds the concrete ConversationBinding directly instead of going through
 * DataBindingUtil. The layout is inflated detached, added to the parent only on request, and the
 * new view becomes the binding's root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings("unchecked")
public abstract class ConversationInputBinding extends ViewDataBinding {

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final ImageView resetFilesButton;

    @NonNull
    public final ImageView searchFilesButton;

    @NonNull
    public final TextInputEditText messageInput;

    @NonNull
    public final ProgressBar progressBar;

    public ConversationInputBinding(Object _bindingComponent, View _root,
            ImageView sendButton, ImageView resetFilesButton, ImageView searchFilesButton,
            TextInputEditText messageInput, ProgressBar progressBar) {
        // 0 observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.sendButton = sendButton;
        this.resetFilesButton = resetFilesButton;
        this.searchFilesButton = searchFilesButton;
        this.messageInput = messageInput;
        this.progressBar = progressBar;
    }

    /** Inflates conversation_input (its views bound by ConversationBinding), added to root when attachToRoot. */
    @NonNull
    public static ConversationInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, inflate returns the layout's own root view rather than the
        // parent, which is the view the binding constructor needs as its root.
        View view = inflater.inflate(R.layout.conversation_input, root, false);
        // A null root with attachToRoot true is tolerated; the view is simply left unattached.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // A null DataBindingComponent means no custom binding component is supplied.
        return new ConversationBinding(null, view);
    }
}
