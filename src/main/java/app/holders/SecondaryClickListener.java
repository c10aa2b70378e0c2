package app.holders;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.AppHelpers;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.Zaltalin.TgApp.R;
import androidx.fragment.app.DialogFragment;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.register.centers.CentersToRegister;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem;
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat;
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;

import app.dialog.DialogConfirmationData;
import app.dialog.ConfirmationDialog;
import app.dialog.ConfirmationDialogFragment;
import app.dialog.DialogActionListener;
import app.dialog.DialogObligationData;
import app.dialog.PermissionDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.calendar.ui.CalendarAdapter;
import signup.selector.CenterSelectorFragment;
import app.healthtest.ui.CooperTestViewHolder;
import app.diary.list.DiaryActivityViewHolder;
import diarynav.ScheduledVideocallAction;
import app.addreplace.adapters.ExerciseListAdapter;
import kotlin.Pair;
import app.register.navigation.RegisterFragment;

// Click listener shared by several screens; type selects the action to run.
public final class SecondaryClickListener implements View.OnClickListener {

    /**
     * Which concrete types first and second must hold depends on type. Codes 0 to 12 have
     * branches, and any other value expects an ExerciseListAdapter and an
     * ExercisesObjectiveFilterItem.
     */
    public final Object first;
    public final int type;
    public final Object second;

