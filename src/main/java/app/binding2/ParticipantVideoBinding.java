/*
 * Abstract binding for a call participant tile holding a card, a text label and a video texture
 * view. It also keeps a background colour and a text colour that the subclass applies to the
 * label.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.twilio.video.VideoTextureView;

@SuppressWarnings("unchecked")
public abstract class ParticipantVideoBinding extends ViewDataBinding {

    /**
     * Applied in the subclass as the label's background tint; 0 until set.
     */
    public int mBackgroundColor;

    /**
     * Applied in the subclass as the label's text colour; 0 until set.
     */
    public int mTextColor;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView label;

    @NonNull
    public final VideoTextureView video;

    public ParticipantVideoBinding(Object _bindingComponent, View _root, CardView card,
            TextView label, VideoTextureView video) {
        // 0 observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.label = label;
        this.video = video;
    }

    public abstract void setBackgroundColor(int backgroundColor);

    public abstract void setTextColor(int textColor);
}
