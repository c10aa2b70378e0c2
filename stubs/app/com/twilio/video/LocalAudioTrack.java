// Stand-in for Twilio Video's LocalAudioTrack (the SDK is not served): the member's microphone,
// which can be muted during a call.
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack {
    private boolean enabled;

    private LocalAudioTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public static LocalAudioTrack create(Context context, boolean enabled) {
        return new LocalAudioTrack(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public void release() {
    }
}
