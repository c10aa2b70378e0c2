/*
 * Concrete binding for an exercise item whose layout includes an option-button layout and a
 * separately bound actions view. The static INCLUDES table tells mapBindings to bind the include
 * inside slot 1 as its own binding at slot 3, while bindExerciseActions turns slot 2 into a
 * CoordinatorDataBinding. No values are bound here: executeBindings, invalidateAll and
 * hasPendingBindings each also act on optionItem, so rebinding this item rebinds the included
 * layout too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.CoordinatorDataBinding;
import androidx.viewbinding.ViewBindings;

public final class ExerciseActionBinding extends AbstractExerciseItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Thirteen slots match the array size passed to mapBindings; index 1 is the
        // ConstraintLayout hosting the include, whose binding lands at index 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_option_button_only_text_custom"}, new int[]{3}, new int[]{com.Zaltalin.TgApp.R.layout.item_option_button_only_text_custom});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slot 2 holds the actions view, which is bound by hand in bindExerciseActions instead of
        // by a cast.
        sparseIntArray.put(com.Zaltalin.TgApp.R.id.btn_exercise_actions, 2);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.materialCardView2, 4);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.ly_execution_detail_color, 5);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.image_preview_exercise, 6);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.frame_status_exercise, 7);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.iv_status_exercise, 8);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.tv_title_execution_type, 9);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.tv_title_training_exercise, 10);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.tv_info_training_exercise, 11);
        VIEW_IDS.put(com.Zaltalin.TgApp.R.id.guideline2, 12);
    }

    public ExerciseActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private ExerciseActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Slot 2 is converted before the super call, so a missing required child of the actions
        // view makes construction fail with a NullPointerException.
        super(bindingComponent, root, bindExerciseActions(objs[2]), (CardItemBindingBase) objs[3], (ShapeableImageView) objs[6], (AppCompatImageView) objs[8], (LinearLayout) objs[5], (TextView) objs[11], (TextView) objs[9], (TextView) objs[10]);
        this.dirtyFlags = -1L;
        // Link the included layout's binding back to this one.
        ViewDataBinding binding = this.optionItem;
        if (binding != null) {
            // Makes the included binding a child of this one, so its rebind requests are routed
            // through this binding.
            setContainedBinding(binding);
        }
        ((FrameLayout) objs[0]).setTag(null);
        ((ConstraintLayout) objs[1]).setTag(null);
        root.setTag(com.Zaltalin.TgApp.R.id.dataBinding, this);
        // Runs after setContainedBinding, so the included binding is already linked when
        // invalidateAll invalidates it.
        invalidateAll();
    }

    // Binds the exercise actions layout, failing when one of its required children is missing.
    private static CoordinatorDataBinding bindExerciseActions(Object actionsObject) {
        if (actionsObject == null) {
            // An absent actions view yields a null binding instead of an error.
            return null;
        }
        View actionsView = (View) actionsObject;
        // id always names the child currently being searched, so the error reports the first one
        // missing. Example: card found but icon missing leaves id at iv_icon_option, and the
        // message names that resource.
        int id = com.Zaltalin.TgApp.R.id.cardview_item_option;
        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(actionsView, com.Zaltalin.TgApp.R.id.cardview_item_option);
        if (cardView != null) {
            id = com.Zaltalin.TgApp.R.id.iv_icon_option;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(actionsView, com.Zaltalin.TgApp.R.id.iv_icon_option);
            if (iconView != null) {
                return new CoordinatorDataBinding((FrameLayout) actionsView, cardView, iconView, 2);
            }
        }
        String resourceName = actionsView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Bit 4 is the only bit this class ever sets, so clearing it consumes all own state;
            // the included binding then runs its own pending bindings.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.optionItem);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Invalidating the include as well lets a full rebind reach the option button's views.
        this.optionItem.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // With no own pending bit, pending work in the included binding still counts.
        return this.optionItem.hasPendingBindings();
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
