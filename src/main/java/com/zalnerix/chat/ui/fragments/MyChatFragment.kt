/*
 * Runs the chat list screen by turning the LiveData of a legacy view model into list rows, loading
 * and refresh state, and a card that slides in with a video call component for the active room.
 * Every observer uses the binding set in onCreateView. The observers are property initializers, so
 * they already exist when onViewCreated subscribes them to the view lifecycle. A receiver for the
 * new-messages action is registered in onViewCreated and unregistered in onDestroyView.
 */
package com.zalnerix.chat.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.callbacks.Navigable
import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.AddElementButton
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import app.binding2.MyChatBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import chat.viewmodel.MyChatViewModel
import chat.legacy.LegacyMyChatViewModel
import chat.viewmodel.EditFormKt
import chat.legacy.MyChatAdapter
import chat.legacy.initData
import app.chat.navigation.ChatActionHandler
import com.zalnerix.chat.ui.components.VideoCallComponent

class MyChatFragment : Fragment(), Navigable,
    AddElementButton.OnAddClickListener {

    companion object {
        /**
         * The receiver's check and the IntentFilter both use this action, so only broadcasts with
         * exactly this action reach the receiver body.
         */
        private const val NOTIFY_HAS_NEW_MESSAGES = "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"
    }

    private val chatViewModel: LegacyMyChatViewModel by viewModel()

    private val chatScreenViewModel: MyChatViewModel by viewModel()

    val roomViewModel: EditFormKt by viewModel()

    lateinit var navController: NavController
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MyChatBinding

    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == NOTIFY_HAS_NEW_MESSAGES) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        MyChatBinding.inflate(layoutInflater).apply {
            binding = this
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // Paired with the unregister in onDestroyView, so each view lifecycle holds one
        // registration.
        context?.registerReceiver(
            messageReceiver,
            IntentFilter(NOTIFY_HAS_NEW_MESSAGES)
        )
        chatViewModel.messages.observe(viewLifecycleOwner, messagesObserver)
        chatViewModel.newMessages.observe(viewLifecycleOwner, newMessagesObserver)
        chatViewModel.videoCallAvailable.observe(viewLifecycleOwner, videoCallObserver)
        chatViewModel.roomUpdated.observe(viewLifecycleOwner, roomObserver)
        chatViewModel.activeRoom.observe(viewLifecycleOwner, openRoomObserver)
        chatViewModel.oneToOneRoom.observe(viewLifecycleOwner, oneToOneObserver)
        binding.swipeLayout.setOnRefreshListener { chatViewModel.initData() }
        // Each emission builds a new adapter over the new rooms instead of updating the current
        // one.
        chatViewModel.rooms.observe(viewLifecycleOwner) {
            binding.recyclerView.adapter = MyChatAdapter(it, ChatActionHandler(requireContext(), chatScreenViewModel))
        }
    }


    override fun onDestroyView() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on the register call in onViewCreated having run.
        context?.unregisterReceiver(messageReceiver)
        chatViewModel.onDestroyView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        chatViewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the chats reload each time the fragment returns to the
        // foreground.
        chatViewModel.loadChats()
    }

    /**
     * Navigates to the QR destination only while the current destination is main_chat; anywhere
     * else the call does nothing.
     */
    override fun onBack() {
        navController.currentDestination
            ?.takeIf { it.id == R.id.main_chat }
            ?.let { navController.navigate(R.id.nav_to_qr, null) }
    }

    /**
     * Same main_chat guard, leading to settings.
     */
    override fun onRefresh() {
        navController.currentDestination
            ?.takeIf { it.id == R.id.main_chat }
            ?.let { navController.navigate(R.id.nav_to_settings, null) }
    }

    /**
     * Same main_chat guard, leading to the wallet.
     */
    override fun onClose() {
        navController.currentDestination
            ?.takeIf { it.id == R.id.main_chat }
            ?.let { navController.navigate(R.id.nav_to_wallet, null) }
    }

    override fun onAddClick() {
        // Passes the ids of every contact to newChat; with no contacts the list is empty.
        val contactIds = chatViewModel.contacts.map { it.idUser }
        chatViewModel.newChat(contactIds)
    }

    /**
     * Keeps the card in step with the active room. Example: the card shows room A and room B
     * arrives, so the card slides down and hides at once, and 500 ms later it is configured for B
     * and slides back up. If A arrives again, the card stays visible and is only reconfigured. A
     * null room just hides the card.
     */
    val openRoomObserver = Observer { chakActive: RoomActive? ->
        if (chakActive != null) {

            val idRoom = chakActive.idRoom
            if (binding.videoCall.idRoom != idRoom) {

                if (binding.card.visibility == VISIBLE) {
                    binding.card.apply {
                        startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.anim_top_down
                            )
                        )
                        visibility = GONE
                    }
                }
            }
            try {
                // Runs 500 ms later on the main thread; the posted call does nothing if the
                // view goes away first.
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        if (!isAdded || view == null) return@postDelayed
                        binding.videoCall.setConfigComponent(VideoCallComponent.VideoCallComponentConfig(chakActive.completeName, chakActive.urlPhoto, idRoom,
                            MyChatJoinRoomHandler(this, chakActive), MyChatHideVideoCallHandler(this, chakActive)))
                        // Only a hidden card animates up, so reconfiguring a visible card shows no
                        // animation.
                        if (binding.card.visibility == GONE) {
                            binding.card.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_top_up))
                            binding.card.visibility = VISIBLE
                        }
                    }, 500)
            } catch (e: Exception) {
                Unit
            }
        } else {
            if (binding.card.visibility == VISIBLE) {
                binding.card.apply {
                    startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_top_down
                        )
                    )
                    visibility = GONE
                }
            }
        }
    }
    /**
     * Ends loading and refresh state, then has the view model refresh the rooms.
     */
    val roomObserver = Observer { success: Boolean ->

        binding.loadingFrame.visibility = GONE

        binding.swipeLayout.isRefreshing = false
        chatViewModel.refreshRooms()
    }
    /**
     * Same steps as newMessagesObserver: clears loading and refresh state and hands the list to
     * updateRooms.
     */
    val messagesObserver = Observer { messages: List<*> ->

        binding.loadingFrame.apply { visibility = GONE}
        binding.swipeLayout.isRefreshing = false
        chatViewModel.updateRooms(messages)

    }
    /**
     * The pair holds the room id first and the room token second. A null or blank token shows a
     * generic error. Otherwise the first value must be non-null, because !! throws
     * NullPointerException on null.
     */
    val oneToOneObserver = Observer { data: Pair<String?, String?> ->

        if (binding.card.visibility == VISIBLE) {
            binding.card.apply {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_top_down))
                visibility = GONE
            }
        }
        if (data.second.isNullOrBlank()) {
            Toast.makeText(requireContext(),R.string.txt_generic_error_message,Toast.LENGTH_SHORT).show()
        } else {
            val roomId = data.first!!
            // Navigates only when the current destination defines the video call action; otherwise
            // nothing happens.
            navController.currentDestination
                ?.getAction(R.id.action_to_video_call_activity)
                ?.let {
                    val bundle = Bundle().apply {
                        putBoolean("isOneToOne",true)
                        putString("roomToken", data.second)
                        putString("roomId", roomId)
                    }
                    navController.navigate(R.id.action_to_video_call_activity, bundle)
                }
        }
    }
    val videoCallObserver = Observer { it: Boolean ->

    }
    /**
     * Feeds new messages into the rooms in the same way as messagesObserver.
     */
    val newMessagesObserver = Observer { hasNewMessages: List<*> ->
        binding.loadingFrame.apply { visibility = GONE }
        binding.swipeLayout.isRefreshing = false
        chatViewModel.updateRooms(hasNewMessages)
    }
}
