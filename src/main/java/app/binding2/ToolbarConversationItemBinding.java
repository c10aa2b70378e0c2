/*
 * Concrete toolbar binding that finds every view by id and has nothing to bind, so its rebind only
 * clears state. The id map fills slots 1 to 9 and the root takes slot 0. Seven of these go to
 * ToolbarConversationBinding, while the separator and the horizontal guideline are mapped but not
 * kept. invalidateAll still sets 0x2 and schedules a rebind, and executeBindings just resets the
 * flags to 0 so hasPendingBindings turns false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ToolbarConversationItemBinding extends ToolbarConversationBinding {

    /**
     * Every slot other than the root comes from this map, so the constructor clears only the
     * root's tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_toolbar_conversation_backbutton, 1);
        sViewsWithIds.put(R.id.iv_toolbar_conversation_avatar, 2);
        sViewsWithIds.put(R.id.iv_toolbar_conversation_status, 3);
        sViewsWithIds.put(R.id.iv_toolbar_conversation_videocall, 4);
        sViewsWithIds.put(R.id.iv_badge, 5);
        sViewsWithIds.put(R.id.tv_toolbar_conversation_title, 6);
        sViewsWithIds.put(R.id.tv_toolbar_conversation_subtitle, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.guideline_horizontal, 9);
    }

    /**
     * -1 marks work pending until invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    public ToolbarConversationItemBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 10 slots in all; null means no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ToolbarConversationItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order is badge 5, avatar 2, back button 1, status 3, video call 4, subtitle 7,
        // title 6.
        super(bindingComponent, root, (View) bindings[5], (ShapeableImageView) bindings[2],
                (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under R.id.dataBinding for later lookup.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing without reading is enough, since no expression depends on the flags; any
            // pending bit, including the initial -1, simply ends.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    /**
     * No observable fields exist, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
