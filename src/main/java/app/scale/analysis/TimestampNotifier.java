/*
 * Runnable that forwards a long timestamp to the analyzer's listener through onTimestamp when run.
 * The value is fixed at construction, and nothing happens if no listener is set.
 */
package app.scale.analysis;

import app.scale.listener.ScaleListener;

public final class TimestampNotifier implements Runnable {
    public final ScaleBytesAnalyzer analyzer;
    public final long timestamp;

    public TimestampNotifier(ScaleBytesAnalyzer analyzer, long timestamp) {
        this.analyzer = analyzer;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        long l = this.timestamp;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            scaleListener.onTimestamp(l);
        }
    }
}
