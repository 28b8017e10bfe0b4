/*
 * Writes error lines to the Android log under the tag w270.
 */
package o149.v257;

import android.util.Log;

/**
 * Log lines of the SDK.
 */
public class w270 {
    public static void error(String message) {
        Log.e("w270", message);
    }
}
