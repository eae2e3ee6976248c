/*
 * Thin wrappers over Android Log with the tag "DMX". Info output is switched on and debug output
 * off by constants.
 */
package com.jaldanex.dmx;

import android.util.Log;

public class Logger {
    public static final boolean ENABLE_TIME = false;
    private static final String TAG = "DMX";
    private static final boolean IS_LOG_INFO = true;
    public static final boolean IS_LOG = false;

    public static final void info(String msg, Object... args) {
        if (IS_LOG_INFO) {
            // Messages go through String.format, so the msg string uses % placeholders matched to
            // args.
            Log.i( TAG, String.format( msg, args ) );
        }
    }

    public static final void debug(String msg, Object... args) {
        // With IS_LOG false nothing is formatted, though arguments are still evaluated by the
        // caller.
        if( IS_LOG ) {
            Log.d(TAG, String.format(msg, args));

        }
    }
}
