/*
 * View binding shared by several row and card layouts, each stored as three views plus a
 * layoutType code. Every static factory inflates or binds one layout and looks up its required
 * children with ViewBindings.findChildViewById. If a child is missing, the factory throws a
 * NullPointerException naming it; otherwise it picks the constructor and code for that layout.
 * getRoot() reads the code to decide which of the three views is the root and how to cast it. What
 * first, second and third hold depends on which factory built the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DynamicRowBinding implements ViewBinding {
    // Tells which layout the views belong to; layout 3 keeps its root in the third view
    public final int layoutType;
    public final View first;
    public final View second;
    public final View third;

    /**
     * Stores the root as first. layoutType is taken as given, so it must be a code that getRoot()
     * casts correctly for that root's class.
     */
    public DynamicRowBinding(ViewGroup group, View view, View view2, int layoutType) {
        this.layoutType = layoutType;
        this.first = group;
        this.second = view;
        this.third = view2;
    }

    /**
     * Every branch, including the default, casts first, so the result depends only on first being
     * a ConstraintLayout.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.first;
            case 2:
                return (ConstraintLayout) this.first;
            case 4:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Codes 0, 2, 4 and any unlisted value return first as a ConstraintLayout, 1 returns it as
        // a CardView, and 3 returns third.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.first;
            case 1:
                return (CardView) this.first;
            case 2:
                return (ConstraintLayout) this.first;
            case 3:
                return (LinearLayout) this.third;
            case 4:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    @NonNull
    public static DynamicRowBinding inflate(@NonNull LayoutInflater inflater, RecyclerView recyclerView) {
        // The RecyclerView only supplies layout params here; attachToRoot is false because the
        // list adds item views itself.
        View root = inflater.inflate(R.layout.component_form_dinamyc, recyclerView, false);
        // id always names the view currently being looked up, so the exception reports the first
        // one missing. Example: if the title exists but layout_dynamic_form does not, the message
        // names layout_dynamic_form.
        int id = R.id.item_form_title;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.item_form_title);
        if (title != null) {
            id = R.id.layout_dynamic_form;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_dynamic_form);
            if (linearLayout != null) {
                return new DynamicRowBinding((ConstraintLayout) root, title, linearLayout, 0);
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static DynamicRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's own layout_width and layout_height.
        View root = inflater.inflate(R.layout.item_row_double_header, null, false);
        int id = R.id.tv_column_header_1;
        TextView headLeft = (TextView) ViewBindings.findChildViewById(root, R.id.tv_column_header_1);
        if (headLeft != null) {
            id = R.id.tv_column_header_2;
            TextView headRight = (TextView) ViewBindings.findChildViewById(root, R.id.tv_column_header_2);
            if (headRight != null) {
                // Unlike the other factories, this one puts the two headers in first and second.
                return new DynamicRowBinding((LinearLayout) root, headLeft, headRight);
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static DynamicRowBinding bind(@NonNull View rootView) {
        int id = R.id.card_satifaction_text;
        TextView satifactionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.card_satifaction_text);
        if (satifactionText != null) {
            id = R.id.card_satisfaction_image;
            AppCompatImageView satisfactionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.card_satisfaction_image);
            if (satisfactionImage != null) {
                return new DynamicRowBinding((CardView) rootView, satifactionText, satisfactionImage, 1);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static DynamicRowBinding bind2(@NonNull View rootView) {
        int id = R.id.et_search_self_training_layout;
        TextInputLayout selfTrainLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.et_search_self_training_layout);
        if (selfTrainLayout != null) {
            id = R.id.et_self_training;
            TextInputEditText selfTrainEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_self_training);
            if (selfTrainEt != null) {
                // Code 5 has no case of its own, so getRoot() and getConstraintLayout() fall to
                // their defaults and return rootView as a ConstraintLayout.
                return new DynamicRowBinding((ConstraintLayout) rootView, selfTrainLayout, selfTrainEt, 5);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public DynamicRowBinding(LinearLayout root, TextView headerLeft, TextView headerRight) {
        this.layoutType = 3;
        this.third = root;
        this.first = headerLeft;
        this.second = headerRight;
    }

    // A session's add/replace section row (layout 4): its list and its title.
    public final View getSecondView() {
        return second;
    }

    /**
     * For code 3 this is the row's root. For the other factories it is the second required child,
     * such as layout_dynamic_form for code 0.
     */
    public final View getThirdView() {
        return third;
    }
}
