// Stand-in for Twilio Video's Room (the SDK is not served): a call in progress. Leaving it tells
// the app's chat server, which ends the call.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class Room {
    public enum State { CONNECTING, CONNECTED, DISCONNECTED }

    private final Video.Connection connection;
    private final String name;
    private final Listener listener;
    State state = State.CONNECTING;
    final List<RemoteParticipant> remoteParticipants = new ArrayList<>();

    Room(Video.Connection connection, String name, Listener listener) {
        this.connection = connection;
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return new ArrayList<>(remoteParticipants);
    }

    public void disconnect() {
        if (state == State.DISCONNECTED) return;
        state = State.DISCONNECTED;
        connection.post("disconnect", answer -> listener.onDisconnected(this, null), error -> listener.onDisconnected(this, null));
    }

    /** What the room reports to the app. */
    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
    }
}
