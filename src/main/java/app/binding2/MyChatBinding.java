/*
 * Abstract binding for the my-chat screen holding a video-call card and component, a loading frame
 * with progress bar, the chat list and a swipe-to-refresh layout. Its inflate helper always
 * inflates fragment_my_chat with no parent, so the caller attaches the returned root itself.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnerix.chat.ui.components.VideoCallComponent;

@SuppressWarnings("unchecked")
public abstract class MyChatBinding extends ViewDataBinding {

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
    public final SwipeRefreshLayout swipeLayout;

    public MyChatBinding(Object _bindingComponent, View _root, CardView card,
            FrameLayout loadingFrame, VideoCallComponent videoCall, ProgressBar progressBar,
            RecyclerView recyclerView, SwipeRefreshLayout swipeLayout) {
        // 0 observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.loadingFrame = loadingFrame;
        this.videoCall = videoCall;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public static MyChatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the XML root's layout parameters are not resolved against a container
        // and the view stays unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_my_chat, null, false);
    }
}
