/*
 * Turns a WeChat authorization result into an app login. onCreate and onNewIntent both pass the
 * incoming intent to the SDK handle, which calls back onResp. A successful auth response goes to
 * login; any other response reports failure to the listener stored on CApplication. The activity
 * finishes straight away in both cases. login first fetches the OAID asynchronously, then posts a
 * JSON request built from saved and resource data; on success it saves the login and hands the
 * same listener to LoginDialog.getVipInfo.
 */
package com.belnenex.tangangq.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnenex.tangangq.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Call;

/**
 * 微信登录的回调页：微信授权后带着 code 打开这里，用 code 登录后台，
 * 和 QQ 登录一样保存 token、用户信息并查询会员状态，再通知登录弹窗的监听
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * SDK handle created in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The third argument true turns on the WeChat SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest callback; without it a reused
        // instance would still return the intent it was launched with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // WeChat opens this activity, not the login dialog, so the listener is read from
        // CApplication and must be set there before authorization starts.
        LoginListener loginListener = CApplication.getInstance().getLoginListener();
        // Only an auth response with ERR_OK carries a usable code; cancel, denial or any other
        // response type leads to LoginFail.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) baseResp).code, loginListener);
        } else {
            loginListener.LoginFail();
        }
        // finish runs while the login request may still be pending; the callbacks capture only the
        // application context, the code and the listener, not this activity.
        finish();
    }

    private void login(String code, LoginListener loginListener) {
        // The application context stays valid after this activity finishes, which the delayed OAID
        // and network callbacks need.
        Context context = getApplicationContext();
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                QQLoginRo qqLoginRo = new QQLoginRo();
                // The saved userId is added only when the saved loginChannel is "YK"; other
                // channels send the request without it.
                if (SPUtils.getParam("loginChannel","").equals("YK")){
                    qqLoginRo.setUserId(SPUtils.getParam("userId",0L));
                }
                qqLoginRo.setCode(code);
                // mjName is the app name string followed directly by the channel, e.g. the name
                // plus "official" when the channel was never changed.
                qqLoginRo.setMjName(context.getString(com.calbevik.common.R.string.my_app_name)+CApplication.getInstance().channel);
                qqLoginRo.setChannel(CApplication.getInstance().channel);
                qqLoginRo.setAppId(context.getString(com.calbevik.common.R.string.app_id));
                qqLoginRo.setPackageName(PackageUtils.getPackageName(context));
                qqLoginRo.setOaid(s);

                HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/wxLogin")
                        .content(new Gson().toJson(qqLoginRo)).build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows its message as a short toast and then reports
                        // failure.
                        ToastUtil.showShortToast(e.getMessage());
                        loginListener.LoginFail();
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        // A null result from ConvertUtil is treated as a failed login.
                        LoginWXData data = new ConvertUtil<LoginWXData>(context).convert(response);
                        if (data != null) {
                            // LoginSuccess is not called here; saveLogin runs first, and then the
                            // listener is handed to getVipInfo.
                            LoginDialog.saveLogin(data);
                            LoginDialog.getVipInfo(context, loginListener);
                        } else {
                            loginListener.LoginFail();
                        }
                    }
                });
            }
        });
    }
}
