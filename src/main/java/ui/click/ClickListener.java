package ui.click;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.AppHelpers;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.Zaltalin.TgApp.R;
import com.canhub.cropper.CropImageView;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
//import com.zalnerix.commonfunctions.ui.EditImageActivity; // PENDING: used by a branch below that waits
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;
import app.healthtest.ui.BloodPressureValueViewHolder;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import com.zalnerix.profile.ui.fragments.AppFitFragment;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment;

import app.diary.action.DiaryAction;
import app.diary.action.DiaryActionListener;

import app.binding.fitness.TableTestInfoBinding;

import app.customapp.CustomAppRepository;

//import app.diet.viewmodel.AcceptLopdJob; // PENDING: used by a branch below that waits
//import app.diet.viewmodel.DietLopdViewModel; // PENDING: used by a branch below that waits

import app.dialog.InfoDialogFragment;
import app.dialog.SingleSelectorDialogFragment;
import app.dialog.TimeDurationPickerDialog;

import app.login.binding.CreateNewPasswordBaseBinding;
import app.login.binding.SignUpBaseBinding;

import app.register.navigation.RegisterFragment;

//import app.shop.binding.ItemFilterBinding; // PENDING: used by a branch below that waits


//import editimage.ActivityEditImageBinding; // PENDING: used by a branch below that waits

//import fitness.TableTestInfoViewHolder; // PENDING: used by a branch below that waits

//import header.HeaderView; // PENDING: used by a branch below that waits

//import health.binding.FragmentManualRegisterWeightBinding; // PENDING: used by a branch below that waits

//import loading.LoadingDialog; // PENDING: used by a branch below that waits

//import login.viewmodel.CreateNewPasswordJob; // PENDING: used by a branch below that waits
import login.viewmodel.CreateNewPasswordViewModel;
//import login.viewmodel.RegisterValidateEmailCoroutine; // PENDING: used by a branch below that waits
import login.viewmodel.RegisterViewModel;

import app.polls.detail.PollDetailDialog;

import shop.filter.ui.FilterCategoryDialog;

//import shop.ui.adapters.ShopCategoryFilterViewHolder; // PENDING: used by a branch below that waits
//import shop.ui.adapters.ShopCategoryViewHolder; // PENDING: used by a branch below that waits

import signup.selector.CenterSelectionListener;
import signup.selector.CenterSelectorFragment;

//import widget.ItemView; // PENDING: used by a branch below that waits

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
//import kotlin.text.MatcherMatchResult; // PENDING: used by a branch below that waits
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler shared by many screens: the action index picks the branch, and the target must be
 * the type that branch casts to. Any index not listed, including negative ones, runs the last
 * branch.
 */
