/*
 * Holds a static login listener and saves a real-name record (id, name, time) into the private
 * SharedPreferences file named u153.
 */
package o149.r152;

import android.content.Context;

import o149.g215.d221;
import o149.v257.l268;

/**
 * The player's authentication: the result of a third-party login comes back through listener, and
 * a real-name authentication is kept in the app's SharedPreferences.
 */
public class u153 {
    public static d221 listener;

    public static void authenticate(String id, String name, long time) {
        // Needs l268's context set first; apply() writes in the background, but later reads of the
        // same preferences already see the values.
        l268.getContext().getSharedPreferences("u153", Context.MODE_PRIVATE).edit()
                .putString("id", id)
                .putString("name", name)
                .putLong("time", time)
                .apply();
    }
}
