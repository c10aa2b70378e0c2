/*
 * Abstract data-binding holder for the chat conversation screen. It keeps final references to the
 * bottom send bar, the video-call card and component, the loading frame with its progress bar, the
 * message list and the toolbar, plus the last custom colour. A concrete subclass resolves these
 * views from the inflated layout and passes them to the constructor. That subclass also implements
 * setCustomColor to store the colour and schedule a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.components.ToolbarConversationComponent;
import com.zalnerix.chat.ui.components.VideoCallComponent;

@SuppressWarnings("unchecked")
public abstract class ChatConversationBinding extends ViewDataBinding {

    /**
     * Last colour handed to setCustomColor, read by the subclass when bindings execute; it stays 0
     * until a colour is set.
     */
    public int mCustomColor;

    @NonNull
    public final BottomBarSendMessageComponent bottomBar;

    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout loadingFrame;

    @NonNull
    public final VideoCallComponent videoCall;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarConversationComponent toolbar;

    public ChatConversationBinding(Object _bindingComponent, View _root,
            BottomBarSendMessageComponent bottomBar, CardView card, FrameLayout loadingFrame,
            VideoCallComponent videoCall, ProgressBar progressBar, RecyclerView recyclerView,
            ToolbarConversationComponent toolbar) {
        // The trailing 0 is the count of observable local fields, so ViewDataBinding tracks none
        // for this layout.
        super(_bindingComponent, _root, 0);
        this.bottomBar = bottomBar;
        this.card = card;
        this.loadingFrame = loadingFrame;
        this.videoCall = videoCall;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * ChatConversationViewBinding stores the colour here, marks it dirty and requests a rebind so
     * executeBindings repaints the bottom bar, progress bar and toolbar.
     */
    public abstract void setCustomColor(int customColor);
}
