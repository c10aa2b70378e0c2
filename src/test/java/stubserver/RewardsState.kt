package stubserver

import com.google.gson.JsonObject

/** The rewards tests' set-up of the stub server: a member's center runs the rewards programme. */
object RewardsState {
    /** The member's settings say the center rewards its members and offers the tutorial. */
    fun startProgramme(server: StubServer, idUser: Int) {
        val member = server.data.getAsJsonArray("members").map { it.asJsonObject }.first { it.get("idUser").asInt == idUser }
        val settings = member.getAsJsonObject("settings")
        val center = settings.getAsJsonObject("centerSettingAndPermission")
        if (!center.has("centerPermission")) center.add("centerPermission", JsonObject())
        center.getAsJsonObject("centerPermission").addProperty("isActiveRewardForMembers", true)
        if (!settings.has("rewardsAppSetting")) settings.add("rewardsAppSetting", JsonObject())
        settings.getAsJsonObject("rewardsAppSetting").addProperty("isActiveTutorial", true)
    }

    fun points(server: StubServer, idUser: Int): Int =
        server.data.getAsJsonArray("rewardAccounts").map { it.asJsonObject }.first { it.get("idUser").asInt == idUser }
            .get("points").asInt
}
