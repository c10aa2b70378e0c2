// Stand-in for Twilio Video (com.twilio:video-android is not served by the Maven registry).
// Instead of Twilio's service it joins the room on the app's chat server (the app's url_base_chat
// string) with the room's access token; the room's other people are reported as remote
// participants. There is no audio or video. Answers come on the main thread, as with the SDK.
// Holds just the members the app calls.
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class Video {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private Video() {
    }

    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        int id = context.getResources().getIdentifier("url_base_chat", "string", context.getPackageName());
        Connection connection = new Connection(context.getString(id) + "twilio/rooms/" + options.roomName + "/", options.accessToken);
        Room room = new Room(connection, options.roomName, listener);
        connection.post("connect", answer -> {
            if (room.state == Room.State.DISCONNECTED) return;
            room.state = Room.State.CONNECTED;
            for (JsonElement e : answer.getAsJsonArray("participants")) {
                room.remoteParticipants.add(new RemoteParticipant(e.getAsJsonObject().get("identity").getAsString()));
            }
            listener.onConnected(room);
        }, error -> {
            room.state = Room.State.DISCONNECTED;
            listener.onConnectFailure(room, error);
        });
        return room;
    }

    /** One room's calls to the server. */
    static final class Connection {
        private final String baseUrl;
        private final String token;
        private final Handler main = new Handler(Looper.getMainLooper());

        Connection(String baseUrl, String token) {
            this.baseUrl = baseUrl;
            this.token = token;
        }

        void post(String action, Consumer<JsonObject> onAnswer, Consumer<TwilioException> onError) {
            EXECUTOR.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + action).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Authorization", "Bearer " + token);
                    connection.setDoOutput(true);
                    connection.getOutputStream().close();
                    int status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    JsonElement body = in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    JsonObject answer = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                    if (status < 400) {
                        main.post(() -> onAnswer.accept(answer));
                    } else {
                        TwilioException error = new TwilioException(status, answer.has("message") ? answer.get("message").getAsString() : "");
                        main.post(() -> onError.accept(error));
                    }
                } catch (Exception e) {
                    TwilioException error = new TwilioException(0, String.valueOf(e.getMessage()));
                    main.post(() -> onError.accept(error));
                }
            });
        }
    }
}
