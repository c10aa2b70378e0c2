/*
 * Keeps one on/off switch behind the BitmapPolicy checks; both checks return the same enabled
 * field, so the Size argument never changes the answer.
 */
package app.prefs;

import app.size.Size;

import policy.BitmapPolicy;

public final class FeatureFlag implements BitmapPolicy {

    public static FeatureFlag instance;
    public boolean enabled = false;

    public FeatureFlag() {}

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isEnabledFor(Size size) {
        return this.enabled;
    }

    /**
     * Creates the shared instance on the first call, disabled by default, and returns that same
     * object on every later call.
     */
    public static synchronized FeatureFlag getInstance() {
        if (instance == null) {
            instance = new FeatureFlag();
        }
        return instance;
    }

    public FeatureFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
