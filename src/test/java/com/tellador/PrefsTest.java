/*
 * Checks that Prefs reports the user as authenticated only while a non-empty auth token is stored:
 * unset, set, cleared with an empty string, and set to null.
 */
package com.tellador;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsTest {

    @Test
    public void authenticatedOnlyWhileATokenIsStored() {
        Prefs prefs = Prefs.INSTANCE;
        prefs.init(RuntimeEnvironment.getApplication());
        assertFalse(prefs.isAuthenticated());

        prefs.setAuthToken("token-1");
        assertTrue(prefs.isAuthenticated());

        prefs.setAuthToken("");
        assertFalse(prefs.isAuthenticated());
        prefs.setAuthToken(null);
        assertFalse(prefs.isAuthenticated());
    }
}
