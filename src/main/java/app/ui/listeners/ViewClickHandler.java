package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.AppHelpers;

import ui.adapters.BookingDataViewHolder;
import signup.selector.CenterSelectorFragment;
import app.binding2.ConversationInputBinding;
import com.Zaltalin.TgApp.R;
import com.canhub.cropper.CropImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent;
import com.zalnerix.chat.ui.components.ToolbarConversationComponent;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.chat.ui.fragments.VideoCallFragment;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.diet.ui.fragments.DietLOPDFragment;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.health.ui.fragments.WeighFragment;
import com.zalnerix.healthtest.ui.activities.HealthTestActivity;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;
import com.zalnerix.login.fragment.StepsGenderFragment;
import com.zalnerix.login.fragment.VerifyEmailFragment;
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;
import com.zalnerix.settings.ui.AssistantConfigFragment;
import com.zalnerix.settings.ui.ChangeLanguageFragment;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;
import app.dialog.InfoDialogFragment;
import app.dialog.ResultScreenFragment;
import app.databinding2.FragmentEditPhotoBinding;
import app.healthtest.ui.CardViewHolder;
import ui.header.TabHeaderTestData;
import login.viewmodel.LoginViewModelImpl;
import app.form.FormButtonsBindingBase;
import app.form.InductionFormBindingBase;
import app.fragments.QuestionnaireFragmentArgs;
import questionnaires.induction.flows.InductionFormViewModel;
import questionnaires.induction.flows.QuestionnaireViewModel;
import settingsbinding.AbstractDataDownloadBinding;
import settings.databinding.ChangeLanguageBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// PENDING: what the commented cases name and no file holds.
/*
import callviewmodel.VideoCallViewModel;
import app.holders.EmptyViewHolder;
import com.zalnerix.commonfunctions.ui.EditImageActivity;
import diary.ChatsHeaderComponent;
import diary.components.HeaderComponent;
import diary.BraveVanCardComponent;
import diarybinding.HeaderShopBinding;
import inductionnav.ActionToBookingDetail;
import loading.LoadingDialog;
import loginbinding.LoginMemberBinding;
import loginmember.LoginMemberFragment;
import login.viewmodel.LoginListJob;
import questionnaires.induction.flows.SaveFormCoroutine;
import videocalls.CancelAppointmentListener;
import videocalls.VideoCallFragmentArgs;
*/

