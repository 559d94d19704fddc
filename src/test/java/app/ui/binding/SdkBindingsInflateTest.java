/*
 * Builds one test case for each compiled class in two packages under target/classes whose name
 * ends in "Binding", optionally followed by one digit, and names each case by that class. Each
 * case looks up the class by reflection and inflates it against a themed application context. It
 * tries the three-argument inflate first, then the one-argument inflate, and last inflates a
 * layout named after the class and calls bind on its root. A case passes when the binding returns
 * a non-null root view. A failure thrown inside a reflected call is unwrapped, so the report shows
 * the binding's own exception.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Every SDK binding in the build finds each view it binds in its own layout. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SdkBindingsInflateTest {
    @Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        List<Object[]> out = new ArrayList<>();
        // The directory to scan is the package with dots turned into slashes, resolved against the
        // working directory, so the tests must run from the module root.
        for (String pkg : new String[] {"app.ui.binding", "databinding"}) {
            // File.list returns null when the directory does not exist, so a package with no
            // compiled classes adds no cases instead of throwing.
            String[] names = new File("target/classes/" + pkg.replace('.', '/')).list();
            for (String name : names == null ? new String[0] : names) {
                // "CardBinding.class" and "CardBinding2.class" match, but "CardBinding12.class"
                // and "CardBinding$1.class" do not, because at most one digit may sit between
                // "Binding" and ".class".
                if (name.matches(".*Binding\\d?\\.class")) {
                    // Drops the ".class" suffix: "CardBinding.class" in "app.ui.binding" becomes
                    // the case "app.ui.binding.CardBinding".
                    out.add(new Object[] {pkg + "." + name.substring(0, name.length() - ".class".length())});
                }
            }
        }
        return out;
    }

    private final String className;

    public SdkBindingsInflateTest(String className) {
        this.className = className;
    }

    @Test
    public void bindsItsLayout() throws Throwable {
        // The views are inflated under this app theme, so any theme attributes they resolve can be
        // found.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.res.R.style.LightTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Class<?> cls = Class.forName(className);
        String simple = cls.getSimpleName();
        try {
            Object binding;
            try {
                Method inflate = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                // The null receiver calls the static method; a null parent with attach set to
                // false inflates the layout without attaching it anywhere.
                binding = inflate.invoke(null, inflater, null, false);
            } catch (NoSuchMethodException noThreeArgumentInflate) {
                binding = null;
            }
            // Reached when there is no three-argument inflate, or when that inflate returned null.
            if (binding == null) try {
                binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException includedOnly) {
                // Example: "PostHeaderBinding" loses "Binding", gets underscores at lower-to-upper
                // case changes and is lower-cased, giving "sdk_inc_post_header"; "Row2ItemBinding"
                // gives "sdk_inc_row2_item".
                String layout = "sdk_inc_" + simple.replaceAll("Binding$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
                // getIdentifier returns 0 when no layout has that name, and inflating id 0 then
                // fails the case.
                int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                View root = inflater.inflate(id, null, false);
                binding = cls.getMethod("bind", View.class).invoke(null, root);
            }
            // The cast also fails the case when the class does not implement ViewBinding.
            assertNotNull(((ViewBinding) binding).getRoot());
        } catch (InvocationTargetException e) {
            // Rethrows the exception the binding itself threw, not the reflection wrapper around
            // it.
            throw e.getCause();
        }
    }
}
