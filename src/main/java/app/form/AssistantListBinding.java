/*
 * Connects the questionnaire-selection layout to its one bound value, the progress bar's tint. The
 * public constructor maps the layout's views into a four-slot array and passes them to the base,
 * then marks everything dirty. setTintColor stores the colour and sets dirty bit 1.
 * executeBindings takes the flags under the lock, clears them and applies the tint when bit 1 or
 * bit 2 is set.
 */
package app.form;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import adapters.BindingAdapters;

/**
 * Binding of fragment_select_questionnaires, as the data-binding compiler leaves it: the progress
 * bar follows tintColor (dirty bit 1; 2 is the full rebind).
 */
public final class AssistantListBinding extends AssistantListBindingBase {
    /**
     * Gives the header slot 2 and the list slot 3 in mapBindings' array; slots 0 and 1, the
     * container and the progress bar, are not listed here.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public AssistantListBinding(DataBindingComponent bindingComponent, View view) {
        // The 4 is the size of the slot array, and the private constructor casts each slot to its
        // view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private AssistantListBinding(DataBindingComponent bindingComponent, View view, Object[] staticVariables) {
        super(bindingComponent, view, (FrameLayout) staticVariables[0], (HeaderAssistant) staticVariables[2],
                (ProgressBar) staticVariables[1], (RecyclerView) staticVariables[3]);
        // The mapped views' tags are cleared, and the root then gets this binding under
        // R.id.dataBinding, so the binding can be found from the view.
        this.container.setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This sets dirty to 2, so the first pass applies the tint even if setTintColor is never
        // called.
        invalidateAll();
    }

    @Override
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        // Only dirtyFlags is guarded; the colour field is written before the lock is taken.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The flags are copied and zeroed under the lock, so a setTintColor that runs during
        // binding sets a fresh bit and gets another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 3 covers bit 1 (tint changed) and bit 2 (full rebind); after invalidateAll, for
        // example, dirty is 2 and 2 & 3 = 2, so the tint is applied.
        if ((dirty & 3L) != 0L) {
            BindingAdapters.setTintColor(this.progressBar, this.tintColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so the tint can only arrive through setTintColor.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.header_select_questionnaires, 2);
        viewIds.put(R.id.rv_select_questionnaires, 3);
    }
}