    public SecondaryClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Checked exceptions from the branches, such as ParseException in type 10, are rethrown
        // unchecked by the outer catch.
        try {
            int type = this.type;
            Object second = this.second;
            Object first = this.first;
            switch (type) {
                case 0:
                    // PENDING (app.holders.DelegateViewHolder's delegate has no openChat, and nothing builds this listener with type 0): the branch below is restored when they meet.
                    //((DelegateViewHolder) first).delegate.openChat(((ProfessionalForNewChat) second).getIdUser(), ((ProfessionalForNewChat) second).getIdCenter());
                    //return;
                    return;
                case 1:
                    ConfirmationDialog confirmationDialog = (ConfirmationDialog) first;
                    DialogConfirmationData data = (DialogConfirmationData) second;
                    // PrimaryClickListener type 1 calls onCancel for the same pair of objects;
                    // this branch calls onAccept instead. dismiss() comes first, and with a null listener
                    // it is the only effect.
                    confirmationDialog.dismiss();
                    DialogActionListener dialogActionListener = data.getListener();
                    if (dialogActionListener != null) {
                        dialogActionListener.onAccept();
                        return;
                    }
                    return;
                case 2:
                    ConfirmationDialogFragment obligationDialog = (ConfirmationDialogFragment) first;
                    DialogObligationData dialogObligationData = (DialogObligationData) second;
                    obligationDialog.dismiss();
                    return;
                case 3:
                    PermissionDialogFragment permissionDialog = (PermissionDialogFragment) first;
                    PermissionDialogFragment.PermissionDataModel infoData = (PermissionDialogFragment.PermissionDataModel) second;
                    permissionDialog.dismiss();
                    PermissionDialogFragment.PermissionListener permissionListener = infoData.getListener();
                    if (permissionListener != null) {
                        permissionListener.onAccept();
                        return;
                    }
                    return;
                case 4:
                    PlayerExerciseComponent playerComponent = (PlayerExerciseComponent) first;
                    String url = (String) second;
                    // The preview frame is hidden and the WebView shown. JavaScript is enabled
                    // before loadUrl so that it applies to this load.
                    playerComponent.getPreviewFrame().setVisibility(View.GONE);
                    playerComponent.getWebView().setVisibility(View.VISIBLE);
                    playerComponent.getWebView().getSettings().setJavaScriptEnabled(true);
                    playerComponent.getWebView().loadUrl(url);
                    return;
                case 5:
                    DiaryActivityDataItem diaryActivityData = (DiaryActivityDataItem) first;
                    DiaryActivityViewHolder diaryHolder = (DiaryActivityViewHolder) second;
                    // This is built like the external activity action, but it also carries the
                    // description.
                    BookingAction bookingAction = new BookingAction(BookingActionType.CANCEL_APPOINTMENT, "", DiaryActivityActions.ACTIVITY_TO_WEB.getId(), diaryActivityData.getDate(), diaryActivityData.getUrl(), null, diaryActivityData.getIdV2(), null, diaryActivityData.getDuration(), diaryActivityData.getName(), null, null, diaryActivityData.getUrlImage(), diaryActivityData.getDescription(), diaryActivityData.getStaff() == null ? null : diaryActivityData.getStaff().getName());
                    ScheduledVideocallAction action = new ScheduledVideocallAction(bookingAction);
                    NavController navController = diaryHolder.getNavController();
                    NavDestination currentDestination = navController.getCurrentDestination();
                    // NavController throws IllegalArgumentException for an action not reachable
                    // from the current destination. Such clicks return without navigating.
                    if (currentDestination == null || currentDestination.getAction(R.id.action_main_diary_to_nav_to_scheduled_videocall) == null) {
                        return;
                    }
                    navController.navigate(action);
                    return;
                case 6:
                    ResultPollData pollData = (ResultPollData) first;
                    // Either poll dialog (class or attention, our center) skips this way.
                    DialogFragment pollDialog = (DialogFragment) second;
                    // The skip callback runs before dismiss(). If it throws, dismiss() is not reached and the
                    // error propagates.
                    pollData.getOnClickSkipPoll().onClickSkipPoll(pollData.getPollDataItem().getIdPoll());
                    pollDialog.dismiss();
                    return;
                case 7:
                    // This is the same expand and collapse as type 8, but the arrow comes from the
                    // holder's binding.
                    if (((LinearLayout) first).getVisibility() == View.GONE) {
                        ImageView arrowDropDown = (ImageView) ((CooperTestViewHolder) second).getBinding().arrowView;
                        arrowDropDown.startAnimation(AnimationUtils.loadAnimation(arrowDropDown.getContext(), R.anim.anim_rotate_right));
                        ((LinearLayout) first).startAnimation(AnimationUtils.loadAnimation(((LinearLayout) first).getContext(), R.anim.anim_translate_open_card));
                        ((LinearLayout) first).setVisibility(View.VISIBLE);
                        return;
                    }
                    ImageView collapseArrow = (ImageView) ((CooperTestViewHolder) second).getBinding().arrowView;
                    AppHelpers.rotateArrowClosed(collapseArrow);
                    AppHelpers.fadeOut((LinearLayout) first);
                    return;
                case 8:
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
                    // PENDING (waits on register.CenterSelectListener, a listener class on RegisterFragment, which no file holds: selector.CenterSelectListener is the center adapter's interface; nothing builds this listener with type 9): the branch below is restored when it is built.
                    //CentersToRegister listCenters = (CentersToRegister) first;
                    //RegisterFragment registerFragment = (RegisterFragment) second;
                    //CenterSelectListener listener = new CenterSelectListener(registerFragment);
                    //CenterSelectorFragment selectorFragment = new CenterSelectorFragment();
                    //// addAll copies the center references into the selector's own list. Later
                    //// changes to listCenters do not reach it.
                    //selectorFragment.centers.addAll(listCenters);
                    //selectorFragment.listener = listener;
                    //selectorFragment.show(registerFragment.getParentFragmentManager(), "SIGN_UP_SELECTOR_CENTER");
                    //return;
                    return;
                case 10:
                    BasculeConfigFragment basculeFragment = (BasculeConfigFragment) first;
                    BasculeConfig basculeConfig = (BasculeConfig) second;
                    Context basculeContext = basculeFragment.getContext();
                    // Without a context no picker opens.
                    if (basculeContext != null) {
                        Calendar calendar = Calendar.getInstance();
                        String date = basculeConfig.getBirthdate();
                        // A birthdate not in yyyy-MM-dd form throws ParseException, and no picker
                        // opens.
                        Date parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                        if (parsedDate != null) {
                            calendar.setTime(parsedDate);
                        }
                        // MONTH is zero-based, so "1985-12-01" opens the picker at 1985, 11, 1.
                        new DatePickerDialog(basculeContext, basculeFragment.getClickListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                        return;
                    }
                    return;
                case 11:
                    // PENDING (waits on shopproducts.ShopProductViewHolder, which no file holds; nothing builds this listener with type 11): the branch below is restored when it is built.
                    //ShopProductViewHolder productHolder = (ShopProductViewHolder) first;
                    //Pair products = (Pair) second;
                    //// Only the first element of the pair is used, and it must be a Product.
                    //productHolder.listener.onProductSelected((Product) products.getFirst());
                    //return;
                    return;
                case 12:
                    CalendarAdapter calendarAdapter = (CalendarAdapter) first;
                    String dayString = (String) second;
                    calendarAdapter.getOnClickDay().invoke(dayString);
                    return;
                default:
                    // This branch also receives any type code without a case of its own.
                    ExerciseListAdapter exerciseAdapter = (ExerciseListAdapter) first;
                    ExercisesObjectiveFilterItem exercise = (ExercisesObjectiveFilterItem) second;
                    exerciseAdapter.getDelegate().selectObjective(exercise);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables escape undeclared. The method never returns.
        throw (T) thrown;
    }
}
