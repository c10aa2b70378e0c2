/*
 * Runnable that delivers a finished ReadingRecord: when run it calls onReadingResult on the
 * analyzer's current listener, or drops the record if none is set. parseMeasurementAlt posts it on
 * the main handler for guest readings.
 */
package app.scale.analysis;

import app.helpers.ReadingRecord;
import app.scale.listener.ScaleListener;

public final class FinalResultNotifier implements Runnable {
    public final ScaleBytesAnalyzer analyzer;
    public final ReadingRecord readingRecord;

    public FinalResultNotifier(ScaleBytesAnalyzer analyzer, ReadingRecord readingRecord) {
        this.analyzer = analyzer;
        this.readingRecord = readingRecord;
    }

    @Override
    public final void run() {
        ScaleBytesAnalyzer scaleBytesAnalyzer = this.analyzer;
        ReadingRecord readingRecord = this.readingRecord;
        ScaleListener scaleListener = scaleBytesAnalyzer.listener;
        if (scaleListener != null) {
            scaleListener.onReadingResult(readingRecord);
        }
    }
}
