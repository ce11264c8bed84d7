/*
 * Shows the membership product list, lets the user choose WeChat or Alipay, and starts an order
 * for the tapped product. setData requests the product list, preselects the entry named "终身会员" (or
 * else the first one) and fills the RecyclerView. Tapping an item places the order on the server
 * and hands the returned fields to the payment SDK. productId, payType and the application's
 * vipMoney are shared between the list, the pay-type dialog and the order methods. Alipay results
 * come back through the main-thread handler, WeChat success is picked up in onResume, and leaving
 * the screen may first offer a rewarded video.
 */
package com.calbevik.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.anythink.core.api.ATAdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.ad.util.UploadAdPriceUtil;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.dialog.SelectPayTypeDialog;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.model.alipay.AliModel;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.model.vip.VipModel;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.SelectPayTypeListener;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.ro.VipRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Call;

public class VipActivity extends BaseActivity {

    private RecyclerView rvList;
    private TextView tvContent;
    /**
     * Product id sent with the next order, kept as text; set by the preselection in getProduct and
     * again by each item tap, and null until the list has loaded.
     */
    private String productId;
    private LinearLayout llPayType;
    private ImageView imgPayType;
    private TextView tvPayType;
    /**
     * Copied from the launching intent's "isShow" extra and false otherwise; showReward offers the
     * video only when it is true.
     */
    private boolean isShow;
    /**
     * Cleared before each ad load and set by onReward; onClose closes the screen only when it is
     * true.
     */
    private boolean isReward;
    /**
     * 0 sends the order to WeChat, any other value to Alipay; replaced by whatever
     * SelectPayTypeDialog reports.
     */
    private int payType = 0;

