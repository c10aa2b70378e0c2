/*
 * Concrete binding for the chat conversation layout that places the inflated views into the base
 * class fields and pushes one custom colour onto the bottom bar, progress bar and toolbar. The
 * public constructor asks ViewDataBinding.mapBindings to fill an 8-slot array, and the private one
 * casts each slot into place and calls invalidateAll. setCustomColor and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits and reapplies the colour when either bit is set.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.components.ToolbarConversationComponent;
import com.zalnerix.chat.ui.components.VideoCallComponent;

public final class ChatConversationViewBinding extends ChatConversationBinding {

    /**
     * Views located by id rather than by layout tag; mapBindings stores each one in the slot given
     * here, for example the message list in slot 4, while slots 0 to 3 are the tagged views the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_conversation, 4);
        sViewsWithIds.put(R.id.frame_loading, 5);
        sViewsWithIds.put(R.id.card_videocall_component, 6);
        sViewsWithIds.put(R.id.item_videocall_component, 7);
    }

    /**
     * Bit 0x1 marks a changed custom colour and bit 0x2 a full invalidation; starting at -1 sets
     * every bit, so the binding counts as pending until the constructor's invalidateAll narrows it
     * to 0x2.
     */
    public long mDirtyFlags = -1;

    public ChatConversationViewBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 is the slot count, the root in slot 0 plus seven views, and null means the layout has
        // no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ChatConversationViewBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order is toolbar 1, bottom bar 2, progress bar 3, list 4, loading frame 5, card 6,
        // video-call component 7; a view of another type in any slot makes these casts throw
        // ClassCastException during construction.
        super(bindingComponent, root, (BottomBarSendMessageComponent) bindings[2],
                (CardView) bindings[6], (FrameLayout) bindings[5],
                (VideoCallComponent) bindings[7], (ProgressBar) bindings[3],
                (RecyclerView) bindings[4], (ToolbarConversationComponent) bindings[1]);
        // Clears the tags used to locate the tagged slots now that each view is held in a field.
        this.bottomBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        // Registers this binding on the root under R.id.dataBinding so
        // DataBindingUtil.getBinding(root) can return it later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings, so the colour, 0 until set, is applied once after
        // inflation.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already passes the 0x3 check in
            // executeBindings.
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
    public final void setCustomColor(int CustomColor) {
        this.mCustomColor = CustomColor;
        synchronized (this) {
            // ORs in the colour bit so a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        // notifyChange tells any observers of this binding about the change; requestRebind then
        // schedules executeBindings, where the stored colour is applied.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the same lock, so a setter running meanwhile sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all three views get the same value in this pass.
        int customColor = mCustomColor;
        // Applies the custom color to the bottom bar, the progress bar and the toolbar
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setCustomColor(0xFF2196F3) sets bit 0x1, 0x1 & 0x3 is non-zero, so every
            // view below gets that colour; with flags 0 the whole branch is skipped.
            BottomBarSendMessageComponent bottomBarView = this.bottomBar;
            bottomBarView.setCustomColor(customColor);
            bottomBarView.applyCustomColor();
            bottomBarView.requestLayout();
            adapters.BindingAdapters.setProgressColor(this.progressBar, customColor);
            ToolbarConversationComponent toolbarView = this.toolbar;
            toolbarView.setCustomColor(customColor);
            // Both tints read the colour back through getCustomColor, so they use whatever value
            // the toolbar stored from the line above.
            toolbarView.setForegroundTintList(ColorStateList.valueOf(toolbarView.getCustomColor()));
            // Reaches into the toolbar's own binding so the video-call button is tinted as well.
            toolbarView.getBinding().videoCallButton.setImageTintList(ColorStateList.valueOf(toolbarView.getCustomColor()));
            toolbarView.requestLayout();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
