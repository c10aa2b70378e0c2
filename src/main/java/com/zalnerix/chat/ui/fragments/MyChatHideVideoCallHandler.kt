/*
 * Collapses the chat's video-call card and asks the room view model to hide the call for the
 * active room. The string argument is never read.
 */
package com.zalnerix.chat.ui.fragments

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.viewModelScope
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.launch

class MyChatHideVideoCallHandler(
	private val fragment: MyChatFragment,
	private val active: RoomActive
) : (String) -> Unit {
	override fun invoke(it: String) {
		fragment.binding.card.let{ view ->
			if(view.visibility == View.VISIBLE){
				view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.anim_top_down))
				view.visibility = View.GONE
			}
		}
		val viewModel = fragment.roomViewModel
		val idRoom = active.idRoom
		// The hide request runs in viewModelScope, so it is not tied to the card's view.
		viewModel.viewModelScope.launch {
			viewModel.hideVideoCall(idRoom)
		}
	}
}
