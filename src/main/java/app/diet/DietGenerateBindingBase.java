/*
 * Holds the view references of the diet generation form so a concrete binding and the screen can
 * reach them without any lookups. The constructor hands the root and the binding component to
 * ViewDataBinding and then stores each child view it is given in a public final field. The two
 * colours live here as protected fields, but only the subclass's setters decide how they reach the
 * views. inflate is the entry point: it inflates the layout and builds the concrete
 * DietGenerateBinding around it.
 */
package app.diet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Base of the diet generation screen's binding (fragment_diet_generate): the form's fields, the
 * generate button and the link to the plain diet; textColor colours the link, the button and the
 * spinner, accentColor the button's text.
 */
public abstract class DietGenerateBindingBase extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once in the constructor and never reassigned, so callers
     * can keep a reference to it for the binding's whole life.
     */
    public final AppCompatTextView btnDietGenerateSecondary;
    public final CustomButton btnDietGenerate;
    public final TextInputEditText etDietGenerateBirthdate;
    public final TextInputLayout tilDietGenerateBirthdate;
    /**
     * Height is entered in two ways: feet plus inches inside layoutDietGenerateHeightImperial
     * under tilDietGenerateHeightImperial, or one field under tilDietGenerateHeightInternacional.
     */
    public final TextInputEditText etDietGenerateHeightFeetInformation;
    public final TextInputEditText etDietGenerateHeightInchesInformation;
    public final TextInputEditText etDietGenerateHeightInternacionalInformation;
    public final TextInputLayout tilDietGenerateHeightImperial;
    public final TextInputLayout tilDietGenerateHeightInternacional;
    public final TextInputEditText etDietGenerateWeight;
    public final TextInputLayout tilDietGenerateWeight;
    public final FrameLayout frameLoading;
    public final HeaderDoubleText headerDietGenerate;
    public final LinearLayout layoutDietGenerateHeightImperial;
    public final ProgressBar progressDietGenerate;
    /**
     * These three pickers and actvDietGenerateGender further down are auto-complete text views, so
     * the chosen option arrives as the field's text.
     */
    public final AppCompatAutoCompleteTextView actvDietGenerateActivityLevel;
    public final AppCompatAutoCompleteTextView actvDietGenerateFitnessGoal;
    public final AppCompatAutoCompleteTextView actvDietGenerateWorkoutSchedule;
    public final ToolbarComponent toolbarDietGenerate;
    public final AppCompatAutoCompleteTextView actvDietGenerateGender;
    /**
     * Neither colour is set by the constructor, so both hold Java's default 0 until setTextColor
     * or setAccentColor runs.
     */
    protected int textColor;
    protected int accentColor;

    /**
     * The arguments must come in this exact order, because the subclass fills them from views it
     * found in the inflated root; the component is only passed on to ViewDataBinding.
     */
    protected DietGenerateBindingBase(Object component, View root, AppCompatTextView btnDietGenerateSecondary,
            CustomButton btnDietGenerate, TextInputEditText etDietGenerateBirthdate, TextInputLayout tilDietGenerateBirthdate,
            TextInputEditText etDietGenerateHeightFeetInformation, TextInputEditText etDietGenerateHeightInchesInformation,
            TextInputEditText etDietGenerateHeightInternacionalInformation, TextInputLayout tilDietGenerateHeightImperial,
            TextInputLayout tilDietGenerateHeightInternacional, TextInputEditText etDietGenerateWeight,
            TextInputLayout tilDietGenerateWeight, FrameLayout frameLoading, HeaderDoubleText headerDietGenerate,
            LinearLayout layoutDietGenerateHeightImperial, ProgressBar progressDietGenerate,
            AppCompatAutoCompleteTextView actvDietGenerateActivityLevel, AppCompatAutoCompleteTextView actvDietGenerateFitnessGoal,
            AppCompatAutoCompleteTextView actvDietGenerateWorkoutSchedule, ToolbarComponent toolbarDietGenerate,
            AppCompatAutoCompleteTextView actvDietGenerateGender) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so no observable
        // object ever triggers a rebind on its own.
        super(component, root, 0);
        this.btnDietGenerateSecondary = btnDietGenerateSecondary;
        this.btnDietGenerate = btnDietGenerate;
        this.etDietGenerateBirthdate = etDietGenerateBirthdate;
        this.tilDietGenerateBirthdate = tilDietGenerateBirthdate;
        this.etDietGenerateHeightFeetInformation = etDietGenerateHeightFeetInformation;
        this.etDietGenerateHeightInchesInformation = etDietGenerateHeightInchesInformation;
        this.etDietGenerateHeightInternacionalInformation = etDietGenerateHeightInternacionalInformation;
        this.tilDietGenerateHeightImperial = tilDietGenerateHeightImperial;
        this.tilDietGenerateHeightInternacional = tilDietGenerateHeightInternacional;
        this.etDietGenerateWeight = etDietGenerateWeight;
        this.tilDietGenerateWeight = tilDietGenerateWeight;
        this.frameLoading = frameLoading;
        this.headerDietGenerate = headerDietGenerate;
        this.layoutDietGenerateHeightImperial = layoutDietGenerateHeightImperial;
        this.progressDietGenerate = progressDietGenerate;
        this.actvDietGenerateActivityLevel = actvDietGenerateActivityLevel;
        this.actvDietGenerateFitnessGoal = actvDietGenerateFitnessGoal;
        this.actvDietGenerateWorkoutSchedule = actvDietGenerateWorkoutSchedule;
        this.toolbarDietGenerate = toolbarDietGenerate;
        this.actvDietGenerateGender = actvDietGenerateGender;
    }

    /**
     * Abstract, so how the colour is stored and applied to the link, the button and the spinner is
     * decided by the concrete binding.
     */
    public abstract void setTextColor(int textColor);

    /**
     * Abstract as well; the concrete binding applies it to the button's text.
     */
    public abstract void setAccentColor(int accentColor);

    /** Inflates fragment_diet_generate and binds it. */
    public static DietGenerateBindingBase inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root comes back detached and its own
        // layout_ attributes have no parent to resolve against, so the caller must attach it. The
        // concrete binding receives a null component.
        return new DietGenerateBinding(null, inflater.inflate(com.Zaltalin.TgApp.R.layout.fragment_diet_generate, null, false));
    }
}
