/*
 * Static helpers built on one shared Context: the game sets it, and the other methods use it to
 * read manifest meta-data, show toasts and fetch the server time. getServerTime takes its url from
 * meta-data and fetches on a new thread. It posts the parsed answer or the error back through a
 * main-looper Handler, so callbacks always run on the main thread.
 */
package o149.v257;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import o149.g215.x232;

import org.json.JSONObject;

/**
 * What the dialogs take from the game: its context, its manifest meta-data, toasts and the server
 * time.
 */
public class l268 {
    /**
     * Null until setContext; getMetaDataKey and getServerTime dereference it, so calling them
     * first throws NullPointerException.
     */
    private static Context context;

    /**
     * The game hands in its Activity here before it opens a dialog.
     */
    public static void setContext(Context context) {
        l268.context = context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The string value of the application's meta-data under key, or def when it is absent.
     */
    public static String getMetaDataKey(String key, String def) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data at all has a null bundle, which also falls back to def.
            return metaData == null ? def : metaData.getString(key, def);
        }
        catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks the server time url of meta-data SERVER_TIME_URL on a background thread. Its JSON answer
     * goes to onSuccess, a failure to onError, both on the main thread.
     */
    public static void getServerTime(final x232 callback) {
        // Read on the calling thread; a missing key gives a null url, and the URL failure that
        // follows is caught below and reported through onError.
        final String url = getMetaDataKey("SERVER_TIME_URL", null);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        // The \A delimiter makes next() return the whole body as one token. An
                        // empty body throws, and so does a body that is not a JSON object; both
                        // end in onError.
                        final JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(json);
                            }
                        });
                    }
                    finally {
                        // Runs after the stream is closed, whether or not parsing succeeded.
                        connection.disconnect();
                    }
                }
                catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null exception message into the text "null",
                            // so onError never receives null.
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
