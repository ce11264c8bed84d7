// Stand-in for the Tencent QQ open SDK (not served by any registry here): no QQ service is
// contacted; it signs in one local account (an openid made once on this device) so the app's
// QQ path runs.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

    private static final String PREFS_NAME = "tencent_standin";
    private static final String KEY_OPEN_ID = "openid";
    /** 90 days, in seconds. */
    private static final int EXPIRES_IN = 7776000;

    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;
    private String expiresIn;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Signs in the device's local account: posts onComplete on the main looper with
     * {"ret":0,"openid":…,"access_token":…,"expires_in":7776000}.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        // Answers at once inside the app; the QQ SDK instead opens QQ and delivers the result only
        // through onActivityResultData.
        final String localOpenId = deviceOpenId();
        final String token = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                    response.put("openid", localOpenId);
                    response.put("access_token", token);
                    response.put("expires_in", EXPIRES_IN);
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onError(new UiError(-1, "login failed", e.toString()));
                    }
                    return;
                }
                setOpenId(localOpenId);
                setAccessToken(token, String.valueOf(EXPIRES_IN));
                if (listener != null) {
                    listener.onComplete(response);
                }
            }
        });
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String token, String expiresIn) {
        this.accessToken = token;
        this.expiresIn = expiresIn;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, openId, accessToken, expiresIn);
    }

    /** The openid of this device's local account, made on first sign-in and kept after. */
    private String deviceOpenId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (Tencent.class) {
            String id = prefs.getString(KEY_OPEN_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
                prefs.edit().putString(KEY_OPEN_ID, id).commit();
            }
            return id;
        }
    }
}
