/*
 * Connects a result-screen button to one of ResultData's callbacks and then closes the screen. The
 * callbacks are read from resultData at click time rather than stored, and an exception thrown by
 * a callback skips dismiss().
 */
package app.dialog;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

/**
 * Kind 0 runs the calendar listener, kind 1 runs listener1, and other kinds pass 2 to
 * listenerOption. A null callback is skipped, and every branch ends with
 * dismiss().
 */
public final class ResultCalendarClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own cases; every other value takes the listenerOption branch.
     */
    public final int kind;
    public final ResultData resultData;
    public final ResultScreenFragment dialog;

    public ResultCalendarClickListener(ResultData resultData, ResultScreenFragment resultScreenFragment, int kind) {
        this.kind = kind;
        this.resultData = resultData;
        this.dialog = resultScreenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The callback runs before dismiss(), while the screen is still shown.
                ResultScreenFragment.ActionCallback addBookingCalendarListener = this.resultData.getAddBookingCalendarListener();
                if (addBookingCalendarListener != null) {
                    addBookingCalendarListener.run();
                }
                this.dialog.dismiss();
                return;
            case 1:
                ResultScreenFragment.ActionCallback listener1 = this.resultData.getListener1();
                if (listener1 != null) {
                    listener1.run();
                }
                this.dialog.dismiss();
                return;
            default:
                ResultScreenFragment.IntCallback listenerOption = this.resultData.getListenerOption();
                if (listenerOption != null) {
                    // The fixed 2 sets this listener apart from ResultOptionClickListener, which
                    // reports 1 through the same callback.
                    listenerOption.onResult(2);
                }
                this.dialog.dismiss();
                return;
        }
    }
}
