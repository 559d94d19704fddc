/*
 * Builds share actions for a mixtape, a playlist, a track or a media item, copying title, share
 * text, link and cover URL into fields at construction. Each public method sends that text through
 * a different route: clipboard, email, SMS, a system chooser, a specific installed app, or a web
 * share page when that app is missing. When a cover URL is set, app shares first download the
 * image to a file under the app's files directory and attach it through a FileProvider content
 * URI; otherwise only text is sent.
 */
package com.tellador.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tellador.interfaces.Media;
import com.tellador.model.Mixtape;
import com.tellador.model.Playlist;
import com.tellador.model.Track;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.ui.activity.BaseActivity;

import java.io.File;

public class Sharing {
    private int id;
    private String title, text, url;
    private String imageUrl;
    private BaseActivity activity;

    public Sharing(BaseActivity activity, Mixtape mixtape) {
        this.activity = activity;
        this.id = mixtape.ID;
        this.title = mixtape.Title;
        this.text = mixtape.ShareText;
        this.url = mixtape.Url;
        this.imageUrl = mixtape.Cover;
    }

    /**
     * Leaves id and imageUrl unset, so playlist shares never download an image and send text only;
     * the text comes from a string resource formatted with the title and the built link.
     */
    public Sharing(BaseActivity activity, Playlist playlist) {
        this.activity = activity;
        this.title = playlist.Title;
        this.url = String.format("http://www.audio.example/share?list=%s", playlist.ID);
        this.text = activity.getString(2131886539, title, url);
    }

    /**
     * A null track falls back to the mixtape's title and share text; the link and cover always
     * come from the mixtape.
     */
    public Sharing(BaseActivity activity, Mixtape mixtape, Track track) {
        this.activity = activity;
        this.id = mixtape.ID;
        this.title = track == null ? mixtape.Title : track.Title;
        this.text = track == null ? mixtape.ShareText : track.ShareText;
        this.url = mixtape.Url;
        this.imageUrl = mixtape.Cover;
    }

    /**
     * Only the title comes from the media item; the text is always the mixtape's share text.
     */
    public Sharing(BaseActivity activity, Mixtape mixtape, Media media) {
        this.activity = activity;
        this.id = mixtape.ID;
        this.title = media == null ? mixtape.Title : media.getTitle();
        this.text = mixtape.ShareText;
        this.url = mixtape.Url;
        this.imageUrl = mixtape.Cover;
    }

    /**
     * Every download writes to the same share/share.jpg, replacing the previous image; the
     * progress bar is hidden when the callback fires, and if it reports false nothing is shared.
     */
    private void downloadImageAndShare(final String appPackage) {
        final File cacheDir = new File(activity.getFilesDir(), "share");
        cacheDir.mkdirs();
        final File imageFile = new File(cacheDir, "share.jpg");
        activity.showProgressBar("Loading...");
        TellaDorApi.downloadFile(imageUrl, imageFile, new BaseCallback<Boolean>() {
            @Override
            protected void handleResponse(Boolean response) {
                activity.hideProgressBar();
                if (response) {
                    share(appPackage, imageFile);
                }
            }
        });
    }

    /**
     * A null imageUrl shares text at once; otherwise sharing waits for the asynchronous image
     * download.
     */
    private void share(String appPackage) {
        if (imageUrl == null) {
            share(appPackage, null);
        } else {
            downloadImageAndShare(appPackage);
        }
    }

    /**
     * Copies the share text, the same text the other routes send, to the clipboard.
     */
    public void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    public void shareAny() {
        share(null);
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
     */
    public void shareEmail() {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(i, "Send Email"));
    }

    /**
     * Falls back to the web share page with the link when the app package is not installed.
     */
    public void shareFacebook() {
        if (Utils.packageExists("com.facebook.katana")) {
            share("com.facebook.katana");
        } else {
            Utils.openBrowserURL(activity, "http://www.facebook.com/sharer/sharer.php?u=" + url);
        }
    }

    public void shareGoogle() {
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, text);
        i.setPackage("com.google.android.apps.plus");
        if (Utils.packageExists("com.google.android.apps.plus")) {
            activity.startActivity(i);
        } else {
            Utils.openBrowserURL(activity, "https://plus.google.com/share?url=" + url);
        }
    }

    public void shareInstagram() {
        share("com.instagram.android");
    }

    public void shareSms() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("sms:"));
        i.putExtra("sms_body", text);
        activity.startActivity(i);
    }

    public void shareTwitter() {
        if (Utils.packageExists("com.twitter.android")) {
            share("com.twitter.android");
        } else {
            Utils.openBrowserURL(activity, "http://www.twitter.com/share?url=" + url);
        }
    }

    private void share(String appPackage, File imageFile) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // Only this package gets an image MIME type, so it is offered the attached image rather
        // than plain text.
        if (Utils.compareString(appPackage, "com.instagram.android") == 0) {
            i.setType("image/*");
        }
        i.putExtra(Intent.EXTRA_TEXT, text);
        if (imageFile != null) {
            Uri contentUri = FileProvider.getUriForFile(activity, "com.tellador.fileprovider", imageFile);
            i.putExtra(Intent.EXTRA_STREAM, contentUri);
        }

        // With a package, the intent goes straight to the first activity of that package among
        // those that can handle it; if none matches, a toast is shown and nothing is sent. Without
        // a package, the user picks an app from a chooser.
        if (appPackage != null) {
            for (final ResolveInfo app : activity.getPackageManager().queryIntentActivities(i, 0)) {
                if (app.activityInfo.packageName.equals(appPackage)) {
                    i.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                    activity.startActivity(i);
                    return;
                }
            }
            Toast.makeText(activity, "App is not installed", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(Intent.createChooser(i, "Share using"));
        }
    }
}
