/*
 * ScaleCallback implementation that only stores the ScaleSession it is given; it declares no
 * methods of its own.
 */
package app.scale.analysis;

import app.scale.callback.ScaleCallback;

public final class ScaleSessionBridge implements ScaleCallback {
    public final ScaleSession session;

    public ScaleSessionBridge(ScaleSession session) {
        this.session = session;
    }
}
