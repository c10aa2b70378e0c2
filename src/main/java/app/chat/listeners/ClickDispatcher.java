package app.chat.listeners;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.AppHelpers;

import settings.ui.handlers.DeleteAccountConfirmListener;

import settings.viewmodel.BasculeConfigViewModel;
//import bascule.SaveBasculeConfigCoroutine; // PENDING: used by a branch below that waits

import com.Zaltalin.TgApp.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.calendaritem.CalendarWeekSelector;
//import com.zalnerix.calendaritem.WeekSelector; // PENDING: used by a branch below that waits
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.chat.ui.fragments.VideoCallFragment;
import com.zalnerix.common.component.AddElementButton;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.common.ui.activities.WebViewActivity;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.profile.ui.fragments.AppFitFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment;
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import signup.selector.CountryPhoneCodeSelectorFragment;

import app.customapp.CustomAppRepository;

//import diary.DiaryHomeComponent; // PENDING: used by a branch below that waits
//import diary.DiaryWeightComponent; // PENDING: used by a branch below that waits
//import diary.components.HeaderComponent; // PENDING: used by a branch below that waits

import app.diary.action.DiaryAction;
import app.diary.action.DiaryActionListener;

//import diarybindings.DiaryHomeBinding; // PENDING: used by a branch below that waits

//import dialogs.InfoDialogData; // PENDING: used by a branch below that waits
//import dialogs.InfoDialogFragment; // PENDING: used by a branch below that waits
import app.dialog.PermissionDialogFragment;
import app.dialog.ResultScreenFragment;

//import inductionbindings.BraveVanBinding; // PENDING: used by a branch below that waits

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import register.BirthdateArgs;
import register.BirthdateToHeightAction;
import register.BirthdateToTermsAction;
//import register.CountryCodeListener; // PENDING: used by a branch below that waits
import register.GenderArgs;
import register.GenderToBirthdateAction;
import app.register.navigation.RegisterFragment;

import settingsbinding.BasculeConfigBinding;

//import app.shop.binding.ItemSubFilterBinding; // PENDING: used by a branch below that waits

import shop.filter.ui.FilterCategoryDialog;
import shop.filter.ui.OrderByDialog;

//import utils.BasculeLimits; // PENDING: used by a branch below that waits
import utils.DateUtils;
//import utils.OrderType; // PENDING: used by a branch below that waits
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.content.ContextCompat;
import androidx.core.app.BundleCompat;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

