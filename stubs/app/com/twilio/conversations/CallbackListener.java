// Stand-in for Twilio Conversations (com.twilio:conversations-android), which the Maven registry
// does not serve: an operation's answer, delivered on the main thread. Holds just the members the
// app calls.
package com.twilio.conversations;

public interface CallbackListener<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
    }
}
