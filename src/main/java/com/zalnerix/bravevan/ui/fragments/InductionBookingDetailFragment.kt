/*
 * Shows the slots for one booking action passed in through navigation arguments and starts the
 * request that fits it. On view creation it picks one load: a staff-assignment call when
 * idStaffAssignTask is set, a calendar-driven slot load for BOOK_APPOINTMENT, or a group-task
 * booking for anything else. The view model answers through two observed values. bookingData fills
 * the list through a fresh BookingDataAdapter whose taps go to BookingDetailActionListener, and
 * result opens a success or error dialog or steps back. The observers and the calendar listener
 * are built in init and read binding only when called, so they depend on onCreateView having run
 * first.
 */
package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.AppHelpers
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ui.adapters.BookingDataAdapter
import app.chat.listeners.ActionListener
import com.Zaltalin.TgApp.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import databinding.InductionBookingDetailBinding
import utils.DateUtils
import app.ui.navigation.InductionBookingDetailFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.ResultScreenFragment
import utils.dayLetters
import utils.getMonthNames
import app.bravevan.viewmodel.BookingDetailViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InductionBookingDetailFragment : Fragment() {
    lateinit var binding: InductionBookingDetailBinding
    private val bookingActionArgs: InductionBookingDetailFragmentArgs by navArgs()
    val viewModel: BookingDetailViewModel by viewModel()
    /**
     * These three are assigned in init below; their lambdas read binding and bookingAction only
     * when invoked, which is after onCreateView and onViewCreated have run.
     */
    private val calendarListener: ActionListener
    private val bookingDataObserver: Observer<ArrayList<BookingData>?>
    private val resultObserver: Observer<Boolean>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance, not again when only the view
        // is rebuilt.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskSchedule", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InductionBookingDetailBinding.inflate(layoutInflater).apply {
            // primaryColor is stored on the binding so bookingDataObserver can read it back when
            // it builds the adapter.
            primaryColor = viewModel.gymSettings.colors.getPrimaryColor()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The same observer objects are reused each time the view is rebuilt, so detaching them
        // here keeps a new view from finding them still attached from the old one.
        viewModel.bookingData.removeObserver(bookingDataObserver)
        viewModel.result.removeObserver(resultObserver)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            headerText.headerDoubleTextBinding.title.text =
                    getString(R.string.txt_come_on)
            headerText.headerDoubleTextBinding.subtitle.text =
                    bookingAction.name
            // A missing description hides the text view instead of leaving it empty.
            bookingAction.description?.let {
                text.text = it
            } ?: run {
                text.visibility = View.GONE
            }

            rvBookingDetailList.setHasFixedSize(true)
            rvBookingDetailList.layoutManager = LinearLayoutManager(context)
            includeToolbar.toolbarBinding.backButton.setOnClickListener {
                this@InductionBookingDetailFragment.activity?.onBackPressed()
            }

            // Attached before the load calls below, so their replies land in these observers.
            viewModel.bookingData.observe(viewLifecycleOwner, bookingDataObserver)
            viewModel.result.observe(viewLifecycleOwner, resultObserver)

            // A staff-assignment id takes priority over the action type: the calendar is hidden
            // and assignStaffAction gets the action's duration and that id.
            bookingAction.idStaffAssignTask?.let {
                timetableSelectorCalendarViewBooking.visibility = View.GONE
                viewModel.assignStaffAction(bookingAction.duration, it)
            } ?: run {
                when (bookingAction.type) {
                    BookingActionType.BOOK_APPOINTMENT -> {
                        context?.let { context ->
                            val arrayDay = ArrayList<String>()
                            arrayDay.addAll(dayLetters(context))
                            val arrayMonth = ArrayList<String>()
                            arrayMonth.addAll(getMonthNames(context))
                            // A preference of 7 is passed on as 2 and any other value as 1, e.g.
                            // firstWeekDay 3 gives 1.
                            val firstWeekDay = if (viewModel.gymSettings.getAppPreferences().firstWeekDay == 7) 2 else 1
                            timetableSelectorCalendarViewBooking.setCalendarWeekSelectorListener(calendarListener)
                            timetableSelectorCalendarViewBooking.setArrayLetterDays(arrayDay)
                            timetableSelectorCalendarViewBooking.setArrayMonthsName(arrayMonth)
                            // The selector opens on the week containing today, and its day taps
                            // reach calendarListener.
                            timetableSelectorCalendarViewBooking.showWeekOf(Calendar.getInstance().time, firstWeekDay)
                        }

                        textInfoBookingDate.text = getString(R.string.txt_booking_date_msg)
                        // Current time as a UTC timestamp
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        // This first load uses the current instant; later loads use the day string
                        // the calendar reports through calendarListener.
                        viewModel.loadBookingsCalendarAction(bookingAction.idTask ?: 0, simpleDateFormat.format(Date()))


                    }
                    else -> {
                        // Any type other than BOOK_APPOINTMENT lands here when there is no
                        // staff-assignment id, CANCEL_APPOINTMENT included; missing ids are sent
                        // as 0.
                        timetableSelectorCalendarViewBooking.visibility = View.GONE

                        viewModel.bookGroupTaskAction(
                            bookingAction.duration,
                            bookingAction.idMemberGroupTask ?: 0,
                            bookingAction.idTask ?: 0
                        )
                    }
                }
            }
        }
    }



    /**
     * Read from the navigation arguments on each access, with no backing field, so the init
     * lambdas can use it without it being set up first.
     */
    val bookingAction get() = bookingActionArgs.bookingAction


    /**
     * Kotlin requires the vals declared above without initializers to be assigned here, during
     * construction.
     */
    init {

        resultObserver = Observer {
            // A true result takes the success branch and false the failure branch; only
            // BOOK_APPOINTMENT shows a dialog, while every other type leaves the screen in both
            // cases.
            if (it) {
                when (bookingAction.type) {
                    BookingActionType.BOOK_APPOINTMENT -> {
                        ResultData().apply {
                            title = getString(R.string.txt_congratulations)
                            subtitle = getString(R.string.txt_booking_completed)
                            text1 = getString(R.string.txt_booking_completed_msg)
                            text2 = getString(R.string.txt_booking_add_diary)
                            type = TypeResultScreen.DOUBLE_TEXT
                            level = LevelResultScreen.SUCCESS
                            // One listener serves as both the button and the close action, so
                            // either way the event is logged and the screen is left.
                            val listener = ScheduleMeetingConfirmListener(this@InductionBookingDetailFragment)
                            listener1 = listener
                            closeAction = listener
                        }.also {
                            ResultScreenFragment().apply { resultData = it }
                                .show(parentFragmentManager, "")
                        }
                    }
                    else -> {
                        activity?.onBackPressed()
                    }
                }
            } else {
                when (bookingAction.type) {
                    BookingActionType.BOOK_APPOINTMENT -> {
                        ResultData().apply {
                            title = getString(R.string.txt_ops)
                            subtitle = getString(R.string.txt_something_didnt_go_well)
                            text1 = getString(R.string.txt_cant_reservation)
                            text2 = getString(R.string.txt_cant_reservation_message)
                            type = TypeResultScreen.DOUBLE_TEXT
                            // The error dialog carries no callback, so the user stays on this
                            // screen and can pick another slot.
                            level = LevelResultScreen.ERROR
                        }.also {
                            ResultScreenFragment().apply { resultData = it }
                                .show(parentFragmentManager, "")
                        }

                    }
                    else -> {
                        activity?.onBackPressed()
                    }
                }
            }
        }
        calendarListener = object : ActionListener {
            // A tapped day hides the list and the no-results text and reloads slots for that day;
            // the spinner stays until bookingDataObserver runs.
            override fun onDaySelected(date: String) {
                with(binding) {
                    rvBookingDetailList.visibility = View.GONE
                    textNoResults.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    viewModel.loadBookingsCalendarAction(
                        bookingAction.idTask ?: 0,
                        date
                    )
                }
            }
        }


        bookingDataObserver = Observer {
            // The spinner is hidden on every reply, null included; a null list shows a generic
            // error toast.
            binding.progressBar.visibility = View.GONE
            it?.let {
                with(binding) {
                        // For a cancellation the info text names the date of the first slot,
                        // formatted in the gym's IANA zone.
                        if (bookingAction.type == BookingActionType.CANCEL_APPOINTMENT && it.isNotEmpty()) {
                            textInfoBookingDate.text = getString(R.string.txt_booking_asigned_msg, DateUtils.formatDate(it[0].date, getString(R.string.txt_format_date_2), viewModel.gymSettings.getGymData().zoneIana, getMonthNames(requireContext())))
                        }
                    // A new adapter is built on every update, and each slot tap reaches
                    // BookingDetailActionListener with this fragment.
                    val adapter = BookingDataAdapter(
                            it,
                            bookingAction,
                            BookingDetailActionListener(this@InductionBookingDetailFragment),
                            primaryColor,
                            viewModel.gymSettings.colors.getSecondaryColor()
                    )
                        rvBookingDetailList.adapter = adapter
                        // An empty list shows the no-results text; a non-empty one is animated in
                        // through slideIn.
                        if (it.isEmpty()) {
                            textNoResults.visibility = View.VISIBLE
                        } else {
                            AppHelpers.slideIn(rvBookingDetailList)
                        }
                    }
            } ?: run {
                Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            }
        }

    }
}
