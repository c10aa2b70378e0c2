/*
 * Binds the change-icon card to two colors. The constructor maps the view tree into a slot array,
 * passes the card, icon and label up to the base, tags the root with this binding and schedules a
 * first full pass. Each color setter stores the value, sets its own dirty bit and requests a
 * rebind. executeBindings then takes the dirty mask under the object lock and applies only the
 * colors whose bits are set. Bit 1 is the card color, bit 2 the text color and bit 4 marks a full
 * invalidation.
 */
package app.diet;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.google.android.material.card.MaterialCardView;

public final class DietChangeIconBinding extends DietCardBindingBase {
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so a pending-work check made before the constructor's
     * invalidateAll reports true; invalidateAll then narrows it to 4.
     */
    public long dirtyFlags = -1L;

    public DietChangeIconBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 4 slots: 0 the root frame, 1 the card and 2 the label (the constructor
        // clears the tags on these), and 3 the icon, found by id through viewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private DietChangeIconBinding(DataBindingComponent bindingComponent, View view, Object[] staticVariables) {
        super(bindingComponent, view, (MaterialCardView) staticVariables[1], (AppCompatImageView)
                staticVariables[3], (TextView) staticVariables[2]);

        this.card.setTag((Object) null);
        ((FrameLayout) staticVariables[0]).setTag((Object) null);
        this.label.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The mask is copied and cleared in one locked step, so a setter that runs during the pass
        // sets its bit again and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        int cardColor = this.cardColor;
        int textColor = this.textColor;

        // Mask 5 is the card-color bit 1 plus the invalidate bit 4, so a full invalidation also
        // reapplies the card color; after only setTextColor the mask is 2 and this branch is
        // skipped.
        if ((5L & dirty) != 0L) {
            this.card.setCardBackgroundColor(cardColor);
        }

        // Mask 6 is the text-color bit 2 plus the invalidate bit 4.
        if ((dirty & 6L) != 0L) {
            this.label.setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone selects both branches of executeBindings, so
            // any single-color bits already set add nothing.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void setCardColor(int cardColor) {
        this.cardColor = cardColor;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is bound by id; colors reach this binding only through the typed setters, so
        // any id returns false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_diet_change_icon, 3);
    }
}