    /**
     * Message code that ties the Alipay worker thread's result to its branch in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    //支付宝
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Success is judged only by the result text containing "9000"; it then marks
                    // the user as VIP in SPUtils and uploads the vipMoney stored by the last
                    // product selection. finish() only schedules the close, so the remaining steps
                    // still run.
                    if (msg.obj.toString().contains("9000")) {
                        finish();
                        SPUtils.setParam("isVip", true);
                        UploadAdPriceUtil.uploadPrice(mContext, CApplication.getInstance().vipMoney);
                        ToastUtil.showShortToast("支付成功");
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        // The header back button goes through showReward, the same path as the hardware back key.
        setBack(new BackListener() {
            @Override
            public void backListener() {
                showReward();
            }
        });
        rvList = fvbi(R.id.rv_list);
        tvContent = fvbi(R.id.tv_content);
        llPayType = fvbi(R.id.ll_select_pay_type);
        imgPayType = fvbi(R.id.img_pay_type);
        tvPayType = fvbi(R.id.tv_pay_type);
    }

    @Override
    protected void setData() {
        getProduct();

        Intent intent = getIntent();
        // Without extras, isShow keeps its default of false.
        if (intent != null && intent.getExtras() != null) {
            isShow = intent.getBooleanExtra("isShow", false);
        }

        initPrivacyTv(tvContent);
    }

    @Override
    protected void setClick() {
        llPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click; the chosen type changes only the next
                // order, plus the icon and label shown.
                SelectPayTypeDialog mDialog = new SelectPayTypeDialog(mContext, new SelectPayTypeListener() {
                    @Override
                    public void selectPayListener(int mPayType, int resId, String name) {
                        payType = mPayType;
                        imgPayType.setImageResource(resId);
                        tvPayType.setText(name + "，更换其他支付方式");
                    }
                });
                mDialog.show();
            }
        });
    }

    //显示激励视频
    private void showReward() {
        // Only a non-VIP user, with the "激励视频" ad enabled and isShow true, gets the offer dialog;
        // every other case closes the screen at once.
        if (!CApplication.getInstance().getIsVip()) {
            if (CApplication.getInstance().isShowAd("激励视频") && isShow) {
                OpenVipDialog mDialog = new OpenVipDialog(mContext, new UpdateListener() {
                    @Override
                    public void update() {
                        // Reset so a reward from an earlier ad cannot count for this one.
                        isReward = false;
                        showDialog("提示", "获取资源中，请稍后...");
                        RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                            @Override
                            public void onReward(ATAdInfo entity) {
                                isReward = true;
                            }

                            @Override
                            public void onClose(ATAdInfo entity) {
                                // Closing the ad without a reward leaves the screen open, so the
                                // user can try again or leave.
                                if (isReward) {
                                    //视频播放完成或者跳过视频
                                    CApplication.getInstance().isOne = true;
                                    finish();
                                }
                            }

                            @Override
                            public void onRewardFailed(ATAdInfo entity) {
                                // A failed reward closes the screen, the same as declining the
                                // offer.
                                dissmiss();
                                finish();
                            }

                            @Override
                            public void onRewardedVideoAdLoaded() {
                                dissmiss();
                                // The ad is shown only after it has loaded, once the loading
                                // dialog is dismissed.
                                RewardVideoAdUtil.getInstance().showAd(VipActivity.this);
                            }
                        });
                    }

                    @Override
                    public void dismiss() {
                        // Dismissing the offer closes the screen; exit does nothing.
                        finish();
                    }

                    @Override
                    public void exit() {

                    }
                });
                mDialog.show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    //创建支付宝订单
    private void createAliOrder() {
        // The order carries the selected productId and the package name, serialized with Gson as
        // the request body.
        PayRo ro = new PayRo();
        ro.setProductId(productId);
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/placeOrderByAli")
                .content(new Gson().toJson(ro)).build().execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(AliModel response, int id) {
                dissmiss();
                // ConvertUtil unwraps the response payload; a null payload or a null body both end
                // in the same failure toast.
                AliData data = (AliData) new ConvertUtil(mContext).convert(response);
                if (data != null) {
                    String order = data.getBody();
                    if (order != null) {
                        startAlipay(order);
                    } else {
                        ToastUtil.showShortToast("支付宝下单失败");
                    }
                } else {
                    ToastUtil.showShortToast("支付宝下单失败");
                }
            }
        });
    }

    private void startAlipay(final String pay) {
        // The Alipay PayTask call blocks while it waits for its result, so it runs on a new thread
        // and returns the result as a Message tagged SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(VipActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(pay, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //创建微信订单
    private void createWXOrder() {
        PayRo ro = new PayRo();
        ro.setProductId(productId);
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/placeOrderByWx")
                .content(new Gson().toJson(ro)).build().execute(new GenericsCallback<WXPayModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(WXPayModel response, int id) {
                dissmiss();
                // If the payload is null nothing is shown and no toast appears.
                WXPayData data = (WXPayData) new ConvertUtil(mContext).convert(response);
                if (data != null) {
                    // The appid from the server is used to create and register the API and is
                    // saved under "wx_pay_id"; the other order fields are copied into PayReq one
                    // to one.
                    IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, data.getAppid());
                    api.registerApp(data.getAppid());
                    SPUtils.setParam("wx_pay_id", data.getAppid());
                    PayReq request = new PayReq();
                    request.appId = data.getAppid();
                    request.partnerId = data.getPartnerid();
                    request.prepayId = data.getPrepayid();
                    request.nonceStr = data.getNoncestr();
                    request.packageValue = data.getPackage1();
                    request.timeStamp = data.getTimestamp();
                    request.sign = data.getSign();
                    // Only a failed send is reported here; a completed payment is detected later
                    // in onResume.
                    if (!api.sendReq(request)) {
                        ToastUtil.showShortToast("发起微信支付失败");
                    }
                }
            }
        });
    }

    private void getProduct() {
        VipRo ro = new VipRo();
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        // The channel field is set only when the application channel equals "test"; otherwise it
        // is left unset.
        if(CApplication.getInstance().channel.equals("test")){
            ro.setChannel(CApplication.getInstance().channel);
        }
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getProductList")
                .content(new Gson().toJson(ro)).build().execute(new GenericsCallback<VipModel>(new JsonGenericsSerializator()) {
            // Request errors are ignored, so the list simply stays empty.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(VipModel response, int id) {
                List<VipData> dataList = (List<VipData>) new ConvertUtil(mContext).convert(response);
                if (dataList != null) {
                    boolean isToast = false;
                    // Picks the first item named "终身会员", marks it checked and stores its id and
                    // price. For example, with [monthly, lifetime] the second item is selected;
                    // with [monthly, yearly] the loop finds nothing and the first item is used.
                    for (VipData data : dataList) {
                        if (data.getProductName().equals("终身会员")) {
                            data.setCheck(true);
                            productId = data.getId() + "";
                            CApplication.getInstance().vipMoney = data.getProductPrice();
                            isToast = true;
                            break;
                        }
                    }
                    if (!isToast) {
                        // An empty list selects nothing, leaves productId unchanged and shows an
                        // empty adapter.
                        if (dataList.size() > 0) {
                            dataList.get(0).setCheck(true);
                            productId = dataList.get(0).getId() + "";
                            CApplication.getInstance().vipMoney = dataList.get(0).getProductPrice();
                        }
                    }
                    initAdapter(dataList);
                }
            }
        });
    }

    private void initAdapter(List<VipData> dataList) {
        VipAdapter adapter = new VipAdapter(dataList);
        // Vertical scrolling is turned off on the layout manager, so the list does not scroll by
        // itself.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap selects the product and starts the order straight away; the items' check
                // flags are not changed here.
                productId = dataList.get(position).getId() + "";
                CApplication.getInstance().vipMoney = dataList.get(position).getProductPrice();
                // An empty stored token means the user is not logged in, so they are sent to
                // LoginActivity and no order is placed.
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");
                    toClass(LoginActivity.class);
                } else {
                    if(payType == 0){
                        //创建微信订单
                        createWXOrder();
                    }else{
                        //创建支付宝订单
                        createAliOrder();
                    }
                }
            }
        });
    }

    private void initPrivacyTv(TextView mTextView) {
        mTextView.setLineSpacing(8f, 1f);
        // LinkMovementMethod is needed for the ClickableSpan appended below to react to taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText("支付即同意");
        SpannableString protocol = GenerateSpan("《会员服务协议》", "http://privacy.example/prod-api/privacy/index/0051");
        mTextView.append(protocol);
    }

    /**
     * The click target covers the whole content text; a tap opens WebActivity with the url and the
     * content as title, and updateDrawState colours the link and removes its underline.
     */
    private SpannableString GenerateSpan(String content, String url) {
        SpannableString span = new SpannableString(content);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", content);
                toClass(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setColor(0xFF30B8AB);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果是微信支付
        if (CApplication.getInstance().isWXPaySuccess) {
            //还原微信支付状态
            CApplication.getInstance().isWXPaySuccess = false;
            //关闭Activity
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press event, so a held key does not start showReward
        // repeatedly; returning true stops the default handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showReward();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
