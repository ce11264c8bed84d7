/*
 * Builds a settings side panel as a PopupWindow shown at the end edge of the screen. The
 * constructor fills the user header from stored preference values, with the stored token deciding
 * whether the logged-in or guest views are used. It then starts a VIP status request whose
 * callback may later overwrite the VIP label and button text. Rows open other screens or run
 * logout, account deletion or an update check. Each of those three network actions shows a
 * progress dialog on the host activity and resets stored preferences, local LitePal tables and the
 * header views on success. Callers construct the popup and then call show().
 */
package com.belnenex.tangangq.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.activity.AboutActivity;
import com.belnenex.tangangq.activity.FeedbackActivity;
import com.belnenex.tangangq.model.AudioData;
import com.belnenex.tangangq.model.MusicData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * The context passed in is cast to Activity in the constructor and to BaseActivity for the
 * progress dialogs, so it must be an activity of that kind.
 */
public class RightSlidePopup {
    private Context mContext;
    //弹出框布局
    private View popupView;
    //弹出的PopupWindow
    private PopupWindow popupWindow;
    /**
     * These views are kept as fields so the network callbacks can update the header after their
     * requests finish, long after the constructor has returned.
     */
    private ImageView imgPhoto;
    private TextView tvNickname,tvUserId,tvLoginOut,tvDeleteUser;
    private LinearLayout llBangding;
    private TextView tvVip;
    private Button btnOpen;

