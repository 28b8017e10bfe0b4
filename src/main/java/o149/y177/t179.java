/*
 * Agreement and real-name verification window built on the alert dialog, whose wording, buttons
 * and layout depend on three manifest metadata flags. The guest and confirm buttons both require
 * the protocol checkbox first. Confirm then takes one of three paths: it enters directly, starts a
 * third-party login through the SDK with a temporary u153 listener, or validates ID number and
 * name. On that last path it shows a waiting dialog and, after 2.5 seconds, fetches server time
 * and records the authentication. Each successful path dismisses the window and reports to
 * _listener.
 */
package o149.y177;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import java.text.ParseException;

import o149.g215.d221;
import o149.g215.x232;
import o149.r152.u153;
import o149.v257.l268;
import o149.v257.w270;
import o149.v257.x262;

import org.json.JSONException;
import org.json.JSONObject;

import zygame.baseframe.kengsdk.R;
import zygame.core.KengSDK;

// 协议 & 防沉迷 认证窗口
public class t179 extends z178 {

    /**
     * Receives onGuest or onAuthentication after the window is dismissed; it may be null, and
     * every call checks for that.
     */
    d221 _listener;

    public t179(d221 listener) {

        // With pay core on, the title and text ask for agreement; otherwise they ask for real-name
        // verification. Without third-party login the confirm button asks to submit verification.
        // The guest button is hidden when NOT_ALLOWED_GUEST is use, because a null cannel label
        // hides it.
        super(
                l268.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use") ? "协议确认" : "实名认证",
                l268.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use") ? "尊贵的用户，为了保障您在使用星野游戏服务的权益，请确认星野的用户隐私以及用户服务协议。" : "为了加强未成年保护，落实国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，请完成实名认证。",
                l268.getMetaDataKey("USE_THIRD_PARTY_LOGIN","unuse").equals("use") == false ? "提交认证" : (
                        l268.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use") ? "进入游戏" : "账号登录"),
                l268.getMetaDataKey("NOT_ALLOWED_GUEST","unuse").equals("use") == false ? "游客体验" : null,
                null);
        // Assigned after super, so onBuilderDisplay, which runs inside super, must not read
        // _listener; the click handlers read it only later.
        this._listener = listener;
    }

    @Override
    protected void onBuilderDisplay() {

        // The ID and name input form appears only when no third-party login is used; otherwise the
        // base text content is shown.
        if(l268.getMetaDataKey("USE_THIRD_PARTY_LOGIN","unuse").equals("use") == false) {

            // 获取布局文件View
            LayoutInflater.from(l268.getContext()).inflate(R.layout.v2_inputlist, this.findViewGroupById(R.id.box));
            this.findTextViewById(R.id.fcmtz1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a182.show("file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
                }
            });
            this.findTextViewById(R.id.fcmtz2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a182.show("file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
                }
            });

        }
        else {
            super.onBuilderDisplay();
        }

        // 注册用户服务协议跳转
        View bottomBox = LayoutInflater.from(l268.getContext()).inflate(R.layout.v2_authentication_bottom, this.findViewGroupById(R.id.bottombox));
        this.findViewGroupById(R.id.bottombox).setVisibility(View.VISIBLE);

        // 使用账号服务时隐藏底部标签
        if(l268.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use")) {
            this.findViewGroupById(R.id.bottomlabel).setVisibility(View.GONE);
        }

