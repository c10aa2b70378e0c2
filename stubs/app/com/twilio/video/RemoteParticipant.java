// Stand-in for Twilio Video's RemoteParticipant (the SDK is not served): another person in the
// room, by identity.
package com.twilio.video;

public class RemoteParticipant {
    private final String identity;

    RemoteParticipant(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
