/*
 * Builds an Activity under Robolectric, passes it to l268 and opens the t179 window with a
 * listener that prints whichever callback fires. It then prints the title of the dialog that is
 * showing. It asserts nothing; it runs only for its printed output.
 */
package o149.y177;

import android.app.Activity;
import android.widget.TextView;

import o149.g215.d221;
import o149.v257.l268;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zygame.baseframe.kengsdk.R;

/**
 * What a game does at start: it hands its Activity to the library and opens the real-name window.
 * Run alone with `mvn -B test -Dtest=GameExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void openTheAuthenticationWindow() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Must come before the window is built, since l268's getters read this static context.
        l268.setContext(game);
        new t179(new d221() {
            @Override
            public void onGuest() {
                System.out.println("onGuest");
            }

            @Override
            public void onAuthentication() {
                System.out.println("onAuthentication");
            }
        });
        // The latest dialog is the one the window just opened.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        System.out.println("on screen: " + title.getText());
    }
}
