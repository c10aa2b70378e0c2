// Stand-in for Twilio Video's VideoView (the SDK is not served): where a video track is shown. The
// stand-in has no video; it only remembers which track it shows.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    private Object track;
    private boolean mirror;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void show(Object track) {
        this.track = track;
    }

    /** The track drawn here, or null. */
    public Object getTrack() {
        return track;
    }

    public boolean getMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
