/*
 * Static helpers used across the app: text, number and duration formatting, conversion between
 * dates and epoch-millisecond strings, soft-keyboard control, JSON storage of the signed-in user's
 * data in a private file, per-track file paths and opening URLs in a browser. Many helpers read
 * the static context field, so init must be called with a Context before any of them. The browser
 * helpers form a chain: openBrowserURL tries one fixed browser package first, then falls back
 * either to any viewer or to a chooser built by viewUrlExcludeSelf. Static state (cached device
 * id, shared formatters, context) is shared by all callers.
 */
package com.tellador.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellador.model.LoginResult;
import com.tellador.model.Track;
import com.tellador.model.UserData;

import java.util.TimeZone;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String CONFIG_PREROLL_URL = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x360&iu=%2FYOUR_NETWORK_CODE%2FYOUR_AD_UNIT&ciu_szs&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&url=[referrer_url]&correlator=[timestamp]";

    public static String LICENSE_SIGNEDDATA;
    public static String LICENSE_SIGNATURE;
    private static final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss'Z'");
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("M/d/yy");
    /**
     * Cache for getDeviceID; an empty string means the id has not been read yet.
     */
    private static String deviceId = "";
    private static String LMT_DOMAIN = "http(?:s)?://(?:www\\.)?musicsite\\.example";
    private static Pattern MIXTAPE_URL = Pattern.compile(LMT_DOMAIN + "/albums/(\\d+)/.*");
    /**
     * Groups digits in threes, e.g. 1234567 formats as "1,234,567".
     */
    private static DecimalFormat decimalFormatter = new DecimalFormat("#,###,###");
    private static final String USER_DATA_FILE = "user_data.json";

    public abstract static class OnLayoutMeasureListener {

        private final ViewGroup layout;

        /**
         * Registers a one-shot global layout callback on the layout and then requests a layout
         * pass, so the subclass's onLayoutMeasure runs once, after the views have been measured.
         */
        public OnLayoutMeasureListener(final ViewGroup layout) {
            this.layout = layout;
            this.layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout callbacks fire on every layout pass, so the listener removes
                    // itself first to keep onLayoutMeasure to a single call.
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onLayoutMeasure();
                }
            });

            // Forces a layout pass so the callback still fires when the layout has already been
            // laid out.
            layout.requestLayout();
        }

        public abstract void onLayoutMeasure();
    }

    /**
     * Set only by init; a method that reads it before init has run gets a null context.
     */
    private static Context context;

    /**
     * Only the first character is changed; the rest is kept as is, e.g. "hELLO" becomes "HELLO".
     * Null or empty input gives "".
     */
    public static String capitalize(String line) {
        if (line == null || line.length() == 0)
            return "";
        char first = line.charAt(0);
        if (Character.isUpperCase(first))
            return line;
        else
            return Character.toUpperCase(first) + line.substring(1);
    }

    /**
     * Null-tolerant case-insensitive ordering: two nulls are equal, and a null sorts before any
     * string.
     */
    public static int compareString(String s1, String s2) {
        if (s1 == null && s2 == null) return 0;
        if (s1 == null) return -1;
        if (s2 == null) return +1;
        return s1.compareToIgnoreCase(s2);
    }

    public static void deleteUserFile() {
        // Resolves the same private file that saveUserDataToFile writes and loadUserDataFromFile
        // reads.
        File file = context.getFileStreamPath(USER_DATA_FILE);
        if (file.exists()) file.delete();
    }

    /**
     * Scales by the display density, e.g. 16 dp on a screen with density 2.0 gives 32 px.
     */
    public static float dpToPixel(Context context, float dp) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    public static String encodeArray(String params) {
        return "[" + params + "]";
    }

    /**
     * Encodes the date as its epoch milliseconds in decimal; parseApiDate reverses this. A null
     * date gives null.
     */
    public static String formatApiDate(Date date) {
        if (date == null)
            return null;
        return Long.toString(date.getTime());
    }

    public static String formatDateShort(Date date) {
        return shortDateFormat.format(date);
    }

    /**
     * Example: 3725 seconds gives hours 1, minutes 2, seconds 5, so "1:02:05". Under an hour the
     * hour part is left out, so 125 gives "2:05".
     */
    public static String formatDuration(double duration) {
        double hours = Math.floor(duration / 3600);
        double minutes = Math.floor((duration % 3600) / 60);
        // Fractions are kept here but cut off by the int cast below, so 65.9 shows as "1:05".
        double seconds = (duration % 60);
        String text = "";
        if (hours > 0) {
            text += (int) hours + ":" + String.format("%02d", (int) minutes) + ":";
        } else {
            text += (int) minutes + ":";
        }
        text += String.format("%02d", (int) seconds);
        return text;
    }

    /**
     * Parses the text as an int and formats it with grouping; text that is not an int (including
     * values beyond int range) is logged and returned unchanged.
     */
    public static String formatWithCommas(String value) {
        try {
            final int n = Integer.valueOf(value);
            return formatWithCommas(n);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * A null or empty artist gives the title alone; otherwise an em dash with spaces joins artist
     * and title.
     */
    public static String getArtistAndTitle(String artist, String title) {
        if (artist != null && artist.length() > 0)
            return artist + " \u2014 " + title;
        return title;
    }

    public static Calendar getCalendar(Date date) {
        // Locale.US sets only the calendar rules; the device's default time zone is still used for
        // the date fields.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    /**
     * Formats the current moment in GMT with the zone name appended.
     */
    public static String getDateString() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date now = calendar.getTime();

        DateFormat f = new SimpleDateFormat("dd-MM-yyy HH:mm:ss z");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(now);
    }

    public static String getDeviceID() {
        try {
            // The secure id is read only while the cache is empty. Any exception, including a
            // missing context, is swallowed, so the result is "" when the read fails.
            if (deviceId.length() == 0) {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // An unset id (null) counts as a failed read too.
                if (id != null) deviceId = id;
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model name already starts with it, e.g. maker "acme"
        // and model "acme X1" give "Acme X1", while model "Phone" gives "Acme Phone".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Counts whole years: the raw year difference drops by one when last has not yet reached
     * first's month and day. Example: 15 June of one year to 14 June ten years later gives 10 - 1
     * = 9.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Joins track IDs with commas and no spaces; an empty list gives "".
     */
    public static String getTrackIDs(List<Track> tracks) {
        StringBuilder s = new StringBuilder();
        for (Track track : tracks) {
            if (s.length() > 0) s.append(",");
            s.append(track.ID);
        }
        return s.toString();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            // Nothing happens when no view has focus.
            if (view != null) hideKeyboard(view);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            // Uses the context passed to init rather than the view's own, so init must have run.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the first index where find occurs, ignoring case, by comparing lowercased characters
     * one at a time. Example: "Hello World" with "WOR" gives 6.
     */
    public static int indexOfIgnoreCase(String line, String find) {
        // Empty cases defer to indexOf: an empty find gives 0, and an empty line with a non-empty
        // find gives -1.
        if (find.isEmpty() || line.isEmpty())
            return line.indexOf(find);

        for (int i = 0; i < line.length(); i++) {
            // Once fewer characters remain than find needs, no later start can match either.
            if (find.length() + i > line.length()) return -1;
            int matched = 0;
            for (int j = i; j < line.length() && matched < find.length(); j++) {
                char l = Character.toLowerCase(line.charAt(j));
                char m = Character.toLowerCase(find.charAt(matched));
                if (l != m) break;
                matched++;
            }

            if (matched == find.length()) return i;
        }

        return -1;
    }

    public static void init(Context context) {
        Utils.context = context;
        apiDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Reads the private user data file and parses it with Gson. The result is null when the file
     * is missing, unreadable or not valid JSON.
     */
    public static UserData loadUserDataFromFile() {

        FileInputStream inputStream = null;

        try {
            inputStream = context.openFileInput(USER_DATA_FILE);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without their line breaks, which JSON parsing does not need.
                stringBuilder.append(line);
            }

            String userDataJson = stringBuilder.toString();
            // Parsed as LoginResult, which the return type accepts as a UserData.
            LoginResult userData = new Gson().fromJson(userDataJson, LoginResult.class);
            return userData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hashes the string's bytes in the platform's default charset and returns 32 lowercase hex
     * digits. It returns "" only when MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // toHexString drops leading zeros, so bytes below 0x10 get a "0" prefix, e.g. 0x0a
                // becomes "0a" rather than "a".
                if ((messageDigest[i] & 0xFF) < 0x10)
                    hexString.append("0");
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void openBrowserURL(Activity activity, String url) {
        openBrowserURL(activity, url, false);
    }

    /**
     * Asks the package manager for the package and treats NameNotFoundException as not installed.
     */
    public static boolean packageExists(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Reverses formatApiDate. Null, empty or non-numeric input gives null instead of throwing.
     */
    public static Date parseApiDate(String s) {
        if (s == null || s.length() == 0)
            return null;
        try {
            return new Date(Long.valueOf(s));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the text after the last '/', e.g. "dir/song.mp3" gives "song.mp3". Input without a
     * '/' gives null.
     */
    public static String parseLast(String fullname) {
        int a = fullname.lastIndexOf('/') + 1;
        if (a > 0)
            return fullname.substring(a);
        return null;
    }

    /**
     * Returns the text between the last '/' and the next '.', e.g. "dir/song.mp3" gives "song".
     * The '.' search starts one character past the name's start, so "dir/.x" gives null, as does
     * input without a '/'.
     */
    public static String parseLastNoExtension(String fullname) {
        int a = fullname.lastIndexOf('/') + 1;
        int b = fullname.indexOf('.', a + 1);
        if (a > 0 && b > 0)
            return fullname.substring(a, b);
        return null;
    }

    /**
     * Example: ".../albums/42/name" gives 42. A URL that does not match gives 0, and a digit run
     * too large for an int makes Integer.valueOf throw NumberFormatException.
     */
    public static int parseMixtapeIDFromUrl(String url) {
        MatchResult m = null;
        Matcher matcher = MIXTAPE_URL.matcher(url);
        if (matcher.matches())
            m = matcher.toMatchResult();
        if (m != null && m.groupCount() > 0) {
            return Integer.valueOf(m.group(1));
        }
        return 0;
    }

    public static void saveUserDataToFile(UserData userData) {
        // Writes null fields explicitly instead of leaving them out of the JSON.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String userDataJson = gson.toJson(userData);

        FileOutputStream outputStream = null;
        try {
            // MODE_PRIVATE replaces any earlier content. Failures are only logged, so the caller
            // is not told when the save fails.
            outputStream = context.openFileOutput(USER_DATA_FILE, Context.MODE_PRIVATE);
            outputStream.write(userDataJson.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes the input manager from the view's own context, so this works without init.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Each track is stored under its numeric id in the app's external files directory; the File is
     * built whether or not it exists.
     */
    public static File trackFile(int id) {
        return new File(context.getExternalFilesDir(null), String.valueOf(id));
    }

    public static boolean trackFileExists(int id) {
        return trackFile(id).exists();
    }

    /**
     * Builds one ACTION_VIEW intent for the URL per app that handles web links, leaving out this
     * app, and opens it directly when one app remains or through a chooser when several remain.
     */
    private static void viewUrlExcludeSelf(final Activity activity, String url) {
        Intent genericWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://unfiltered-url.com"));

        PackageManager packageManager = activity.getPackageManager();
        String ownPackage = activity.getApplicationContext().getPackageName();

        /* Exclude our app and include only other packages that can open a generic Intent.ACTION_VIEW.
         * Turn each of them into an Intent that directly opens the URL in that app,
         * then let the user choose.
         */
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(genericWebIntent, 0);
        List<Intent> intentList = new ArrayList<>();
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            // Package names are compared without regard to case.
            if (compareString(packageName, ownPackage) != 0) {
                Intent openInBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                openInBrowserIntent.setPackage(packageName);
                intentList.add(openInBrowserIntent);
            }
        }

        // Open the final chooser only if we still can
        if (intentList.size() == 1) {
            activity.startActivity(intentList.get(0));
        } else if (intentList.size() > 1) {
            // The first intent becomes the chooser's main target and the rest are passed as extra
            // initial choices; with no candidates nothing is opened.
            Intent chooserIntent = Intent.createChooser(intentList.remove(0), "Open Browser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            activity.startActivity(chooserIntent);
        }
    }

    /**
     * Tries Chrome first. If it is not installed, excludeSelf chooses between a chooser that
     * leaves this app out and a plain view intent for any handler.
     */
    public static void openBrowserURL(Activity activity, String url, boolean excludeSelf) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Prefer Chrome
        intent.setPackage("com.android.chrome");
        intent.setData(Uri.parse(url));

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            if (excludeSelf) {
                viewUrlExcludeSelf(activity, url);
            } else {
                // Open in any other browser
                intent.setPackage(null);
                // With the package cleared, any app that handles the URL may open it; if none
                // does, ActivityNotFoundException reaches the caller.
                activity.startActivity(intent);
            }
        }
    }

    public static String formatWithCommas(int value) {
        return decimalFormatter.format(value);
    }
}
