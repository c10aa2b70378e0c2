package app.dialogs

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.diary.legacy.AdsViewModel
import app.dialog.CommercialAdDialog
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.ads.AdsData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.AdsPreferences
import stubserver.StubServer

/**
 * The server's ad as the diary shows it at its start (MainDiaryFragment's way): AdsViewModel from
 * the app's Koin asks the stub server for the center's ad, and CommercialAdDialog shows it once.
 */
@RunWith(RobolectricTestRunner::class)
class ServerAdDialogTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // No ad counts as seen yet.
        AdsPreferences(ApplicationProvider.getApplicationContext()).sharedPreferences.edit().clear().commit()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /** Loads the ad as the diary does and returns what adsLiveData gave (null: nothing to show). */
    private fun loadAd(activity: AppCompatActivity, ads: AdsViewModel): AdsData? {
        var answer: Array<AdsData?>? = null
        ads.adsLiveData.observe(activity) { answer = arrayOf(it) }
        ads.loadAds()
        AppHost.settle { answer != null }
        ads.adsLiveData.removeObservers(activity)
        return answer!![0]
    }

    @Test
    fun theCentersAdOpensFullScreenOnceAndItsButtonClosesIt() {
        AppHost.logIn("ana@example.com", "ana-pass-1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ads = KoinJavaComponent.get<AdsViewModel>(AdsViewModel::class.java)

        val ad = loadAd(activity, ads)!!
        var reported: String? = null
        val dialog = CommercialAdDialog().apply {
            listener = object : CommercialAdDialog.AdActionListener {
                override fun onAdAction(route: Int?, id: String?) {
                    // As MainDiaryFragment does: the ad's id is kept so it shows once.
                    reported = id
                    ads.adsRepository.adsPreference.preferences.edit().putString(ads.adsRepository.adsPreference.key, id).commit()
                }
            }
            adData = ad
        }
        dialog.show(activity.supportFragmentManager, "CommercialDialog")
        AppHost.settle { dialog.view != null }
        val button = dialog.requireView().findViewById<Button>(R.id.btn_commercial)
        assertEquals("See the spring classes", button.text.toString())
        button.performClick()
        AppHost.settle { !dialog.isAdded }
        assertEquals("ad-spring-1", reported)

        // Seen once, the same ad is not shown again.
        assertNull(loadAd(activity, ads))
    }

    @Test
    fun aCenterWithoutAnAdShowsNone() {
        AppHost.logIn("carla@example.com", "carla-pass-3")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ads = KoinJavaComponent.get<AdsViewModel>(AdsViewModel::class.java)
        assertNull(loadAd(activity, ads))
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
