// Stand-in for Twilio Video's VideoTextureView (the SDK is not served): a video view drawn in a
// texture, used in lists; like the stand-in VideoView it only remembers the track it shows.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;

public class VideoTextureView extends VideoView {
    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
