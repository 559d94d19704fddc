/*
 * Signs in and signs up through the real LoginActivity and SignUpStep1Activity against the server
 * that Screens starts once per class, checking what gets stored, which screen opens next, and the
 * server's messages on failure. Before each test Screens.start prepares the application,
 * User.clear drops any signed-in user, and a fresh LoginActivity is set up. Sign-in, the name
 * check and the prior-downloads fetch finish asynchronously, so the tests wait on Screens.waitFor
 * with a label naming what they wait for.
 */
package com.tellador.ui.activity;

import static com.tellador.ui.fragment.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tellador.Prefs;
import com.tellador.R;
import com.tellador.User;
import com.tellador.downloads.PriorDownloads;
import com.tellador.ui.fragment.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Rebuilt before every test, so no state from an earlier sign-in attempt carries over.
     */
    private LoginActivity login;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Before
    public void openLogin() throws Exception {
        Screens.start(RuntimeEnvironment.getApplication());
        User.clear();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields before clicking; the result arrives later, so callers wait for it
     * afterwards.
     */
    private void signIn(String name, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void signingInKeepsTheTokenAndOpensTheMainScreen() throws Exception {
        // A guest's profile tab, whose menu item opened this login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Opening the profile tab as a guest shows the toolbar menu whose item reads "Log in".
        main.get().findViewById(R.id.tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) main.get().findViewById(R.id.toolbar)).getMenu();
        assertEquals("Log in", menu.findItem(R.id.menu_logout).getTitle().toString());
        // Pausing and stopping the main screen leaves the login on top, as when it was opened from
        // that menu item.
        main.pause().stop();

        signIn("demo", "demo1234");
        // Finishing the login activity is the sign of a successful sign-in; until then the token
        // and user data may not be stored.
        waitFor("the sign-in", () -> login.isFinishing());

        assertTrue(Prefs.INSTANCE.isAuthenticated());
        assertEquals("demo", User.getData().Username);
        // getNextStartedActivity returns the intent the login started, which is then handed to the
        // main screen below.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen under the login gets its intent: the item now logs out, and the
        // downloads the server lists for the user are fetched for the profile.
        main.restart().newIntent(next).resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Log out", menu.findItem(R.id.menu_logout).getTitle().toString());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.favorites_section).getVisibility());
        // Two is the number of downloads the server lists for "demo", none of which is on this
        // device.
        waitFor("the prior downloads", () -> PriorDownloads.INSTANCE.getPriorWithoutLocalCount() == 2);

        // Their row (shown once the tab is selected again) opens the list under its own title.
        main.get().findViewById(R.id.tab_user).performClick();
        // The prior-downloads row only shows once the profile tab is selected again after the new
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.prior_downloads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Earlier downloads", ((Toolbar) main.get().findViewById(R.id.toolbar)).getTitle().toString());
        // The main screen is destroyed and Screens.settle is called so its pending work does not
        // run into the next test.
        main.pause().stop().destroy();
        Screens.settle();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        // A rejected sign-in must show the server's text in a dialog, store no token and leave the
        // login open.
        signIn("demo", "wrong-password");
        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals("Invalid username or password", message.getText().toString());
        assertFalse(Prefs.INSTANCE.isAuthenticated());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpWithATakenNameShowsTheServersMessageAndStays() throws Exception {
        // Every field is valid and both confirmations match, so the only reason to fail is the
        // taken name "demo".
        SignUpStep1Activity signUp = Robolectric.buildActivity(SignUpStep1Activity.class).setup().visible().get();
        int[] fields = {R.id.signup_username, R.id.signup_email, R.id.signup_confirmemail, R.id.signup_password, R.id.signup_confirmpassword};
        String[] values = {"demo", "new@example.org", "new@example.org", "secret123", "secret123"};
        for (int i = 0; i < fields.length; i++) ((EditText) signUp.findViewById(fields[i])).setText(values[i]);
        signUp.findViewById(R.id.signup_signupbutton).performClick();

        EditText name = signUp.findViewById(R.id.signup_username);
        // The name check answers asynchronously and reports on the username field rather than in a
        // dialog.
        waitFor("the name check", () -> name.getError() != null);
        assertEquals("Username is already taken", name.getError().toString());
        // A second click while the error stands still starts no next step.
        signUp.findViewById(R.id.signup_signupbutton).performClick();
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }
}
