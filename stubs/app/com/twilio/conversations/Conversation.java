// Stand-in for Twilio Conversations' Conversation (the SDK is not served): sends a member's
// message to the chat service through its client.
package com.twilio.conversations;

import com.google.gson.JsonObject;

public class Conversation {
    private final ConversationsClient client;
    private final String sid;

    Conversation(ConversationsClient client, String sid) {
        this.client = client;
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public MessageBuilder prepareMessage() {
        return new MessageBuilder();
    }

    /** A message being written: its body, then sent. */
    public class MessageBuilder {
        private String body = "";

        public MessageBuilder setBody(String body) {
            this.body = body == null ? "" : body;
            return this;
        }

        public void buildAndSend(CallbackListener<Message> listener) {
            JsonObject request = new JsonObject();
            request.addProperty("body", body);
            client.post("twilio/conversations/" + sid + "/messages", request, listener, answer -> new Message(
                    answer.get("sid").getAsString(), answer.get("body").getAsString(),
                    answer.get("author").getAsString(), answer.get("dateCreated").getAsString()));
        }
    }
}
