/*
 * Calls ImagePicker.createCaptureIntent and checks the camera intent. It must use the
 * image-capture action and carry an EXTRA_OUTPUT content Uri under the app's provider authority. A
 * photo file must already exist at currentPhotoPath, and its name must be the Uri's last path
 * segment.
 */
package app.realtime

import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {

    @Test
    fun theCameraIsHandedAContentUriOfTheAppsProviderForANewPhotoFile() {
        val context = RuntimeEnvironment.getApplication()
        val picker = ImagePicker()

        val intent = picker.createCaptureIntent(context)

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        // This single-argument getParcelableExtra is deprecated on newer Android levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        assertNotNull(uri)
        assertEquals("content", uri!!.scheme)
        assertEquals("com.tellador.im.spot.provider", uri.authority)
        val photo = File(picker.currentPhotoPath)
        assertTrue(photo.exists())
        assertEquals(photo.name, uri.lastPathSegment)
    }
}
