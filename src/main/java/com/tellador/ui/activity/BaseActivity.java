/*
 * Base screen that ties EventBus subscription to the start and stop lifecycle, tracks whether it
 * is resumed, and owns one progress dialog that subclasses show and hide. While started it reacts
 * to API errors by hiding the dialog, and to a loaded runtime config by passing it on to ads and
 * showing its alert.
 */
package com.tellador.ui.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.ads.AdManager;
import com.tellador.model.AppRuntimeConfig;
import com.tellador.net.BaseCallback;
import com.tellador.utils.Alerts;
import com.tellador.utils.Config;
import com.tellador.ui.dialog.ProgressHUD;

public class BaseActivity extends AppCompatActivity {
    /**
     * True between onResume and onPause.
     */
    protected boolean resumed;
    ProgressHUD hud = null;

// ------------------------------------------------------
// Activity Lifecycle
// ------------------------------------------------------
    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered in onStart and removed in onStop, so the @Subscribe handlers here and in
        // subclasses run only while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before the activity is torn down.
        hideProgressBar();

        super.onDestroy();
    }

// ------------------------------------------------------
// ProgressHUD
// ------------------------------------------------------
    public void showProgressBar(String message) {
        try {
            // Each call replaces hud, so only the last shown dialog is tracked; failures to show
            // are ignored.
            hud = ProgressHUD.show(this, message, true, false, null);
        } catch (Exception e) {

        }
    }

    public void hideProgressBar() {
        try {
            if (hud != null) {
                if (hud.isShowing()) {
                    // Dismiss is skipped while the activity is finishing, and any exception from
                    // it is swallowed.
                    if (!this.isFinishing()) {
                        hud.dismiss();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

// ------------------------------------------------------
// Error Handling
// ------------------------------------------------------
    @Subscribe
    public void onEvent(BaseCallback.EventApiError e) {
        // Any failed API call ends the progress dialog, so the screen doesn't stay in a waiting
        // state.
        hideProgressBar();
    }

// ------------------------------------------------------
// Runtime config
// ------------------------------------------------------
    @Subscribe
    public void onEvent(Config.EventRuntimeConfigLoaded e) {
        // A started screen hands the newly loaded config to the ads and shows its alert, if any.
        AppRuntimeConfig config = Config.INSTANCE.getConfig();
        if (config == null) return;
        AdManager.INSTANCE.loadConfig(config);
        if (config.Alert != null) {
            Alerts.INSTANCE.showConfigurationAlert(this, config.Alert);
        }
    }
}
