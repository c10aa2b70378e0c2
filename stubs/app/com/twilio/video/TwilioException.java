// Stand-in for Twilio Video's TwilioException (com.twilio:video-android is not served by the
// Maven registry): why connecting to a room failed or why it ended.
package com.twilio.video;

public class TwilioException extends Exception {
    private final int code;

    public TwilioException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
