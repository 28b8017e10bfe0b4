/*
 * Stand-in for the SDK core's third-party account login, a sign-in service that does not run here.
 * login() reports a signed-in account at once to u153.listener, on the main thread.
 */
package zygame.core;

import android.os.Handler;
import android.os.Looper;

import o149.g215.d221;
import o149.r152.u153;

public class KengSDK {
    private static final KengSDK instance = new KengSDK();

    public static KengSDK getInstance() {
        return instance;
    }

    public void login() {
        final d221 listener = u153.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthentication();
            }
        });
    }
}
