/*
 * Shows a group video call screen and forwards its lifecycle to a view model. onCreate prepares
 * the view model, onCreateView builds the binding, and onViewCreated registers four LiveData
 * observers, wires the buttons and then connects to the room named in the navigation arguments.
 * From then on the screen only reacts to the view model's streams. Remote track actions move a
 * participant's first video track on or off the main remote surface, and layout actions switch
 * between the single, double and grid containers. UI events handle errors, mirroring, button state
 * and participant changes, and local track actions move the camera track between three surfaces.
 */
package com.zalnerix.chat.ui.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.VideoCallFragmentArgs
import com.Zaltalin.TgApp.R
import com.twilio.video.RemoteParticipant
import databinding.FragmentVideoCallGroupBinding
import app.dialog.DialogConfirmationDataSingleButton
import app.dialog.DialogConfirmationSingleButtonFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.VideoParticipantsAdapter
import viewmodel.VideoCallViewModel

class VideoCallGroupFragment : Fragment() {
    /**
     * The old participant's first track is removed from the main surface before the new one is
     * added, so the main surface is not fed by both. Either side may be null, and a null side is
     * skipped.
     */
    private val remoteTrackObserver = Observer<VideoCallViewModel.RemoteTrackAction> { action ->
        when (action) {
            is VideoCallViewModel.RemoteTrackAction.Added -> {
                action.oldParticipant?.let { participant ->
                    participant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.removeSink(binding.remoteVideoMain)
                }
                action.newParticipant?.let { participant ->
                    participant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.addSink(binding.remoteVideoMain)
                }
                // A null new participant means nobody to show. For example, when the last remote
                // leaves with oldParticipant set and newParticipant null, the old track is
                // detached and the waiting overlay appears.
                if (action.newParticipant == null) {
                    binding.layoutWaitingParticipants.visibility = View.VISIBLE
                } else {
                    binding.layoutWaitingParticipants.visibility = View.GONE
                }
            }
            is VideoCallViewModel.RemoteTrackAction.Removed -> {
                val participant = action.participant
                // Any exception from removeSink is swallowed, so removing a track that is gone or
                // was never attached leaves the screen unchanged.
                try {
                    participant.remoteVideoTracks
                        .firstOrNull()?.remoteVideoTrack?.removeSink(binding.remoteVideoMain)
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * SINGLE only swaps the two top-level layouts and leaves the double and grid containers as
     * they were. DOUBLE and TRIPLE_OR_MORE first call clearGrid, so a later grid-mode
     * ParticipantsChanged builds a fresh list.
     */
    private val layoutObserver = Observer<VideoCallViewModel.LayoutAction> { action ->
        when (action.state) {
            VideoCallViewModel.LayoutState.SINGLE -> {
                binding.layoutGroupCall.visibility = View.GONE
                binding.layoutSingleCall.visibility = View.VISIBLE
            }
            VideoCallViewModel.LayoutState.DOUBLE -> {
                clearGrid()
                binding.containerGridCall.visibility = View.GONE
                binding.layoutSingleCall.visibility = View.GONE
                binding.layoutGroupCall.visibility = View.VISIBLE
                binding.containerDoubleCall.visibility = View.VISIBLE
            }
            VideoCallViewModel.LayoutState.TRIPLE_OR_MORE -> {
                clearGrid()
                binding.layoutSingleCall.visibility = View.GONE
                binding.containerDoubleCall.visibility = View.GONE
                binding.layoutGroupCall.visibility = View.VISIBLE
                binding.containerGridCall.visibility = View.VISIBLE
            }
        }
    }

    private fun clearGrid() {
        // Nulling the field together with the RecyclerView's adapter and layout manager lets the
        // ParticipantsChanged branch see adapter == null and rebuild both. The list stays hidden
        // until that branch shows it again.
        adapter = null
        binding.recyclerParticipants.adapter = null
        binding.recyclerParticipants.layoutManager = null
        binding.recyclerParticipants.visibility = View.GONE
    }

    private val uiEventObserver = Observer<VideoCallViewModel.UiEvent> { event ->
        when {
            event is VideoCallViewModel.UiEvent.ShowRoomError -> {
                val dialog = DialogConfirmationSingleButtonFragment()
                // The single button finishes the host activity, which ends the call screen. The
                // tag identifies this dialog in the parent fragment manager.
                dialog.config = DialogConfirmationDataSingleButton(
                        getString(R.string.txt_ops),
                        getString(R.string.txt_call_finalized),
                        getString(R.string.btn_txt_accept),
                        {
                            requireActivity().finish()
                        },
                        viewModel.theme.palette.primaryColor()
                )
                dialog.show(parentFragmentManager, "ERROR_ROOM_CONNECTION")
            }
            event is VideoCallViewModel.UiEvent.MirrorLocalVideo -> {
                // Hides the local placeholder and mirrors the main local surface horizontally.
                binding.localVideoPlaceholder.visibility = View.GONE
                binding.localVideoMain.mirror = true
            }
            event is VideoCallViewModel.UiEvent.CameraToggle -> {
                // Enabled pairs the plain camera icon with the theme primary tint, and disabled
                // pairs the other drawable with light gray. The microphone branch below follows
                // the same pattern.
                val iconId = if(event.enabled){
                    R.drawable.ic_video_camera
                } else {
                    R.drawable.ic_video_camera_content
                }
                val icon = ContextCompat.getDrawable(requireContext(), iconId)
                binding.buttonCamera.setImageDrawable(icon)
                val tint = if (event.enabled) {
                    ColorStateList.valueOf(viewModel.theme.palette.primaryColor())
                } else {
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.text_light_gray))
                }
                binding.buttonCamera.imageTintList = tint
            }
            event is VideoCallViewModel.UiEvent.MicToggle -> {
                // Same icon-and-tint choice as the camera branch, applied to the microphone
                // button.
                val iconId = if (event.enabled) {
                    R.drawable.ic_audio
                } else {
                    R.drawable.ic_audio_content
                }
                val icon = ContextCompat.getDrawable(requireContext(), iconId)
                binding.buttonMicrophone.setImageDrawable(icon)
                val tint = if (event.enabled) {
                    ColorStateList.valueOf(viewModel.theme.palette.primaryColor())
                } else {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_light_gray
                        )
                    )
                }
                binding.buttonMicrophone.imageTintList = tint
            }
            event is VideoCallViewModel.UiEvent.ParticipantsChanged -> {
                // Which branch runs depends on the participant count and grid mode. Two
                // participants hide the grid container and use the first and second surfaces.
                // Three in GRID_OF_FOUR_PARTICIPANT mode show the grid container and also the
                // third surface. Three or more in TWO_OR_MORE_THAN_FOUR mode use the horizontal
                // list, and an empty list clears it. Other cases, such as one participant, change
                // nothing here. In each branch, removed participants are detached before the
                // current list is attached.
                if (event.participants.size == 2) {
                    binding.containerGridCall.visibility = View.GONE
                    detachParticipantTracks(event.removed)
                    attachParticipantTracks(event.participants)
                } else if (event.participants.size == 3 && event.gridMode == VideoCallViewModel.GridMode.GRID_OF_FOUR_PARTICIPANT) {
                    binding.containerGridCall.visibility = View.VISIBLE
                    detachParticipantTracks(event.removed)
                    attachParticipantTracks(event.participants)
                } else if (event.participants.size >= 3 && event.gridMode == VideoCallViewModel.GridMode.TWO_OR_MORE_THAN_FOUR) {
                    binding.layoutWaitingParticipants.visibility = View.GONE
                    detachParticipantTracks(event.removed)
                    val addedParticipants = event.participants
                    // When a list already exists, its contents are replaced 200 ms later on the
                    // main looper. The posted block works on the adapter captured here, not on
                    // whatever the field holds when it runs.
                    adapter?.let { adp ->
                        Handler(Looper.getMainLooper()).postDelayed({
                            adp.participants.apply {
                                clear()
                                addAll(addedParticipants)
                            }
                            adp.notifyDataSetChanged()
                        }, 200)

                    }
                    // This path runs on first use or after clearGrid. It builds a horizontal
                    // layout manager and an adapter seeded with the event's list and the theme's
                    // primary and accent colors. Because adapter was null above, no delayed
                    // refresh is posted in this case.
                    if (adapter == null) {
                        binding.recyclerParticipants.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        adapter = VideoParticipantsAdapter(
                            event.participants,
                            viewModel.theme.palette.primaryColor(),
                            viewModel.theme.palette.accentColor()
                        )
                        binding.recyclerParticipants.adapter = adapter
                    }
                    binding.recyclerParticipants.visibility = View.VISIBLE
                } else if (event.participants.isEmpty()) {
                    clearGrid()
                }
            }
        }
    }

