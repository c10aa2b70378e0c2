/*
 * Runnable that signals readiness: when run it reads the analyzer's current listener and calls
 * onReady, and does nothing if no listener is set.
 */
package app.scale.analysis;

import app.scale.listener.ScaleListener;

public final class ReadyNotifier implements Runnable {
    public final ScaleBytesAnalyzer analyzer;

    public ReadyNotifier(ScaleBytesAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            scaleListener.onReady();
        }
    }
}
