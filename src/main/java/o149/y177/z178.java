/*
 * Alert dialog with a title, a content area and up to two buttons, built from v2_dialog_alert. The
 * constructor shows the dialog, sets the buttons and title, wires the click handlers, and finally
 * calls onBuilderDisplay. Subclasses override that method to fill the box area instead of showing
 * the default centered text.
 */
package o149.y177;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import o149.g215.w220;
import o149.v257.l268;

import zygame.baseframe.kengsdk.R;

public class z178 extends i180 {

    protected String _content;

    public static z178 show(String title, String content) {
        return new z178(title, content, "确定", null, null);
    }

    public static z178 show(String title, String content, String ok) {
        return new z178(title, content, ok, null, null);
    }

    public static z178 show(String title, String content, String ok, String cannel, w220 listener) {
        return new z178(title, content, ok, cannel, listener);
    }

    protected z178(String title, String content, String ok, String cannel, final w220 listener) {

        this.builder(R.layout.v2_dialog_alert);
        this._content = content;
        // A null label hides its button: a null cannel hides the cancel button, and a null ok
        // hides the close button.
        this.findButtonById(R.id.cannel).setVisibility(cannel == null ? View.GONE : View.VISIBLE);
        this.findButtonById(R.id.close).setVisibility(ok != null ? View.VISIBLE : View.GONE);
        this.findButtonById(R.id.cannel).setText(cannel);
        this.findButtonById(R.id.close).setText(ok);
        this.findTextViewById(R.id.title).setText(title);

        this.findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog closes only when onOk returns true, so returning
                // false keeps it open; without one, a click always closes it.
                if (listener != null) {
                    if (listener.onOk(z178.this)) {
                        z178.this.dismiss();
                    }
                }
                else {
                    z178.this.dismiss();
                }
            }
        });

        this.findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (listener.onCannel(z178.this)) {
                        z178.this.dismiss();
                    }
                }
                else {
                    z178.this.dismiss();
                }
            }
        });

        // Called last, after _content is set, because subclasses fill the box using fields and
        // views prepared above.
        this.onBuilderDisplay();
    }

    protected void onBuilderDisplay() {
        // Default content is a centered 14sp grey text view that fills the box width and shows
        // _content.
        TextView tv = new TextView(l268.getContext());
        ((LinearLayout) this.findViewById(R.id.box)).addView(tv);
        tv.setTextColor(0xff4d4d4d);
        tv.setTextSize(14);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setText(this._content);
    }
}
