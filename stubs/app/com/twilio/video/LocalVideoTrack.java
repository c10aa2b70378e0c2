// Stand-in for Twilio Video's LocalVideoTrack (the SDK is not served): the member's camera, which
// can be switched off and on during a call.
package com.twilio.video;

import android.content.Context;

public class LocalVideoTrack {
    private boolean enabled;
    private VideoView sink;

    private LocalVideoTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public static LocalVideoTrack create(Context context, boolean enabled, Camera2Capturer capturer) {
        return new LocalVideoTrack(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public void addSink(VideoView view) {
        sink = view;
        view.show(this);
    }

    public void removeSink(VideoView view) {
        if (sink == view) {
            view.show(null);
            sink = null;
        }
    }

    public void release() {
        if (sink != null) removeSink(sink);
    }
}
