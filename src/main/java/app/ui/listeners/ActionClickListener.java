package app.ui.listeners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.Zaltalin.TgApp.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.chat.ui.fragments.VideoCallFragment;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.api.login.Account;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType;
import com.zalnerix.diet.ui.fragments.DietFragment;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;
import com.zalnerix.login.fragment.AccountSelectorFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.login.fragment.VerifyEmailFragment;
import com.zalnerix.profile.ui.fragments.AppFitFragment;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;

import login.viewmodel.AccountSelectorViewModel;
import app.ui.bindings.ConstraintBinding;
import app.ui.bindings.DetailBinding;
import app.ui.bindings.DiaryItemBinding;
import app.ui.bindings.ImageCardBinding;
import app.healthtest.ui.CardViewHolder;
import app.dialog.DialogConfirmationDataSingleButton;
import app.dialog.DialogConfirmationSingleButtonFragment;
import app.dialog.ResultScreenFragment;
import questionnaires.induction.flows.CancelAssistantAction;
import questionnaires.induction.flows.InductionFormViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import limits.HeightLimits;
import signup.selector.CountryPhoneCodeSelectorFragment;
import preferences.InfoMessagePreferences;
import app.holders.ProfessionalsHeaderViewHolder;
import app.form.FormButtonsBindingBase;
import signup.RecoverPasswordFragment;
import register.GenderToBirthdateAction;
import app.register.navigation.SignUpTermsNavAction;
import register.GenderArgs;
import app.login.binding.StepsHeightBinding;
import ui.header.TabHeaderTestData;

import java.util.Arrays;
import java.util.Calendar;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavArgsLazy;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

// PENDING: what the commented cases name and no file holds.
/*
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import callbacks.ActivationCallback;
import components.BookingComponent;
import diary.components.ChatComponent;
import diary.components.DietComponent;
import components.ServiceComponent;
import components.WorkoutComponent;
import healthtest.HealthTestViewModel;
import app.ui.navigation.BraveVanCallback;
import repository.HealthTestRepository;
import app.ui.listeners.f;
import app.ui.listeners.v_2;
import videocall.Coroutine;
import videocall.ScheduledVideoCallViewModel;
*/

