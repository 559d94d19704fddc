/*
 * Decides when to ask the user for feedback and runs a short chain of dialogs: a first question,
 * then either a rating prompt or an email prompt depending on the answer. checkAndPromptIfReady
 * reads and updates stored state in Prefs (whether feedback was given, when the last prompt
 * happened and how many downloads occurred since) and calls promptForFeedback once enough time or
 * downloads have passed. Only accepting the follow-up dialog marks feedback as provided, which
 * stops all later automatic prompts.
 */
package com.tellador.utils;

import kotlin.Unit;

import android.app.Activity;
import android.util.Log;

import androidx.core.app.ShareCompat;

import com.tellador.Constants;
import com.tellador.Prefs;
import com.tellador.common.R;

public final class Feedback {
    public static final Feedback INSTANCE = new Feedback();
    private static final String TAG = "Feedback";
    /**
     * Thresholds for checkAndPromptIfReady; reaching either one, not both, triggers a prompt.
     */
    private static final int DAYS_BEFORE_PROMPT = 10;
    private static final int DOWNLOADS_BEFORE_PROMPT = 500;

    private Feedback() {
    }

    public final void checkAndPromptIfReady(final Activity activity) {
        if (activity == null) {
            return;
        }
        if (Prefs.INSTANCE.getProvidedFeedback()) {
            Log.i(TAG, "Already sent feedback");
            return;
        }

        final long now = System.currentTimeMillis();
        long lastPrompt = Prefs.INSTANCE.getLastPrompted();
        // A stored 0 means no prompt has been recorded yet, so the clock starts now; the first
        // call therefore yields 0 days and only the download count can trigger a prompt.
        if (lastPrompt == 0) {
            Log.i(TAG, "Setting initial last prompt date");
            Prefs.INSTANCE.setLastPrompted(now);
            lastPrompt = now;
        }
        // Integer division by 86,400,000 ms truncates, so 9.9 days counts as 9 and does not yet
        // reach the 10-day threshold.
        final long daysSinceLastPrompt = (now - lastPrompt) / 1000 / 60 / 60 / 24;
        Log.i(TAG, daysSinceLastPrompt + " days since last prompt");
        final int downloads = Prefs.INSTANCE.getDownloadsSincePrompt();
        Log.i(TAG, downloads + " downloads since last prompt");
        if (daysSinceLastPrompt >= DAYS_BEFORE_PROMPT || downloads >= DOWNLOADS_BEFORE_PROMPT) {
            Log.i(TAG, "Showing prompt");
            // Both counters are reset before the dialog shows, so declining still waits another
            // full interval before the next prompt.
            Prefs.INSTANCE.setLastPrompted(now);
            Prefs.INSTANCE.setDownloadsSincePrompt(0);
            promptForFeedback(activity);
        }
    }

    private void promptToRateApp(final Activity activity) {
        final String appName = activity.getResources().getString(R.string.app_name);
        final String message = activity.getResources().getString(R.string.prompt_rate_app, appName);
        Alerts.INSTANCE.showPromptDialog(activity, appName, message, R.string.ok_sure, R.string.not_now, () -> {
            rateApp(activity);
            // Set only after the user accepts; choosing not now leaves it false so prompting can
            // happen again later.
            Prefs.INSTANCE.setProvidedFeedback(true);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    private void promptToSendMail(final Activity activity) {
        final String appName = activity.getResources().getString(R.string.app_name);
        final String message = activity.getResources().getString(R.string.prompt_email, appName);
        Alerts.INSTANCE.showPromptDialog(activity, appName, message, R.string.email_us, R.string.not_now, () -> {
            sendMail(activity);
            Prefs.INSTANCE.setProvidedFeedback(true);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    private void rateApp(Activity activity) {
        Utils.openBrowserURL(activity, "market://details?id=" + Constants.APPLICATION_ID);
    }

    private void sendMail(Activity activity) {
        final String appName = activity.getResources().getString(R.string.app_name);
        final String subject = activity.getResources().getString(R.string.feedback_subject, appName);
        final String body = activity.getResources().getString(R.string.feedback_body, appName, Constants.VERSION_NAME);
        ShareCompat.IntentBuilder.from(activity)
                .setType("message/rfc822")
                .addEmailTo("feedback@audio.example")
                .setSubject(subject)
                .setText(body)
                .setChooserTitle("Send Feedback")
                .startChooser();
    }

    /**
     * A yes answer leads to the rating prompt and a no answer to the email prompt; calling this
     * directly skips the time and download thresholds.
     */
    public final void promptForFeedback(final Activity activity) {
        if (activity == null) {
            return;
        }
        final String appName = activity.getResources().getString(R.string.app_name);
        final String message = activity.getResources().getString(R.string.do_you_like, appName);
        Alerts.INSTANCE.showPromptDialog(activity, appName, message, R.string.yes, R.string.no, () -> {
            promptToRateApp(activity);
            return Unit.INSTANCE;
        }, () -> {
            promptToSendMail(activity);
            return Unit.INSTANCE;
        });
    }
}
