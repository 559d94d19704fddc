/*
 * Builds intents for choosing an existing image or capturing a new one. createCaptureIntent first
 * creates an empty JPEG file in the app's external pictures directory and stores its absolute path
 * in currentPhotoPath. It then passes a FileProvider URI for that file as the intent's output, so
 * after the capture returns the caller can find the photo through getCurrentPhotoPath. That path
 * is replaced on every capture intent and is null before the first.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImagePicker {

    private String currentPhotoPath;

    public final String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
    private final File createImageFile(Context context) throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        Intrinsics.checkNotNullExpressionValue(timeStamp, "format(...)");

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        String suffix = ".jpg";

        // createTempFile adds random characters between the prefix and the suffix, so two files
        // made within the same second still get distinct names.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", suffix, storageDir);

        currentPhotoPath = image.getAbsolutePath();

        Intrinsics.checkNotNullExpressionValue(image, "apply(...)");

        return image;

    }

    public final Intent createPickIntent() {

        Intent pickPhoto = new Intent("android.intent.action.PICK");

        pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        return pickPhoto;

    }

    public final Intent createCaptureIntent(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        Intent takePicture = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFile = null;

        try {

            photoFile = this.createImageFile(context);

        } catch (IOException ex) {

            // Error occurred while creating the File

        }

        // If file creation failed, the intent goes out without an output URI, and currentPhotoPath
        // keeps its earlier value.
        if (photoFile != null) {

            Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".im.spot.provider", photoFile);

            Intrinsics.checkNotNullExpressionValue(photoUri, "getUriForFile(...)");

            takePicture.putExtra("output", photoUri);

        }

        return takePicture;

    }

}
