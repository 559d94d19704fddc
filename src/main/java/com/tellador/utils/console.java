/*
 * Verbose logging through Android's Log: arguments are turned into text (a null shows as "null",
 * an empty string as a space) and joined by single spaces. The message always goes under the
 * "console" tag, and also under the caller's tag when it differs. The private constructor throws,
 * so the class cannot be instantiated.
 */
package com.tellador.utils;

import android.util.Log;

public final class console {

    private console() {
        throw new RuntimeException();
    }

    public static void log() {
        v("console", "null");
    }

    public static void v(String tag, Object... args) {
        if (tag == null)
            tag = "console";

        String message = "";
        for (int i = 0; i < args.length; i++) {
            String param = "null";
            if (args[i] != null) {
                param = args[i].toString();
                if (param.length() == 0)
                    param = " ";
            }
            message += " " + param;
        }

        Log.v("console", message.substring(1));

        if (!tag.equals("console")) {
            Log.v(tag, message.substring(1));
        }
    }

    public static void log(Object... args) {
        v("console", args);
    }
}
