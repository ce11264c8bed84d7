// Stand-in for the Tencent QQ open SDK (not served by any registry here): no QQ service is
// contacted; it answers with the local account's fixed profile when the token is signed in.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Posts on the main looper: the profile when the token has an openid and access token,
     * else onError(100030, "未登录").
     */
    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (token == null || TextUtils.isEmpty(token.getOpenId())
                        || TextUtils.isEmpty(token.getAccessToken())) {
                    listener.onError(new UiError(100030, "未登录", null));
                    return;
                }
                // Every signed-in account gets this same fixed profile, while the QQ SDK fetches
                // the account's own profile from QQ.
                JSONObject profile = new JSONObject();
                try {
                    profile.put("ret", 0);
                    profile.put("msg", "");
                    profile.put("nickname", "QQ用户");
                    profile.put("gender", "男");
                    profile.put("gender_type", 1);
                    profile.put("province", "");
                    profile.put("city", "");
                    profile.put("figureurl", "");
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, "getUserInfo failed", e.toString()));
                    return;
                }
                listener.onComplete(profile);
            }
        });
    }
}
