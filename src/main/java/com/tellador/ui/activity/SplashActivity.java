/*
 * Shows a splash layout and cancels all of the app's notifications. After a one-second delay on
 * the main thread, it closes itself and opens MainActivity with a fade transition.
 */
package com.tellador.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tellador.R;

public class SplashActivity extends Activity {

    /**
     * Created during construction on the main thread, so the delayed runnable runs on that
     * thread's looper.
     */
    private final Handler startupHandler = new Handler();
    private Runnable ContinueStartup = new Runnable() {
        @Override
        public void run() {
            // Skips navigation if the splash is already closing, so MainActivity is not started
            // from a finished screen.
            if (!isFinishing()) {
                finish();
                openMain();
                overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                );
            }
        }
    };
    private void openLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        NotificationManager clear = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        clear.cancelAll();

        startupHandler.postDelayed(ContinueStartup, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending runnable so it does not run after the activity is destroyed.
        startupHandler.removeCallbacks(ContinueStartup);
        super.onDestroy();
    }
}
