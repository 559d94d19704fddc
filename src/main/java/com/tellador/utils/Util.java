/*
 * Locates the public Downloads directory or a subfolder of it and turns arbitrary text into a
 * filename-safe string.
 */
package com.tellador.utils;

import kotlin.jvm.internal.Intrinsics;

import android.os.Environment;

import kotlin.text.Regex;

import java.io.File;

public final class Util {
    public static final Util INSTANCE = new Util();

    private Util() {
    }

    public final File getDownloadDirectory() {
        File directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
        );
        return directory.getAbsoluteFile();
    }

    public final File getDownloadSubDirectory(String dir) {
        Intrinsics.checkNotNullParameter(dir, "dir");
        File directory = getDownloadDirectory();
        if (directory == null) {
            return null;
        }
        return new File(directory.getAbsolutePath(), dir);
    }

    public final String getSafeFilename(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The em dash becomes a hyphen first because the filter below would otherwise delete it;
        // for example "Live — Part 2!" becomes "Live - Part 2".
        String safe = text.replace("\u2014", "-");
        
        // Replace all non-alphanumeric characters (except spaces, hyphens and underscores)
        safe = new Regex("[^a-zA-Z0-9_\\-\\s]").replace(safe, "");
        
        // Truncate to 120 characters
        if (safe.length() > 120) {
            // Keeps at most the first 120 characters, counted after filtering.
            safe = safe.substring(0, 120);
        }
        
        return safe;
    }
}