    /**
     * Each target first removes the local track from other surfaces, swallowing any removeSink
     * exception, then adds it to exactly one surface. MAIN_SURFACE clears only the main and grid
     * surfaces, while the other two targets clear all three.
     */
    private val localTrackObserver = Observer<VideoCallViewModel.LocalTrackAction> { action ->
        val track = action.track
        when (action.target) {
            VideoCallViewModel.LocalSurface.MAIN_SURFACE -> {
                try {
                    track.removeSink(binding.localVideoMain)
                    track.removeSink(binding.localVideoGrid)
                } catch (e:Exception){}
                track.addSink(binding.localVideoMain)
            }
            VideoCallViewModel.LocalSurface.DOUBLE_SURFACE -> {
                try {
                    track.removeSink(binding.localVideoGrid)
                    track.removeSink(binding.localVideoDouble)
                    track.removeSink(binding.localVideoMain)
                } catch (e:Exception){}
                track.addSink(binding.localVideoDouble)
            }
            VideoCallViewModel.LocalSurface.ATTACHED_PARTICIPANT -> {
                try {
                    track.removeSink(binding.localVideoGrid)
                    track.removeSink(binding.localVideoDouble)
                    track.removeSink(binding.localVideoMain)
                } catch (e:Exception){}
                track.addSink(binding.localVideoGrid)
            }
        }
    }

