/*
 * Launches the manifest's launcher activity the way the system would, under native graphics on a
 * 360 by 640 dp xhdpi screen. A class-level step first starts a local server found by reflection,
 * when the build has one. It points the app's API, comments-SDK, upload, image, social and ad URLs
 * at that server through system properties, before the Application reads them. The test resolves
 * each started Intent to its activity class, follows the splash to the main screen and checks the
 * pager, the tabs, consent and the footer banner. It then prints an indented tree of the visible
 * views and saves a PNG of the window.
 */
package com.tellador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.ump.UserMessagingPlatform;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher activity as the system would, lets the splash's
 * second pass, follows it to the main screen, prints the view tree and saves target/start.png.
 * The stand-in API server is started first when it is in the build (its URL goes to the app
 * through the system property tellador.api.url).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * Before the Application starts, which reads the API URL.
     */
    @BeforeClass
    public static void startStandInServer() throws Exception {
        Class<?> server;
        try {
            // When this class is absent, no server starts and no property is set, so the app keeps
            // whatever URLs it has without them.
            server = Class.forName("stubs.server.StandInServer");
        } catch (ClassNotFoundException e) {
            return;
        }
        Object s = server.getConstructor().newInstance();
        // Port 0 lets the server pick any free port, which is why the base URL is read only after
        // the server has started.
        server.getMethod("start", int.class).invoke(s, 0);
        System.setProperty("tellador.api.url", (String) server.getMethod("baseUrl").invoke(s));
        // Its comments-SDK part, which TellaDorApp's SDK start activates the spot against.
        System.setProperty("landazo.sdk.url", server.getMethod("baseUrl").invoke(s) + "sdk/");
        System.setProperty("landazo.upload.url", server.getMethod("baseUrl").invoke(s) + "upload/");
        System.setProperty("landazo.image.url", (String) server.getMethod("baseUrl").invoke(s));
        System.setProperty("landazo.social.url", server.getMethod("baseUrl").invoke(s) + "sdk/social-connect/");
        // Its ad server part too.
        System.setProperty("nimbus.url", server.getMethod("baseUrl").invoke(s) + "ads/rta/v1");
    }

    @Test
    public void launcherShowsMainScreenWithTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

        // Resolves the manifest's launcher entry, as the system does when the app icon is tapped.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();

        // idleFor moves the paused looper clock one second ahead, so delayed posts within that
        // second run without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertTrue(splash.isFinishing());

        // visible() attaches the window, so views are measured and laid out; the screenshot needs
        // their real width and height.
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
        // The tabs load from the API: answers arrive on other threads and are handled on the main one.
        for (int i = 0; i < 30; i++) {
            // The sleep gives the network threads real time to answer, and idleFor then runs the
            // work they posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The tab strip holds five children, one more than the pager's four pages.
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.tabs)).getChildCount());
        List<String> tabRoots = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Keeps only the fragments hosted in the pager, in the fragment manager's order.
            if (f.getId() == R.id.pager) {
                tabRoots.add(f.getClass().getSimpleName());
            }
        }
        assertEquals("[TabMixtapesFragment, TabWorldFragment, TabSearchFragment, TabProfileFragment]",
                tabRoots.toString());
        assertTrue(main.findViewById(R.id.tab_explore).isSelected());
        // The consent step ran, and the footer shows a banner from the stand-in.
        assertTrue(UserMessagingPlatform.getConsentInformation(app).canRequestAds());
        assertTrue(((ViewGroup) main.findViewById(R.id.footer)).getChildCount() > 0);

        View root = main.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        print(root, "", tree);
        System.out.println(tree);
        screenshot(root, new File("target/start.png"));
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // resolveActivity gives the component that would handle the Intent; its class name is then
        // loaded from the test classpath.
        String name = intent.resolveActivity(pm).getClassName();
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Marks the test skipped, not failed, when that activity class is not compiled;
            // assumeNoException throws, so the null return is never reached.
            Assume.assumeNoException(name + " is not in the build yet", e);
            return null;
        }
    }

    private static void print(View v, String indent, StringBuilder out) {
        // A GONE view is skipped together with its whole subtree, while INVISIBLE views are still
        // printed.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for an id that no resource
                // declares.
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                // An id made at run time has no name.
            }
        }
        // Text is printed in preference to the content description, so a TextView with text never
        // shows its description.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        } else if (v.getContentDescription() != null) {
            out.append(" [").append(v.getContentDescription()).append(']');
        }
        if (v.isSelected()) {
            out.append(" (selected)");
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Walks the tree depth first, indenting each level by two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // Both sizes come from the last layout; a view that was never laid out has zero size, and
        // createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
