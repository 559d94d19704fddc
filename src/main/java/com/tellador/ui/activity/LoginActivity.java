/*
 * Reads the name and password, refuses empty input, then calls the login endpoint with the button
 * disabled and a spinner shown. On a reply with a token, the token goes to Prefs and the reply to
 * User. The screen then hands over to the main screen. Any failure ends in an error dialog and
 * leaves the form usable again.
 */
package com.tellador.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.model.LoginResult;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.utils.Alerts;

/**
 * Sign-in with user name and password through user/login; the token and user data are kept in
 * Prefs and User. Links to the sign-up screens.
 */
public class LoginActivity extends BaseActivity {
    private EditText username;
    private EditText password;
    private Button signIn;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        username = findViewById(R.id.login_username);
        password = findViewById(R.id.login_password);
        signIn = findViewById(R.id.login_button);
        loading = findViewById(R.id.login_loading);
        TextView signUp = findViewById(R.id.login_signup);

        signIn.setOnClickListener(v -> login());
        // finish closes the login screen, so Back from sign-up does not return to it.
        signUp.setOnClickListener(v -> {
            startActivity(new Intent(LoginActivity.this, SignUpStep1Activity.class));
            finish();
        });
    }

    private void login() {
        // Only the name is trimmed; the password is sent exactly as typed.
        final String name = username.getText().toString().trim();
        final String pass = password.getText().toString();
        if (name.isEmpty() || pass.isEmpty()) {
            Alerts.INSTANCE.showErrorDialog(this, getString(R.string.login_error_title), getString(R.string.login_missing));
            return;
        }

        // Disabling the button stops a second tap from sending another request while one is
        // pending.
        setLoading(true);
        TellaDorApi.api().login(name, pass, 1).enqueue(new BaseCallback<LoginResult>() {
            @Override
            protected void handleResponse(LoginResult result) {
                // Cleared before either outcome is handled, so the form is usable again after any
                // reply.
                setLoading(false);
                // A reply without a token counts as a failure even if the request succeeded; the
                // server's message is shown when there is one.
                if (result == null || result.AuthToken == null) {
                    Alerts.INSTANCE.showErrorDialog(LoginActivity.this, getString(R.string.login_error_title),
                            result != null && result.Message != null ? result.Message : "Login failed");
                    return;
                }
                // The token is saved first, so isAuthenticated is already true when User data is
                // stored and later reloaded from the file.
                Prefs.INSTANCE.setAuthToken(result.AuthToken);
                User.setData(result);
                loggedIn();
            }

            @Override
            protected void onError(String message) {
                setLoading(false);
                Alerts.INSTANCE.showErrorDialog(LoginActivity.this, getString(R.string.login_error_title), message);
            }
        });
    }

    private void loggedIn() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP an existing MainActivity is reused and gets onNewIntent,
        // where the profile tab and menu are refreshed for the new user.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void setLoading(boolean on) {
        loading.setVisibility(on ? View.VISIBLE : View.GONE);
        signIn.setEnabled(!on);
    }
}
