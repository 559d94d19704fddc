package landaZo.core.presentation.flow.zoom

import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.res.ResourceIds
import app.settings.SettingsMapper
import com.tellador.ui.activity.LandazoCommentsActivity
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.NavigationViewModel
import landaZo.core.sample.ui.NavigationAction
import landaZo.core.sample.ui.ScreenDirection
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.waitFor

/** A comment's image opens full screen through the SDK's route, and the zoom view loads that image. */
@RunWith(RobolectricTestRunner::class)
class ZoomTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun start() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun anImageOpensFullScreenAndTheZoomViewLoadsIt() {
        val app = StandInSdk.goOnline()
        val host = Robolectric.buildActivity(LandazoCommentsActivity::class.java, Intent(app, LandazoCommentsActivity::class.java)
            .putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 1000)).setup().get()
        assertTrue(waitFor { host.supportFragmentManager.fragments.any { it is NavigationFragment && it.isResumed } })
        val options = SettingsMapper.buildSettingsWithDefaults(null, null, null, null, null, null, null, 127, null)
        ViewModelProvider(host)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(ScreenDirection.FullScreenImageIntent(
            FullScreenImageActivity.FullScreenImageArguments("1000", options, "#photo1", 80, 120))))

        var started: Intent? = null
        assertTrue(waitFor { shadowOf(host).nextStartedActivity?.also { started = it } != null })
        val zoom = Robolectric.buildActivity(FullScreenImageActivity::class.java, started).setup().get()
        assertTrue(waitFor { zoom.supportFragmentManager.fragments.singleOrNull()?.view != null })
        val image = zoom.supportFragmentManager.fragments.single().requireView().findViewById<ImageView>(ResourceIds.photoView)!!

        // Glide's request on the zoom view: the full-size image of the id given (the thumbnail-sized copy only from cache).
        val request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)!!
        val full = request.javaClass.getDeclaredField("full").apply { isAccessible = true }.get(request)
        assertTrue(full.toString(), full.toString().contains("[model=https://images.vendor.example/image/upload/f_png/avatars/photo1,"))

        // The close button zooms out and leaves the full-screen activity.
        zoom.findViewById<android.view.View>(ResourceIds.photoButton)!!.performClick()
        assertTrue(waitFor { zoom.isFinishing })
    }
}
