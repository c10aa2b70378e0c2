/*
 * Routes one click to a behaviour picked by kind. The behaviours include closing an ad,
 * confirmation or info dialog, starting an exercise video, opening a booking detail, sending a
 * poll answer, starting a download, toggling a table, selecting a booking and adding a serie.
 * owner and data are untyped, and each branch casts them to the types it expects. A listener built
 * with a kind and objects that do not match that kind therefore fails with ClassCastException only
 * when clicked. All three fields are final and set once, so no state is carried from one click to
 * the next.
 */
package app.dialog;


import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.AppHelpers;

import app.healthtest.ui.OnDownloadClickListener;
import app.diary.list.DiaryActivityViewHolder;
import booking.BookingDetailDirections;
import app.workout.callbacks.SerieEditorListener;
import app.training.BraroViaViewHolder;
import timetable.booking.listener.BookingSelectionListener;

import com.Zaltalin.TgApp.R;
import app.polls.detail.PollDetailDialog;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.common.entities.api.ads.AdsData;
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem;
import com.zalnerix.common.entities.api.polls.Answer;
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener;
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.training.series.BraroVia;
import com.zalnerix.common.entities.api.training.series.BraroViaData;
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel;
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.collections.CollectionsKt;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 have their own cases, and any other value,
     * negatives included, runs the default serie branch.
     */
    public final int kind;
    /**
     * First object, cast per kind. Despite the name, kinds 4 and 5 put the data item here (a diary
     * entry or poll result) and the view side in data.
     */
    public final Object owner;
    /**
     * Second object, cast per kind. For kinds 4 and 5 it holds the view holder or dialog instead
     * of the data item.
     */
    public final Object data;

    /**
     * The argument order (owner, kind, data) differs from the field order. Nothing here checks
     * that the objects fit the kind.
     */
    public MultiActionClickListener(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommercialAdDialog adDialog = (CommercialAdDialog) this.owner;
                AdsData adsData = (AdsData) this.data;
                // The close event is logged first. The listener then gets a null action together
                // with the ad's id.
                FirebaseAnalytics.getInstance(adDialog.requireContext()).logEvent("Evnt_Btn_Close_Ad_Bloqueante", null);
                CommercialAdDialog.AdActionListener adActionListener = adDialog.getListener();
                if (adActionListener != null) {
                    adActionListener.onAdAction(null, adsData.getId());
                }
                // dismiss() runs whether or not a listener is set, and only after the listener has
                // been told.
                adDialog.dismiss();
                return;
            case 1:
                DialogConfirmationSingleButtonFragment confirmationDialog = (DialogConfirmationSingleButtonFragment) this.owner;
                DialogConfirmationDataSingleButton data = (DialogConfirmationDataSingleButton) this.data;
                // Unlike kind 0, this dialog is dismissed before onAccept runs, so the callback
                // runs with the dialog already closing.
                confirmationDialog.dismiss();
                SingleActionListener singleActionListener = data.getListener();
                if (singleActionListener != null) {
                    singleActionListener.onAccept();
                    return;
                }
                return;
            case 2:
                InfoDialogFragment infoDialog = (InfoDialogFragment) this.owner;
                InfoDataModel infoData = (InfoDataModel) this.data;
                // Same order as kind 1: dismiss first, then the optional onAccept.
                infoDialog.dismiss();
                InfoDialogFragment.InfoDialogListener infoListener = infoData.getListener();
                if (infoListener != null) {
                    infoListener.onAccept();
                }
                return;
            case 3:
                PlayerExerciseComponent component = (PlayerExerciseComponent) this.owner;
                MediaSource mediaSource = (MediaSource) this.data;
                // The preview frame gives way to the player view before playback is prepared.
                component.getPreviewFrame().setVisibility(View.GONE);
                component.getPlayerView().setVisibility(View.VISIBLE);
                Context context = component.getContext();
                FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_EntrenoDetalleScreen_Play", null);
                ExoPlayer exoPlayer = component.getPlayer();
                // REPEAT_MODE_ALL makes the single exercise video loop instead of stopping at its
                // end.
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                // Replaces the player's playlist with the exercise video as its only source.
                exoPlayer.setMediaSource(mediaSource);
                // prepare() follows setMediaSource so that the newly set source is the one that
                // gets loaded.
                exoPlayer.prepare();
                return;
            case 4:
                DiaryActivityDataItem diaryActivityData = (DiaryActivityDataItem) this.owner;
                DiaryActivityViewHolder diaryHolder = (DiaryActivityViewHolder) this.data;
                // Only id, action id, name and duration come from the diary entry: the task and
                // its staff assignment. The type is fixed to CANCEL_APPOINTMENT and the type id
                // to INDUCTION_TASK.
                BookingAction bookingAction = new BookingAction(BookingActionType.CANCEL_APPOINTMENT, "", DiaryActivityActions.INDUCTION_TASK.getId(), "", "", null, diaryActivityData.getId(), diaryActivityData.getIdAction(), diaryActivityData.getDuration(), diaryActivityData.getName(), null, null, null, null, null);
                BraveVanConfigData braveVanConfigData = new BraveVanConfigData(false, bookingAction, null);
                BookingDetailDirections directions = new BookingDetailDirections(braveVanConfigData);
                NavController navController = diaryHolder.getNavController();
                NavDestination destination = navController.getCurrentDestination();
                // Navigation happens only when the current destination defines the booking-detail
                // action; otherwise the click does nothing. This avoids the
                // IllegalArgumentException that NavController.navigate throws for an action the
                // current destination lacks.
                if (destination != null && destination.getAction(R.id.action_to_booking_detail_fragment) != null) {
                    navController.navigate(directions);
                    return;
                }
                return;
            case 5:
                ResultPollData pollData = (ResultPollData) this.owner;
                PollDetailDialog pollDialog = (PollDetailDialog) this.data;
                // Every step of the send is inside the try. A missing answer match, or get(0) on
                // an empty question list, lands in the catch. That path shows a toast and records
                // the exception to Crashlytics, and the dialog stays open.
                try {
                    OnSendCustomPollListener onClickSendCustomPoll = pollData.getOnClickSendCustomPoll();
                    if (onClickSendCustomPoll != null) {
                        String idPoll = pollData.getPollDataItem().getIdPoll();
                        QuestionAndAnswer[] answers = new QuestionAndAnswer[1];
                        // Only the first question's answers are searched; any further questions
                        // are ignored.
                        Iterator<Answer> answerIterator = pollData.getPollDataItem().getQuestions().get(0).getAnswers().iterator();
                        Answer answer;
                        while (true) {
                            if (answerIterator.hasNext()) {
                                answer = answerIterator.next();
                                // The first answer whose icon equals the selected position plus
                                // one wins. For example, selected position 0 matches icon 1, and
                                // position 2 matches icon 3.
                                if (answer.getIcon() == pollDialog.getSelectedPosition() + 1) {
                                    break;
                                }
                            } else {
                                // No match means no answer to send; the exception is caught below.
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        }
                        answers[0] = new QuestionAndAnswer("", answer.getIdAnswer(), pollData.getPollDataItem().getQuestions().get(0).getIdQuestion());
                        // The one answer goes out in a mutable ArrayList together with the poll id
                        // and the fixed int 2.
                        onClickSendCustomPoll.onSendCustomPoll(new ParamsAnswerPoll(idPoll, null, new ArrayList<>(java.util.Arrays.asList(answers)), 2, null));
                    }
                    // Dismissal also happens when no send listener is set, but not when the try
                    // fails.
                    pollDialog.dismiss();
                    return;
                } catch (Exception e) {
                    Toast.makeText(pollDialog.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            case 6:
                OnDownloadClickListener listener = (OnDownloadClickListener) this.owner;
                DownloadTestDataItem downloadResource = (DownloadTestDataItem) this.data;
                // Only the item's file is passed on; the rest of the download item is not used
                // here.
                listener.onDownloadClick(downloadResource.getFile());
                return;
            case 7:
                LinearLayout contentTableView = (LinearLayout) this.owner;
                ImageView arrowDropDown = (ImageView) this.data;
                // A gone table opens with the rotate and slide animations, and a visible one goes
                // through the AppHelpers calls below.
                if (contentTableView.getVisibility() == View.GONE) {
                    arrowDropDown.startAnimation(AnimationUtils.loadAnimation(arrowDropDown.getContext(), R.anim.anim_rotate_right));
                    contentTableView.startAnimation(AnimationUtils.loadAnimation(contentTableView.getContext(), R.anim.anim_translate_open_card));
                    contentTableView.setVisibility(View.VISIBLE);
                    return;
                }
                // Any visibility other than GONE, including INVISIBLE, takes this closing path.
                AppHelpers.rotateArrowClosed(arrowDropDown);
                AppHelpers.fadeOut(contentTableView);
                return;
            case 8:
                BookingSelectionListener bookingListener = (BookingSelectionListener) this.owner;
                BookingData details = (BookingData) this.data;
                // The booking data is passed to the listener unchanged; no navigation happens
                // here.
                bookingListener.onBookingSelected(details);
                return;
            case 9:
                // PENDING (waits on products.ProductViewHolder, which no file holds): the branch below is restored when it is built.
                //ProductViewHolder productHolder = (ProductViewHolder) this.owner;
                //Product product = (Product) this.data;
                //productHolder.listener.onProductClicked(product);
                //return;
                return;
            default:
                BraroViaViewHolder serieHolder = (BraroViaViewHolder) this.owner;
                SerieEditorListener actions = (SerieEditorListener) this.data;
                BraroViaData serieData = serieHolder.serieData;
                // A holder without serie data ignores the click.
                if (serieData != null) {
                    // The new serie uses the id from the last of the details list and position size + 1,
                    // so with 3 details it gets position 4.
                    int idDetail = CollectionsKt.last(serieData.getMemberWorkoutDetails()).getIdExerciseDetail();
                    int nextPosition = serieData.getMemberWorkoutDetails().size() + 1;
                    // Locale.US keeps the digits ASCII on any device locale. The UTC zone makes
                    // the timestamp independent of the device time zone, and the pattern carries
                    // no milliseconds or zone suffix.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formattedDate = simpleDateFormat.format(new Date());
                    // Apart from the timestamp, detail id and position, the new serie gets zeros
                    // and nulls.
                    actions.onSerieMoved(new BraroVia(formattedDate, 0, 0, 0, idDetail, 0.0d, 0.0d, null, nextPosition, 0, 0, null));
                    return;
                }
                return;
        }
    }
}
