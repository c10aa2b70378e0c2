package app.dialog;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

/**
 * kind picks the ResultData callback run before the dialog.s dismiss() call: 0 runs the close action, 1
 * runs listener1, and any other value passes 0 to listenerOption. A null callback is skipped and
 * dismiss() still runs.
 */
public final class ResultCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final ResultData resultData;
    public final ResultScreenFragment dialog;

    public ResultCloseClickListener(ResultData resultData, ResultScreenFragment resultScreenFragment, int kind) {
        this.kind = kind;
        this.resultData = resultData;
        this.dialog = resultScreenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ResultScreenFragment.ActionCallback closeAction = this.resultData.getCloseAction();
                if (closeAction != null) {
                    closeAction.run();
                }
                this.dialog.dismiss();
                return;
            case 1:
                // If listener1 throws, the exception is dropped and dismiss() is not reached.
                try {
                    ResultScreenFragment.ActionCallback listener1 = this.resultData.getListener1();
                    if (listener1 != null) {
                        listener1.run();
                    }
                    this.dialog.dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                ResultScreenFragment.IntCallback listenerOption = this.resultData.getListenerOption();
                if (listenerOption != null) {
                    // 0 identifies this button to listenerOption. The option and calendar
                    // listeners pass 1 and 2.
                    listenerOption.onResult(0);
                }
                this.dialog.dismiss();
                return;
        }
    }
}
