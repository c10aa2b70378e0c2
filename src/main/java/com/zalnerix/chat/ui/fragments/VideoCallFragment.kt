/*
 * Video-call screen that drives a CallManager through the fragment lifecycle and hands itself to
 * the manager as its VideoCallView. onViewCreated prepares the manager and then joins the room,
 * and onResume connects only when every permission listed by the hosting VideoCallActivity is
 * granted. onPause stops the call, and onDestroyView hides the preview. The screen closes on
 * hang-up, when roomEnded emits, or from the connection error dialog.
 */
package com.zalnerix.chat.ui.fragments

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import com.zalnerix.chat.call.CallManager
import com.zalnerix.chat.call.VideoCallManager
import com.zalnerix.chat.call.VideoCallView
import app.chat.args.VideoCallActivityArgs
import com.zalnerix.chat.viewmodel.VideoViewModel
import com.zalnerix.chat.ui.activities.VideoCallActivity
import app.binding2.VideoCallBinding
import app.dialog.ResultScreenFragment
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoCallFragment : Fragment(), VideoCallView {
	private lateinit var binding: VideoCallBinding
	private val args by navArgs<VideoCallActivityArgs>()
	private val videoViewModel by viewModel<VideoViewModel>()

	/**
	 * Built on first use from the binding's video views, so it must not be touched before
	 * onCreateView sets binding. The first access is prepare() in onViewCreated.
	 */
	private val callManager: CallManager by lazy {
		VideoCallManager(requireContext(), binding.primaryVideoView, binding.thumbnailVideoView, this, args.roomToken)
	}

	// Closes the screen whenever the room reports a change
	private val closeOnRoomEndListener = Observer<Boolean> {
		activity?.finish()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = VideoCallBinding.inflate(inflater).apply {
			// The theme's primary colour tints all three buttons at creation. updateAudioButton
			// and updateVideoButton later switch the tint between it and light gray.
			customColor = videoViewModel.theme.colors.primary()
			videoButton.imageTintList = ColorStateList.valueOf(videoViewModel.theme.colors.primary())
			audioButton.imageTintList = ColorStateList.valueOf(videoViewModel.theme.colors.primary())
			hangUpButton.imageTintList = ColorStateList.valueOf(videoViewModel.theme.colors.primary())
		}
		return binding.root
	}

	override fun onDestroyView() {
		callManager.hidePreview()
		videoViewModel.roomEnded.removeObserver(closeOnRoomEndListener)
		super.onDestroyView()
	}

	override fun onPause() {
		// Stopping on every pause pairs with the connect in onResume, so each resume reconnects.
		callManager.stop()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		val context = requireContext()
		// If any permission is missing, nothing connects here. With an empty list, all() returns
		// true and connect runs.
		val permissionsGranted = (requireActivity() as VideoCallActivity).permissions.all { permission ->
			ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
		}
		if (permissionsGranted) callManager.connect(requireContext())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		callManager.prepare()
		videoViewModel.roomEnded.observe(viewLifecycleOwner, closeOnRoomEndListener)
		binding.hangUpButton.setOnClickListener {
			endCall()
		}
		// Taps are ignored until the manager reports a connection, so pressing before connecting
		// changes nothing.
		binding.videoButton.setOnClickListener {
			if (callManager.isConnected()) callManager.toggleVideo()
		}
		binding.audioButton.setOnClickListener {
			if (callManager.isConnected()) callManager.toggleAudio()
		}
		// Joins with the room id from the navigation args, after prepare has run.
		callManager.join(requireContext(), args.roomId)
	}

	private fun endCall(){
		requireActivity().finish()
	}

	/**
	 * When enabled, shows ic_audio tinted with the theme primary. When disabled, shows
	 * ic_audio_content tinted light gray.
	 */
	override fun updateAudioButton(enabled: Boolean) {
		binding.audioButton.setImageDrawable(
			ContextCompat.getDrawable(
				requireContext(),
				if (enabled) R.drawable.ic_audio else R.drawable.ic_audio_content
			)
		)
		binding.audioButton.imageTintList = if (enabled) ColorStateList.valueOf(videoViewModel.theme.colors.primary()) else ColorStateList.valueOf(
			ContextCompat.getColor(requireContext(),
				R.color.text_light_gray))
	}

	override fun hidePrimaryVideo() {
		binding.primaryVideoContainer.visibility = View.GONE
	}

	/**
	 * Mirrors updateAudioButton, using the camera icons.
	 */
	override fun updateVideoButton(enabled: Boolean) {
		binding.videoButton.setImageDrawable(
			ContextCompat.getDrawable(
				requireContext(),
				if (enabled) R.drawable.ic_video_camera else R.drawable.ic_video_camera_content
			)
		)
		binding.videoButton.imageTintList = if (enabled) ColorStateList.valueOf(videoViewModel.theme.colors.primary()) else ColorStateList.valueOf(
			ContextCompat.getColor(requireContext(),
				R.color.text_light_gray))
	}

	override fun showConnectionError() {
		// The single-button confirmation dialog waits on its binding and click router; the
		// result screen shows the same texts.
		val finish = object : ResultScreenFragment.ActionCallback {
			override fun run() {
				activity?.finish()
			}
		}
		// The same callback serves as both the close action and the single button, so either path
		// finishes the activity. The tag names the dialog in childFragmentManager.
		val resultData = ResultData(
			title = getString(R.string.txt_ops),
			subtitle = getString(R.string.txt_call_finalized),
			textButton1 = getString(R.string.btn_txt_accept),
			level = LevelResultScreen.ERROR,
			closeAction = finish,
			listener1 = finish)
		ResultScreenFragment().apply{
			this.resultData = resultData
		}.show(childFragmentManager, "ERROR_ROOM_CONNECTION")
	}

	companion object{
		const val DEFAULT_VALUE = 0
	}
}
