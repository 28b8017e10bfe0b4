/*
 * Base dialog holder: builder inflates a layout, wraps it in a non-cancelable Dialog and shows it
 * at once, keeping the inflated root in currentView. Every typed find helper searches currentView,
 * so they work only after builder has run. Subclasses call builder first, then look up and fill
 * their views. dismiss closes the dialog and clears it, so a second call does nothing.
 */
package o149.y177;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import o149.v257.l268;

import zygame.baseframe.kengsdk.R;

public class i180 {
    private Dialog      dialog;
    protected View      currentView;
    protected int       widthPixels;
    protected int       heightPixels;

    protected i180 builder(int res) {

        // Screen size is read before inflating so that show can size the content to a fraction of
        // the width.
        WindowManager wm = (WindowManager) l268.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        this.widthPixels = dm.widthPixels;
        this.heightPixels = dm.heightPixels;

        View view = LayoutInflater.from(l268.getContext()).inflate(res, null);
        this.currentView = view;
        this.dialog= new Dialog(l268.getContext(), R.style.AlertDialogStyle);
        // Not cancelable, so the back key does not close it; closing goes through dismiss.
        this.dialog.setCancelable(false);
        this.dialog.setContentView(view);
        this.show();
        return this;
    }

    protected void show() {
        // Hides the navigation bar on show. The listener below reapplies full immersive flags
        // whenever system UI visibility changes, for example when the bar reappears.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                // Sticky immersive mode needs API 19 or later; older versions fall back to low
                // profile.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                else{
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        // Width is 85% of the screen: on a 1080-pixel display, (int)(1080 * 0.85) = 918 pixels;
        // the height wraps the content.
        this.currentView.setLayoutParams(new FrameLayout.LayoutParams((int)(this.widthPixels * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public Button findButtonById(int id) {
        return (Button)this.findViewById(id);
    }

    /**
     * Returns null if the id is not in currentView, and the typed helpers then return null too. A
     * view of the wrong type throws ClassCastException in the cast.
     */
    public View findViewById(int id) {
        return this.currentView.findViewById(id);
    }

    public ViewGroup findViewGroupById(int id) {
        return (ViewGroup)this.findViewById(id);
    }

    public CheckBox findCheckBoxById(int id) {
        return (CheckBox)this.findViewById(id);
    }

    public ScrollView findScrollViewById(int id) {
        return (ScrollView)this.findViewById(id);
    }

    public WebView findWebViewById(int id) {
        return (WebView)this.findViewById(id);
    }

    public TextView findTextViewById(int id) {
        return (TextView)this.findViewById(id);
    }

    public ListView findListViewById(int id) {
        return (ListView)this.findViewById(id);
    }

    public EditText findEditTextById(int id) {
        return (EditText)this.findViewById(id);
    }

    public void dismiss() {
        if(this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }
}
