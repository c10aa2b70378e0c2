/*
 * Runnable that hands a ScaleRecord to the analyzer's listener as body data by calling onBodyData
 * when run. The listener is read at run time, not at construction, and if none is set the record
 * is dropped.
 */
package app.scale.analysis;

import app.helpers.ScaleRecord;
import app.scale.listener.ScaleListener;

public final class BodyDataDeliverer implements Runnable {
    public final ScaleBytesAnalyzer analyzer;
    public final ScaleRecord record;

    public BodyDataDeliverer(ScaleBytesAnalyzer analyzer, ScaleRecord record) {
        this.analyzer = analyzer;
        this.record = record;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        ScaleRecord scaleRecord = this.record;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            scaleListener.onBodyData(scaleRecord);
        }
    }
}
