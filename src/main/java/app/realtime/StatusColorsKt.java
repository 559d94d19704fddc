/*
 * Extension-style static helper that returns StyleRes.darkStyle when the ThemeConfig reports dark
 * mode for the given context, and StyleRes.lightStyle otherwise, after null checks on both
 * arguments.
 */
package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.res.StyleRes;
import config.ThemeConfig;

public abstract class StatusColorsKt {

    public static final int getStatusColor(ThemeConfig $this$statusColor, Context context) {

        Intrinsics.checkNotNullParameter($this$statusColor, "<this>");

        Intrinsics.checkNotNullParameter(context, "context");

        return $this$statusColor.isDarkModeEnabled(context) ? StyleRes.darkStyle : StyleRes.lightStyle;

    }

}
