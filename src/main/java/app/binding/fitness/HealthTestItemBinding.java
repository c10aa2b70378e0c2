/*
 * One ViewBinding class serves two layouts, told apart by layoutKind. inflateHealthTest() builds
 * kind 0 over a LinearLayout health test card, and inflateCircuitExercise() builds kind 1 over a
 * ConstraintLayout circuit exercise row. The shared fields hold different views for each kind.
 * Each factory inflates without attaching, looks up its required children one by one, and throws
 * NullPointerException naming the first child it can't find.
 */
package app.binding.fitness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.AbstractExerciseItemBinding;

import com.Zaltalin.TgApp.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import androidx.viewbinding.ViewBindings;

public final class HealthTestItemBinding implements ViewBinding {
    public final int layoutKind;
    public final ViewGroup rootView;
    /**
     * For kind 0 this holds the root LinearLayout again; for kind 1 it holds the data binding
     * bound to the nested exercise item view.
     */
    public final Object exerciseBinding;
    /**
     * Kind 0 stores the title text here; kind 1 stores the link icon image.
     */
    public final View titleText;
    /**
     * Kind 0 stores the no-data text here; kind 1 stores the circuit name text.
     */
    public final TextView dataText;
    /**
     * Kind 0 stores the header assistant here; kind 1 stores the separator line view.
     */
    public final View lineView;

    public HealthTestItemBinding(ViewGroup rootView, Object exerciseBinding, View titleText, TextView dataText, View lineView, int layoutKind) {

        this.layoutKind = layoutKind;
        this.rootView = rootView;

        this.exerciseBinding = exerciseBinding;
        this.titleText = titleText;
        this.dataText = dataText;
        this.lineView = lineView;
    }

    /** Kind 0: the header assistant of content_basic_health_test. */
    public View getHeaderAssistant() {
        return lineView;
    }

    /** Kind 0: the no-data text of content_basic_health_test. */
    public TextView getNoDataText() {
        return dataText;
    }

    @Override
    public View getRoot() {
        // Kind 0 casts the root to LinearLayout; every other kind, including 1, casts it to
        // ConstraintLayout.
        switch (layoutKind) {
            case 0: {
                return (LinearLayout) rootView;
            }
            default: {
                return (ConstraintLayout) rootView;
            }
        }
    }

    public static HealthTestItemBinding inflateHealthTest(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.content_basic_health_test, parent, false);
        LinearLayout layout = (LinearLayout) root;
        // missingId is set to each id just before its lookup, so at the throw it names the first
        // view not found. For example, if the header is found but the no-data text is absent, the
        // message names tv_health_test_not_data.
        int missingId = R.id.header_assistant;
        HeaderAssistant headerAssistant = (HeaderAssistant) ViewBindings.findChildViewById(root, R.id.header_assistant);
        if (headerAssistant != null) {
            missingId = R.id.tv_health_test_not_data;
            TextView tvHealthTestNotData = (TextView) ViewBindings.findChildViewById(root, R.id.tv_health_test_not_data);
            if (tvHealthTestNotData != null) {
                missingId = R.id.tv_health_test_title;
                TextView tvHealthTestTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_health_test_title);
                if (tvHealthTestTitle != null) {
                    // The LinearLayout fills both root and exerciseBinding. titleText receives the
                    // title text, dataText the no-data text and lineView the header assistant.
                    return new HealthTestItemBinding(layout, layout, tvHealthTestTitle, tvHealthTestNotData, headerAssistant, 0);
                }
            }
        }

        // getResourceName() gives the full package:type/entry name used in the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HealthTestItemBinding inflateCircuitExercise(LayoutInflater inflater, RecyclerView parent) {
        // Inflated with attach false: the RecyclerView parent only supplies layout params, and
        // RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_unit_circuit_training_exercise, parent, false);
        int missingId = R.id.item_training_exercise;
        View itemTrainingExercise = ViewBindings.findChildViewById(root, R.id.item_training_exercise);
        if (itemTrainingExercise != null) {
            int flag = AbstractExerciseItemBinding.NONE;
            // DataBindingUtil.bind attaches the generated binding for the nested exercise layout,
            // and that binding is kept as exerciseBinding.
            AbstractExerciseItemBinding exerciseBinding = (AbstractExerciseItemBinding) DataBindingUtil.bind(itemTrainingExercise);
            missingId = R.id.iv_link_circuit;
            AppCompatImageView ivLinkCircuit = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_link_circuit);
            if (ivLinkCircuit != null) {
                missingId = R.id.tv_name_circuit;
                TextView tvNameCircuit = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name_circuit);
                if (tvNameCircuit != null) {
                    missingId = R.id.view_line;
                    View viewLine = ViewBindings.findChildViewById(root, R.id.view_line);
                    if (viewLine != null) {
                        // The root is cast to ConstraintLayout to match what getRoot() returns for
                        // kind 1.
                        return new HealthTestItemBinding((ConstraintLayout) root, exerciseBinding, ivLinkCircuit, tvNameCircuit, viewLine, 1);
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
