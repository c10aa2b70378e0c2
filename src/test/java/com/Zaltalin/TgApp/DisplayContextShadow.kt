package com.Zaltalin.TgApp

import android.view.Display
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplay

/**
 * Host adaptation: Robolectric gives an activity a base context that is not tied to a display, so
 * reading the activity's display (as the app's base activities do) would throw there. This answers
 * with the default display, as a device does.
 */
@Implements(className = "android.app.ContextImpl")
class DisplayContextShadow : ShadowContextImpl() {

    @Implementation
    fun getDisplay(): Display = ShadowDisplay.getDefaultDisplay()
}