// Listener de clic compartido: "type" elige la acción que se ejecuta sobre "target".
public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Selects the switch case. The target must be an instance of the class that case casts to, or
     * the click throws ClassCastException. Any value not listed, including negatives or values
     * above 28, falls to the default case and needs a DataDownloadSettingsFragment.
     */
    public final int type;
    public final Object target;

    public ViewClickHandler(
            int type,
            Object target
    ) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Cases are not in numeric order. Case 20 returns instead of breaking and case 6 always
        // throws, so neither falls through.
        switch (type) {
            case 25: {
                // PENDING (waits on QuestionnaireFragment's form binding with loadingView and contentView, its navArgs and questionnaires.induction.flows.SaveFormCoroutine, which no file holds): the branch below is restored when it is built.
                /*
                final QuestionnaireFragment target = (QuestionnaireFragment)this.target;
                final int INITIAL_POSITION = QuestionnaireFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // The binding is re-read before each step. A null binding at any step ends in
                // throwUninitializedPropertyAccessException followed by throw null.
                FormButtonsBindingBase binding = target.binding;
                if (binding != null) {
                    View buttonsLayout = binding.buttonsLayout;
                    Intrinsics.checkNotNullExpressionValue(buttonsLayout, "binding.layoutButtons");
                    // Order: the buttons slide out and are hidden, the loading view is shown, the
                    // content is hidden, and only then is the save launched.
                    buttonsLayout.startAnimation(AnimationUtils.loadAnimation(buttonsLayout.getContext(), R.anim.anim_bottom_down));
                    buttonsLayout.setVisibility(View.GONE);
                    FormButtonsBindingBase binding2 = target.binding;
                    if (binding2 != null) {
                        binding2.formContent.loadingView.setVisibility(View.VISIBLE);
                        FormButtonsBindingBase binding3 = target.binding;
                        if (binding3 != null) {
                            binding3.formContent.contentView.setVisibility(View.GONE);
                            QuestionnaireViewModel viewModel = target.getViewModel();
                            // The save uses the id of the questionnaire passed in the navigation
                            // arguments.
                            int id = ((QuestionnaireFragmentArgs) target.navArgs.getValue()).questionnaireSelected.getIdQuestionnaire();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveFormCoroutine(viewModel, id, null));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                */
            }
            break;
            case 24: {
                final InductionFormFragment target = (InductionFormFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                InductionFormBindingBase binding = target.binding;
                if (binding != null) {
                    // INVISIBLE keeps the content's layout space while the loading view covers it,
                    // and the send job is launched afterwards.
                    binding.contentLayout.setVisibility(View.INVISIBLE);
                    InductionFormBindingBase binding2 = target.binding;
                    if (binding2 != null) {
                        binding2.loadingLayout.setVisibility(View.VISIBLE);
                        InductionFormViewModel viewModel = target.getViewModel();
                        viewModel.getClass();
                        viewModel.saveInductionFormAnswers();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            break;
            case 23: {
                final VerifyEmailFragment target = (VerifyEmailFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Goes back only when getActivity() returns an activity. With no activity the
                // click does nothing.
                ComponentActivity activity = target.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
            break;
            case 22: {
                final StepsGenderFragment target = (StepsGenderFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Same dialog as case 21 under the same tag. Here the colors come from
                // customAppRepository, while case 21 takes them from settingsRepository.customApp.
                InfoDataModel model = new InfoDataModel(target.getString(R.string.txt_information_label), target.getString(R.string.txt_requested_data), target.getString(R.string.txt_requested_data_explain), target.getString(R.string.txt_i_understand), null);
                int textColor = target.getSessionViewModel().getPrimaryColorInt();
                int backgroundColor = target.getSessionViewModel().getButtonTextColorInt();
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                infoDialogFragment.infoModel = model;
                infoDialogFragment.color = textColor;
                infoDialogFragment.backgroundColor = backgroundColor;
                infoDialogFragment.show(target.getParentFragmentManager(), "INFO_DATA_REQUEST");
            }
            break;
            case 21: {
                final StepsDateBirthdayFragment target = (StepsDateBirthdayFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Same dialog as case 22, with colors read through settingsRepository.customApp.
                InfoDataModel model = new InfoDataModel(target.getString(R.string.txt_information_label), target.getString(R.string.txt_requested_data), target.getString(R.string.txt_requested_data_explain), target.getString(R.string.txt_i_understand), null);
                int textColor = target.getRegisterViewModel().getCustomAppRepository().getPrimaryColorInt();
                int backgroundColor = target.getRegisterViewModel().getCustomAppRepository().getButtonTextColorInt();
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                infoDialogFragment.infoModel = model;
                infoDialogFragment.color = textColor;
                infoDialogFragment.backgroundColor = backgroundColor;
                infoDialogFragment.show(target.getParentFragmentManager(), "INFO_DATA_REQUEST");
            }
            break;
            case 20: {
                // PENDING (waits on loginmember.LoginMemberFragment, loginbinding.LoginMemberBinding, loading.LoadingDialog and the LoginListJob coroutine, which no file holds; the login tab is PasswordSignUpFragment): the branch below is restored when it is built.
                /*
                final LoginMemberFragment target = (LoginMemberFragment)this.target;
                final int DEFAULT_STATE = LoginMemberFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // The loading dialog is shown before the bindings are checked, so it can stay
                // visible if a binding is null and the click throws.
                LoadingDialog loadingDialog = target.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                LoginViewModelImpl viewModel = target.getViewModel();
                LoginMemberBinding binding = target.binding;
                if (binding != null) {
                    // Password is read before username, matching the argument order of
                    // LoginListJob.
                    String password = String.valueOf(binding.passwordInput.getText());
                    LoginMemberBinding binding2 = target.binding;
                    if (binding2 != null) {
                        String username = String.valueOf(binding2.usernameInput.getText());
                        LoginListJob job = new LoginListJob(viewModel, password, username, null);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                        // The analytics event is logged when the login job is launched, not when
                        // it succeeds.
                        FirebaseAnalytics.getInstance(target.requireContext()).logEvent("Evnt_Btn_Login_Member", null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
                */
                break;
            }
            case 19: {
                final CenterSelectorFragment target = (CenterSelectorFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.dismiss();
            }
            break;
            case 18: {
                final InductionBookingDetailFragment target = (InductionBookingDetailFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ComponentActivity activity = target.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
            break;
            case 17: {
                final BraveVanListFragment target = (BraveVanListFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ComponentActivity activity = target.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
            break;
            case 16: {
                final BookingDataViewHolder target = (BookingDataViewHolder)this.target;
                Intrinsics.checkNotNullParameter(target, "$holder");
                View itemView = target.itemView;
                LinearLayout layout = (LinearLayout)itemView.findViewById(R.id.ly_booking_detail_content);
                // Branches on the current visibility of the detail section, so each click flips it
                // open or closed and updates the arrow to match.
                if (layout.getVisibility() == View.VISIBLE) {
                    AppHelpers.fadeOut(layout, null);
                    View arrow = itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(arrow, "holder.itemView.findView\u2026.iv_booking_detail_arrow)");
                    AppHelpers.rotateArrowClosed((ImageView)arrow);
                } else {
                    AppHelpers.slideIn(layout);
                    View arrow = itemView.findViewById(R.id.iv_booking_detail_arrow);
                    Intrinsics.checkNotNullExpressionValue(arrow, "holder.itemView.findView\u2026.iv_booking_detail_arrow)");
                    AppHelpers.rotateArrowOpen((ImageView)arrow, null);
                }
            }   break;
            case 15: {
                final HealthTestActivity target = (HealthTestActivity)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Only hides the snackbar. No other state of the activity changes.
                target.hideSnackbar();
            }
            break;
            case 14: {
                // PENDING (waits on TabHeaderTestData's listener with an onHeaderClick(), which no file holds (its TypedHeaderListener has onClose and onAction)): the branch below is restored when it is built.
                /*
                final TabHeaderTestData target = (TabHeaderTestData)this.target;
                final int VIEW_TYPE = CardViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(target, "$headerTestData");
                target.listener.onHeaderClick();
                */
            }
            break;
            case 13: {
                final WeighFragment target = (WeighFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Finishes the activity only when getActivity() returns one.
                Activity activity = target.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            break;
            case 12: {
                final GenerateDietFragment target = (GenerateDietFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.generateDiet();
            }
            break;
            case 11: {
                final DietLOPDFragment target = (DietLOPDFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Activity activity = target.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            break;
            case 10: {
                // PENDING (waits on diary.BraveVanCardComponent and inductionnav.ActionToBookingDetail, which no file holds): the branch below is restored when it is built.
                /*
                final BraveVanCardComponent target = (BraveVanCardComponent)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Navigates only when there is a current destination that defines
                // action_to_booking_detail_fragment. Otherwise the click does nothing.
                BraveVanConfigData data = new BraveVanConfigData(false, null, null, 7, null);
                ActionToBookingDetail action = new ActionToBookingDetail(data);
                NavController navController = target.navController;
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_to_booking_detail_fragment) != null) {
                    navController.navigate(action);
                }
                */
            }
            break;
            case 8: {
                // PENDING (waits on diary.components.HeaderComponent, which no file holds): the branch below is restored when it is built.
                /*
                final HeaderComponent target = (HeaderComponent)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Navigates to nav_to_wallet with no arguments.
                target.navigation.i(R.id.nav_to_wallet, null);
                */
            }
            break;
            case 9: {
                // PENDING (waits on diary.ChatsHeaderComponent and diarybinding.HeaderShopBinding, which no file holds): the branch below is restored when it is built.
                /*
                final ChatsHeaderComponent target = (ChatsHeaderComponent) this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                HeaderShopBinding binding = target.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View v = binding.root;
                // Sends the NAV_TO_SHOP broadcast through the context of the binding root. A null
                // binding throws before anything is sent.
                v.getContext().sendBroadcast(new Intent("com.Zaltalin.TgApp.NAV_TO_SHOP"));
                */
            }
            break;
            case 7: {
                // PENDING (waits on com.zalnerix.commonfunctions.ui.EditImageActivity, which no file holds): the branch below is restored when it is built.
                /*
                final EditImageActivity target = (EditImageActivity)this.target;
                final int DEFAULT_STATE = EditImageActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                FragmentEditPhotoBinding binding = target.binding;
                if (binding != null) {
                    CropImageView cropView = binding.cropImageView;
                    // Flips cropView.I, then calls b with the view's current width and height.
                    cropView.I ^= true;
                    cropView.b(cropView.getWidth(), cropView.getHeight(), true, false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                */
            }
            break;
            case 27: {
                final AssistantConfigFragment target = (AssistantConfigFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ComponentActivity activity = target.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
            break;
            case 6: {
                // PENDING (waits on app.holders.EmptyViewHolder, which stays out of the build (nothing creates it)): the branch below is restored when it is built.
                /*
                final EmptyViewHolder target = (EmptyViewHolder)this.target;
                final int TYPE_EMPTY = EmptyViewHolder.TYPE_EMPTY;
                Intrinsics.checkNotNullParameter(target, "this$0");
                throw null;
                */
                break;
            }
            case 5: {
                // PENDING (waits on VideoCallGroupFragment's view model with an onCallButtonClick(), which no file holds): the branch below is restored when it is built.
                /*
                final VideoCallGroupFragment target = (VideoCallGroupFragment) this.target;
                final int DEFAULT_POSITION = VideoCallGroupFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.getViewModel().onCallButtonClick();
                */
            }
            break;
            case 4: {
                // PENDING (waits on callviewmodel.VideoCallViewModel and videocalls.VideoCallFragmentArgs, which no file holds): the branch below is restored when it is built.
                /*
                final VideoCallFragment target = (VideoCallFragment) this.target;
                final int DEFAULT_STATE = VideoCallFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                VideoCallViewModel viewModel = target.getViewModel();
                Intrinsics.checkNotNullParameter(((VideoCallFragmentArgs) target.navArgs.getValue()).id, "id");
                // Only the closeCall value is set to TRUE. The id from the navigation arguments is
                // checked but not passed on.
                viewModel.closeCall.k(Boolean.TRUE);
                */
            }
            break;
            case 26: {
                final SelectQuestionnairesFragment target = (SelectQuestionnairesFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ComponentActivity activity = target.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
            break;
            case 3: {
                // PENDING (waits on videocalls.CancelAppointmentListener, which no file holds): the branch below is restored when it is built.
                /*
                final ScheduledVideoCallFragment target = (ScheduledVideoCallFragment)this.target;
                final int NO_FLAGS = ScheduledVideoCallFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Starts from a ResultData with every field at its default and fills in only the
                // fields this warning needs.
                ResultData data = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
                data.setTitle(target.x0(R.string.txt_question_cancel_reservation));
                data.setSubtitle(target.x0(R.string.txt_warning));
                data.setText1(target.x0(R.string.txt_cancel_appointment_explanation));
                data.setTextButton1(target.x0(R.string.btn_txt_yes));
                data.setTextButton2(target.x0(R.string.btn_txt_no));
                data.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                data.setLevel(LevelResultScreen.WARNING);
                // Only the first button (yes) gets a listener, CancelAppointmentListener.
                data.setListener1(new CancelAppointmentListener(target));
                ResultScreenFragment screenFragment = new ResultScreenFragment();
                screenFragment.resultData = data;
                // The dialog is shown under the tag CANCEL_EXTERNAL_ACTIVITY_DIALOG.
                screenFragment.show(target.getParentFragmentManager(), "CANCEL_EXTERNAL_ACTIVITY_DIALOG");
                */
            }
            break;
            case 2: {
                final ToolbarConversationComponent target = (ToolbarConversationComponent)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ToolbarConversationComponent.ToolbarListener listener = target.getListener();
                if (listener != null) {
                    // With no listener set, the back click does nothing.
                    listener.onBackClick();
                }
            }
            break;
            case 1: {
                final BottomBarSendMessageComponent target = (BottomBarSendMessageComponent) this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ConversationInputBinding binding = target.getBinding();
                // The binding is used without a null check here, unlike the other cases.
                Editable text = binding.messageInput.getText();
                CharSequence messageText = null;
                CharSequence trimmed;
                if (text != null) {
                    trimmed = StringsKt.trim(text);
                } else {
                    trimmed = null;
                }

                boolean isEmpty;
                // A null input text or an empty trimmed text means nothing is sent and the views
                // are left unchanged.
                if (trimmed != null && trimmed.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (!isEmpty) {
                    BottomBarSendMessageComponent.ConversationListener listener = target.getListener();
                    if (listener != null) {
                        // The text is read and trimmed again when the message is sent,
                        // instead of reusing the earlier value.
                        Editable currentText = binding.messageInput.getText();
                        if (currentText != null) {
                            messageText = StringsKt.trim(currentText);
                        }

                        listener.onMessageSent(String.valueOf(messageText));
                    }

                    // Progress is shown and the send button hidden even when no listener received
                    // the message.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.sendButton.setVisibility(View.INVISIBLE);
                }
            }
            break;
            case 0: {
                // PENDING (waits on DropdownEndIconDelegate, Material's dropdown end-icon internals, which stay out of the build as a copy of library code nothing uses): the branch below is restored when it is built.
                /*
                final DropdownEndIconDelegate target = (DropdownEndIconDelegate) this.target;
                // Runs with no binding or state check.
                target.toggleDropdown();
                */
            }
            break;
            case 28: {
                final ChangeLanguageFragment target = (ChangeLanguageFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ChangeLanguageBinding binding = target.binding;
                if (binding != null) {
                    // Progress is shown before the language job is launched. A null binding throws
                    // before either happens.
                    binding.getProgressBar().setVisibility(View.VISIBLE);
                    target.getViewModel().sendChangeLanguage();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            break;
            default: {
                final DataDownloadSettingsFragment target = (DataDownloadSettingsFragment)this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                AbstractDataDownloadBinding binding = target.binding;
                if (binding != null) {
                    // Progress is shown before the download job is launched. A null binding throws
                    // before either happens.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    target.getViewModel().callRequest();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            break;
        }
    }
}
