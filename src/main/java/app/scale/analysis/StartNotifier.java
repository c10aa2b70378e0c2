/*
 * Runnable that signals a start: when run it reads the analyzer's current listener and calls
 * onStart, and does nothing if no listener is set.
 */
package app.scale.analysis;

import app.scale.listener.ScaleListener;

public final class StartNotifier implements Runnable {
    public final ScaleBytesAnalyzer analyzer;

    public StartNotifier(ScaleBytesAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            scaleListener.onStart();
        }
    }
}
