/*
 * Binds a two-text dialog layout. The constructor maps the layout's views into a slot array, hands
 * two of them to AbstractTextPairBinding and schedules a first bind. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the object's lock, and each bind
 * passes the message view to ButtonBindingAdapters.bindTextColor with 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingAdapters;

import com.Zaltalin.TgApp.R;

final 
public class DialogBinding2 extends AbstractTextPairBinding {

    /**
     * Maps layout ids to slots in the mapBindings array; for example, R.id.btn_close lands in slot
     * 5.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.dialog_title, 2);
        VIEWS_WITH_IDS.put(R.id.dialog_message, 3);
        VIEWS_WITH_IDS.put(R.id.linearLayout2, 4);
        VIEWS_WITH_IDS.put(R.id.btn_close, 5);
    }

    // flag 1 (0x2L): full rebind requested
    public long dirtyFlags = -1;

    public DialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private DialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the btn_close view, is passed as titleText, and slot 1 is passed as messageText.
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[1]);
        TextView dialogMessage = (TextView) bindings[3];
        TextView dialogTitle = (TextView) bindings[2];
        LinearLayout buttonLayout = (LinearLayout) bindings[4];
        this.messageText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit and asks for the first bind, so the views are set up without
        // any outside call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 0x3 mask catches either bit, so both a full invalidate and the -1 start lead to the
        // call.
        if ((dirtyFlags & 0x3L) != 0) {
            ButtonBindingAdapters.bindTextColor(this.messageText, 0);
        }
    }
}
