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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ImageUploadHandler
import stubs.server.StandInServer
import com.bumptech.glide.request.Request
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import testing.StandInSdk
import testing.StandInSdk.waitFor

/** A comment's image opens full screen through the SDK's route, and the zoom view loads that image from the image host. */
@RunWith(RobolectricTestRunner::class)
class ZoomTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun start() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** Opens the full-screen view of [imageId] as a comment row's tap does; answers its image view. */
    private fun openFullScreen(host: LandazoCommentsActivity, imageId: String): Pair<FullScreenImageActivity, ImageView> {
        val options = SettingsMapper.buildSettingsWithDefaults(null, null, null, null, null, null, null, 127, null)
        ViewModelProvider(host)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(ScreenDirection.FullScreenImageIntent(
            FullScreenImageActivity.FullScreenImageArguments("1000", options, imageId, 80, 120))))
        var started: Intent? = null
        assertTrue(waitFor { shadowOf(host).nextStartedActivity?.also { started = it } != null })
        val zoom = Robolectric.buildActivity(FullScreenImageActivity::class.java, started).setup().get()
        assertTrue(waitFor { zoom.supportFragmentManager.fragments.singleOrNull()?.view != null })
        return zoom to zoom.supportFragmentManager.fragments.single().requireView().findViewById(ResourceIds.photoView)!!
    }

    /** Glide's request on the zoom view for the full-size image (the thumbnail-sized copy comes only from cache). */
    private fun request(image: ImageView): Request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)!!
        .let { it.javaClass.getDeclaredField("full").apply { isAccessible = true }.get(it) as Request }

    @Test
    fun anImageOpensFullScreenWithTheHostsPictureAndAMissingOneFailsQuietly() {
        val app = StandInSdk.goOnline()
        val host = Robolectric.buildActivity(LandazoCommentsActivity::class.java, Intent(app, LandazoCommentsActivity::class.java)
            .putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 1000)).setup().get()
        assertTrue(waitFor { host.supportFragmentManager.fragments.any { it is NavigationFragment && it.isResumed } })
        // The image host holds a picture under the id (an uploaded one, as the upload keeps it).
        ImageUploadHandler.IMAGES["#photo1"] = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

        // The zoom view loads the full-size image of that id from the host.
        val (zoom, image) = openFullScreen(host, "#photo1")
        assertTrue(waitFor { request(image).isComplete })
        assertTrue(request(image).toString(), request(image).toString().contains("[model=${server.baseUrl()}image/upload/f_png/avatars/photo1,"))

        // The close button zooms out and leaves the full-screen activity.
        zoom.findViewById<android.view.View>(ResourceIds.photoButton)!!.performClick()
        assertTrue(waitFor { zoom.isFinishing })

        // An id the host doesn't hold: the load fails, the screen stays.
        val (missing, empty) = openFullScreen(host, "#photo2")
        assertTrue(waitFor { !request(empty).isRunning })
        assertFalse(request(empty).isComplete)
        assertFalse(missing.isFinishing)
    }
}
