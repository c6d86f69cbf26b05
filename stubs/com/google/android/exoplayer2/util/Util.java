package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** Stand-in for ExoPlayer 2's Util (see SimpleExoPlayer): the device's API level and stream types. */
public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /** 0 for DASH, 1 for SmoothStreaming, 2 for HLS and 3 for anything else, by the name's ending. */
    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase(Locale.ENGLISH);
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.matches(".*\\.ism(l)?(/manifest)?")) {
            return 1;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }
}
