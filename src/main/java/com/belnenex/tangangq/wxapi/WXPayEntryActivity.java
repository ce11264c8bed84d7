/*
 * Receives WeChat payment results. The SDK handle uses the pay app id saved under "wx_pay_id".
 * onResp sets CApplication.isWXPaySuccess on ERR_OK and shows a toast otherwise, then finishes the
 * activity in every case.
 */
package com.belnenex.tangangq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnenex.tangangq.R;
import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调页：支付成功时标记 isWXPaySuccess，开通会员页回到前台时自己关闭；
 * 会员状态仍以后台为准
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // The app id is read from preferences, so "wx_pay_id" must be saved before a payment is
        // started.
        api = WXAPIFactory.createWXAPI(this, SPUtils.getParam("wx_pay_id", ""));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent being handled when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only a flag is set here; nothing in this class resets it to false.
            CApplication.getInstance().isWXPaySuccess = true;
        } else {
            ToastUtil.showShortToast("支付失败或已取消");
        }
        finish();
    }
}
