package app.chat2

import android.content.Context
import api.ChatApi
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import data.Result
import extensions.getUrlBase

/**
 * The chat server's video rooms: the room a professional has opened for the member, joining it
 * (its access token) and turning the call down.
 */
class VideoCallRepository(
    private val context: Context,
    private val chatApi: ChatApi
) {
    private fun url(endpoint: String) = context.getUrlBase(R.string.url_base_chat) + endpoint

    /** The room waiting for the member, or null when no call is ringing. */
    suspend fun fetchRoomActive(): Result<RoomActive?> = try {
        val response = chatApi.getRoomActive(url(context.getString(R.string.endpoint_videocall_room_active))).await()
        Result.Success(if (response.code() == 204) null else response.body())
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Joins the room: the server answers with the token the call connects with. */
    suspend fun joinRoom(idRoom: String): Result<String> = try {
        val room = chatApi.joinRoom(url(context.getString(R.string.endpoint_videocall_join, idRoom))).await()
        Result.Success(room.token)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }

    /** Turns the call down, so the room stops ringing. */
    suspend fun hideVideoCall(idRoom: String): Result<Boolean> = try {
        chatApi.rejectRoom(url(context.getString(R.string.endpoint_videocall_reject, idRoom))).await()
        Result.Success(true)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
