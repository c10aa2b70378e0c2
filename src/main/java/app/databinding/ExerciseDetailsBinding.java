/*
 * Binds the exercise details screen, and its one bound value is an int passed to
 * BindingAdapters.bindProgressBar. The constructor maps six slots and builds a CardPairBinding for
 * the button container in slot 2, after checking that all six of its child views exist. It passes
 * that pair, with the loading frame, progress bar, list and swipe-refresh layout, to
 * ViewBindingBase. setProgressValue stores the value and raises bit 1, and invalidateAll raises
 * bit 2. executeBindings clears the bits under the lock and binds when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zaltalin.TgApp.R;

import adapters.BindingAdapters;
import app.binding.CardPairBinding;
import androidx.viewbinding.ViewBindings;

public final class ExerciseDetailsBinding extends ViewBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // IDed views take slots 2 to 5; slot 0 is the root and slot 1 is the progress bar.
        viewIdMap.put(R.id.button_container, 2);
        viewIdMap.put(R.id.swipe_refresh_exercise_details, 3);
        viewIdMap.put(R.id.recycler_workout_details, 4);
        viewIdMap.put(R.id.frame_loading, 5);
    }

    public ExerciseDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ExerciseDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindCardPair returns a built pair, returns null when slot 2 is null, or throws before
        // the superclass constructor runs.
        super(bindingComponent, root, bindCardPair(bindings[2]) // btn_canceled, btn_completed, iv_icon_button_cancel, iv_icon_button_completed, tv_text_button_icon_cancel, tv_text_button_icon_completed
                , (FrameLayout) bindings[5]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
        );
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        // Clears the plain tag on rootLayout once it has been mapped.
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Returns null only for a null root; otherwise each of the six children must be found by ID,
     * or the method throws. id always names the child being looked up, so the exception reports
     * the first one that is absent. For example, if both cards are present but
     * iv_icon_button_cancel is absent, id holds R.id.iv_icon_button_cancel when the throw is
     * reached.
     */
    @Nullable
    private static CardPairBinding bindCardPair(Object viewRoot) {
        @Nullable
        final CardPairBinding cardPairBinding;
        if (viewRoot != null) {
            final View view = (View) viewRoot;
            // Updated before each lookup, so it always matches the child currently being checked.
            @IdRes int id = R.id.btn_canceled;
            final CardView btnCanceled = (CardView) ViewBindings.findChildViewById(view, R.id.btn_canceled);

            if (btnCanceled != null) {
                id = R.id.btn_completed;
                final CardView btnCompleted = (CardView) ViewBindings.findChildViewById(view, R.id.btn_completed);

                if (btnCompleted != null) {
                    id = R.id.iv_icon_button_cancel;
                    final AppCompatImageView iconCanceled = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_icon_button_cancel);

                    if (iconCanceled != null) {
                        id = R.id.iv_icon_button_completed;
                        final AppCompatImageView ivIconButtonCompleted = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_icon_button_completed);

                        if (ivIconButtonCompleted != null) {
                            id = R.id.tv_text_button_icon_cancel;
                            final TextView tvTextButtonIconCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_button_icon_cancel);

                            if (tvTextButtonIconCancel != null) {
                                id = R.id.tv_text_button_icon_completed;
                                final TextView tvTextButtonIconCompleted = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_button_icon_completed);

                                if (tvTextButtonIconCompleted != null) {
                                    // Only the two cards go into the pair; the four icon and text
                                    // children are checked for presence only. The root is cast to
                                    // LinearLayout, so any other root type fails with
                                    // ClassCastException.
                                    cardPairBinding = new CardPairBinding((LinearLayout) view,
                                            btnCanceled, btnCompleted);
                                    return cardPairBinding;
                                }
                            }
                        }
                    }
                }
            }

            // getResourceName turns the ID into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(id)));
        }

        return null;
    }

    @Override
    public final void executeBindings() {
        int progressValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags together keeps a value set during the pass for the
            // next pass.
            this.dirtyFlags = 0L;
        }

        progressValue = this.pendingValue;
        // For example, after setProgressValue(30) the flags are 1, and 1 & 3 passes, so 30 goes to
        // bindProgressBar; bit 2 from construction passes the same mask.
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.bindProgressBar(rootLayout, progressValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment leaves only bit 2, which mask 3 accepts.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void setProgressValue(int progressValue) {
        // Stored before bit 1 is raised, so the pass that sees the bit reads this value.
        pendingValue = progressValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // notifyChange tells callbacks that every property may have changed; requestRebind
        // schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