        // 点击用户服务协议跳转网页
        bottomBox.findViewById(R.id.userauthen1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a182.show("file:///android_asset/sxk_public.html", "【星野游戏】用户协议");
            }
        });

        // 点击隐私协议跳转网页
        bottomBox.findViewById(R.id.userauthen2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a182.show("file:///android_asset/sxk_private.html", "【星野游戏】隐私协议");
            }
        });

        // 游客登录
        this.findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定协议是否同意
                if (isSelectUserProtocol() == false) {
                    z178.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
                    return;
                }
                // Dismisses before notifying, so the listener sees the window already closed.
                t179.this.dismiss();
                if(t179.this._listener != null) {
                    t179.this._listener.onGuest();
                }
            }
        });

        // 实名登录
        this.findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 try {
                    // 确定协议是否同意
                    if (isSelectUserProtocol() == false) {
                        z178.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
                        return;
                    }

                    // 如果是账号服务,直接进入
                    if(l268.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use")) {
                        // Pay-core mode reports onGuest, not onAuthentication, when entering.
                        t179.this.dismiss();
                        if(t179.this._listener != null) {
                            t179.this._listener.onGuest();
                        }
                    }
                    else if(l268.getMetaDataKey("USE_THIRD_PARTY_LOGIN","unuse").equals("use")) {
                        // 自定义回调
                        u153.listener = new d221() {

                            @Override
                            public void onGuest() {
                                t179.this.dismiss();
                                if(t179.this._listener != null) {
                                    t179.this._listener.onGuest();
                                }
                                u153.listener = null;
                            }

                            @Override
                            public void onAuthentication() {
                                t179.this.dismiss();
                                if(t179.this._listener != null) {
                                    t179.this._listener.onAuthentication();
                                }
                                u153.listener = null;
                            }
                        };
                        // The SDK login result arrives through u153.listener, set above. Each
                        // callback clears it again, so a later login no longer reaches this
                        // window.
                        w270.error("开始第三方账号登录");
                        KengSDK.getInstance().login();
                    }
                 else if (x262.IDCardValidate(t179.this.findEditTextById(R.id.authid_edit).getText().toString(),
                            t179.this.findEditTextById(R.id.authname_edit).getText().toString())) {

                        // Shown with no button labels, so it stays open until a server-time
                        // callback dismisses it.
                        final z178 view = z178.show("身份认证", "身份信息认证中，请稍等...", null);
                        // Created on the click (main) thread, so r runs on that thread after the
                        // delay.
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                l268.showLongToast("实名信息认证成功");
                                l268.getServerTime(new x232() {
                                    public void onSuccess(JSONObject jsonObject) {
                                        try {
                                            // The waiting dialog closes first. If "data" is
                                            // missing or not a long, the window stays open behind
                                            // the error alert.
                                            view.dismiss();
                                            // ID and name are read from the fields again at
                                            // callback time, at least 2.5 seconds after
                                            // validation, together with the server time from data.
                                            u153.authenticate(
                                                    t179.this.findEditTextById(R.id.authid_edit).getText().toString(),
                                                    t179.this.findEditTextById(R.id.authname_edit).getText().toString(), jsonObject.getLong("data"));
                                            t179.this.dismiss();
                                            if (t179.this._listener != null) {
                                                t179.this._listener.onAuthentication();
                                            }
                                        }
                                        catch (JSONException e) {
                                            e.printStackTrace();
                                            z178.show("身份验证失败", "网络异常，请检查您的网络是否正常");
                                        }
                                    }
                                    // On a network error only the waiting dialog closes; the
                                    // window stays open for another try.
                                    public void onError(String message) {
                                        view.dismiss();
                                        z178.show("身份验证失败", "网络异常，请检查您的网络是否正常");
                                    }
                                });
                            }
                        };
                        // 延迟2.5秒
                        handler.postDelayed(r, 2500);

                    }
                    else {
                        // Validation returned false, so the window stays open for correction.
                        z178.show("身份验证失败", "身份证号码或者姓名信息有误，请重新输入");
                    }
                }
                catch (ParseException e) {
                    // IDCardValidate can throw ParseException; that case shows the same message as
                    // invalid input.
                    e.printStackTrace();
                    z178.show("身份验证失败", "身份证号码或者姓名信息有误，请重新输入");
                }
            }
        });
    }
    private Boolean isSelectUserProtocol() {
        // Both buttons check this before any login or verification starts.
        return this.findCheckBoxById(R.id.cheakbox).isChecked();
    }

    public void setSelectUserProtocol(Boolean isChecked) {
        // Lets callers pre-tick the agreement; a null argument throws when unboxed.
        this.findCheckBoxById(R.id.cheakbox).setChecked(isChecked);
    }

}
