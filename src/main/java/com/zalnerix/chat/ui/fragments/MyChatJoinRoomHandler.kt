/*
 * Joins the active room through the room view model, in its own coroutine scope, when invoked. The
 * string argument is not read, and idRoom is read at call time.
 */
package com.zalnerix.chat.ui.fragments

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.launch

class MyChatJoinRoomHandler(
	private val fragment: MyChatFragment,
	private val active: RoomActive
) : (String) -> Unit {
	override fun invoke(it: String) {
		val viewModel = fragment.roomViewModel
		val idRoom = active.idRoom
		viewModel.viewModelScope.launch {
			viewModel.joinRoom(idRoom)
		}
	}
}