// One click listener shared by many screens; action selects the branch that handles target.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 28 each have their own branch, and every other value
     * falls to the questionnaire branch.
     */
    public final int action;

    /**
     * Must be exactly the type the chosen branch casts to, or the click throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // A null target fails either at its first dereference or at the not-null check, whose
        // message names this$0.
        switch (action) {
            case 0: {
                // PENDING (waits on app.ui.listeners.f, Material's clear-text end-icon internals, which stay out of the build as a copy of library code nothing uses): the branch below is restored when it is built.
                /*
                f delegate = (f) target;
                EditText editText = delegate.e;
                // With no EditText, neither the clear nor q() runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                */
                break;
            }
            case 1: {
                // PENDING (waits on app.ui.listeners.v_2, Material's password-toggle end-icon internals, which stay out of the build as a copy of library code nothing uses): the branch below is restored when it is built.
                /*
                v_2 dialog = (v_2) target;
                if (dialog.f != null) {
                    TextView passwordField = dialog.f;
                    // getSelectionEnd() returns -1 when there is no selection, hence the check
                    // below. The position is read before the transformation is swapped so the
                    // cursor can be put back where it was.
                    int cursor = passwordField.getSelectionEnd();
                    // A password transformation in place means the text is hidden, so this click
                    // reveals it; otherwise the mask is put back.
                    boolean showPass = dialog.f != null && dialog.f.getTransformationMethod() instanceof PasswordTransformationMethod;
                    if (showPass)
                        dialog.f.setTransformationMethod(null);
                    else
                        dialog.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (cursor >= 0)
                        dialog.f.setSelection(cursor);
                    dialog.q();
                }
                */
                break;
            }
            case 2: {
                BottomBarSendMessageComponent component = (BottomBarSendMessageComponent) target;
                Intrinsics.checkNotNullParameter(component, "this$0");
                // The input is reset even when no listener is set, and always before the listener
                // hears about the mic click.
                component.resetInput();
                BottomBarSendMessageComponent.ConversationListener listener = component.getListener();
                if (listener != null) {
                    listener.onMicClick();
                }
                break;
            }
            case 3: {
                // PENDING (waits on videocall.ScheduledVideoCallViewModel and its videocall.Coroutine, which no file holds; the built ScheduledVideoCallFragment cancels through its own VideoCallViewModel): the branch below is restored when it is built.
                /*
                ScheduledVideoCallFragment fragment = (ScheduledVideoCallFragment) target;
                int zero = ScheduledVideoCallFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String idScheduleService = fragment.getNavArgs().data.getIdScheduleService();
                // Without a schedule id the click does nothing.
                if (idScheduleService != null) {
                    ScheduledVideoCallViewModel vm = fragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Coroutine(vm, idScheduleService, null));
                }
                */
                break;
            }
            case 4: {
                // PENDING (waits on VideoCallFragment's call manager with an endCall(), which no file holds; the built fragment ends the call itself): the branch below is restored when it is built.
                /*
                VideoCallFragment fragment2 = (VideoCallFragment) target;
                int zero2 = VideoCallFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.getCallManager().endCall();
                */
                break;
            }
            case 5: {
                VideoCallGroupFragment fragment = (VideoCallGroupFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                // When getActivity() yields no activity the click is ignored.
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 6: {
                ProfessionalsHeaderViewHolder viewHolder = (ProfessionalsHeaderViewHolder) target;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                viewHolder.getDelegate().onEmpty();
                break;
            }
            case 7: {
                // PENDING (waits on com.zalnerix.commonfunctions.ui.EditImageActivity, which no file holds): the branch below is restored when it is built.
                /*
                EditImageActivity editActivity = (EditImageActivity) target;
                int closeFlag = EditImageActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // The caller receives RESULT_OK (-1) with this fixed string as its data Uri, and
                // the activity closes right after.
                Intent intent = new Intent();
                String action = "CLOSE_VIEW".toString();
                Uri url = Uri.parse(action);
                Intrinsics.checkNotNullExpressionValue(url, "parse(this)");
                intent.setData(url);
                editActivity.setResult(-1, intent);
                editActivity.finish();
                */
                break;
            }
            case 8: {
                // PENDING (waits on diary.components.ChatComponent, which no file holds): the branch below is restored when it is built.
                /*
                ChatComponent diet = (ChatComponent) target;
                Intrinsics.checkNotNullParameter(diet, "this$0");
                ImageCardBinding dietBinding = diet.binding;
                // Throws if binding was never assigned; the throw null after it is never reached
                // and only ends the branch for Java's flow analysis.
                if (dietBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This screen is reached through a broadcast rather than navigation, so only a
                // receiver registered for this exact action string reacts.
                dietBinding.root.getContext().sendBroadcast(new Intent("com.Zaltalin.TgApp.NAV_TO_CHAT"));
                */
                break;
            }
            case 9: {
                // PENDING (waits on diary.components.DietComponent, which no file holds): the branch below is restored when it is built.
                /*
                DietComponent imageDiet = (DietComponent) target;
                Intrinsics.checkNotNullParameter(imageDiet, "this$0");
                DiaryItemBinding diaryItemBinding = imageDiet.binding;
                if (diaryItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // As above, a broadcast with a fixed action string; nothing is navigated here.
                diaryItemBinding.root.getContext().sendBroadcast(new Intent("com.Zaltalin.TgApp.SCROLL_TO_CONTACT"));
                */
                break;
            }
            case 10: {
                // PENDING (waits on components.ServiceComponent and callbacks.ActivationCallback, which no file holds): the branch below is restored when it is built.
                /*
                ServiceComponent serviceComponent = (ServiceComponent) target;
                Intrinsics.checkNotNullParameter(serviceComponent, "this$0");
                // With the scale active, navigation is attempted; otherwise a one-button dialog
                // explains that the service has to be activated.
                if (serviceComponent.viewModel.getService().isActiveScale()) {
                    NavController controller = serviceComponent.navController;
                    Intrinsics.checkNotNullParameter(controller, "<this>");
                    NavDestination currentDestination = controller.getCurrentDestination();
                    // Navigation happens only while the current destination is main_diary, so
                    // a click arriving after the destination changed does nothing.
                    if (currentDestination != null && R.id.main_diary == currentDestination.getId())
                        controller.navigate(R.id.nav_to_register_weight, null);
                } else {
                    int initialValue = DialogConfirmationSingleButtonFragment.INITIAL_VALUE;
                    ConstraintBinding scaleBinding = serviceComponent.binding;
                    // binding is read and checked again before each of its four uses; every read
                    // must find it assigned.
                    if (scaleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String scalePopupTitle = scaleBinding.root.getContext().getString(R.string.txt_service_active);
                    Intrinsics.checkNotNullExpressionValue(scalePopupTitle, "binding.root.context.get\u2026tring.txt_service_active)");
                    ConstraintBinding propertyName = serviceComponent.binding;
                    if (propertyName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String scalePopupMessage = propertyName.root.getContext().getString(R.string.txt_contact_traininer_activate);
                    Intrinsics.checkNotNullExpressionValue(scalePopupMessage, "binding.root.context.get\u2026ntact_traininer_activate)");
                    ConstraintBinding binding2 = serviceComponent.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String scaleActionTextConfirm = binding2.root.getContext().getString(R.string.btn_txt_it_is_understood);
                    DialogConfirmationSingleButtonFragment confirmationsChangeScaleAction = new DialogConfirmationSingleButtonFragment();
                    ActivationCallback actionsListener = new ActivationCallback();
                    ConstraintBinding binding3 = serviceComponent.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The confirm button colour comes from the corporate colour resource, resolved
                    // in the binding's context.
                    int colorActivate = ContextCompat.getColor(binding3.root.getContext(), R.color.corporate_color);
                    DialogConfirmationDataSingleButton popupData = new DialogConfirmationDataSingleButton(scalePopupTitle, scalePopupMessage, scaleActionTextConfirm, actionsListener, colorActivate);
                    confirmationsChangeScaleAction.config = popupData;
                    confirmationsChangeScaleAction.show(serviceComponent.fragmentManager, "");
                }
                */
                break;
            }
            case 11: {
                // PENDING (waits on components.WorkoutComponent, which no file holds): the branch below is restored when it is built.
                /*
                WorkoutComponent trainingMain = (WorkoutComponent) target;
                Intrinsics.checkNotNullParameter(trainingMain, "this$0");
                NavController trainingMainController = trainingMain.navController;
                Intrinsics.checkNotNullParameter(trainingMainController, "<this>");
                NavDestination trainingMainDestination = trainingMainController.getCurrentDestination();
                // Navigation is gated on main_diary, but the analytics event below is logged on
                // every click.
                if (trainingMainDestination != null && R.id.main_diary == trainingMainDestination.getId())
                    trainingMainController.navigate(R.id.nav_to_create_workout, null);
                DetailBinding trainingMainBinding = trainingMain.binding;
                if (trainingMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Context trainingMainContext = trainingMainBinding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(trainingMainContext, "binding.root.context");
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(trainingMainContext);
                mFirebaseAnalytics.logEvent("Evnt_Btn_HomeScreen_EntrenoLibre", null);
                */
                break;
            }
            case 12: {
                // PENDING (waits on components.BookingComponent, which no file holds): the branch below is restored when it is built.
                /*
                BookingComponent booking = (BookingComponent) target;
                Intrinsics.checkNotNullParameter(booking, "this$0");
                NavController nc = booking.navController;
                Intrinsics.checkNotNullParameter(nc, "<this>");
                NavDestination navDestination = nc.getCurrentDestination();
                // Same main_diary gate as the other diary components; from any other destination
                // the click does nothing.
                if (navDestination != null && R.id.main_diary == navDestination.getId())
                    nc.navigate(R.id.nav_to_booking, null);
                */
                break;
            }
            case 13: {
                DietFragment fDiet = (DietFragment) target;
                Intrinsics.checkNotNullParameter(fDiet, "this$0");
                ComponentActivity activity = fDiet.getActivity();
                // Unlike the next three branches, this one goes back through onBackPressed instead
                // of finishing the activity. With no activity, nothing happens.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 14: {
                DietLOPDFragment fDietLopd = (DietLOPDFragment) target;
                Intrinsics.checkNotNullParameter(fDietLopd, "this$0");
                Activity activity = fDietLopd.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 15: {
                GenerateDietFragment fGenerateDiet = (GenerateDietFragment) target;
                Intrinsics.checkNotNullParameter(fGenerateDiet, "this$0");
                Activity activity = fGenerateDiet.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 16: {
                ManualRegisterWeightFragment fManualRegisterWeight = (ManualRegisterWeightFragment) target;
                Intrinsics.checkNotNullParameter(fManualRegisterWeight, "this$0");
                Activity activity = fManualRegisterWeight.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 17: {
                // PENDING (waits on TabHeaderTestData's listener with a notifyClick(), which no file holds (its TypedHeaderListener has onClose and onAction)): the branch below is restored when it is built.
                /*
                TabHeaderTestData headerTest = (TabHeaderTestData) target;
                int test = CardViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(headerTest, "$headerTestData");
                headerTest.listener.notifyClick();
                */
                break;
            }
            case 18: {
                // PENDING (waits on healthtest.HealthTestViewModel and repository.HealthTestRepository, which no file holds): the branch below is restored when it is built.
                /*
                HealthTestActivity healthTest = (HealthTestActivity) target;
                Intrinsics.checkNotNullParameter(healthTest, "this$0");
                int TEST_HEALTH = HealthTestActivity.DEFAULT_INDEX;
                HealthTestViewModel healthModel = healthTest.getHealthTestViewModel();
                ProfileTabCustomizationType type = healthTest.getTestData().data.getTypeHealthTest();
                Intrinsics.checkNotNullParameter(type, "type");
                // The switch keys on the declaration order of ProfileTabCustomizationType, so
                // reordering or inserting constants changes which key gets cleared.
                int ordinal = type.ordinal();
                HealthTestRepository r = healthModel.repository;
                // Ordinals 5, 7, 8, 9 and anything above 10 clear nothing, but the snackbar is
                // still hidden below.
                switch (ordinal) {
                    case 4:
                        InfoMessagePreferences infoMessagePreferences = r.preferences;
                        // Each branch stores false under its own key. apply() writes in the
                        // background, so the click is not blocked on disk.
                        infoMessagePreferences.sharedPreferences.edit().putBoolean(infoMessagePreferences.keyFirst, false).apply();
                        break;
                    case 2:
                        InfoMessagePreferences infoMessagePreferences2 = r.preferences;
                        infoMessagePreferences2.sharedPreferences.edit().putBoolean(infoMessagePreferences2.keySecond, false).apply();
                        break;
                    case 0:
                        InfoMessagePreferences infoMessagePreferences3 = r.preferences;
                        infoMessagePreferences3.sharedPreferences.edit().putBoolean(infoMessagePreferences3.keyThird, false).apply();
                        break;
                    case 3:
                        InfoMessagePreferences infoMessagePreferences4 = r.preferences;
                        infoMessagePreferences4.sharedPreferences.edit().putBoolean(infoMessagePreferences4.keyFourth, false).apply();
                        break;
                    case 10:
                        InfoMessagePreferences infoMessagePreferences5 = r.preferences;
                        infoMessagePreferences5.sharedPreferences.edit().putBoolean(infoMessagePreferences5.keySixth, false).apply();
                        break;
                    case 1:
                        InfoMessagePreferences infoMessagePreferences6 = r.preferences;
                        infoMessagePreferences6.sharedPreferences.edit().putBoolean(infoMessagePreferences6.keyTenth, false).apply();
                        break;
                    case 6:
                        InfoMessagePreferences infoMessagePreferences7 = r.preferences;
                        infoMessagePreferences7.sharedPreferences.edit().putBoolean(infoMessagePreferences7.keyFirstAlt, false).apply();
                        break;
                    default:
                        break;
                }
                HealthTestActivity.hideSnackbar(healthTest);
                */
                break;
            }
            case 19: {
                // PENDING (waits on app.ui.navigation.BraveVanCallback, which stays out of the build (README: another version's cancel-the-assistant callback)): the branch below is restored when it is built.
                /*
                BraveVanListFragment fListAssistant = (BraveVanListFragment) target;
                int assistant = BraveVanListFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fListAssistant, "this$0");
                // Starts from the all-defaults constructor. Every field this dialog shows is then
                // set explicitly below.
                ResultData resultScreenData = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
                resultScreenData.setTitle(fListAssistant.getString(R.string.txt_warning));
                resultScreenData.setSubtitle(fListAssistant.getString(R.string.txt_question_cancel_assistant));
                resultScreenData.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                resultScreenData.setLevel(LevelResultScreen.WARNING);
                resultScreenData.setText1(fListAssistant.getString(R.string.txt_cancel_assistant_explanation));
                resultScreenData.setTextButton1(fListAssistant.getString(R.string.btn_txt_yes));
                resultScreenData.setTextButton2(fListAssistant.getString(R.string.btn_txt_no));
                // Only the first button, labelled yes, gets a listener; no second listener is set
                // here.
                BraveVanCallback listener = new BraveVanCallback(fListAssistant);
                resultScreenData.setListener1(listener);
                String TAG = "";
                ResultScreenFragment dialogScreen = new ResultScreenFragment();
                dialogScreen.resultData = resultScreenData;
                // Shown through r0() with an empty tag.
                dialogScreen.show(fListAssistant.getParentFragmentManager(), TAG);
                */
                break;
            }
            case 20: {
                CountryPhoneCodeSelectorFragment callCodeSelector = (CountryPhoneCodeSelectorFragment) target;
                Intrinsics.checkNotNullParameter(callCodeSelector, "this$0");
                callCodeSelector.dismiss();
                break;
            }
            case 21: {
                AccountSelectorFragment accountSelector = (AccountSelectorFragment) target;
                Intrinsics.checkNotNullParameter(accountSelector, "this$0");
                Account account = accountSelector.getSelectedAccount();
                // With no account selected, the click is ignored.
                if (account != null) {
                    AccountSelectorViewModel accountSelectorViewModel = accountSelector.getViewModel();
                    boolean activated2FA = account.isEnabled2FA();
                    // Accounts with two-factor enabled are only handed to accountSelected through
                    // setValue(); all others are selected directly.
                    if (activated2FA)
                        accountSelectorViewModel.getAccountSelected().setValue(account);
                    else
                        accountSelectorViewModel.selectAccount(account);
                }
                break;
            }
            case 22: {
                RecoverPasswordFragment fRecoverPassword = (RecoverPasswordFragment) target;
                Intrinsics.checkNotNullParameter(fRecoverPassword, "this$0");
                NavController nav = fRecoverPassword.navController;
                if (nav == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                NavDestination currentDestination = nav.getCurrentDestination();
                // Navigation happens only when getAction() finds this action on the current destination.
                // The analytics event is logged either way.
                if (currentDestination != null && currentDestination.getAction(R.id.action_login_recover_data_access) != null) {
                    nav.navigate(R.id.action_login_recover_data_access, bundle);
                }
                FirebaseAnalytics.getInstance(fRecoverPassword.requireContext()).logEvent("Evnt_Btn_Recover_Password", null);
                break;
            }
            case 23: {
                StepsDateBirthdayFragment fBirthdate = (StepsDateBirthdayFragment) target;
                Intrinsics.checkNotNullParameter(fBirthdate, "this$0");
                Calendar calendar = Calendar.getInstance();
                Context context = fBirthdate.requireContext();
                // The picker opens on today. MONTH is zero-based, as DatePickerDialog expects.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // fBirthdate is passed as the date-set listener, so the picked date is delivered
                // back to the fragment.
                new DatePickerDialog(context, fBirthdate, year, month, day).show();
                break;
            }
            case 24: {
                StepsGenderFragment fGender = (StepsGenderFragment) target;
                Intrinsics.checkNotNullParameter(fGender, "this$0");
                NavController controller = fGender.navController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavArgsLazy navArgs = fGender.args;
                RegisterData registerData = ((GenderArgs) navArgs.getValue()).registerData;
                // Gender 0 is written into the RegisterData held by the nav args, and that same
                // object is forwarded to the birthday step.
                registerData.setGender(Integer.valueOf(0));
                CenterRegisterInfo centerRegisterInfo = ((GenderArgs) navArgs.getValue()).centerToken;
                Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                GenderToBirthdateAction action = new GenderToBirthdateAction(registerData, centerRegisterInfo);
                NavDestination currentDestination = controller.getCurrentDestination();
                // Forwarded only when the current destination has the gender-to-birthdate action.
                if (currentDestination != null && currentDestination.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
                    controller.navigate(action);
                }
                break;
            }
            case 25: {
                StepsHeightFragment fHeight = (StepsHeightFragment) target;
                Intrinsics.checkNotNullParameter(fHeight, "this$0");
                // Unparsable text, including an empty field, ends in the NumberFormatException
                // handler and shows the height error.
                try {
                    int heightCm;
                    double height;
                    if (fHeight.getArgs().getSettings().isImperialMetric()) {
                        StepsHeightBinding binding = fHeight.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String feetText = StringsKt.trim((CharSequence) String.valueOf(binding.getEtHeightFt().getText()).replace(",", ".").replace("-", "")).toString();
                        StepsHeightBinding binding2 = fHeight.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String inchesText = StringsKt.trim((CharSequence) String.valueOf(binding2.getEtHeightIn().getText()).replace(",", ".").replace("-", "")).toString();
                        // Inches are added to the feet as twelfths, with an empty inches field read
                        // as 0. Feet 5 and inches 10 give about 5.833 ft; / 0.0328... is about
                        // 177.8, and ceil makes it 178.
                        double feetValue = Double.parseDouble(feetText);
                        double inchesValue = inchesText.isEmpty() ? 0.0 : Double.parseDouble(inchesText);
                        height = Math.ceil((feetValue + inchesValue / 12.0) / 0.03280839895013123);
                    } else {
                        StepsHeightBinding binding = fHeight.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String metricText = String.valueOf(binding.getEtHeightMetric().getText()).replace(",", ".").replace("-", "");
                        // This path has no ceil, so the int cast below truncates: 175.9 becomes
                        // 175, while the imperial path rounds up.
                        height = Double.parseDouble(metricText);
                    }
                    heightCm = (int) height;
                    IntRange limits = HeightLimits.limits;
                    // Valid heights lie in the inclusive range limits.getFirst() to limits.getLast().
                    // Anything outside shows the error and stays on this step.
                    if (limits.getFirst() <= heightCm && heightCm <= limits.getLast() ? false : true) {
                        fHeight.showHeightError();
                    }
                    else {
                        StepsHeightBinding binding = fHeight.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // All three layouts have their errors cleared, whichever unit system is
                        // active.
                        binding.getLayoutMetric().setError(null);
                        StepsHeightBinding binding2 = fHeight.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.getLayoutIn().setError(null);
                        StepsHeightBinding binding3 = fHeight.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding3.getLayoutFt().setError(null);
                        NavController navController = fHeight.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        RegisterData registerData = fHeight.getArgs().getRegisterData();
                        // The height is stored on the view model's RegisterData before the
                        // destination check, so it is kept even if no navigation follows.
                        registerData.setHeight(heightCm);
                        CenterRegisterInfo centerToken = fHeight.getArgs().getSettings();
                        Intrinsics.checkNotNullParameter(centerToken, "centerToken");
                        SignUpTermsNavAction action = new SignUpTermsNavAction(registerData, centerToken);
                        NavDestination currentDestination = navController.getCurrentDestination();
                        // Forwarded only when the current destination has the height-to-terms
                        // action.
                        if (currentDestination != null && currentDestination.getAction(R.id.action_steps_height_to_sign_up_terms_conditions) != null) {
                            navController.navigate(action);
                        }
                    }
                }
                catch (NumberFormatException e){
                    fHeight.showHeightError();
                }
                break;
            }
            case 26: {
                VerifyEmailFragment fVerifyEmail = (VerifyEmailFragment) target;
                Intrinsics.checkNotNullParameter(fVerifyEmail, "this$0");
                fVerifyEmail.getViewModel().sendNewEmail();
                break;
            }
            case 27: {
                // PENDING (waits on AppFitFragment's onActionClick callback, which no file holds): the branch below is restored when it is built.
                /*
                AppFitFragment fAppFit = (AppFitFragment) target;
                int appFit = AppFitFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fAppFit, "this$0");
                Function0<Unit> onActionClick = fAppFit.onActionClick;
                // A null callback makes the click a no-op.
                if (onActionClick != null) {
                    onActionClick.invoke();
                }
                */
                break;
            }
            case 28: {
                // PENDING (waits on a questionnaires.induction.flows.CancelAssistantAction coroutine taking (viewModel, continuation), which no file holds (the built one is another shape)): the branch below is restored when it is built.
                /*
                InductionFormFragment fInductionForm = (InductionFormFragment) target;
                int inductionForm = InductionFormFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fInductionForm, "this$0");
                InductionFormViewModel ivm = fInductionForm.getViewModel();
                CancelAssistantAction cancelAssistant = new CancelAssistantAction(ivm, null);
                // The cancel work is started before the analytics event is logged; both run on
                // every click.
                BuildersKt.launch(ViewModelKt.getViewModelScope(ivm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, cancelAssistant);
                Context context = fInductionForm.requireContext();
                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics2.logEvent("Evnt_Btn_InductionSurvey_CancelarAsis", null);
                */
                break;
            }
            default: {
                // Every action value not matched above lands here, so target must then be a
                // QuestionnaireFragment.
                QuestionnaireFragment fQuestionnaire = (QuestionnaireFragment) target;
                Intrinsics.checkNotNullParameter(fQuestionnaire, "this$0");
                FormButtonsBindingBase binding = fQuestionnaire.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 pager = binding.formContent.pager;
                int previous = pager.getCurrentItem();
                pager.setCurrentItem(previous - 1, true);
                break;
            }
        }
    }
}
