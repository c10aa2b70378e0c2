/*
 * Drives the poll, chat, public-profile and chat-token repositories and the chat list's view model
 * directly against a stub server, with no screen involved. setUp gives each test its own server
 * and a login made by a real request. It writes that token and user id straight into the login
 * preferences, so every repository built later reads them as a logged-in session. Each repository
 * takes its network dependency from Koin, so every call below is a real request to the stub.
 * Several tests change server state and then read it back.
 */
package app.chat2

import app.customapp.CustomAppRepository
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.icebreaker.IcebreakerRepository
import app.polls.repo.PollsRepository
import app.repository.CentersRepository
import app.repository.ConversationActiveRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import chat.viewmodel.MyChatViewModel
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.icebreaker.IcebreakerDto
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import preferences.CenterPreferences
import preferences.ChatPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.SettingsPreferences
import stubserver.StubServer

/**
 * Polls, the chat list and the public profile as the app's repositories and the chat list's view
 * model run them against the stub server, logged in as the seed's first member.
 */
@RunWith(RobolectricTestRunner::class)
class DiaryDataTest {

    /**
     * Set anew in every setUp and handed to AppHost.stop by reference in tearDown, so each test
     * has its own server.
     */
    private lateinit var server: StubServer
    /**
     * A getter rather than a stored value, so each use reads the application context of the
     * current Robolectric run.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Started before the login below, which needs the server to answer.
        server = AppHost.startServer()
        AppHost.online()
        // A real login request against the stub; the token it returns is the one stored next.
        val token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        val prefs = LoginPreferences(context)
        // commit writes before returning, unlike apply, so any repository built later in the test
        // already sees the token and user id 101.
        prefs.sharedPreferences.edit().putString(prefs.tokenKey, token).putInt(prefs.userIdKey, 101).commit()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Builds a new repository on each call; tests that need several requests keep one instance.
     */
    private fun polls() = PollsRepository(context, getKoin().get(), SettingsPreferences(context))

    @Test
    fun answeredAndSkippedPollsLeaveTheActiveList() = runBlocking {
        val repository = polls()
        // If the call fails, this cast throws and the test fails with that exception rather than
        // an assertion message.
        val active = (repository.searchPollActive() as Result.Success).value
        // Ids are compared as an ordered list, so the order in which the server returns the active
        // polls is checked too.
        assertEquals(listOf("poll-1", "poll-2", "poll-3"), active.map { it.idPoll })
        // Index 1 is poll-2, and its staff names are compared in order.
        assertEquals(listOf("Marta", "Luis"), active[1].staffAvailable.map { it.name })

        // A poll sent with no answer is refused and stays pending.
        assertTrue(repository.answerPoll(ParamsAnswerPoll(idPoll = "poll-1", answers = arrayListOf())) is Result.Failure)
        // One question and answer pair with type 3, passed as given; the server accepts this where
        // the empty list above was refused.
        val answer = ParamsAnswerPoll(idPoll = "poll-1", type = 3, answers = arrayListOf(QuestionAndAnswer(idAnswer = "a-3", idQuestion = "q-1")))
        assertTrue(repository.answerPoll(answer) is Result.Success)
        assertTrue(repository.skipPoll("poll-2") is Result.Success)
        // After answering poll-1 and skipping poll-2, only poll-3 is left, so both calls changed
        // the server's state.
        assertEquals(listOf("poll-3"), (repository.searchPollActive() as Result.Success).value.map { it.idPoll })
        // The same poll can't be answered twice.
        assertTrue(repository.answerPoll(answer) is Result.Failure)
    }

    @Test
    fun optingOutOfPollsHidesThem() = runBlocking {
        val repository = polls()
        // Turning polls off is itself a server call, and it must succeed before the active list is
        // read.
        assertTrue(repository.changeWantPolls(false) is Result.Success)
        // With the preference off, the active list comes back empty rather than as a failure.
        assertEquals(0, (repository.searchPollActive() as Result.Success).value.size)
        // Its result is not checked; the count of 3 below shows all three polls return, since this
        // test answered none.
        repository.changeWantPolls(true)
        assertEquals(3, (repository.searchPollActive() as Result.Success).value.size)
    }

