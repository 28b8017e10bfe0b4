/*
 * Alert variant that replaces the text content with a single input field from v2_inputone, using
 * the content string as the field's hint.
 */
package o149.y177;

import android.view.LayoutInflater;
import android.widget.EditText;

import o149.g215.w220;
import o149.v257.l268;

import zygame.baseframe.kengsdk.R;

public class z181 extends z178 {

    public static z181 show(String title, String content, String ok, String cannel, w220 listener) {
        return new z181(title, content, ok, cannel, listener);
    }

    protected z181(String title, String content, String ok, String cannel, final w220 listener) {
        super(title, content, ok, cannel, listener);
    }

    @Override
    protected void onBuilderDisplay() {
        // 获取布局文件View
        LayoutInflater.from(l268.getContext()).inflate(R.layout.v2_inputone,this.findViewGroupById(R.id.box));
        // The field exists only after the inflate above places v2_inputone in the box.
        EditText editText = this.findEditTextById(R.id.edit);
        editText.setHint(this._content);
    }
}