/**
 * One listener class serves many views. kind picks the handler, and target must be the type that
 * handler casts it to. A mismatched pair throws ClassCastException on click, which is rethrown.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (kind) {
                case 0: {
                    CalendarWeekSelector selector = (CalendarWeekSelector) target;
                    Calendar daySelected = selector.getDaySelected();
                    // With no day selected, no picker is shown.
                    if (daySelected != null) {
                        Context context = selector.getContext();
                        // Calendar.MONTH and DatePickerDialog both count January as 0, so the
                        // month is passed unchanged.
                        int year = daySelected.get(Calendar.YEAR);
                        int month = daySelected.get(Calendar.MONTH);
                        int day = daySelected.get(Calendar.DAY_OF_MONTH);
                        // The selector is passed as the date-set listener, so it receives the
                        // picked date.
                        new DatePickerDialog(context, selector, year, month, day).show();
                    }
                    break;
                }
                case 1: {
                    // PENDING (waits on com.zalnerix.calendaritem.WeekSelector, left out: its ComponentWeekSelectorBinding is in no file; nothing builds this listener with 1): the branch below is restored when they meet.
                    /*
                    WeekSelector selector = (WeekSelector) target;
                    Context context = selector.getContext();
                    Calendar selectedDay = selector.selectedDay;
                    int year = selectedDay.get(Calendar.YEAR);
                    int month = selectedDay.get(Calendar.MONTH);
                    int day = selectedDay.get(Calendar.DAY_OF_MONTH);
                    // No date-set listener is given here, so picking a date reports nothing back
                    // to this handler.
                    new DatePickerDialog(context, null, year, month, day).show();
                    break;
                    */
                    break;
                }
                case 2: {
                    // PENDING (this version's VideoCallComponent has no VideoCallConfig: its VideoCallComponentConfig carries accept and cancel listeners; nothing builds this listener with 2): the branch below is restored when they meet.
                    /*
                    VideoCallComponent.VideoCallConfig config = (VideoCallComponent.VideoCallConfig) target;
                    config.onCallClick.invoke(config.call);
                    break;
                    */
                    break;
                }
                case 3: {
                    ScheduledVideoCallFragment fragment = (ScheduledVideoCallFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    break;
                }
                case 4: {
                    // PENDING (this version's VideoCallFragment has no getViewModel and its VideoViewModel no onCloseClick; nothing builds this listener with 4): the branch below is restored when they meet.
                    /*
                    VideoCallFragment fragment = (VideoCallFragment) target;
                    fragment.getViewModel().onCloseClick();
                    break;
                    */
                    break;
                }
                case 5:
                    // This handler always fails.
                    throw new NullPointerException();
                case 6: {
                    AddElementButton.OnAddClickListener listener = (AddElementButton.OnAddClickListener) target;
                    listener.onAddClick();
                    break;
                }
                case 7: {
                    PermissionDialogFragment dialog = (PermissionDialogFragment) target;
                    dialog.dismiss();
                    PermissionDialogFragment.PermissionDataModel dialogData = dialog.data;
                    // Dialog data and its listener are both optional. When either is null, the tap
                    // only runs the call above.
                    if (dialogData != null) {
                        PermissionDialogFragment.PermissionListener listener = dialogData.getListener();
                        if (listener != null) {
                            listener.onAccept();
                        }
                    }
                    break;
                }
                case 8: {
                    WebViewActivity activity = (WebViewActivity) target;
                    activity.finish();
                    break;
                }
                case 9: {
                    DiaryActionListener listener = (DiaryActionListener) target;
                    listener.onAction(DiaryAction.SKIP_POLLS);
                    break;
                }
                case 10: {
                    // PENDING (waits on diary.components.HeaderComponent, which no file holds; nothing builds this listener with 10): the branch below is restored when they meet.
                    /*
                    HeaderComponent component = (HeaderComponent) target;
                    // Unlike cases 11 and 12, this navigates without checking the current
                    // destination.
                    component.navController.navigate(R.id.nav_to_settings, null);
                    break;
                    */
                    break;
                }
                case 11: {
                    // PENDING (waits on diary.DiaryWeightComponent, which no file holds; nothing builds this listener with 11): the branch below is restored when they meet.
                    /*
                    DiaryWeightComponent component = (DiaryWeightComponent) target;
                    NavController navController = component.navController;
                    NavDestination destination = navController.getCurrentDestination();
                    // The navigation runs only while main_diary is the current destination. From
                    // any other destination the tap does nothing.
                    if (destination != null && R.id.main_diary == destination.getId()) {
                        navController.navigate(R.id.nav_to_manual_register_weight, null);
                    }
                    break;
                    */
                    break;
                }
                case 12: {
                    // PENDING (waits on diary.DiaryHomeComponent and diarybindings.DiaryHomeBinding, which no file holds; nothing builds this listener with 12): the branch below is restored when they meet.
                    /*
                    DiaryHomeComponent component = (DiaryHomeComponent) target;
                    NavController navController = component.navController;
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && R.id.main_diary == destination.getId()) {
                        navController.navigate(R.id.nav_to_training, null);
                    }
                    DiaryHomeBinding binding = component.binding;
                    Context context = binding.rootView.getContext();
                    // The event is logged even when the navigation above was skipped.
                    FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EmpezarYa", null);
                    break;
                    */
                    break;
                }
                case 13: {
                    GenerateDietFragment fragment = (GenerateDietFragment) target;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                }
                case 14: {
                    ManualRegisterWeightFragment fragment = (ManualRegisterWeightFragment) target;
                    fragment.validateAndSave();
                    break;
                }
                case 15: {
                    // PENDING (waits on inductionbindings.BraveVanBinding, which no file holds: this version's BraveVanListFragment closes its snackbar itself; nothing builds this listener with 15): the branch below is restored when they meet.
                    /*
                    BraveVanListFragment fragment = (BraveVanListFragment) target;
                    BraveVanBinding binding = fragment.binding;
                    View snackbar = binding.snackbarBraveVan.root;
                    snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_down));
                    // The view is hidden immediately, without waiting for the animation to end.
                    snackbar.setVisibility(View.GONE);
                    break;
                    */
                    break;
                }
                case 16: {
                    // PENDING (this version's CountryPhoneCodeSelectorFragment has no selectedCountry or onCodeSelected: it reports through selector.CountryCodeListener; nothing builds this listener with 16): the branch below is restored when they meet.
                    /*
                    CountryPhoneCodeSelectorFragment dialog = (CountryPhoneCodeSelectorFragment) target;
                    CountryPhoneCode code = dialog.selectedCountry;
                    // Until a country is selected, the tap neither reports a code nor closes the
                    // dialog.
                    if (code != null) {
                        dialog.onCodeSelected.invoke(code.getCodeDial());
                        dialog.dismiss();
                    }
                    break;
                    */
                    break;
                }
                case 17: {
                    CreateNewPasswordFragment fragment = (CreateNewPasswordFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    break;
                }
                case 18: {
                    // PENDING (waits on register.CountryCodeListener, which no file holds, and the picker's onCodeSelected (see 16); nothing builds this listener with 18): the branch below is restored when they meet.
                    /*
                    RegisterFragment fragment = (RegisterFragment) target;
                    CountryCodeListener listener = new CountryCodeListener(fragment);
                    CountryPhoneCodeSelectorFragment dialog = new CountryPhoneCodeSelectorFragment();
                    dialog.onCodeSelected = listener;
                    // The tag "COUNTRY_CODE_SELECTOR" names this dialog instance in the fragment
                    // manager.
                    dialog.show(fragment.getParentFragmentManager(), "COUNTRY_CODE_SELECTOR");
                    break;
                    */
                    break;
                }
                case 19: {
                    StepsDateBirthdayFragment fragment = (StepsDateBirthdayFragment) target;
                    String birthday = fragment.getSelectedDate();
                    // With no birthday picked, the tap does nothing.
                    if (birthday != null) {
                        // Boolean.parseBoolean is true only for "true" in any letter case. Any
                        // other resource text sends the user to the terms step instead of the
                        // height step.
                        boolean completeRegister = Boolean.parseBoolean(fragment.getString(R.string.complete_register));
                        NavArgsLazy<?> args = fragment.args;
                        if (completeRegister) {
                            NavController navController = fragment.navController;
                            RegisterData registerData = ((BirthdateArgs) args.getValue()).registerData;
                            // The birthday is written into the same RegisterData held by the
                            // navigation args before the destination check. It stays changed even
                            // when navigation is skipped.
                            registerData.setBirthday(birthday);
                            CenterRegisterInfo centerToken = ((BirthdateArgs) args.getValue()).centerToken;
                            BirthdateToHeightAction action = new BirthdateToHeightAction(registerData, centerToken);
                            NavDestination destination = navController.getCurrentDestination();
                            // Navigation happens only when the current destination declares this
                            // action. Otherwise the tap does nothing.
                            if (destination != null
                                    && destination.getAction(R.id.action_steps_birthdate_to_steps_height) != null) {
                                navController.navigate(action);
                            }
                        } else {
                            NavController navController = fragment.navController;
                            RegisterData registerData = ((BirthdateArgs) args.getValue()).registerData;
                            registerData.setBirthday(birthday);
                            CenterRegisterInfo centerToken = ((BirthdateArgs) args.getValue()).centerToken;
                            BirthdateToTermsAction action = new BirthdateToTermsAction(registerData, centerToken);
                            NavDestination destination = navController.getCurrentDestination();
                            if (destination != null
                                    && destination.getAction(R.id.action_steps_birthdate_to_sign_up_terms_conditions) != null) {
                                navController.navigate(action);
                            }
                        }
                    }
                    break;
                }
                case 20: {
                    StepsGenderFragment fragment = (StepsGenderFragment) target;
                    NavController navController = fragment.navController;
                    NavArgsLazy<?> args = fragment.args;
                    GenderArgs value = (GenderArgs) args.getValue();
                    // This handler always records gender as 1.
                    Integer gender = 1;
                    RegisterData registerData = value.registerData;
                    registerData.setGender(gender);
                    CenterRegisterInfo centerToken = ((GenderArgs) args.getValue()).centerToken;
                    GenderToBirthdateAction action = new GenderToBirthdateAction(registerData, centerToken);
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && destination.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
                        navController.navigate(action);
                    }
                    break;
                }
                case 21: {
                    StepsHeightFragment fragment = (StepsHeightFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    break;
                }
                case 22: {
                    // PENDING (AppFitFragment keeps its CustomAppRepository in a private delegate and sets no click on its policy text; nothing builds this listener with 22): the branch below is restored when they meet.
                    /*
                    AppFitFragment fragment = (AppFitFragment) target;
                    Context context = fragment.requireContext();
                    // The colour is read outside the try, so a failure here is not turned into the
                    // toast.
                    int toolbarColor = ((CustomAppRepository) fragment.customAppRepository.getValue()).getPrimaryColor();
                    try {
                        // Custom tab intent for the policy page
                        Intent intent = new Intent("android.intent.action.VIEW");
                        Bundle bundle = new Bundle();
                        // The SESSION extra marks the intent as a Custom Tab even with no session
                        // attached.
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setData(Uri.parse("https://developers.google.com/terms/api-services-user-data-policy"));
                        ContextCompat.startActivity(context, intent, null);
                    } catch (Exception e) {
                        Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show();
                    }
                    break;
                    */
                    break;
                }
                case 23: {
                    // PENDING (this version's BasculeConfigFragment and BasculeConfigViewModel lack isImperialUnit, showInvalidDataError, gender, activityLevelPosition and loadingView, and bascule.SaveBasculeConfigCoroutine, dialogs.InfoDialogData and dialogs.InfoDialogFragment are in no file; nothing builds this listener with 23): the branch below is restored when they meet.
                    /*
                    BasculeConfigFragment fragment = (BasculeConfigFragment) target;
                    try {
                        double height;
                        if (fragment.getViewModel().isImperialUnit()) {
                            Object[] parts = new Object[2];
                            BasculeConfigBinding binding = fragment.binding;
                            parts[0] = StringsKt.trim((CharSequence) String.valueOf(binding.etHeightFeet.getText()).replace(",", ".").replace("-", ""))
                                    .toString();
                            BasculeConfigBinding binding1 = fragment.binding;
                            parts[1] = StringsKt.trim((CharSequence) String.valueOf(binding1.etHeightInches.getText()).replace(",", ".").replace("-", ""))
                                    .toString();
                            // If both fields are empty the result is ".", which Double.parseDouble
                            // rejects. That NumberFormatException ends in showInvalidDataError
                            // below.
                            String feet = String.format("%s.%s", Arrays.copyOf(parts, 2));
                            // Feet to centimetres
                            height = Math.ceil(Double.parseDouble(feet) / 0.03280839895013123);
                        } else {
                            BasculeConfigBinding binding = fragment.binding;
                            height = Double.parseDouble(StringsKt.trim((CharSequence) String.valueOf(binding.etHeightCm.getText()).replace(",", ".").replace("-", "")).toString());
                        }
                        // The cast truncates toward zero, so a metric entry of 170.9 is stored as
                        // 170. Imperial values are already whole after ceil.
                        int heightCm = (int) height;
                        BasculeConfigBinding binding = fragment.binding;
                        int age = DateUtils.getAge(String.valueOf(binding.etBirthdate.getText()),
                                fragment.getViewModel().settings.getDateFormats().getDate());
                        IntRange heightRange = BasculeLimits.HEIGHT_RANGE;
                        int minHeight = heightRange.getFirst();
                        // Both bounds are inclusive. A height equal to the first or last is accepted, and
                        // anything outside shows the invalid-data error before the age is checked.
                        if (!(heightCm <= heightRange.getLast() && minHeight <= heightCm)) {
                            fragment.showInvalidDataError();
                        } else if (age < 5) {
                            String title = fragment.getString(R.string.txt_important);
                            String message = fragment.getString(R.string.txt_bascule_age_message);
                            String button = fragment.getString(R.string.btn_txt_accept);
                            InfoDialogData dialogData = new InfoDialogData(title, message, button);
                            int primaryColor = fragment.getViewModel().settings.customAppRepository.getPrimaryColor();
                            InfoDialogFragment dialog = new InfoDialogFragment();
                            dialog.data = dialogData;
                            dialog.primaryColor = primaryColor;
                            dialog.show(fragment.getParentFragmentManager(), "AGE_DIALOG_OBLIGATION");
                        } else {
                            BasculeConfigBinding binding1 = fragment.binding;
                            String birthdate = String.valueOf(binding1.etBirthdate.getText());
                            String dateFormat = fragment.getViewModel().settings.getDateFormats().getDate();
                            DateFormat parser = new SimpleDateFormat(dateFormat);
                            // This converts the birthdate from the settings display format to ISO
                            // form. For example, "31/12/1990" read with "dd/MM/yyyy" gives
                            // "1990-12-31". A text that does not match throws ParseException. The
                            // catch below does not take it, so it reaches the outer catch and is
                            // rethrown.
                            String formattedBirthdate = new SimpleDateFormat("yyyy-MM-dd").format(parser.parse(birthdate));
                            int gender = fragment.gender;
                            // The selected position is offset by one, so position 0 is saved as
                            // level 1.
                            int activityLevel = fragment.activityLevelPosition + 1;
                            BasculeConfig config = new BasculeConfig(formattedBirthdate, heightCm, gender, activityLevel);
                            BasculeConfigBinding binding2 = fragment.binding;
                            // The loading view is shown before the save is started.
                            binding2.loadingView.setVisibility(View.VISIBLE);
                            BasculeConfigViewModel viewModel = fragment.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBasculeConfigCoroutine(viewModel, config, null));
                        }
                    } catch (NumberFormatException e) {
                        // Only number parsing failures are turned into the error message here. Any
                        // other exception goes to the outer catch.
                        fragment.showInvalidDataError();
                    }
                    break;
                    */
                    break;
                }
                case 24: {
                    DeleteAccountSettingsFragment fragment = (DeleteAccountSettingsFragment) target;
                    ResultData data = new ResultData();
                    data.setTitle(fragment.getString(R.string.txt_warning));
                    data.setSubtitle(fragment.getString(R.string.btn_txt_delete_account));
                    data.setText1(fragment.getString(R.string.txt_delete_account_confirm));
                    data.setTextButton1(fragment.getString(R.string.btn_txt_yes));
                    data.setTextButton2(fragment.getString(R.string.btn_txt_no));
                    data.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                    data.setLevel(LevelResultScreen.WARNING);
                    data.setListener1(new DeleteAccountConfirmListener(fragment));
                    ResultScreenFragment dialog = new ResultScreenFragment();
                    dialog.setResultData(data);
                    dialog.show(fragment.getParentFragmentManager(), "QUESTION_DELETE_ACCOUNT");
                    break;
                }
                case 25: {
                    NotificationNoticesSettingsFragment fragment = (NotificationNoticesSettingsFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    break;
                }
                case 26: {
                    // PENDING (waits on app.shop.binding.ItemSubFilterBinding, left out; nothing builds this listener with 26): the branch below is restored when they meet.
                    /*
                    ItemSubFilterBinding subFilterView = (ItemSubFilterBinding) target;
                    LinearLayout layout = subFilterView.llSubFilter;
                    int visibility = layout.getVisibility();
                    AppCompatImageView arrow = subFilterView.ivItemIntakeArrowSubFilter;
                    // Only GONE opens the card. VISIBLE and INVISIBLE both take the closing
                    // branch.
                    if (visibility == View.GONE) {
                        layout.startAnimation(AnimationUtils.loadAnimation(layout.getContext(),
                                R.anim.anim_translate_open_card));
                        layout.setVisibility(View.VISIBLE);
                        arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(),
                                R.anim.anim_rotate_right));
                    } else {
                        AppHelpers.fadeOut(layout);
                        AppHelpers.rotateArrowClosed(arrow);
                    }
                    break;
                    */
                    break;
                }
                case 27: {
                    FilterCategoryDialog dialog = (FilterCategoryDialog) target;
                    dialog.dismiss();
                    break;
                }
                case 28: {
                    // PENDING (this version's OrderByDialog has no selectOrder (its options report to its listener) and utils.OrderType is in no file; nothing builds this listener with 28): the branch below is restored when they meet.
                    /*
                    OrderByDialog dialog = (OrderByDialog) target;
                    dialog.selectOrder(OrderType.PRICE_ASCENDING);
                    break;
                    */
                    break;
                }
                // Any kind not listed above, including negatives and values above 28, ends here
                // and casts target to this fragment.
                default: {
                    // PENDING (this version's RegisterActivityLogsInCalendarDetailsFragment has no onConfirm; nothing builds this listener with an index past 28): the branch below is restored when they meet.
                    /*
                    RegisterActivityLogsInCalendarDetailsFragment fragment = (RegisterActivityLogsInCalendarDetailsFragment) target;
                    fragment.onConfirm();
                    break;
                    */
                    break;
                }
            }
        } catch (final Throwable e) {
            // Every throwable from a handler propagates as it is, including checked ones like
            // ParseException from case 23. looselyThrow never returns, so the throw keyword here
            // only satisfies flow analysis.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    static RuntimeException sneakyThrow(final Throwable e) {
        return ClickDispatcher.<RuntimeException>looselyThrow(e);
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException looselyThrow(final Throwable e) throws T {
        throw (T) e;
    }
}
