/*
 * Base class for every screen. onCreate registers the activity with AppManager, sets the layout,
 * then calls setView, setData and setClick in that order, so views found in setView exist when
 * setData runs. onStart and onStop share CApplication.startedCount: the last stop marks the app as
 * in the background. The next first start then loads this screen's warm-start interstitial when
 * its placement is enabled. The class also owns one progress dialog and offers helpers for the
 * back button and for starting activities.
 */
package com.calbevik.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.AdError;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.util.AppManager;

/**
 * 所有界面的基类：onCreate 里依次 setContentView(setLayout())、setView()、setData()、setClick()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds this activity so anonymous classes inside subclasses can pass it as a Context.
     */
    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(setLayout());
        setView();
        setData();
        setClick();
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /**
     * Placement used for the warm-start interstitial on this screen; it is checked against
     * CApplication's enabled set.
     */
    protected abstract String getPlacementName();

    protected <T extends View> T fvbi(int id) {
        return findViewById(id);
    }

    protected void setBack() {
        // The layout must contain img_back, since findViewById returns null otherwise.
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setBack(BackListener backListener) {
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.backListener();
            }
        });
    }

    /**标题显示在布局自己的标题栏 tv_title 上*/
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Any layout with a tv_title view shows the activity title there, including titles set
        // through setTitle.
        super.onTitleChanged(title, color);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showDialog(String title, String msg) {
        // Any earlier dialog is closed first, so at most one is tracked.
        dissmiss();
        progressDialog = ProgressDialog.show(this, title, msg);
    }

    public void dissmiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so no stale dialog is kept.
        progressDialog = null;
    }

    protected void toClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void toClass(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**从后台回到前台时（不是首次启动，也不是界面之间的切换）展示本界面的热启动开屏广告*/
    @Override
    protected void onStart() {
        super.onStart();
        CApplication app = CApplication.getInstance();
        // The post-increment compares the count before this start. Coming back from the
        // background, the count is 0 and isBackground is true, so the ad loads and the count
        // becomes 1. Moving from screen A to B, B starts before A stops, the count is 1, and no ad
        // loads.
        if (app.startedCount++ == 0 && app.isBackground) {
            app.isBackground = false;
            if (app.isShowAd(getPlacementName())) {
                InterstitialAdUtil.getInstance().loadAd(this, getPlacementName(), new IntersititialAdListener() {
                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showAd();
                    }

                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoadFail(AdError adError) {

                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A configuration change such as rotation stops and restarts the activity; excluding it
        // keeps that from being counted as going to the background.
        if (--CApplication.getInstance().startedCount == 0 && !isChangingConfigurations()) {
            CApplication.getInstance().isBackground = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is closed before the window goes away, and the activity is removed
        // from AppManager.
        dissmiss();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