    @Test
    fun chatListLoadsFiltersAndReadsConversations() = runBlocking {
        // The chat repository and the view model each get their own LoginRepository from
        // loginRepository(), both reading the same stored login.
        val chatRepository = ChatRepository(context, getKoin().get(), loginRepository())
        val conversations = ConversationActiveRepository(context, getKoin().get())
        val viewModel = MyChatViewModel(
            SettingsRepository(context, getKoin().get(), SettingsPreferences(context), CustomAppRepository(context, getKoin().get())),
            ChatPreferences(context),
            chatRepository,
            conversations,
            loginRepository(),
            CentersRepository(context, CenterPreferences(context), LoginPreferences(context))
        )
        // initData is called inside runBlocking, and the state read right after is expected to
        // hold both lists already.
        viewModel.initData()
        val state = viewModel.uiState.value
        assertEquals(listOf("Marta Gil", "Sara Pons"), state.conversationList.map { it.name })
        // The category with no staff is left out.
        assertEquals(listOf("Trainers", "Nutritionists"), state.professionalList.map { it.name })

        // A lower-case query matches a capitalised name here, so the filter does not depend on
        // case.
        viewModel.filterConversations("sara")
        assertEquals(listOf("Sara Pons"), viewModel.uiState.value.conversationList.map { it.name })

        // One unread message waits in Marta's conversation until its messages are read.
        assertTrue(conversations())
        // Reading the messages is what clears the unread mark: the check before this call is true
        // and the one after it is false.
        val newest = (chatRepository.getLastMessagesOfConversation("dlg-1", null, null) as Result.Success).value
        // takeLast(1) checks only the newest message, the last element of the returned list.
        assertEquals(listOf("Sure, Friday at 18:00 works."), newest.messages.takeLast(1).map { it.message })
        assertFalse(conversations())
        // An unknown conversation is a failure, not a throw.
        assertTrue(chatRepository.getLastMessagesOfConversation("dlg-9", 2, null) is Result.Failure)
    }

    @Test
    fun publicProfileRefusesABlankNameAndKeepsAGoodOne() = runBlocking {
        val repository = IcebreakerRepository(context, getKoin().get())
        // A name made of one space is refused, and the cast fails the test if it was accepted.
        val refused = repository.updateIcebreaker(IcebreakerDto(publicName = " ")) as Result.Failure
        // The failure must carry an ErrorData with code 1401; the cast fails the test if the error
        // has another type.
        assertEquals(1401, (refused.error as ErrorData).code)
        assertTrue(repository.updateIcebreaker(IcebreakerDto(publicName = "ana_r", showMyPublicProfile = true)) is Result.Success)
        // Read back from the server, so the accepted update was stored and not just acknowledged.
        val saved = (repository.getIcebreakerData() as Result.Success).value
        assertEquals("ana_r", saved.publicName)
        assertTrue(saved.showMyPublicProfile)
        // Only checked to succeed.
        assertTrue(repository.configLater() is Result.Success)
    }

    @Test
    fun chatTokenOnlyForALoggedInMember() = runBlocking {
        // A new instance is built for each call, and each reads the stored login as it stands at
        // that moment.
        assertTrue(ChatAuthRepository(context, getKoin().get()).getChatAuth() is Result.Success)
        val prefs = LoginPreferences(context)
        // Removing only the token, while user id 101 stays, is enough for the chat token request
        // to fail.
        prefs.sharedPreferences.edit().remove(prefs.tokenKey).commit()
        assertTrue(ChatAuthRepository(context, getKoin().get()).getChatAuth() is Result.Failure)
    }

    /**
     * Builds a new LoginRepository on each call from new preference objects over the same stored
     * data.
     */
    private fun loginRepository() = LoginRepository(
        context, getKoin().get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context)
    )
}
