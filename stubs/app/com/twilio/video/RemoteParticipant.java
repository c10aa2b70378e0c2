// Stand-in for Twilio Video's RemoteParticipant (the SDK is not served): another person in the
// room, by identity, with the one video track the room gives each person.
package com.twilio.video;

import java.util.Collections;
import java.util.List;

public class RemoteParticipant {
    private final String identity;
    private final List<RemoteVideoTrackPublication> videoTracks =
            Collections.singletonList(new RemoteVideoTrackPublication(new RemoteVideoTrack()));

    RemoteParticipant(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return videoTracks;
    }
}
