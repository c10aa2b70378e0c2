/*
 * Runnable that passes a ScaleRecord to the analyzer's listener through onMeasure when run. It
 * reads the listener at that moment and does nothing if it is null; unlike MeasureDeliverer, it
 * logs nothing.
 */
package app.scale.analysis;

import app.helpers.ScaleRecord;
import app.scale.listener.ScaleListener;

public final class MeasureResultDeliverer implements Runnable {
    public final ScaleBytesAnalyzer analyzer;
    public final ScaleRecord record;

    public MeasureResultDeliverer(ScaleBytesAnalyzer analyzer, ScaleRecord record) {
        this.analyzer = analyzer;
        this.record = record;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        ScaleRecord scaleRecord = this.record;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            scaleListener.onMeasure(scaleRecord);
        }
    }
}
