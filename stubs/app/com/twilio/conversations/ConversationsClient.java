// Stand-in for Twilio Conversations' ConversationsClient (com.twilio:conversations-android is not
// served by the Maven registry). Instead of Twilio's service it speaks to the app's chat server
// (the app's url_base_chat string) with the chat token the app obtained there; answers come back
// on the main thread, as with the SDK. Holds just the members the app calls.
package com.twilio.conversations;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ConversationsClient {
    private final String baseUrl;
    private final String token;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ConversationsClient(String baseUrl, String token) {
        this.baseUrl = baseUrl;
        this.token = token;
    }

    /**
     * Always succeeds without any network call and ignores the properties; the Twilio SDK connects
     * with the token and can report an error instead.
     */
    public static void create(Context context, String token, Properties properties,
            CallbackListener<ConversationsClient> listener) {
        int id = context.getResources().getIdentifier("url_base_chat", "string", context.getPackageName());
        ConversationsClient client = new ConversationsClient(context.getString(id), token);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(client));
    }

    /**
     * Hands back a conversation for any sid or name without checking that it exists, where the SDK
     * fetches it and reports an error for an unknown one.
     */
    public void getConversation(String sidOrUniqueName, CallbackListener<Conversation> listener) {
        main.post(() -> listener.onSuccess(new Conversation(this, sidOrUniqueName)));
    }

    public void shutdown() {
        executor.shutdown();
    }

    <T> void post(String path, JsonObject body, CallbackListener<T> listener, Function<JsonObject, T> read) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Authorization", "Bearer " + token);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                JsonObject answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (status < 400) {
                    T result = read.apply(answer);
                    main.post(() -> listener.onSuccess(result));
                } else {
                    ErrorInfo error = new ErrorInfo(status, answer.has("message") ? answer.get("message").getAsString() : "");
                    main.post(() -> listener.onError(error));
                }
            } catch (Exception e) {
                ErrorInfo error = new ErrorInfo(0, String.valueOf(e.getMessage()));
                main.post(() -> listener.onError(error));
            }
        });
    }

    /** The client's settings; the stand-in has none. */
    public static class Properties {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
