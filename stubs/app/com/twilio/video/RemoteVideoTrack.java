// Stand-in for Twilio Video's RemoteVideoTrack (the SDK is not served): another person's video,
// shown in the views it is added to. There is no video; the views only remember the track.
package com.twilio.video;

public class RemoteVideoTrack {
    RemoteVideoTrack() {
    }

    public void addSink(VideoView view) {
        view.show(this);
    }

    public void removeSink(VideoView view) {
        if (view.getTrack() == this) view.show(null);
    }
}
