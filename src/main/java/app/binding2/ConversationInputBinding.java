package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Base for the conversation input layout; a concrete subclass supplies each view already cast, and
 * the fields never change afterwards.
 */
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
        // Zero observable fields, so no property change on a model triggers a rebind here.
        super(_bindingComponent, _root, 0);
        this.sendButton = sendButton;
        this.resetFilesButton = resetFilesButton;
        this.searchFilesButton = searchFilesButton;
        this.messageInput = messageInput;
        this.progressBar = progressBar;
    }
}
