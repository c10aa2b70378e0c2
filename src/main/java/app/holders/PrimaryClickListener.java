package app.holders;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.AppHelpers;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.Zaltalin.TgApp.R;
import app.polls.detail.PollResultDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.Answer;
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener;
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.uimodel.chat.Message;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination;
import com.zalnerix.settings.ui.MainSettingsFragment;

import app.dialog.DialogConfirmationData;
import app.dialog.ConfirmationDialog;
import app.dialog.DialogActionListener;
import app.dialog.PermissionDialogFragment;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

import app.addreplace.adapters.ExerciseListAdapter;
import kotlin.Pair;
import utils.GoogleFitManager;
import settingsbinding.AbstractSettingsBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

// Click listener shared by several screens; type selects the action to run.
public final class PrimaryClickListener implements View.OnClickListener {

    /**
     * Which concrete types first and second must hold depends on type. A mismatch only shows up as
     * a ClassCastException when the view is clicked.
     */
    public final Object first;
    /**
     * Type codes 0 to 11 each have their own branch. Any other value falls to the default branch,
     * which expects an ExerciseListAdapter and an Activity.
     */
    public final int type;
    public final Object second;

    public PrimaryClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // onClick cannot declare checked exceptions. Those thrown by the branches, such as
        // ParseException from the date parsing in type 7, are rethrown unchecked by the outer
        // catch.
        try {
            int type = this.type;
            Object second = this.second;
            Object first = this.first;
            switch (type) {
                case 0:
                    TimeZoneItemViewHolder mediaHolder = (TimeZoneItemViewHolder) first;
                    Message message = (Message) second;
                    String mediaId = CollectionsKt.first(message.getMedia()).getId();
                    mediaHolder.getListener().openMedia(mediaId);
                    return;
                case 1:
                    ConfirmationDialog confirmationDialog = (ConfirmationDialog) first;
                    DialogConfirmationData confirmationData = (DialogConfirmationData) second;
                    // dismiss() is called before the cancel callback. With a null listener, dismiss() is the
                    // only effect.
                    confirmationDialog.dismiss();
                    DialogActionListener actionListener = confirmationData.getListener();
                    if (actionListener != null) {
                        actionListener.onCancel();
                    }
                    return;
                case 2:
                    PermissionDialogFragment permissionDialog = (PermissionDialogFragment) first;
                    PermissionDialogFragment.PermissionDataModel infoData = (PermissionDialogFragment.PermissionDataModel) second;
                    permissionDialog.dismiss();
                    PermissionDialogFragment.PermissionListener permissionListener = infoData.getListener();
                    if (permissionListener != null) {
                        permissionListener.onCancel();
                    }
                    return;
                case 3:
                    // PENDING (waits on diarynav.ExternalActivityAction and its action_to_nav_to_external_activity destination, which no file or graph holds; the row's list, DiaryActivityAdapter, shows only in MainDiaryFragment, which nothing hosts): the branch below is restored when they are.
                    //DiaryActivityDataItem diaryActivityData = (DiaryActivityDataItem) first;
                    //DiaryActivityViewHolder diaryHolder = (DiaryActivityViewHolder) second;
                    //// The action is always built with CANCEL_APPOINTMENT and the web-activity
                    //// action id, whatever the item holds.
                    //ExternalActivityAction externalAction = new ExternalActivityAction(new BookingAction(diaryActivityData.getIdV2(), diaryActivityData.getIdActionV2(), null, null, null, diaryActivityData.getName(), null, BookingActionType.CANCEL_APPOINTMENT, diaryActivityData.getUrlImage(), diaryActivityData.getRoom(), diaryActivityData.getDuration(), null, diaryActivityData.getUrl(), diaryActivityData.getStaff(), diaryActivityData.getDate(), DiaryActivityActions.ACTIVITY_TO_WEB.getId(), 2140, null));
                    //NavController diaryNavController = diaryHolder.navController;
                    //NavDestination diaryDestination = diaryNavController.getCurrentDestination();
                    //// NavController throws IllegalArgumentException when the action is not
                    //// reachable from the current destination. That can happen on a second tap
                    //// after navigation has already left this screen, so the check turns it into a
                    //// no-op.
                    //if (diaryDestination != null && diaryDestination.getAction(R.id.action_to_nav_to_external_activity) != null) {
                    //    diaryNavController.navigate(externalAction);
                    //}
                    //return;
                    return;
                case 4:
                    // PENDING (waits on diaryhome.DiaryComponentHolder, the classic feed's workout card holder, which no file holds or creates; nothing builds this listener with type 4): the branch below is restored when it is built.
                    //DiaryComponentHolder componentHolder = (DiaryComponentHolder) first;
                    //WorkoutResumeViewModel.WorkoutResumeState state = (WorkoutResumeViewModel.WorkoutResumeState) second;
                    //// This cast assumes the state is ResumeV2Loaded. Any other state throws
                    //// ClassCastException, which the outer catch rethrows.
                    //String id = ((WorkoutResumeViewModel.WorkoutResumeState.ResumeV2Loaded) state).getWorkoutV2Resume().getId();
                    //int destinationId = WorkoutDestination.WORKOUT_ASSIGNED.getId();
                    //NavController workoutNavController = componentHolder.navController;
                    //NavDestination workoutDestination = workoutNavController.getCurrentDestination();
                    //if (workoutDestination != null && workoutDestination.getAction(R.id.action_main_diary_to_nav_to_see_workout) != null) {
                    //    Bundle bundle = new Bundle();
                    //    bundle.putString("workoutId", id);
                    //    bundle.putInt("destination", destinationId);
                    //    bundle.putBoolean("finalizeAvailable", true);
                    //    bundle.putBoolean("isActiveEvent", true);
                    //    bundle.putBoolean("reassignActiveTraining", false);
                    //    workoutNavController.navigate(R.id.action_main_diary_to_nav_to_see_workout, bundle);
                    //}
                    //// The analytics event is logged whether or not navigation happened.
                    //DetailBinding detailBinding = componentHolder.binding;
                    //Context context = detailBinding.getRoot().getContext();
                    //FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_HomeScreen_EmpezarYa", null);
                    //return;
                    return;
                case 5:
                    ResultPollData data = (ResultPollData) first;
                    PollResultDialog pollDialog = (PollResultDialog) second;
                    // Errors in this block, including the NoSuchElementException when no answer
                    // matches the rating, end in a toast and the crash reporter rather than propagating. In
                    // that case dismiss() is not reached.
                    try {
                        OnSendCustomPollListener sendListener = data.getOnClickSendCustomPoll();
                        if (sendListener != null) {
                            String idPoll = data.getPollDataItem().getIdPoll();
                            QuestionAndAnswer[] answers = new QuestionAndAnswer[1];
                            // Only the first question is answered. An empty question list throws
                            // IndexOutOfBoundsException, which the catch below handles.
                            Iterator<Answer> answerIterator = data.getPollDataItem().getQuestions().get(0).getAnswers().iterator();
                            Answer selectedAnswer;
                            // First answer whose icon matches the chosen rating.
                            do {
                                if (!answerIterator.hasNext()) {
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                selectedAnswer = answerIterator.next();
                            } while (selectedAnswer.getIcon() != pollDialog.getRating());
                            String idAnswer = selectedAnswer.getIdAnswer();
                            String idQuestion = data.getPollDataItem().getQuestions().get(0).getIdQuestion();
                            answers[0] = new QuestionAndAnswer("", idAnswer, idQuestion);
                            ArrayList<QuestionAndAnswer> answerList = new ArrayList<>(java.util.Arrays.asList(answers));
                            sendListener.onSendCustomPoll(new ParamsAnswerPoll(idPoll, null, answerList, 2, null));
                        }
                        // dismiss() also runs when no send listener is set, so the click still reaches it
                        // without sending anything.
                        pollDialog.dismiss();
                        return;
                    } catch (Exception e) {
                        Toast.makeText(pollDialog.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                case 6:
                    // PENDING (this version's diet.ui.DietView has no onItemClick, and nothing builds this listener with type 6): the branch below is restored when they meet.
                    //DietView listener = (DietView) first;
                    //IntakeMenuViewHolder menuHolder = (IntakeMenuViewHolder) second;
                    //listener.onItemClick(menuHolder.getLayoutPosition());
                    //return;
                    return;
                case 7:
                    // PENDING (this version's GenerateDietFragment has no dateSetListener, and nothing builds this listener with type 7): the branch below is restored when they meet.
                    //GenerateDietFragment dietFragment = (GenerateDietFragment) first;
                    //String birthdate = (String) second;
                    //Calendar calendar = Calendar.getInstance();
                    //// A birthdate not in yyyy-MM-dd form throws ParseException. It is rethrown by
                    //// the outer catch, and no picker opens.
                    //Date parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate);
                    //if (parsedDate != null) {
                    //    calendar.setTime(parsedDate);
                    //}
                    //// Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, as
                    //// DatePickerDialog expects, so "1990-07-04" opens the picker at 1990, 6, 4.
                    //new DatePickerDialog(dietFragment.requireContext(), dietFragment.dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5)).show();
                    //return;
                    return;
                case 8:
                    // A gone card gets its open animations before being made visible. A visible
                    // or invisible card takes the other branch.
                    if (((LinearLayout) first).getVisibility() == View.GONE) {
                        ((ImageView) second).startAnimation(AnimationUtils.loadAnimation(((ImageView) second).getContext(), R.anim.anim_rotate_right));
                        ((LinearLayout) first).startAnimation(AnimationUtils.loadAnimation(((LinearLayout) first).getContext(), R.anim.anim_translate_open_card));
                        ((LinearLayout) first).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        AppHelpers.rotateArrowClosed((ImageView) second);
                        AppHelpers.fadeOut((LinearLayout) first);
                        return;
                    }
                case 9:
                    MainSettingsFragment settingsFragment = (MainSettingsFragment) first;
                    AbstractSettingsBinding settingsBinding = (AbstractSettingsBinding) second;
                    Context settingsContext = settingsFragment.getContext();
                    // Without a context nothing happens, and the unlink button stays visible.
                    if (settingsContext != null) {
                        GoogleFitManager.Companion.disconnect(settingsContext);
                        // The button is hidden only after unlinking.
                        settingsBinding.unlinkGoogleFitButton.setVisibility(View.GONE);
                        Toast.makeText(settingsContext, R.string.txt_unlink_google_fit_success, Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                case 10:
                    // PENDING (waits on shop.ShopCategoryAdapter, the filter list with select-all and child checkboxes, which no file holds: shop.ui.adapters.ShopCategoryAdapter is another shape; nothing builds this listener with type 10): the branch below is restored when it is built.
                    //ShopCategoryAdapter categoryAdapter = (ShopCategoryAdapter) first;
                    //ShopCategoryItemDto filter = (ShopCategoryItemDto) second;
                    //// The select-all box drives every child and sub checkbox to its own state. The
                    //// whole category is then added or removed as a single filter.
                    //if (categoryAdapter.binding.selectAll.isChecked()) {
                    //    Iterator<CheckBox> childIterator = categoryAdapter.childCheckBoxes.values().iterator();
                    //    while (childIterator.hasNext()) {
                    //        childIterator.next().setChecked(true);
                    //    }
                    //    Iterator<CheckBox> subIterator = categoryAdapter.subCheckBoxes.values().iterator();
                    //    while (subIterator.hasNext()) {
                    //        subIterator.next().setChecked(true);
                    //    }
                    //    ShopCategoryListener categoryListener = categoryAdapter.listener;
                    //    String name = filter.getName();
                    //    // A null category name reaches addFilter as an empty string.
                    //    if (name == null) {
                    //        name = "";
                    //    }
                    //    categoryListener.addFilter(new Pair<>(filter, name));
                    //} else {
                    //    Iterator<CheckBox> uncheckChildIterator = categoryAdapter.childCheckBoxes.values().iterator();
                    //    while (uncheckChildIterator.hasNext()) {
                    //        uncheckChildIterator.next().setChecked(false);
                    //    }
                    //    Iterator<CheckBox> uncheckSubIterator = categoryAdapter.subCheckBoxes.values().iterator();
                    //    while (uncheckSubIterator.hasNext()) {
                    //        uncheckSubIterator.next().setChecked(false);
                    //    }
                    //    categoryAdapter.listener.removeFilter(filter);
                    //}
                    //// updateFilter runs in both branches, after the listener has been told.
                    //categoryAdapter.updateFilter(filter, null, 1);
                    //return;
                    return;
                case 11:
                    // PENDING (waits on shop.ShopProductAdapter with a public listener, which no file holds: shop.ui.adapters.ShopProductAdapter keeps its own; nothing builds this listener with type 11): the branch below is restored when it is built.
                    //ShopProductAdapter productAdapter = (ShopProductAdapter) first;
                    //Product product = (Product) second;
                    //productAdapter.listener.onProductSelected(product);
                    //return;
                    return;
                default:
                    // This branch also receives any type code without a case of its own.
                    ExerciseListAdapter exerciseAdapter = (ExerciseListAdapter) first;
                    Activity activity = (Activity) second;
                    exerciseAdapter.getDelegate().selectActivity(activity);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged. T is inferred as
        // RuntimeException at the call site, so no throws clause is needed there. The return type
        // only lets callers write throw; the method never returns.
        throw (T) thrown;
    }
}
