/*
 * Serves two click cases through one class, with the case fixed by the constructor used. Mode 0
 * checks a radio button in a single-choice dialog and reports its index to the listener after a
 * short delay. Mode 1 reads an item from an adapter's filtered list and hands it to the adapter's
 * delegate, falling back to a toast and a refresh when the index is out of range.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;

import app.training.adapter.ObsaLinAdapter;
import app.training.adapter.ObsaLinCallback;

public final class SingleSelectOrRemoveClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1. Any other value would take the adapter branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    /**
     * In mode 1 this is one-based: index 1 reads filter list item 0.
     */
    public final int index;

    /**
     * Mode 0: target is the radio button and payload the selection listener.
     */
    public SingleSelectOrRemoveClickListener(RadioButton target, SingleSelectorDialogFragment.OnItemSelectedListener payload, int index) {
        this.mode = 0;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    /**
     * Mode 1: target is the adapter and payload the view holder that supplies a context for the
     * toast.
     */
    public SingleSelectOrRemoveClickListener(ObsaLinAdapter target, int index, RecyclerView.ViewHolder payload) {
        this.mode = 1;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int index;
        Object payload;
        Object target;
        // Mode 0 checks the single selector radio button; any other mode opens a self-training template.
        switch (this.mode) {
            default:
                ObsaLinAdapter adapter = (ObsaLinAdapter) this.target;
                int i = this.index;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.payload;
                ObsaLinCallback callback = adapter.getDelegate();
                try {
                    // Index 0, or one past the end of the filtered list, throws
                    // IndexOutOfBoundsException, which is handled below.
                    callback.onTemplateClicked(adapter.getFilterList().get(i - 1).getFirst());
                    return;
                } catch (IndexOutOfBoundsException unused) {
                    Toast.makeText(holder.itemView.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    // The refresh asks the delegate to reload, so the list shown matches the data
                    // again.
                    callback.onRefresh();
                    return;
                }
            case 0:
                target = this.target;
                index = this.index;
                payload = this.payload;
                break;
        }
        // Only mode 0 breaks out of the switch, so these lines run for the radio button case
        // alone.
        CompoundButton compoundButton = (RadioButton) target;
        SingleSelectorDialogFragment.OnItemSelectedListener onItemSelectedListener = (SingleSelectorDialogFragment.OnItemSelectedListener) payload;
        // The button is checked at once so the choice shows before the listener hears about it.
        compoundButton.setChecked(true);
        // The index reaches the listener 400 ms later on the main thread. Nothing here cancels the
        // post, so it still fires if the dialog closes in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onItemSelectedListener.onItemSelected(index), 400L);
    }
}
