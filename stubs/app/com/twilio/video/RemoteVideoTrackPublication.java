// Stand-in for Twilio Video's RemoteVideoTrackPublication (the SDK is not served): a person's
// video track in the room, which the member receives (is subscribed to).
package com.twilio.video;

public class RemoteVideoTrackPublication {
    private final RemoteVideoTrack track;

    RemoteVideoTrackPublication(RemoteVideoTrack track) {
        this.track = track;
    }

    public boolean isTrackSubscribed() {
        return true;
    }

    public RemoteVideoTrack getRemoteVideoTrack() {
        return track;
    }
}
