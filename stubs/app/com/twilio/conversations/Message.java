// Stand-in for Twilio Conversations' Message (the SDK is not served): a sent message as the chat
// service returns it.
package com.twilio.conversations;

public class Message {
    private final String sid;
    private final String body;
    private final String author;
    private final String dateCreated;

    Message(String sid, String body, String author, String dateCreated) {
        this.sid = sid;
        this.body = body;
        this.author = author;
        this.dateCreated = dateCreated;
    }

    public String getSid() {
        return sid;
    }

    public String getBody() {
        return body;
    }

    public String getAuthor() {
        return author;
    }

    public String getDateCreated() {
        return dateCreated;
    }
}
