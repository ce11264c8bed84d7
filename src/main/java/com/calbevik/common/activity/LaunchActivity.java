/*
 * Base class for the splash screen. A subclass calls initData when its animation ends. After one
 * second a one-time "isFirstStart" flag chooses toGuide or toMain, both empty hooks for
 * subclasses, and the splash then finishes. The handler and runnable fields belong to a subclass's
 * repeating animation and are cancelled in onDestroy.
 */
package com.calbevik.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;

/**
 * 启动页：开屏动画结束后调用 initData()，第一次启动走 toGuide()，之后走 toMain()
 */
public abstract class LaunchActivity extends BaseActivity {

    protected Handler handler;
    protected Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
    }

    /**
     * 启动画面停留一秒后进入下一页并关闭启动页
     */
    protected void initData() {
        // The delay is posted on a new main-looper Handler, not on the handler field, so
        // removeCallbacks in onDestroy does not cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.getParam("isFirstStart", true)) {
                    // The flag is written false before toGuide runs, so every later launch takes
                    // toMain.
                    SPUtils.setParam("isFirstStart", false);
                    toGuide();
                } else {
                    toMain();
                }
                finish();
            }
        }, 1000);
    }

    protected void toMain() {
    }

    protected void toGuide() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止子类的循环动画
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
