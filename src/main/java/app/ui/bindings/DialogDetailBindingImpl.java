/*
 * Wires a dialog layout into data binding. The public constructor maps the inflated view tree into
 * a 16-slot array, and the private one casts the typed views out of their slots and hands them to
 * the base class. invalidateAll then marks everything dirty and requests a rebind. executeBindings
 * later consumes the flags and applies text and tint colors through ButtonBindingAdapters;
 * setVariable accepts no variables, so the colors applied are always 0.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.TrainigymLabel;

import binding.ButtonBindingAdapters;

public final class DialogDetailBindingImpl extends DialogDetailBinding {

    /**
     * Maps a view id to its slot in the mapped array. Slots 0 to 2 are not listed here; they hold
     * the root, the save button and the title, which the private constructor reads by position.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.toolbar_compose_view, 4);
        sViewsWithIds.put(R.id.headerComponent, 5);
        sViewsWithIds.put(R.id.frame_content, 6);
        sViewsWithIds.put(R.id.tv_diary_dialog_with_details_item_question, 7);
        sViewsWithIds.put(R.id.iv_start_1, 8);
        sViewsWithIds.put(R.id.iv_start_2, 9);
        sViewsWithIds.put(R.id.iv_start_3, 10);
        sViewsWithIds.put(R.id.iv_start_4, 11);
        sViewsWithIds.put(R.id.iv_start_5, 12);
        sViewsWithIds.put(R.id.tv_diary_dialog_with_details_class_name, 13);
        sViewsWithIds.put(R.id.ly_poll_detail_content, 14);
        sViewsWithIds.put(R.id.trainigymLabel, 15);
    }

    /**
     * Bit set of pending work, where 0x4 means rebind everything. It starts at -1, but
     * invalidateAll replaces it with 0x4 during construction.
     */
    public long mDirtyFlags = -1L;

    public DialogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the slot count, one more than slot 15, the highest used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private DialogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((com.zalnerix.common.customutils.CustomButton) bindings[1])
            , ((androidx.appcompat.widget.AppCompatTextView) bindings[2])
            , ((com.zalnerix.common.component.HeaderDoubleText) bindings[5])
            , ((android.widget.ImageView) bindings[8])
            , ((android.widget.ImageView) bindings[9])
            , ((android.widget.ImageView) bindings[10])
            , ((android.widget.ImageView) bindings[11])
            , ((android.widget.ImageView) bindings[12])
            , ((android.widget.LinearLayout) bindings[14])
            , ((android.widget.TextView) bindings[13])
            , ((android.widget.TextView) bindings[7])
            );
        FrameLayout frameContent = (FrameLayout) bindings[6];
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[3];
        ComposeView toolbarComposeView = (ComposeView) bindings[4];
        TrainigymLabel trainigymLabel = (TrainigymLabel) bindings[15];
        // Clearing these tags and then storing this binding on the root under R.id.dataBinding
        // lets later lookups from the root view find this instance.
        this.buttonSave.setTag(null);
        this.title.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced; 0x4 still passes
                // both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change made while the bindings
        // run sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // After invalidateAll the flags are 0x4. Both 0x4 & 0x6 and 0x4 & 0x5 are non-zero, so
        // both blocks run and apply color 0.
        if ((dirtyFlags & 0x6L) != 0) {
            ButtonBindingAdapters.bindTextColor(this.buttonSave, 0);
            ButtonBindingAdapters.bindTextColor(this.title, 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ButtonBindingAdapters.bindTintColor(this.buttonSave, 0);
        }
    }
}
