/*
 * Inflates one answer row and keeps its radio button and text input views as final fields; the
 * constructor is private, so inflate is how a row is made, and selectedAnswer is the one field
 * that can change afterwards.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Zaltalin.TgApp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of item_poll_radio_button: one answer of a custom poll's question. */
public final class ItemPollRadioButtonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatRadioButton radioButton;
    public final TextInputLayout answerInputLayout;
    public final TextInputEditText answerInput;
    /** The row's selected answer as the list hands it. */
    public int selectedAnswer;

    private ItemPollRadioButtonBinding(LinearLayout rootView, AppCompatRadioButton radioButton,
            TextInputLayout answerInputLayout, TextInputEditText answerInput) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.answerInputLayout = answerInputLayout;
        this.answerInput = answerInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPollRadioButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies the row's layout params; with attachToParent true the inflater adds the
        // row to parent and returns parent rather than the row.
        View root = inflater.inflate(R.layout.item_poll_radio_button, parent, attachToParent);
        // findChildViewById searches the inflated tree by id and gives null for an id it doesn't
        // find, so a field can end up null rather than failing here.
        return new ItemPollRadioButtonBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.radioButton),
                ViewBindings.findChildViewById(root, R.id.answerInputLayout),
                ViewBindings.findChildViewById(root, R.id.answerInput));
    }
}
