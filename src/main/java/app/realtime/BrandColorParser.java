/*
 * Turns a brand color string into an Android color int. getBrandColorInt reads the string out of a
 * Config and falls back to the default color. parseBrandColor returns null when the string is
 * blank or cannot be parsed.
 */
package app.realtime;

import android.graphics.Color;

import landaZo.core.domain.model.config.Config;
import landaZo.core.domain.model.config.Init;

import logging.LogTag;
import logging.OwLogger;
import app.res.ColorResources;

public abstract class BrandColorParser {
    public static final int getBrandColorInt(Config config) {
        int colorInt;
        String brandColor = null;
        if (config != null) {
            Init init = config.getInit();
            if (init != null) {
                brandColor = init.getBrandColor();
            }
        }

        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name. Any
        // exception it throws is logged and replaced by the default color.
        try {
            if (brandColor != null) {
                colorInt = Color.parseColor(brandColor);
            } else {
                colorInt = ColorResources.DEFAULT;
            }
        } catch (Exception e) {
            OwLogger.Companion.logError(LogTag.TAG, "Cannot parse color from string: " + brandColor);
            colorInt = ColorResources.DEFAULT;
        }

        return colorInt;
    }


    public static final Integer parseBrandColor(String brandColor) {
        Integer parseBrandColor = null;
        // Null and empty strings skip parsing and return null without a log entry; only
        // IllegalArgumentException is caught below.
        if ((brandColor != null) && brandColor.length() != 0) {
            try {
                parseBrandColor = Color.parseColor(brandColor);
            } catch (IllegalArgumentException e) {
                OwLogger.Companion.logError(LogTag.TAG, "Could not parse brand color: " + brandColor, e);
            }
        }
        return parseBrandColor;
    }

}
