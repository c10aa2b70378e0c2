package app.dialog;

import aa.h0;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.t0_2;

import app.diary.list.DiaryActivityViewHolder;
import app.healthtest.ui.OnDownloadClickListener;
import app.polls.detail.PollDetailDialog;
import app.training.BraroViaViewHolder;
import app.workout.callbacks.SerieEditorListener;
import booking.BookingDetailDirections;
import products.ProductViewHolder;
import timetable.booking.listener.BookingSelectionListener;

import com.Zaltalin.TgApp.R;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.common.entities.api.ads.AdsData;
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem;
import com.zalnerix.common.entities.api.home.DiaryActivityActions;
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
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;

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

/**
 * Shared click listener. kind fixes what owner and data must be, and a mismatched pair fails with
 * ClassCastException at the casts. Kinds 0-9 have their own branches, and every other value runs
 * the series-editor branch.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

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
                // The close event is logged whether or not a listener is set.
                FirebaseAnalytics.getInstance(adDialog.requireContext()).logEvent("Evnt_Btn_Close_Ad_Bloqueante", null);
                CommercialAdDialog.AdActionListener adActionListener = adDialog.listener;
                if (adActionListener != null) {
                    adActionListener.onAdAction(null, adsData.getId());
                }
                adDialog.dismiss();
                return;
            case 1:
                DialogConfirmationSingleButtonFragment confirmationDialog = (DialogConfirmationSingleButtonFragment) this.owner;
                DialogConfirmationDataSingleButton data = (DialogConfirmationDataSingleButton) this.data;
                confirmationDialog.dismiss();
                SingleActionListener singleActionListener = data.listener;
                if (singleActionListener != null) {
                    singleActionListener.onAccept();
                    return;
                }
                return;
            case 2:
                InfoDialogFragment infoDialog = (InfoDialogFragment) this.owner;
                InfoDataModel infoData = (InfoDataModel) this.data;
                infoDialog.dismiss();
                infoData.getListener();
                return;
            case 3:
                PlayerExerciseComponent component = (PlayerExerciseComponent) this.owner;
                k9.w_2 mediaSource = (k9.w_2) this.data;
                // 8 and 0 are View.GONE and View.VISIBLE. The preview frame gives way to the
                // player view before playback is prepared.
                component.previewFrame.setVisibility(8);
                component.playerView.setVisibility(0);
                Context context = component.getContext();
                FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_EntrenoDetalleScreen_Play", null);
                com.google.android.exoplayer2.z_2 exoPlayer = component.player;
                exoPlayer.E(2);
                exoPlayer.h0();
                // Replaces the player's playlist with the exercise video as its only source.
                com.google.android.exoplayer2.j_2 playerImpl = exoPlayer.d;
                List sources = Collections.singletonList(mediaSource);
                playerImpl.c0();
                playerImpl.c();
                playerImpl.v++;
                ArrayList snapshots = playerImpl.l;
                if (!snapshots.isEmpty()) {
                    int size = snapshots.size();
                    // Entries are removed from the end so none shift. size still holds the removed
                    // count passed to z.c.
                    for (int i = size - 1; i >= 0; i--) {
                        snapshots.remove(i);
                    }
                    playerImpl.z = playerImpl.z.c(size);
                }
                ArrayList holders = new ArrayList();
                for (int i = 0; i < sources.size(); i++) {
                    k9.o_2 source = (k9.o_2) sources.get(i);
                    com.google.android.exoplayer2.s_2.c_2 sourceHolder = new com.google.android.exoplayer2.s_2.c_2(source, playerImpl.m);
                    holders.add(sourceHolder);
                    // Source i is inserted at slot i, keeping order. With a singleton list this
                    // leaves exactly one entry.
                    snapshots.add(i + 0, new com.google.android.exoplayer2.j_2.a_2(sourceHolder.a.n, sourceHolder.b));
                }
                playerImpl.z = playerImpl.z.f(holders.size());
                k8.a0_2 timeline = new k8.a0_2(snapshots, playerImpl.z);
                if (!timeline.p() && -1 >= timeline.B) {
                    throw new IllegalSeekPositionException();
                }
                int windowIndex = timeline.a(playerImpl.u);
                // -9223372036854775807L is Long.MIN_VALUE + 1, ExoPlayer's C.TIME_UNSET, so no
                // start position is given.
                k8.z_2 playbackInfo = playerImpl.g0(playerImpl.D, timeline, playerImpl.d0(timeline, windowIndex, -9223372036854775807L));
                int state = playbackInfo.e;
                // An idle player (state 1) keeps its state. Otherwise an empty timeline or an
                // index past its end gives 4 (ended), and any other case gives 2 (buffering).
                if (windowIndex != -1 && state != 1) {
                    state = (timeline.p() || windowIndex >= timeline.B) ? 4 : 2;
                }
                k8.z_2 newPlaybackInfo = playbackInfo.f(state);
                ((aa.a0_2) playerImpl.h.D).a(17, new com.google.android.exoplayer2.l_2.a_2(holders, playerImpl.z, windowIndex, h0.y(-9223372036854775807L))).a();
                playerImpl.l0(newPlaybackInfo, 0, 1, false, !playerImpl.D.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.D.a.p(), 4, playerImpl.b0(newPlaybackInfo), -1);
                exoPlayer.b();
                return;
            case 4:
                DiaryActivityDataItem diaryActivityData = (DiaryActivityDataItem) this.owner;
                DiaryActivityViewHolder diaryHolder = (DiaryActivityViewHolder) this.data;
                // Only id, action id, name and duration come from the diary entry. The type is
                // fixed to CANCEL_APPOINTMENT and the task id to INDUCTION_TASK.
                BookingAction bookingAction = new BookingAction(null, null, diaryActivityData.getId(), null, diaryActivityData.getIdAction(), diaryActivityData.getName(), null, BookingActionType.CANCEL_APPOINTMENT, null, null, diaryActivityData.getDuration(), null, null, null, null, DiaryActivityActions.INDUCTION_TASK.getId(), 31563, null);
                BraveVanConfigData braveVanConfigData = new BraveVanConfigData(false, bookingAction, null, 5, null);
                BookingDetailDirections directions = new BookingDetailDirections(braveVanConfigData);
                NavController navController = diaryHolder.navController;
                NavDestination destination = navController.getCurrentDestination();
                // Navigation happens only when a current destination exists and its lookup of
                // action_to_booking_detail_fragment is non-null. Otherwise the click does nothing.
                if (destination != null && destination.getAction(R.id.action_to_booking_detail_fragment) != null) {
                    navController.navigate(directions);
                    return;
                }
                return;
            case 5:
                ResultPollData pollData = (ResultPollData) this.owner;
                PollDetailDialog pollDialog = (PollDetailDialog) this.data;
                try {
                    OnSendCustomPollListener onClickSendCustomPoll = pollData.getOnClickSendCustomPoll();
                    if (onClickSendCustomPoll != null) {
                        String idPoll = pollData.getPollDataItem().getIdPoll();
                        QuestionAndAnswer[] elements = new QuestionAndAnswer[1];
                        // Only the first question is read. The answer whose icon equals
                        // selectedPosition + 1 is picked, so position 0 matches icon 1. No match
                        // throws NoSuchElementException, which the catch turns into the error
                        // toast.
                        Iterator<Answer> it = pollData.getPollDataItem().getQuestions().get(0).getAnswers().iterator();
                        Answer answer;
                        while (true) {
                            if (it.hasNext()) {
                                answer = it.next();
                                if (answer.getIcon() == pollDialog.selectedPosition + 1) {
                                    break;
                                }
                            } else {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        }
                        elements[0] = new QuestionAndAnswer("", answer.getIdAnswer(), pollData.getPollDataItem().getQuestions().get(0).getIdQuestion());
                        onClickSendCustomPoll.onSendCustomPoll(new ParamsAnswerPoll(idPoll, null, new ArrayList<>(elements), 2, null));
                    }
                    pollDialog.dismiss();
                    return;
                } catch (Exception e) {
                    Toast.makeText(pollDialog.requireContext(), R.string.txt_generic_error_message, 0).show();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            case 6:
                OnDownloadClickListener listener = (OnDownloadClickListener) this.owner;
                DownloadTestDataItem downloadResource = (DownloadTestDataItem) this.data;
                listener.onDownloadClick(downloadResource.getFile());
                return;
            case 7:
                LinearLayout contentTableView = (LinearLayout) this.owner;
                ImageView arrowDropDown = (ImageView) this.data;
                // 8 is View.GONE. A hidden table opens with the rotate and slide animations, and a
                // visible one goes through the t0_2 calls below.
                if (contentTableView.getVisibility() == 8) {
                    arrowDropDown.startAnimation(AnimationUtils.loadAnimation(arrowDropDown.getContext(), R.anim.anim_rotate_right));
                    contentTableView.startAnimation(AnimationUtils.loadAnimation(contentTableView.getContext(), R.anim.anim_translate_open_card));
                    contentTableView.setVisibility(0);
                    return;
                }
                t0_2.U(arrowDropDown);
                t0_2.p(contentTableView);
                return;
            case 8:
                BookingSelectionListener bookingListener = (BookingSelectionListener) this.owner;
                BookingData details = (BookingData) this.data;
                bookingListener.onBookingSelected(details);
                return;
            case 9:
                ProductViewHolder productHolder = (ProductViewHolder) this.owner;
                Product product = (Product) this.data;
                productHolder.listener.onProductClicked(product);
                return;
            default:
                // Reached for every kind outside 0-9.
                BraroViaViewHolder serieHolder = (BraroViaViewHolder) this.owner;
                SerieEditorListener actions = (SerieEditorListener) this.data;
                BraroViaData serieData = serieHolder.serieData;
                // Without serie data the click does nothing.
                if (serieData != null) {
                    // The new serie uses the id from I0 of the details list and position size + 1,
                    // so with 3 details it gets position 4.
                    long idDetail = ew.t_2.I0(serieData.getMemberWorkoutDetails()).getIdDetail();
                    int nextPosition = serieData.getMemberWorkoutDetails().size() + 1;
                    // The timestamp is in UTC but carries no zone suffix, so the receiver must
                    // know it is UTC.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String formattedDate = simpleDateFormat.format(new Date());
                    actions.onSerieMoved(new BraroVia(formattedDate, 0, 0, 0, idDetail, 0.0d, 0.0d, null, nextPosition, 0, 0, null, 3814, null));
                    return;
                }
                return;
        }
    }
}
