package o149.y177;

import o149.g215.x232;
import o149.r152.u153;

import org.json.JSONException;
import org.json.JSONObject;

import zygame.baseframe.kengsdk.R;

/**
 * Handles the server-time response for identity submission.
 */
class AuthServerCallback implements x232 {

	private final t179 owner;
	private final z178 view;

	AuthServerCallback(t179 owner, z178 view) {
		this.owner = owner;
		this.view = view;
	}

	public void onSuccess(JSONObject jsonObject) {
        try {
            // authenticate runs before any dismiss. If "data" is missing or not a long, the
            // waiting dialog closes and the window stays open behind the error alert.
            u153.authenticate(
                    owner.findEditTextById(R.id.authid_edit).getText().toString(),
                    owner.findEditTextById(R.id.authname_edit).getText().toString(), jsonObject.getLong("data"));
            view.dismiss();
            owner.dismiss();
            if (owner._listener != null) {
                owner._listener.onAuthentication();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            view.dismiss();
            z178.show("身份验证失败", "网络异常，请检查您的网络是否正常");
        }
    }
    public void onError(String message) {
        view.dismiss();
        z178.show("身份验证失败", "网络异常，请检查您的网络是否正常");
    }
}
