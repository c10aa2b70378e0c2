// Stand-in for Twilio Video's Camera2Capturer (the SDK is not served): the camera a local video
// track films with.
package com.twilio.video;

import android.content.Context;

public class Camera2Capturer {
    private final String cameraId;

    public Camera2Capturer(Context context, String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }
}
