/*
 * Application subclass holding state that every screen shares, chiefly the selected instrument
 * type read when a key sounds; it also starts LitePal for the stored models.
 */
package com.belnenex.tangangq;

import com.calbevik.common.CApplication;

import org.litepal.LitePal;

/**
 * 应用的 Application：当前乐器和钢琴的移动方式由各界面共享
 */
public class TBGQApplication extends CApplication {

    /**当前乐器 1：钢琴 2：古筝 3：琵琶 4：唢呐 5：二胡 6：笛子*/
    public int musicalIntrumentType = 1;
    /**是否已经切换过滚动模式*/
    public boolean isUseScroll = false;

    /**
     * The cast succeeds only when the running Application is this class.
     */
    public static TBGQApplication getInstance() {
        return (TBGQApplication) CApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