    /**
     * Assigned in onCreateView. Every observer reads it, and they are registered only in
     * onViewCreated, so the binding is set before any of them can run.
     */
    private lateinit var binding: FragmentVideoCallGroupBinding

    private val viewModel: VideoCallViewModel by viewModel()

    private val args: VideoCallFragmentArgs by navArgs()

    /**
     * A null value means the horizontal participant list is not built. clearGrid resets it to
     * null.
     */
    private var adapter: VideoParticipantsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists. onDestroy pairs it with
        // release.
        viewModel.prepare()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The primary color is also handed to the layout's binding variable.
        binding = FragmentVideoCallGroupBinding.inflate(inflater).apply {
            theme = viewModel.theme.palette.primaryColor()
        }
        return binding.root
    }

    override fun onDestroy() {
        // The view model is released before the observers are detached.
        viewModel.release()
        viewModel.uiEvent.removeObserver(uiEventObserver)
        viewModel.layoutAction.removeObserver(layoutObserver)
        viewModel.remoteTrackAction.removeObserver(remoteTrackObserver)
        viewModel.localTrackAction.removeObserver(localTrackObserver)
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Pauses the call whenever the fragment leaves the foreground.
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        // The context is passed again on every resume.
        viewModel.resume(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are bound to the view's lifecycle, so events arrive only while the
        // binding's views exist. A recreated view registers them again on its new owner.
        viewModel.uiEvent.observe(viewLifecycleOwner, uiEventObserver)
        viewModel.layoutAction.observe(viewLifecycleOwner, layoutObserver)
        viewModel.remoteTrackAction.observe(viewLifecycleOwner, remoteTrackObserver)
        viewModel.localTrackAction.observe(viewLifecycleOwner, localTrackObserver)

        binding.buttonCamera.imageTintList = ColorStateList.valueOf(viewModel.theme.palette.primaryColor())

        binding.buttonMicrophone.imageTintList = ColorStateList.valueOf(viewModel.theme.palette.primaryColor())

        binding.buttonHangUp.imageTintList = ColorStateList.valueOf(viewModel.theme.palette.primaryColor())

        binding.buttonMicrophone.setOnClickListener{
            viewModel.toggleMic()
        }

        binding.buttonCamera.setOnClickListener{
            viewModel.toggleCamera()
        }

        binding.buttonHangUp.setOnClickListener {
            requireActivity().finish()
        }

        // The connection is started last, after observers and click listeners exist, so the events
        // it triggers have handlers. It runs each time the view is created.
        viewModel.connect(requireContext(), args.roomName)
    }

    // Binds the first video track of up to three participants to the grid surfaces
    private fun attachParticipantTracks(participants: List<RemoteParticipant>) {
        // Indices past 2 are ignored, and a participant without a first track or with a null
        // remoteVideoTrack adds no sink. Index 2 still shows the third container even when its
        // track is missing.
        participants.forEachIndexed { index, element ->
            when (index) {
                0 -> {
                    element.remoteVideoTracks
                        .firstOrNull()?.run {
                            remoteVideoTrack?.addSink(binding.remoteVideoFirst)
                        }
                }
                1 -> {
                    element.remoteVideoTracks
                        .firstOrNull()?.run {
                            remoteVideoTrack?.addSink(binding.remoteVideoSecond)
                        }
                }
                2 -> {
                    element.remoteVideoTracks
                        .firstOrNull()?.run {
                            remoteVideoTrack?.addSink(binding.remoteVideoThird)
                        }
                    binding.containerThirdParticipant.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Mirrors attachParticipantTracks. A participant is detached from every grid surface, since its
     * index in this list need not match its surface, and index 2 hides containerThirdParticipant.
     */
    private fun detachParticipantTracks(participants: List<RemoteParticipant>) {
        // The removed list's indices are not the surfaces' indices. For example, a single removed
        // participant that sat on the second surface has index 0 here.
        participants.forEachIndexed { index, element ->
            element.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.run {
                removeSink(binding.remoteVideoFirst)
                removeSink(binding.remoteVideoSecond)
                removeSink(binding.remoteVideoThird)
            }
            when (index) {
                0 -> {
                    element.remoteVideoTracks
                        .firstOrNull()?.run {
                            remoteVideoTrack?.removeSink(binding.remoteVideoFirst)
                        }
                }
                1 -> {
                    element.remoteVideoTracks
                        .firstOrNull()?.run {
                            remoteVideoTrack?.removeSink(binding.remoteVideoSecond)
                        }
                }
                2 -> {
                    element.remoteVideoTracks
                        .firstOrNull()?.run {
                            remoteVideoTrack?.removeSink(binding.remoteVideoThird)
                        }
                    // The third container is hidden whenever the removed list has at least three
                    // entries, whether or not that entry had a track.
                    binding.containerThirdParticipant.visibility = View.GONE
                }
            }
        }
    }
}