public final class ClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * The action must be one of the indexes handled in onClick, and the target must be the
     * matching type. Neither is checked here.
     */
    public ClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (action) {
                case 0: {
                    BottomBarSendMessageComponent component = (BottomBarSendMessageComponent) target;
                    BottomBarSendMessageComponent.ConversationListener listener = component.getListener();
                    // The listener is optional, and a click without one is ignored.
                    if (listener != null) {
                        listener.onSendClick();
                    }
                    return;
                }
                case 1: {
                    // PENDING (this version's VideoCallComponent has no Config: its VideoCallComponentConfig carries accept and cancel listeners; nothing builds this listener with 1): the branch below is restored when they meet.
                    /*
                    VideoCallComponent.Config config = (VideoCallComponent.Config) target;
                    config.onClick.invoke(config.data);
                    return;
                    */
                    return;
                }
                case 2: {
                    // PENDING (VideoCallViewModel has no onCloseClick: the group call hangs up through its own view; nothing builds this listener with 2): the branch below is restored when they meet.
                    /*
                    VideoCallGroupFragment fragment = (VideoCallGroupFragment) target;
                    fragment.getViewModel().onCloseClick();
                    return;
                    */
                    return;
                }
                case 3: {
                    // PENDING (waits on widget.ItemView, which no file holds; nothing builds this listener with 3): the branch below is restored when they meet.
                    /*
                    ItemView itemView = (ItemView) target;
                    // This action has no handler and always fails.
                    throw null;
                    */
                    return;
                }
                case 4: {
                    DialogFragment dialog = (SingleSelectorDialogFragment) target;
                    dialog.dismiss();
                    return;
                }
                case 5: {
                    DialogFragment dialog = (TimeDurationPickerDialog) target;
                    dialog.dismiss();
                    return;
                }
                case 6: {
                    // PENDING (waits on com.zalnerix.commonfunctions.ui.EditImageActivity and editimage.ActivityEditImageBinding, which no file holds; nothing builds this listener with 6): the branch below is restored when they meet.
                    /*
                    EditImageActivity activity = (EditImageActivity) target;
                    ActivityEditImageBinding binding = activity.binding;
                    CropImageView cropImageView = binding.cropImageView;
                    cropImageView.H ^= true;
                    cropImageView.b(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                    return;
                    */
                    return;
                }
                case 7: {
                    DiaryActionListener listener = (DiaryActionListener) target;
                    listener.onAction(DiaryAction.SEND_POLL);
                    return;
                }
                case 8: {
                    // PENDING (waits on header.HeaderView, which no file holds; nothing builds this listener with 8): the branch below is restored when they meet.
                    /*
                    HeaderView headerView = (HeaderView) target;
                    headerView.navController.navigate(R.id.nav_to_qr, null);
                    return;
                    */
                    return;
                }
                case 9: {
                    PollDetailDialog dialog = (PollDetailDialog) target;
                    // The clicked view is found by id. The star with that id and all stars before
                    // it are filled, and every star after it is outlined.
                    int size = dialog.getStarIcons().size();
                    // Stars up to the clicked one are filled, the rest are outlined.
                    boolean found = false;
                    for (int i = 0; i < size; i++) {
                        if (found) {
                            dialog.getStarIcons().get(i).setImageResource(R.drawable.ic_star_poll_line);
                        } else {
                            if (dialog.getStarIcons().get(i).getId() == v.getId()) {
                                // Zero-based: clicking the third of five stars stores 2. If no
                                // star has the clicked id, all stars are filled and the stored
                                // rating is left as it was.
                                dialog.setSelectedPosition(i);
                                found = true;
                            }
                            dialog.getStarIcons().get(i).setImageResource(R.drawable.ic_star_poll);
                        }
                    }
                    // The send button is enabled on any star click, even when no star matched.
                    dialog.binding.buttonSave.setEnabled(true);
                    return;
                }
                case 10: {
                    // PENDING (waits on app.diet.viewmodel.DietLopdViewModel and AcceptLopdJob, which no file holds: this version's DietLOPDFragment accepts through JointUseCase; nothing builds this listener with 10): the branch below is restored when they meet.
                    /*
                    DietLOPDFragment fragment = (DietLOPDFragment) target;
                    DietLopdViewModel viewModel = (DietLopdViewModel) fragment.viewModel.getValue();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcceptLopdJob(viewModel, null));
                    return;
                    */
                    return;
                }
                case 11: {
                    Fragment fragment = (GenerateDietFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    // A fragment not attached to an activity ignores the click.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 12: {
                    // PENDING (this version's ManualRegisterWeightFragment has no dateSetListener and binds ManualRegisterWeightBinding (health.binding.FragmentManualRegisterWeightBinding is in no file); nothing builds this listener with 12): the branch below is restored when they meet.
                    /*
                    ManualRegisterWeightFragment fragment = (ManualRegisterWeightFragment) target;
                    Context context = fragment.getContext();
                    if (context != null) {
                        Calendar calendar = Calendar.getInstance();
                        FragmentManualRegisterWeightBinding binding = fragment.binding;
                        String text = String.valueOf(binding.dateInput.getText());
                        String format = fragment.getViewModel().settings.getFormats().getDate();
                        // Text that does not fit the configured date format throws a
                        // ParseException here, so the picker does not open.
                        Date date = new SimpleDateFormat(format, Locale.getDefault()).parse(text);
                        // Without a parsed date, the calendar keeps the current date and the
                        // picker opens on today.
                        if (date != null) {
                            calendar.setTime(date);
                        }
                        // Calendar months and DatePickerDialog months are both zero-based, so the
                        // month is passed through without adjustment.
                        new DatePickerDialog(context, fragment.dateSetListener, calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                    return;
                    */
                    return;
                }
                case 13: {
                    BloodPressureValueViewHolder holder = (BloodPressureValueViewHolder) target;
                    TableTestInfoBinding itemBinding = holder.getBinding();
                    int visibility = itemBinding.rootView.getVisibility();
                    LinearLayout layoutContentTable = itemBinding.rootView;
                    View arrowView = itemBinding.arrowView;
                    // Only GONE counts as collapsed. VISIBLE and INVISIBLE both take the other
                    // branch.
                    if (visibility == View.GONE) {
                        View arrow = (ImageView) arrowView;
                        arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(),
                                R.anim.anim_rotate_right));
                        layoutContentTable.startAnimation(AnimationUtils.loadAnimation(layoutContentTable.getContext(),
                                R.anim.anim_translate_open_card));
                        layoutContentTable.setVisibility(View.VISIBLE);
                    } else {
                        ImageView arrow = (ImageView) arrowView;
                        AppHelpers.rotateArrowClosed(arrow);
                        AppHelpers.fadeOut(layoutContentTable);
                    }
                    return;
                }
                case 14: {
                    // PENDING (this version's HealthTestActivity has no handleBack; nothing builds this listener with 14): the branch below is restored when they meet.
                    /*
                    HealthTestActivity activity = (HealthTestActivity) target;
                    HealthTestActivity.handleBack(activity);
                    return;
                    */
                    return;
                }
                case 15: {
                    BraveVanListFragment fragment = (BraveVanListFragment) target;
                    NavController navController = fragment.navController;
                    NavDestination destination = navController.getCurrentDestination();
                    // Navigation happens only from the list destination. Once the destination has
                    // changed, for example after a quick double tap, a second navigate call with
                    // this action id would not be valid from the new destination.
                    if (destination != null && destination.getId() == R.id.induction_assistant_list_fragment) {
                        navController.navigate(R.id.nav_to_qr, null);
                    }
                    return;
                }
                case 16: {
                    CenterSelectorFragment fragment = (CenterSelectorFragment) target;
                    CentersToRegisterItem item = fragment.getSelectedCenter();
                    // With no selected center, the click does nothing. Without a listener, the
                    // selection is not reported, but the call after it still runs.
                    if (item != null) {
                        CenterSelectionListener listener = fragment.getListener();
                        if (listener != null) {
                            listener.onCenterSelected(item);
                        }
                        fragment.dismiss();
                    }
                    return;
                }
                case 17: {
                    // PENDING (login.viewmodel.CreateNewPasswordJob is in no file (this version's createNewPassword is an extension), nor the fragment's loadingDialog and enableButton; nothing builds this listener with 17): the branch below is restored when they meet.
                    /*
                    CreateNewPasswordFragment fragment = (CreateNewPasswordFragment) target;
                    CreateNewPasswordBaseBinding binding = fragment.binding;
                    String password = String.valueOf(binding.passwordForm.passwordInput.getText());
                    // At least one digit and one ASCII letter, 8 to 15 characters in total. For
                    // example "abc12345" passes, while "abcdefgh" (no digit) and any 16-character
                    // text fail.
                    if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$").matcher(password).matches()) {
                        binding.passwordForm.passwordLayout.setError(
                                fragment.getString(R.string.txt_sign_up_password_explain));
                        fragment.enableButton(false);
                    } else {
                        String newPassword = String.valueOf(binding.passwordForm.passwordInput.getText());
                        // The repeated field is compared against a fresh read of the input, not
                        // against the text that was just validated.
                        String repeatedPassword = String.valueOf(binding.passwordForm.repeatPasswordInput.getText());
                        // The match against the repeated field is checked only after the format
                        // passes, so a badly formatted password never shows the mismatch error.
                        if (newPassword.equals(repeatedPassword)) {
                            binding.passwordForm.repeatPasswordLayout.setError(null);
                            // The loading dialog is shown before the job starts. When the fragment
                            // has no loading dialog, the job still runs.
                            LoadingDialog loadingDialog = fragment.loadingDialog;
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            CreateNewPasswordViewModel viewModel = fragment.getViewModel();
                            String passwordToSave = String.valueOf(binding.passwordForm.passwordInput.getText());
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new CreateNewPasswordJob(viewModel, passwordToSave, null));
                        } else {
                            binding.passwordForm.repeatPasswordLayout.setError(
                                    fragment.getString(R.string.txt_passwords_do_not_match));
                            fragment.enableButton(false);
                        }
                    }
                    return;
                    */
                    return;
                }
                case 18: {
                    // PENDING (this version's RegisterFragment binds SignUpBinding and validates its form itself; login.viewmodel.RegisterValidateEmailCoroutine is in no file; nothing builds this listener with 18): the branch below is restored when they meet.
                    /*
                    RegisterFragment fragment = (RegisterFragment) target;
                    SignUpBaseBinding binding = fragment.binding;
                    String email = String.valueOf(binding.emailInput.getText());
                    String nif = String.valueOf(binding.nifInput.getText());
                    Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-.]+[.][a-zA-Z0-9-.]{2,}");
                    Matcher emailMatcher = emailPattern.matcher(email);
                    MatcherMatchResult emailMatch;
                    // find searches anywhere in the text, so the field passes when any part of it
                    // matches the pattern. The full field text, not the matched part, is what gets
                    // sent later.
                    if (!emailMatcher.find(0)) {
                        emailMatch = null;
                    } else {
                        emailMatch = new MatcherMatchResult(emailMatcher, email);
                    }
                    String foundEmail;
                    if (emailMatch != null) {
                        foundEmail = emailMatch.getValue();
                    } else {
                        foundEmail = null;
                    }
                    boolean emailValid;
                    if (foundEmail == null || foundEmail.length() == 0) {
                        String error = fragment.getString(R.string.error_email);
                        binding.emailLayout.setError(error);
                        emailValid = false;
                    } else {
                        binding.emailLayout.setError(null);
                        emailValid = true;
                    }
                    boolean passwordValid;
                    // The password is only checked when sign-up is not limited to magic links.
                    if (!Boolean.parseBoolean(fragment.getString(R.string.only_magic_link))) {
                        String password = String.valueOf(binding.passwordInput.getText());
                        if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$").matcher(password).matches()) {
                            String error = fragment.getString(R.string.txt_format_password_not_valid);
                            binding.passwordLayout.setError(error);
                            passwordValid = false;
                        } else {
                            binding.passwordLayout.setError(null);
                            passwordValid = true;
                        }
                    } else {
                        passwordValid = true;
                    }
                    // The center error is set or cleared on every click, whatever the other fields
                    // hold.
                    String centerError = fragment.selectedCenter == null
                            ? fragment.getString(R.string.txt_must_center_selected) : null;
                    binding.centerLayout.setError(centerError);
                    // The NIF is checked only when something was typed or the resource flag
                    // requires it. The pattern needs at least one character, so a required but
                    // empty field fails, while an optional empty field passes.
                    boolean nifValid = true;
                    if (String.valueOf(binding.nifInput.getText()).length() > 0
                            || Boolean.parseBoolean(fragment.getString(R.string.isNifRequired))) {
                        // Letters, digits, hyphens and whitespace only, across the whole text. For
                        // example "X-123 45" passes and "12.3" fails.
                        Pattern nifPattern = Pattern.compile("^[A-Za-z0-9\\-\\s]+$");
                        Matcher nifMatcher = nifPattern.matcher(nif);
                        MatcherMatchResult nifMatch;
                        if (!nifMatcher.find(0)) {
                            nifMatch = null;
                        } else {
                            nifMatch = new MatcherMatchResult(nifMatcher, nif);
                        }
                        String foundNif;
                        if (nifMatch != null) {
                            foundNif = nifMatch.getValue();
                        } else {
                            foundNif = null;
                        }
                        if (foundNif == null || foundNif.length() == 0) {
                            String error = fragment.getString(R.string.txt_input_characters_not_allowed_in_nif);
                            binding.nifLayout.setError(error);
                            nifValid = false;
                        }
                    }
                    if (nifValid) {
                        binding.nifLayout.setError(null);
                    }
                    // Each field is validated and its error set before this combined test, so
                    // every invalid field shows its message at once instead of only the first.
                    if (emailValid && passwordValid && nifValid && fragment.selectedCenter != null) {
                        // The register button is hidden before the request starts, so it cannot be
                        // clicked again while the request is running.
                        binding.registerButton.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        RegisterViewModel viewModel = fragment.getViewModel();
                        CentersToRegisterItem center = fragment.selectedCenter;
                        String publicToken = center.getPublicToken();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new RegisterValidateEmailCoroutine(viewModel, email, publicToken, null));
                    }
                    return;
                    */
                    return;
                }
                case 19: {
                    Fragment fragment = (StepsDateBirthdayFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 20: {
                    Fragment fragment = (StepsGenderFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 21: {
                    StepsHeightFragment fragment = (StepsHeightFragment) target;
                    InfoDataModel model = new InfoDataModel(fragment.getString(R.string.txt_information_label),
                            fragment.getString(R.string.txt_requested_data),
                            fragment.getString(R.string.txt_requested_data_explain),
                            fragment.getString(R.string.txt_i_understand), null);
                    Lazy<?> customApp = fragment.customApp;
                    int primaryColor = ((CustomAppRepository) customApp.getValue()).getPrimaryColorInt();
                    int secondaryColor = ((CustomAppRepository) customApp.getValue()).getSecondaryColorInt();
                    InfoDialogFragment dialog = new InfoDialogFragment();
                    dialog.infoModel = model;
                    dialog.color = primaryColor;
                    dialog.backgroundColor = secondaryColor;
                    // The tag "INFO_DATA_REQUEST" identifies this dialog in the fragment manager.
                    dialog.show(fragment.getParentFragmentManager(), "INFO_DATA_REQUEST");
                    return;
                }
                case 22: {
                    // PENDING (FitPermissionViewModel has no onConnectClick; nothing builds this listener with 22): the branch below is restored when they meet.
                    /*
                    AppFitFragment fragment = (AppFitFragment) target;
                    fragment.getViewModel().onConnectClick();
                    return;
                    */
                    return;
                }
                case 23: {
                    Fragment fragment = (InductionFormFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 24: {
                    Fragment fragment = (BasculeConfigFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 25: {
                    Fragment fragment = (ChangeLanguageFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 26: {
                    Fragment fragment = (DataDownloadSettingsFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 27: {
                    Fragment fragment = (PersonalInformationSettingsFragment) target;
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                case 28: {
                    // PENDING (waits on shop.ui.adapters.ShopCategoryViewHolder, which no file holds, and app.shop.binding.ItemFilterBinding, left out; nothing builds this listener with 28): the branch below is restored when they meet.
                    /*
                    ShopCategoryViewHolder holder = (ShopCategoryViewHolder) target;
                    ItemFilterBinding binding = holder.binding;
                    int visibility = binding.contentSubfilterShopCategory.getVisibility();
                    AppCompatImageView arrow = binding.ivItemIntakeArrow;
                    LinearLayout layout = binding.contentSubfilterShopCategory;
                    // Only GONE counts as collapsed. VISIBLE and INVISIBLE both take the other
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
                    return;
                    */
                    return;
                }
                default: {
                    // PENDING (waits on shop.ui.adapters.ShopCategoryFilterViewHolder, which no file holds; nothing builds this listener with an index past 28): the branch below is restored when they meet.
                    /*
                    ShopCategoryFilterViewHolder holder = (ShopCategoryFilterViewHolder) target;
                    ShopCategoryItemDto category = holder.categoryItem.category;
                    // With no category on the item, the click opens nothing.
                    if (category != null) {
                        FilterCategoryDialog.Listener listener = holder.listener;
                        FilterCategoryDialog dialog = new FilterCategoryDialog();
                        dialog.category = category;
                        dialog.listener = listener;
                        dialog.show(holder.fragmentManager, "Shop_FILTER_IN_CATEGORY");
                    }
                    return;
                    */
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including a ClassCastException from a target that does not match
            // its action or a ParseException from case 12, reaches the caller unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
