/*
 * Binds a message dialog whose title text takes a color. setColor stores the value, sets bit 0x1
 * and asks for a rebind; executeBindings later clears the flags and paints the title. Every method
 * here touches the flags under the object's lock, so a setColor that lands during a bind leaves
 * its bit set for the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

final 
public class DialogMessageBinding2 extends AbstractDialogTextBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.dialog_message, 2);
        VIEWS_WITH_IDS.put(R.id.linearLayout2, 3);
    }

    // flag 0 (0x1L): color changed, flag 1 (0x2L): full rebind requested
    public long dirtyFlags = -1;

    public DialogMessageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private DialogMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes titleText, and slot 2 (dialog_message) becomes messageText.
        super(root, (TextView) bindings[1], (TextView) bindings[2], bindingComponent);
        LinearLayout buttonLayout = (LinearLayout) bindings[3];
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
    public void setColor(int color) {
        this.color = color;
        synchronized(this) {
            // Uses OR rather than assignment, so a pending full-rebind bit is kept.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final int color = this.color;
        // Example: setColor(0xFFFF0000) sets 0x1, 0x1 & 0x3 is nonzero, and the title turns red.
        // Before any setColor, the first bind applies 0, which is the field's default.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setTextColor(color);
        }
    }
}
