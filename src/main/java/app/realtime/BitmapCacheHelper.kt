/*
 * Re-encodes bitmaps through temporary JPEG files so that images that are too large come back
 * smaller. cacheBitmap writes the bitmap at full quality. If the file is over the byte limit,
 * loadSampledBitmap decodes it at a power-of-two sample size and writes the result to the cache's
 * images folder. The chosen file is then decoded back, and both files are deleted. scaleBitmap
 * separately keeps both sides under maxDimension while preserving the aspect ratio. Blocking file
 * work runs on Dispatchers.IO and scaling runs on Dispatchers.Default.
 */
package app.realtime

import logging.LogTag
import logging.OwLogger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapCacheHelper {
    suspend fun createTempImageFile(context: Context): File = createImageFile(context)

    suspend fun cacheBitmap(
        bitmap: Bitmap,
        context: Context,
        texturePayloadSizeLimit: Long = 1000000,
    ): Bitmap {
        val tempFile: File = withContext(Dispatchers.IO) {
            // With no directory given, createTempFile uses the JVM's default temp directory rather
            // than the app cache folder.
            File.createTempFile("temp", ".jpg").also {
                FileOutputStream(it).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
            }
        }

        // The limit is compared against the encoded JPEG's byte length, not the pixel count.
        val fileToUse = if (tempFile.length() > texturePayloadSizeLimit) {
            loadSampledBitmap(
                context = context,
                lowerQualityImageByteSize = texturePayloadSizeLimit,
                file = tempFile,
            )
        } else {
            tempFile
        }

        val outputBitmap = withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(fileToUse.absolutePath).also {
                // When sampling was skipped or failed, fileToUse and tempFile are the same file,
                // so the second delete finds nothing left to remove.
                fileToUse.delete()
                tempFile.delete()
            }
        }

        return outputBitmap
    }

    private suspend fun createImageFile(context: Context): File = withContext(Dispatchers.IO) {
        val storageDir: File = File(context.cacheDir, "images").also { it.mkdirs() }

        // createTempFile adds its own random part to the name, so two calls in the same
        // millisecond still get distinct files.
        File.createTempFile("selected_image_" + System.currentTimeMillis(), ".jpg", storageDir)
    }

    // Lower the image resolution if needed
    suspend fun scaleBitmap(
        bitmap: Bitmap,
        maxDimension: Int = 5000,
    ): Bitmap {
        val actualDimension =
            Pair(bitmap.width, bitmap.height)

        return withContext(Dispatchers.Default) {
            // Both sides must be strictly below the limit, so a side exactly equal to maxDimension
            // still triggers a resize.
            if (actualDimension.first < maxDimension && actualDimension.second < maxDimension) {
                bitmap
            } else {
                val newWidth: Int
                val newHeight: Int
                val aspectRatio: Float = actualDimension.first / actualDimension.second.toFloat()
                // For example, 6000x3000 with a limit of 5000 gives a ratio of 2.0, so the image
                // becomes 4999x2499; square and portrait images take the else branch.
                if (actualDimension.first > actualDimension.second) {
                    newWidth = (maxDimension - 1)
                    newHeight = (newWidth / aspectRatio).toInt()
                } else {
                    newHeight = (maxDimension - 1)
                    newWidth = (newHeight * aspectRatio).toInt()
                }
                OwLogger.log(
                    LogTag.INPUT,
                    "Resizing image from: ${actualDimension.first}x${actualDimension.second} to ${newWidth}x${newHeight}"
                )

                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

                scaledBitmap
            }
        }
    }

    suspend fun loadSampledBitmap(
        context: Context,
        lowerQualityImageByteSize: Long,
        file: File
    ): File {
        try {
            // Double the sample size until the sampled file size drops below the limit
            var inSampleSize = 1
            // For example, a 5,000,000-byte file with a 1,000,000 limit goes 2,500,000 to size 2,
            // then 1,250,000 to size 4, then 625,000 stops the loop, giving 4.
            while ((file.length() / (inSampleSize * 2)) >= lowerQualityImageByteSize) {
                inSampleSize *= 2
            }

            val scaledBitmap = BitmapFactory.Options().run {
                this.inSampleSize = inSampleSize
                withContext(Dispatchers.IO) {
                    FileInputStream(file).use { input ->
                        BitmapFactory.decodeStream(input, null, this@run)
                    }
                }
            }

            // This file stays in the cache images folder.
            val imageFile = createImageFile(context)

            withContext(Dispatchers.IO) {
                FileOutputStream(imageFile).use { out ->
                    scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }

            // Any exception other than cancellation, such as a failed decode or write, skips this return and hands back
            // the unsampled input file.
            return imageFile
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of letting the generic
            // catch swallow it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file
    }
}