    public RightSlidePopup(Context context){
        mContext = context;
        // The layout is inflated with no parent, so the panel's size comes from the PopupWindow
        // arguments below rather than from the layout's root.
        popupView = LayoutInflater.from(context).inflate(R.layout.dialog_set_layout, null);

        //获取屏幕的大小，目的是设置弹出框的大小
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The width is four fifths of the shorter screen side, so the panel keeps the same width
        // when rotated. On a 1080 by 2340 screen it is 1080*4 = 4320, divided by 5 = 864 px,
        // because the multiply runs before the integer divide. The height fills the screen.
        popupWindow = new PopupWindow(popupView, Math.min(metrics.widthPixels, metrics.heightPixels)*4/5, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置获得焦点
        popupWindow.setFocusable(true);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imgPhoto = popupView.findViewById(R.id.img_user_photo);
        tvNickname = popupView.findViewById(R.id.tv_user_nickname);
        tvUserId = popupView.findViewById(R.id.tv_user_id);
        tvLoginOut = popupView.findViewById(R.id.tv_set_6);
        tvDeleteUser = popupView.findViewById(R.id.tv_set_7);
        llBangding = popupView.findViewById(R.id.ll_bangding);
        tvVip = popupView.findViewById(R.id.tv_vip_time);
        btnOpen = popupView.findViewById(R.id.btn_open_vip);
        // A non-empty stored token is taken to mean a logged-in user. Logout clears the token, and
        // account deletion clears every stored value, so after either action a newly built panel
        // takes the guest branch.
        if (!SPUtils.getParam("token", "").toString().isEmpty()){
            tvLoginOut.setVisibility(View.VISIBLE);
            tvDeleteUser.setVisibility(View.VISIBLE);
            // A logged-in user with no stored nickname still sees the not-logged-in label.
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()){
                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            }else {
                tvNickname.setText("未登录");
            }
            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()){
                // A stored value of "1" selects the bundled logo instead of loading the value as
                // an image address. An empty value leaves the photo view as the layout defines it.
                if (SPUtils.getParam("headimgurl", "").toString().equals("1")){
                    ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                }else {
                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                }
            }
            // When no user number is stored, the ID text keeps whatever the layout gives it.
            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()){
                tvUserId.setText("ID:"+SPUtils.getParam("userNumber", "").toString());
            }
            // This first VIP state comes from the application object. getVipInfo may change the
            // label and button once the server answers.
            if (CApplication.getInstance().getIsVip()){
                tvVip.setVisibility(View.VISIBLE);
                btnOpen.setText("立即续费");
            }else {
                tvVip.setVisibility(View.INVISIBLE);
                btnOpen.setText("立即开通");
            }
        }else {
            // The VIP label is set visible here and invisible a few lines below. The later call
            // wins, so guests never see the expiry text.
            tvVip.setVisibility(View.VISIBLE);
            tvLoginOut.setVisibility(View.GONE);
            tvDeleteUser.setVisibility(View.GONE);
            tvNickname.setText("未登录");
            tvUserId.setText("");
            tvVip.setVisibility(View.INVISIBLE);
            btnOpen.setText("立即开通");
        }
        // The binding row appears only when the stored login channel equals "YK"; any other value,
        // including an empty one, hides it.
        if (SPUtils.getParam("loginChannel", "").equals("YK")){
            llBangding.setVisibility(View.VISIBLE);
        }else {
            llBangding.setVisibility(View.GONE);
        }
        // The VIP request runs for guests too, so its callback can change the label and button
        // text set above in either branch.
        getVipInfo();
        // The panel closes before the login screen opens, so it is not still showing when the user
        // returns.
        popupView.findViewById(R.id.ll_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // The agreement page opens in WebActivity, with its title and address passed as the string
        // extras "title" and "url".
        popupView.findViewById(R.id.tv_set_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title","用户协议");
                bundle.putString("url","http://privacy-02.example/prod-api/privacy/index/0050");
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Feedback and About (below) open without dismissing the panel, unlike the login and VIP
        // rows.
        popupView.findViewById(R.id.tv_set_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                context.startActivity(intent);
            }
        });
        // Uses the same extras as the agreement row, with a different title and address.
        popupView.findViewById(R.id.tv_set_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私政策");
                bundle.putString("url","http://privacy-01.example/prod-api/privacy/index/0049");
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        popupView.findViewById(R.id.tv_set_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AboutActivity.class);
                context.startActivity(intent);
            }
        });
        // Runs the server update check. The panel stays open while the progress dialog shows.
        popupView.findViewById(R.id.tv_set_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update();
            }
        });
        // The panel closes before the VIP purchase screen opens.
        popupView.findViewById(R.id.btn_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent(context, VipActivity.class);
                context.startActivity(intent);
            }
        });
        tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs only after confirmation. Cancelling does nothing.
                new PublicTextDialog(mContext, "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        loginOut();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });
        tvDeleteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion also needs confirmation. The prompt warns that it cannot be undone, and
                // cancelling does nothing.
                new PublicTextDialog(mContext, "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        deleteUser();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });
    }

    /**
     * Posts an empty body to the VIP status endpoint and stores the result in the "isVip"
     * preference. A network error, a null payload, a status other than 1 or an unusable end time
     * each store false and hide the label.
     */
    private void getVipInfo(){
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SPUtils.setParam("isVip", false);
                       tvVip.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        // ConvertUtil turns the response into its data payload, which is cast to
                        // UserVipData. A null result is treated the same as a non-VIP user.
                        UserVipData data = (UserVipData) new ConvertUtil(mContext).convert(response);
                        if (data != null){
                            // Status 1 alone makes the user a VIP here, and switches the button to
                            // the renew text.
                            if (data.getStatus() == 1){
                                SPUtils.setParam("isVip", true);
                                btnOpen.setText("立即续费");
                                tvVip.setVisibility(View.VISIBLE);
                            }else {
                                SPUtils.setParam("isVip", false);
                                tvVip.setVisibility(View.INVISIBLE);
                            }
                            // The end time is checked after the status, so it can undo a status of
                            // 1. A 19-character end time passes and shows its first 10 characters
                            // followed by the expiry suffix. A 10-character or shorter value
                            // fails, which stores false and hides the label, but leaves the renew
                            // button text in place.
                            if (data.getEndTime() != null && !data.getEndTime().isEmpty() && data.getEndTime().length() > 10){
                                tvVip.setText(data.getEndTime().substring(0,10)+"到期");
                            }else {
                                SPUtils.setParam("isVip", false);
                                tvVip.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            SPUtils.setParam("isVip", false);
                            tvVip.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Shows the host's progress dialog, posts the logout request and hides the dialog in both
     * callbacks before acting on the result.
     */
    private void loginOut(){
        ((BaseActivity)mContext).showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/userLogout")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity)mContext).dissmiss();
                        // On a network error only a failure toast appears, and all stored values
                        // and views stay as they were.
                        ToastUtil.showShortToast("退出失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        ((BaseActivity)mContext).dissmiss();
                        new ConvertUtil(mContext).convert(response);
                        // Only code 200 resets anything; any other code closes the progress dialog
                        // and changes nothing else.
                        if (response.getCode() == 200){
                            // Clears the token, VIP flag and login channel, and deletes all saved
                            // AudioData and MusicData rows. Nickname and photo values stay stored,
                            // but a new panel checks the token first and so shows the guest
                            // header.
                            SPUtils.setParam("token","");
                            SPUtils.setParam("isVip",false);
                            SPUtils.setParam("loginChannel","");
                            LitePal.deleteAll(AudioData.class);
                            LitePal.deleteAll(MusicData.class);
                            imgPhoto.setImageResource(R.mipmap.icon_user_bg);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            tvLoginOut.setVisibility(View.GONE);
                            tvDeleteUser.setVisibility(View.GONE);
                            llBangding.setVisibility(View.GONE);
                            ToastUtil.showShortToast("退出成功");
                            tvVip.setText("");
                            tvVip.setVisibility(View.INVISIBLE);
                            btnOpen.setText("立即开通");
                        }
                    }
                });
    }

    /**
     * Follows the same steps as loginOut against the delete-user endpoint, but on success wipes
     * every stored preference instead of a chosen few.
     */
    private void deleteUser(){
        ((BaseActivity)mContext).showDialog("提示", "注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/deleteUser")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity)mContext).dissmiss();
                        ToastUtil.showShortToast("注销失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        ((BaseActivity)mContext).dissmiss();
                        new ConvertUtil(mContext).convert(response);
                        if (response.getCode() == 200){
                            // clearAll removes the token along with everything else, so every
                            // later token check sees an empty value and treats the user as a
                            // guest.
                            SPUtils.clearAll();
                            imgPhoto.setImageResource(R.mipmap.icon_user_bg);
                            LitePal.deleteAll(AudioData.class);
                            LitePal.deleteAll(MusicData.class);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            ToastUtil.showShortToast("注销成功");
                            tvLoginOut.setVisibility(View.GONE);
                            tvDeleteUser.setVisibility(View.GONE);
                            llBangding.setVisibility(View.GONE);
                            tvVip.setText("");
                            tvVip.setVisibility(View.INVISIBLE);
                            btnOpen.setText("立即开通");
                        }
                    }
                });
    }

    /**
     * Places the panel at the end edge with no offset. Its full height comes from the MATCH_PARENT
     * height given at construction.
     */
    public void show(){
        popupWindow.showAtLocation(popupView, Gravity.END, 0, 0);
    }
    /**
     * Sends the app id, channel, package name and version code as GET parameters, then decides
     * from the returned data whether to offer an update.
     */
    private void update(){
        ((BaseActivity)mContext).showDialog("提示", "获取信息中,请稍后...");
        Map<String,Object> map = new HashMap<>();
        map.put("appId",mContext.getString(com.calbevik.common.R.string.app_id));
        map.put("channelCode", CApplication.getInstance().channel);
        map.put("packageName",PackageUtils.getPackageName(mContext));
        map.put("appVersion",PackageUtils.getVersionCode(mContext));
        HttpBuiler.getBuilder("https://api.example/yg-api/app/package/getPromote",map)
                .build()
                .execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity)mContext).dissmiss();
                    }

                    @Override
                    public void onResponse(UpdateModel response, int id) {
                        ((BaseActivity)mContext).dissmiss();
                        UpdateData data = (UpdateData) new ConvertUtil(mContext).convert(response);
                        if (data != null){
                            // An isForce of 0 or 1 opens the update dialog, and 2 shows the
                            // no-update toast. Any other number shows nothing, and a null value
                            // shows the no-update toast.
                            if (data.getIsForce() != null){
                                switch (data.getIsForce()){
                                    case 0:
                                    case 1:
                                        UpdateDialog dialog = new UpdateDialog(mContext, data, new UpdateListener() {
                                            @Override
                                            public void exit() {
                                                // Exiting closes the whole app through AppManager,
                                                // not just this dialog.
                                                AppManager.getInstance().appExit();
                                            }

                                            @Override
                                            public void update() {
                                                // The download address opens in whichever installed
                                                // app handles ACTION_VIEW for that address.
                                                Uri uri = Uri.parse(data.getUrl());
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                mContext.startActivity(intent);
                                            }

                                            @Override
                                            public void dismiss() {

                                            }
                                        });
                                        dialog.show();
                                        break;
                                    case 2:
                                        ToastUtil.showShortToast("暂无更新");
                                        break;
                                }
                            }else{
                                ToastUtil.showShortToast("暂无更新");
                            }
                        }else{
                            ToastUtil.showShortToast("暂无更新");
                        }
                    }
                });
    }

    /**
     * The null and isShowing checks let this be called at any time; when the window is not
     * showing, nothing happens.
     */
    public void dismiss(){
        if (popupWindow != null){
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

}
