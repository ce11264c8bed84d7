/*
 * Holds process-wide state shared across the library. onCreate stores the singleton, loads the ad
 * placement names from resources and passes them to the ad SDK. Fields hold the payment and reward
 * flags, the started-activity counter that BaseActivity uses to detect a return from background,
 * and the login listener that WXEntryActivity reads. VIP status is read from SPUtils on every call
 * rather than cached.
 */
package com.calbevik.common;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 公共库的 Application：会员状态、广告位开关、渠道和支付、激励视频的共享状态
 */
public class CApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static CApplication instance;

    /**看完激励视频后可以使用一次会员内容，使用后置回 false*/
    public boolean isOne = false;
    public boolean isWXPaySuccess = false;
    public String channel = "official";
    /**当前选中的会员商品价格*/
    public String vipMoney = "";
    /**开着的广告位，来自 R.array.ad_placements*/
    public final Set<String> adPlacements = new HashSet<>();
    /**已开始的界面数，降到 0 时应用退到了后台，回到前台时顶部界面展示热启动开屏广告*/
    public int startedCount = 0;
    public boolean isBackground = false;
    private LoginListener loginListener;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The same set backs isShowAd, so a placement name missing from the resource array is
        // never shown.
        adPlacements.addAll(Arrays.asList(getResources().getStringArray(R.array.ad_placements)));
        ATSDK.init(this, getString(R.string.anythink_app_id), getString(R.string.anythink_app_key), adPlacements);
    }

    /**友盟预初始化，在启动页最先调用*/
    public void initPreUmeng() {
        UMConfigure.preInit(this, getString(R.string.umeng_app_key), channel);
    }

    /**
     * Defaults to false when "isVip" was never saved.
     */
    public boolean getIsVip() {
        return SPUtils.getParam("isVip", false);
    }

    public boolean isShowAd(String placement) {
        return adPlacements.contains(placement);
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }
}
