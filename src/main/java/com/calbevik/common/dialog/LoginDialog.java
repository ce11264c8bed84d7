/*
 * Presents a non-cancelable bottom sheet that logs a user in through WeChat, QQ or a visitor
 * request, with every login button blocked until the privacy toggle is on. The QQ and visitor
 * paths post a QQLoginRo body to the backend and, on a usable reply, run the shared tail:
 * saveLogin writes the token and user into SPUtils, then getVipInfo stores isVip and calls
 * LoginSuccess on the listener. The WeChat path only sends an authorization request and closes the
 * sheet. When the stored loginChannel is "YK", the visitor button is hidden, the other two buttons
 * are relabeled, and the QQ request also carries the stored userId. A broadcast receiver
 * registered in the constructor is released by dismiss.
 */
package com.calbevik.common.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.qq.QQData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends BottomSheetDialog {

    /**
     * Kept because QQ login casts it to Activity for Tencent.login and passes it to UserInfo and
     * getVipInfo, so the dialog must be built from an Activity context.
     */
    private Context context;
    /**
     * Starts false, so every login button shows the agreement toast until the privacy image has
     * been tapped an odd number of times.
     */
    private boolean isAgree = false;
    private IWXAPI api;
    /**
     * Receives LoginFail or LoginSuccess from the QQ and visitor callbacks; the WeChat button
     * never calls it from this class.
     */
    private LoginListener loginListener;


    /**
     * All wiring happens here: views are looked up, WeChat is registered, the agreement text is
     * built and every click handler is attached before the dialog is shown.
     */
    public LoginDialog(Context context,LoginListener loginListener) {
        super(context, R.style.mydialog);
        this.context = context;
        this.loginListener = loginListener;
        // The same listener is also handed to the application object, so it stays reachable after
        // this dialog has been dismissed.
        CApplication.getInstance().setLoginListener(loginListener);
        setContentView(R.layout.dialog_login_layout);

        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_wechart_login = findViewById(R.id.tv_wechart_login);
        TextView tv_qq_login = findViewById(R.id.tv_qq_login);
        ImageView img_privacy = findViewById(R.id.img_privacy);

        //注册APPID到微信
        regToWx();
        initPrivacyTv(tv_content);



        // The stored loginChannel decides the mode; with no stored value the default "" fails the
        // comparison and the normal login layout stays.
        if (SPUtils.getParam("loginChannel","").equals("YK")){
            findViewById(R.id.tv_tourist_login).setVisibility(View.GONE);
            tv_wechart_login.setText("绑定微信");
            tv_qq_login.setText("绑定QQ");
        }


        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same agreement gate as the other two login buttons; returning here leaves the
                // dialog open and sends nothing.
                if (!isAgree){
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                //微信登录
                // 发送请求, 拉起微信授权page
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_tanbagangqin";
                api.sendReq(req);
                // The dialog does not wait for a WeChat result: it closes right after the request,
                // which also unregisters the WeChat receiver.
                dismiss();
            }
        });
        findViewById(R.id.tv_tourist_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree){
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }

                // The OAID arrives asynchronously, so the request is built and sent only inside
                // this callback.
                UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String s) {
                        QQLoginRo qqLoginRo = new QQLoginRo();
                        qqLoginRo.setChannel(CApplication.getInstance().channel);
                        qqLoginRo.setAppId(getContext().getString(R.string.app_id));
                        // mjName is the app-name string with the channel appended directly, with
                        // no separator.
                        qqLoginRo.setMjName(getContext().getString(R.string.my_app_name)+CApplication.getInstance().channel);
                        qqLoginRo.setPackageName(PackageUtils.getPackageName(getContext()));
                        qqLoginRo.setOaid(s);

                        String qqrostr = new Gson().toJson(qqLoginRo);
                        Log.e("qqlogin1",qqrostr);
                        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/visitorLogin")
                                .content(qqrostr).build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showShortToast(e.getMessage());
                                // On a network or parse error the listener hears LoginFail, but
                                // the dialog stays open so the user can retry.
                                loginListener.LoginFail();
                            }
                            @Override
                            public void onResponse(LoginWXModel response, int id) {
                                // ConvertUtil yields null when the reply is not a usable login;
                                // only a non-null result runs the shared saveLogin then getVipInfo
                                // tail.
                                LoginWXData data = new ConvertUtil<LoginWXData>(getContext()).convert(response);
                                if (data!=null){
                                    saveLogin(data);
                                    getVipInfo(context, loginListener);
                                }else {
                                    loginListener.LoginFail();
                                }
                                // Runs for both outcomes of a received reply, unlike onError
                                // above.
                                dismiss();
                            }
                        });
                    }
                });

            }
        });
        findViewById(R.id.ll_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree){
                    ToastUtil.showShortToast("请阅读并同意用户协议与用户协议");
                    return;
                }
                //QQ登录
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                mTencent.login((Activity) context,"all",new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        String openId;
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // ret 0 is the only accepted outcome; any other value, or a missing
                            // key raising JSONException, ends the flow with a toast and no
                            // listener call.
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                openId = jsonObject.getString("openid");
                                String accessToken = jsonObject.getString("access_token");
                                int expiresIn = jsonObject.getInt("expires_in");
                                mTencent.setOpenId(openId);
                                // expires_in is passed on as a string, for example 7776 becomes
                                // "7776".
                                mTencent.setAccessToken(accessToken, expiresIn + "");
                            } else {
                                ToastUtil.showShortToast("登录失败");
                                // The returns in this branch and in the catch are what leave
                                // openId definitely assigned, so the nested OAID callback below
                                // can capture it.
                                return;
                            }
                        } catch (JSONException e) {
                            ToastUtil.showShortToast("登录失败");
                            Log.e("qqlogin1",e.toString());
                            return;
                        }

                        //获取用户信息
                        UserInfo userInfo = new UserInfo(context, mTencent.getQQToken());
                        userInfo.getUserInfo(new IUiListener() {
                            @Override
                            public void onComplete(Object response) {
                                QQData data = new Gson().fromJson(response.toString(), QQData.class);
                                Log.e("qqlogin1",data.toString());
                                if(data!=null){
                                    UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
                                        @Override
                                        public void onGetOaid(String s) {
                                            QQLoginRo qqLoginRo = new QQLoginRo();
                                            // In "YK" mode the stored userId is sent with the QQ
                                            // profile, tying the QQ account to the existing user;
                                            // otherwise userId stays unset.
                                            if (SPUtils.getParam("loginChannel","").equals("YK")){
                                                qqLoginRo.setUserId(SPUtils.getParam("userId",0L));
                                            }
                                            qqLoginRo.setAvator(data.getFigureurl());
                                            qqLoginRo.setMjName(getContext().getString(R.string.my_app_name)+CApplication.getInstance().channel);
                                            qqLoginRo.setOpenId(openId);
                                            qqLoginRo.setChannel(CApplication.getInstance().channel);
                                            qqLoginRo.setAppId(getContext().getString(R.string.app_id));
                                            qqLoginRo.setCity(data.getCity());
                                            qqLoginRo.setProvince(data.getProvince());
                                            qqLoginRo.setNickName(data.getNickname());
                                            // Sex is taken from the gender_type field of the QQ
                                            // profile.
                                            qqLoginRo.setSex(data.getGender_type());
                                            qqLoginRo.setPackageName(PackageUtils.getPackageName(getContext()));
                                            qqLoginRo.setOaid(s);

                                            String qqrostr = new Gson().toJson(qqLoginRo);
                                            Log.e("qqlogin11",qqrostr);
                                            HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/saveQqInfo")
                                                    .content(qqrostr).build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastUtil.showShortToast(e.getMessage());
                                                    loginListener.LoginFail();
                                                }
                                                @Override
                                                public void onResponse(LoginWXModel response, int id) {
                                                    // Same handling as the visitor reply: a non-null
                                                    // result is saved, then VIP status is checked before
                                                    // success is reported.
                                                    LoginWXData data = new ConvertUtil<LoginWXData>(getContext()).convert(response);
                                                    if (data!=null){
                                                        saveLogin(data);
                                                        getVipInfo(context, loginListener);
                                                    }else {
                                                        loginListener.LoginFail();
                                                    }
                                                    dismiss();
                                                }
                                            });

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(UiError uiError) {
                                Log.e("qqlogin1",uiError.toString());
                                ToastUtil.showShortToast("登录失败");
                            }

                            @Override
                            public void onCancel() {
                                Log.e("qqlogin1","onCancel");
                                ToastUtil.showShortToast("登录失败");
                            }

                            @Override
                            public void onWarning(int i) {
                                Log.e("qqlogin1","onWarning");
                                ToastUtil.showShortToast("登录失败");
                            }
                        });
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e("qqlogin1",uiError.toString());
                        ToastUtil.showShortToast("登录失败");
                    }

                    @Override
                    public void onCancel() {
                        Log.e("qqlogin1","onCancel");
                        ToastUtil.showShortToast("登录失败");
                    }

                    @Override
                    public void onWarning(int i) {
                        Log.e("qqlogin1","onWarning");
                        ToastUtil.showShortToast("登录失败");
                    }
                });
            }

        });

        img_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the checkbox image are always switched together, so the image shows
                // the current agreement state.
                if (isAgree){
                    isAgree = false;
                    img_privacy.setImageResource(R.mipmap.icon_normal_privacy_bg);
                }else {
                    isAgree = true;
                    img_privacy.setImageResource(R.mipmap.icon_check_privacy_bg);
                }
            }
        });

        // Back presses and outside taps cannot close the sheet; only the close button or a
        // finished flow dismisses it.
        setCancelable(false);

    }



    /**保存登录返回的 token 和用户信息；微信登录的回调页也用它*/
    public static void saveLogin(LoginWXData data) {
        // The token is always written; the user fields below are written only when the reply
        // carries a user object.
        SPUtils.setParam("token",data.getAccessToken());
        User user = data.getUser();
        if (user!=null){
            SPUtils.setParam("nickname",user.getNickName());
            SPUtils.setParam("headimgurl",user.getAvator());
            // userNumber is stored as its string form, for example 1024 becomes "1024".
            SPUtils.setParam("userNumber",user.getUserNumber()+"");
            SPUtils.setParam("loginChannel",user.getLoginChannel());
            SPUtils.setParam("userId",user.getUserId());
        }
    }

    /**查询会员状态并保存，然后提示登录成功；微信登录的回调页也用它*/
    public static void getVipInfo(Context context, LoginListener loginListener) {
        // The request body is empty, so the user is identified only by whatever HttpBuiler
        // attaches, which is why saveLogin must store the token first.
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
                .content("").build().execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
            // A failed VIP lookup still reports a successful login and leaves any earlier isVip
            // value untouched.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("登录成功");
                loginListener.LoginSuccess();
            }

            @Override
            public void onResponse(UserVipModel response, int id) {
                UserVipData data = new ConvertUtil<UserVipData>(context).convert(response);
                if (data!=null){
                    // An end time counts as VIP only when it is longer than 10 characters: a
                    // 10-character value gives false, a 19-character value gives true.
                    if (data.getEndTime()!=null&&!data.getEndTime().isEmpty()&&data.getEndTime().length()>10) {
                        SPUtils.setParam("isVip",true);
                    }else {
                        SPUtils.setParam("isVip",false);
                    }
                }else {
                    // A reply that ConvertUtil rejects clears VIP status rather than leaving the
                    // old flag.
                    SPUtils.setParam("isVip",false);
                }
                ToastUtil.showShortToast("登录成功");
                // Success is reported only after isVip has been written, so the listener reads the
                // updated flag.
                loginListener.LoginSuccess();
            }
        });
    }

    /**
     * Set on each QQ button tap and read by that tap's callbacks; it is null until the first tap.
     */
    private Tencent mTencent;

    /**
     * Called once from the constructor; it creates the IWXAPI used by the WeChat button and
     * registers the app ID now and again whenever WeChat sends its refresh broadcast.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        //监听微信启动广播进行注册到微信
        wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");
            }
        };
        // The receiver is registered on the dialog's context, so it must be unregistered on that
        // same context in dismiss.
        getContext().registerReceiver(wxReceiver, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    /**
     * Non-null exactly while the receiver is registered; dismiss uses this to unregister at most
     * once.
     */
    private BroadcastReceiver wxReceiver;

    @Override
    public void dismiss() {
        super.dismiss();
        // Without the null check a second dismiss would call unregisterReceiver on a receiver that
        // is no longer registered, which Android rejects with IllegalArgumentException.
        if (wxReceiver != null){
            getContext().unregisterReceiver(wxReceiver);
            wxReceiver = null;
        }
    }

    /**
     * The agreement text is built in four pieces, fixed text, clickable agreement, joining
     * character, clickable policy, so each link spans only its own title.
     */
    private void initPrivacyTv(TextView tv_content) {
        // Adds 8 pixels of extra spacing between lines while keeping the normal line-height
        // multiplier of 1.
        tv_content.setLineSpacing(8f, 1f);
        //设置部分文字点击事件
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // setText must come first because it replaces any earlier content; the appends then add
        // the spans after it.
        tv_content.setText("已阅读并同意");
        tv_content.append(generateSpan("《用户协议》","http://agreement2.example/prod-api/privacy/index/0050"));
        tv_content.append("与");
        tv_content.append(generateSpan("《隐私政策》","http://agreement1.example/prod-api/privacy/index/0049"));
    }

    /**
     * @param txt 文本
     * @param url 点击后打开的网页地址
     */
    private SpannableString generateSpan(String txt,String url) {
        // The whole of txt becomes one link, and txt also becomes the page title, brackets
        // included.
        SpannableString spannableString = new SpannableString(txt);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", txt);
                // The Intent starts from the dialog's context and passes the link address and
                // title under the "url" and "title" keys.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Recolors the link text and removes the default link underline on every redraw.
                try {
                    ds.setColor(0xFFDB5675);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended next to this span later stays outside the
        // link.
        spannableString.setSpan(clickableSpan, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
